/*
 * Starts app initialization on the shared cached thread pool, so initializeApp returns at once and
 * the outcome arrives through the Completer.
 */
package firebasecore;

import android.content.Context;

import app.contacts.DispatchRunnable;

import completion.Completer;

import io.flutter.plugins.firebase.core.FlutterFirebasePlugin;

import java.util.HashMap;

public final class FlutterFirebaseCore {

    /**
     * Static, so it is shared by every instance; the tests expect it to map an app name to the
     * auth domain from that app's options.
     */
    public static final HashMap<String, String> authDomains = new HashMap<>();

    public final Context context;

    public FlutterFirebaseCore(Context context) {
        this.context = context;
    }

    public void initializeApp(String name, FirebaseAppOptions options, Completer completer) {
        FlutterFirebasePlugin.cachedThreadPool.execute(new DispatchRunnable(this, options, name, completer, 3));
    }
}
