package messaging;

import java.nio.ByteBuffer;

/** Stand-in for the Flutter engine's message codec: a message to bytes and back. */
public interface MessageCodec {

    ByteBuffer encodeMessage(Object message);

    Object decodeMessage(ByteBuffer message);
}
