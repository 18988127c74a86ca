/*
 * Plain settings for starting an app; every field starts null and is set directly.
 */
package firebasecore;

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
