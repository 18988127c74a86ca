package firebasecore;

import firebase.FirebaseOptions;

/** What initialising an app answers: its name and options. */
public final class FirebaseAppResult {

    public final String name;
    public final FirebaseOptions options;

    public FirebaseAppResult(String name, FirebaseOptions options) {
        this.name = name;
        this.options = options;
    }
}
