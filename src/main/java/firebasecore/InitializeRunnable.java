/*
 * When run, completes the completer with a result built from an initialized app's name and
 * options.
 */
package firebasecore;

import completion.Completer;

import firebase.FirebaseAppInstance;

public final class InitializeRunnable implements Runnable {

    private final FirebaseAppInstance app;
    private final Completer completer;

    public InitializeRunnable(FlutterFirebaseCore core, FirebaseAppInstance app, Completer completer) {
        this.app = app;
        this.completer = completer;
    }

    @Override
    public void run() {
        completer.complete(new FirebaseAppResult(app.name, app.options));
    }
}
