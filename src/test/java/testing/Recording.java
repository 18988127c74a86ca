/*
 * Each call to send adds one entry to channels and one to messages, so the two lists stay
 * parallel, with the message decoded by StandardMessageCodec. A reply callback, when given, gets
 * dartAnswer encoded by the same codec.
 */
package testing;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import messaging.BinaryMessenger;
import messaging.StandardMessageCodec;
import plugins.MethodResult;

/** Plays the engine in tests: records the answers to calls and the messages sent to Dart. */
public final class Recording implements MethodResult, BinaryMessenger {

    public final List<Object> answers = new ArrayList<>();
    public final List<String> channels = new ArrayList<>();
    public final List<Object> messages = new ArrayList<>();
    public Object dartAnswer;

    @Override
    public void success(Object result) {
        answers.add(result);
    }

    @Override
    public void error(String code, String message, Object details) {
        // Successes and errors share one list, and an error keeps only its message, dropping code
        // and details.
        answers.add("error: " + message);
    }

    @Override
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
        StandardMessageCodec codec = new StandardMessageCodec();
        channels.add(channel);
        messages.add(codec.decodeMessage(message));
        if (callback != null) {
            callback.reply(codec.encodeMessage(dartAnswer));
        }
    }
}
