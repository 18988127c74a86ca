/*
 * Turns a channel reply into a Reply call. A list with more than one element is read as code,
 * message and details and passed on as an Errors; any other answer, including null, counts as
 * success and passes null.
 */
package webview;

import callbacks.Reply;

import channels.BasicMessageChannel;

import errors.Errors;

import java.util.List;

public final class ReplyCallback implements BasicMessageChannel.Reply {

    private final Reply reply;

    public ReplyCallback(int kind, Reply reply) {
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
