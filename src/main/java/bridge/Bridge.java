/*
 * Lets any thread report a code, message and payload: send posts the delivery to the main looper
 * and returns before the sink sees it.
 */
package bridge;

import android.os.Handler;
import android.os.Looper;

import app.contacts.DispatchRunnable;

import messaging.Sink;

public final class Bridge {

    public final Sink channel;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public Bridge(Sink channel) {
        this.channel = channel;
    }

    public void send(String code, String message, Object payload) {
        handler.post(new DispatchRunnable(this, code, message, payload, 9));
    }
}
