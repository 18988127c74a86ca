/*
 * Tests app initialization through the core: a named app comes back with its options, while empty
 * keys or a repeated name fail with specific messages.
 */
package firebasecore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import completion.Completer;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FlutterFirebaseCoreTest {

    private final FlutterFirebaseCore core = new FlutterFirebaseCore(RuntimeEnvironment.getApplication());

    /**
     * Waits up to 30 seconds for the completer; a failed completion returns its cause's message,
     * so the tests compare errors as strings.
     */
    private Object initialize(String name, String apiKey, String appId) throws Exception {
        FirebaseAppOptions options = new FirebaseAppOptions();
        options.apiKey = apiKey;
        options.appId = appId;
        options.projectId = "demo-project";
        options.authDomain = "example.test";
        Completer completer = new Completer();
        core.initializeApp(name, options, completer);
        try {
            return completer.future.get(30, TimeUnit.SECONDS);
        } catch (ExecutionException e) {
            return e.getCause().getMessage();
        }
    }

    @Test
    public void initializesNamedApp() throws Exception {
        FirebaseAppResult result = (FirebaseAppResult) initialize("secondary", "key-1", "1:1234:android:ab");
        assertEquals("secondary", result.name);
        assertEquals("key-1", result.options.apiKey);
        // The appId option reaches the result's applicationId.
        assertEquals("1:1234:android:ab", result.options.applicationId);
        assertEquals("demo-project", result.options.projectId);
        // Initialization records the auth domain under the app name.
        assertEquals("example.test", FlutterFirebaseCore.authDomains.get("secondary"));
    }

    @Test
    public void emptyKeysAndTakenName() throws Exception {
        assertEquals("ApiKey must be set.", initialize("third", "", "1:1:android:1"));
        // The earlier failure under "third" did not take the name, since this second attempt fails
        // on the empty application id instead.
        assertEquals("ApplicationId must be set.", initialize("third", "key", ""));
        assertEquals(FirebaseAppResult.class, initialize("fourth", "key", "1:1:android:1").getClass());
        // A second initialization under a name that already succeeded fails.
        assertEquals("FirebaseApp name fourth already exists!", initialize("fourth", "key", "1:1:android:1"));
    }
}
