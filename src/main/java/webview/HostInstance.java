package webview;

import registry.InstanceRegistry;

/** The Dart side of a host class, reached through its registry. */
public final class HostInstance {

    public final InstanceRegistry registry;

    public HostInstance(InstanceRegistry registry) {
        this.registry = registry;
    }
}
