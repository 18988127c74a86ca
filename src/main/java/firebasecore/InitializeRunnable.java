package firebasecore;

import completion.Completer;

import firebase.FirebaseAppInstance;

/** Completes an initialisation with the app's name and options. */
public final class InitializeRunnable implements Runnable {

    private final FlutterFirebaseCore core;
    private final FirebaseAppInstance app;
    private final Completer completer;

    public InitializeRunnable(FlutterFirebaseCore core, FirebaseAppInstance app, Completer completer) {
        this.core = core;
        this.app = app;
        this.completer = completer;
    }

    @Override
    public void run() {
        completer.complete(new FirebaseAppResult(app.name, app.options));
    }
}
