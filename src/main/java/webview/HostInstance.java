/*
 * Ties a host object to the registry it was created with.
 */
package webview;

import registry.InstanceRegistry;

public final class HostInstance {

    public final InstanceRegistry registry;

    public HostInstance(InstanceRegistry registry) {
        this.registry = registry;
    }
}
