package firebasecore;

/** The options that Dart gives for a Firebase app. */
public final class FirebaseAppOptions {

    public String apiKey;
    public String appId;
    public String messagingSenderId;
    public String projectId;
    public String authDomain;
    public String databaseURL;
    public String storageBucket;
    public String trackingId;
}
