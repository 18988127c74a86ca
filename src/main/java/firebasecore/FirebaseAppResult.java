/*
 * Pairs an app's name with its options as the value a completed initialization hands back.
 */
package firebasecore;

import firebase.FirebaseOptions;

public final class FirebaseAppResult {

    public final String name;
    public final FirebaseOptions options;

    public FirebaseAppResult(String name, FirebaseOptions options) {
        this.name = name;
        this.options = options;
    }
}
