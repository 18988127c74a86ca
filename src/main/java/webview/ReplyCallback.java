package webview;

import callbacks.Reply;

import channels.BasicMessageChannel;

import errors.Errors;

import java.util.List;

/** Reads Dart's answer to a callback: a list of more than one item is an error. */
public final class ReplyCallback implements BasicMessageChannel.Reply {

    private final int kind;
    private final Reply reply;

    public ReplyCallback(int kind, Reply reply) {
        this.kind = kind;
        this.reply = reply;
    }

    @Override
    public void reply(Object answer) {
        if (answer instanceof List && ((List<?>) answer).size() > 1) {
            List<?> list = (List<?>) answer;
            reply.invoke(new Errors((String) list.get(0), (String) list.get(1), list.get(2)));
        } else {
            reply.invoke(null);
        }
    }
}
