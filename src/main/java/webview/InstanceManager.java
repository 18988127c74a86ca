package webview;

import java.util.IdentityHashMap;

/** Gives each native instance that Dart may reference an identifier. */
public final class InstanceManager {

    private final IdentityHashMap<Object, Long> identifiers = new IdentityHashMap<>();
    private long nextIdentifier;

    public synchronized boolean containsInstance(Object instance) {
        return identifiers.containsKey(instance);
    }

    /** The instance's identifier, added when the instance isn't there yet. */
    public synchronized long addInstance(Object instance) {
        Long identifier = identifiers.get(instance);
        if (identifier == null) {
            identifier = nextIdentifier++;
            identifiers.put(instance, identifier);
        }
        return identifier;
    }
}
