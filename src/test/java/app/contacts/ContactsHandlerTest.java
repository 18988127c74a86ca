/*
 * Tests a contacts handler in its two modes, opening a contact (mode 0) and reporting permission
 * status (mode 1), on a launched activity. The handler posts its work to the main looper, so the
 * helpers keep the call apart from running the looper.
 */
package app.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import embedding.ActivityBindingImpl;

import java.util.Arrays;
import java.util.Map;

import messaging.MethodCall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.Recording;
import ui.PermissionActivity;

@RunWith(RobolectricTestRunner.class)
public class ContactsHandlerTest {

    private static final String READ = "android.permission.READ_CONTACTS";
    private static final String WRITE = "android.permission.WRITE_CONTACTS";

    private final PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();

    /**
     * Calls the handler without running the looper, so a test can check the state before posted
     * work runs; a null binding means no activity is available.
     */
    private Recording call(int mode, boolean bound, String key, String value) {
        ContactsHandler handler = new ContactsHandler(activity, null, mode);
        handler.activityBinding = bound ? new ActivityBindingImpl(activity) : null;
        Recording result = new Recording();
        handler.onMethodCall(new MethodCall("call", Map.of(key, value)), result);
        return result;
    }

    /**
     * Runs the posted work and returns the first recorded answer.
     */
    private Object answer(int mode, boolean bound, String key, String value) {
        Recording result = call(mode, bound, key, value);
        shadowOf(Looper.getMainLooper()).idle();
        return result.answers.get(0);
    }

    @Test
    public void opensContactFromMainLooperThenAnswersNull() {
        Recording result = call(0, true, "contactId", "42");
        // Nothing starts and nothing is answered until the main looper runs.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(0, result.answers.size());

        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The contact id 42 is appended to the contacts content URI.
        assertEquals("content://com.android.contacts/contacts/42", intent.getDataString());
        assertEquals(Arrays.asList((Object) null), result.answers);
    }

    @Test
    public void reportsGrantedWhenEveryPermissionOfTheTypeIsHeld() {
        shadowOf(activity.getApplication()).grantPermissions(READ, WRITE);
        assertEquals("granted", answer(1, true, "type", "readWrite"));
    }

    @Test
    public void openContactErrors() {
        // A non-numeric id and a missing activity both answer with an error and start nothing.
        assertEquals("error: Invalid contactId", answer(0, true, "contactId", "abc"));
        assertEquals("error: No activity", answer(0, false, "contactId", "42"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void statusBranches() {
        shadowOf(activity.getApplication()).grantPermissions(READ);
        assertEquals("granted", answer(1, true, "type", "read"));
        // WRITE was never granted and no rationale is set, so the expected status is
        // notDetermined.
        assertEquals("notDetermined", answer(1, true, "type", "write"));
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
        // Once the rationale is shown for the missing WRITE, readWrite becomes denied.
        assertEquals("denied", answer(1, true, "type", "readWrite"));
        // Without a bound activity the expected answer stays notDetermined, even though the
        // rationale flag is set.
        assertEquals("notDetermined", answer(1, false, "type", "write"));
        // Type names are case-sensitive: "Read" throws during the call itself, before the looper
        // runs.
        assertThrows(IllegalArgumentException.class, () -> call(1, true, "type", "Read"));
    }
}
