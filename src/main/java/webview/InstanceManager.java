/*
 * Assigns each distinct object a long identifier by identity rather than equals. The first object
 * gets 0, the next gets 1, and a repeated object gets its old identifier back; entries are never
 * removed.
 */
package webview;

import java.util.IdentityHashMap;

public final class InstanceManager {

    private final IdentityHashMap<Object, Long> identifiers = new IdentityHashMap<>();
    private long nextIdentifier;

    public boolean containsInstance(Object instance) {
        return identifiers.containsKey(instance);
    }

    public long addInstance(Object instance) {
        Long identifier = identifiers.get(instance);
        if (identifier == null) {
            identifier = nextIdentifier++;
            identifiers.put(instance, identifier);
        }
        return identifier;
    }
}
