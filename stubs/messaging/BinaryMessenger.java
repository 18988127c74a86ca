package messaging;

import java.nio.ByteBuffer;

/** Stand-in for the Flutter engine's messenger: sends encoded messages to Dart on a channel. */
public interface BinaryMessenger {

    void send(String channel, ByteBuffer message, BinaryReply callback);

    /** Receives Dart's encoded answer. */
    interface BinaryReply {
        void reply(ByteBuffer reply);
    }
}
