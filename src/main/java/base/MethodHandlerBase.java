/*
 * Base for method-call handlers: it keeps the context and a main-looper handler that subclasses
 * use to post work onto the UI thread. Its success and error helpers answer a MethodResult.
 */
package base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;

import messaging.MethodCall;
import plugins.MethodResult;

public abstract class MethodHandlerBase {

    public final Context context;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public MethodHandlerBase(Context context, ExecutorService executorService) {
        this.context = context;
    }

    public abstract void onMethodCall(MethodCall call, MethodResult result);

    public void success(MethodResult result, Object value) {
        result.success(value);
    }

    public void error(MethodResult result, String message) {
        // Every error uses the fixed code "error" and carries no details.
        result.error("error", message, null);
    }
}
