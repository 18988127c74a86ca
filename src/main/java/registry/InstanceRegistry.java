/*
 * Pairs an instance manager with a messenger. Every codec from getCodec shares that manager, so
 * one object written through different codecs gets the same identifier, and an object written for
 * the first time is registered at that point.
 */
package registry;

import messaging.BinaryMessenger;
import messaging.MessageCodec;
import messaging.StandardMessageCodec;

import webview.InstanceManager;

public final class InstanceRegistry {

    public final InstanceManager manager;
    public final BinaryMessenger messenger;

    public InstanceRegistry(InstanceManager manager, BinaryMessenger messenger) {
        this.manager = manager;
        this.messenger = messenger;
    }

    /** The standard codec, writing any other value as its identifier in the manager. */
    public MessageCodec getCodec() {
        return new StandardMessageCodec() {
            @Override
            protected Object toPlainValue(Object value) {
                return manager.addInstance(value);
            }
        };
    }
}
