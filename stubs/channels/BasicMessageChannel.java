package channels;

import messaging.BinaryMessenger;
import messaging.MessageCodec;

/** Stand-in for the Flutter engine's message channel: encodes, sends on its name, decodes the answer. */
public final class BasicMessageChannel {

    private final BinaryMessenger messenger;
    private final String name;
    private final MessageCodec codec;

    public BasicMessageChannel(BinaryMessenger messenger, String name, MessageCodec codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void send(Object message, Reply callback) {
        messenger.send(name, codec.encodeMessage(message),
                callback == null ? null : bytes -> callback.reply(codec.decodeMessage(bytes)));
    }

    /** Receives Dart's decoded answer. */
    public interface Reply {
        void reply(Object reply);
    }
}
