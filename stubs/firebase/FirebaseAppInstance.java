package firebase;

import android.content.Context;

import java.util.HashMap;

/** Stand-in for the Firebase SDK's app: named apps, each name initialised once. */
public final class FirebaseAppInstance {

    private static final HashMap<String, FirebaseAppInstance> apps = new HashMap<>();

    public final String name;
    public final FirebaseOptions options;

    private FirebaseAppInstance(String name, FirebaseOptions options) {
        this.name = name;
        this.options = options;
    }

    /**
     * The context is ignored and the name is not trimmed, unlike the Firebase SDK.
     */
    public static FirebaseAppInstance initializeApp(Context context, String name, FirebaseOptions options) {
        synchronized (apps) {
            if (apps.containsKey(name)) {
                throw new IllegalStateException("FirebaseApp name " + name + " already exists!");
            }
            FirebaseAppInstance app = new FirebaseAppInstance(name, options);
            apps.put(name, app);
            return app;
        }
    }
}
