/*
 * Tests the ringtone picker request from start to finish: a call launches the picker for a result,
 * and feeding a result back answers the call.
 */
package app.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;

import embedding.ActivityBindingImpl;

import java.util.List;
import java.util.Map;

import messaging.MethodCall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import testing.Recording;
import ui.PermissionActivity;

@RunWith(RobolectricTestRunner.class)
public class RingtonePickerRequestTest {

    private final PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
    private final RingtonePickerRequest request = new RingtonePickerRequest(activity, null);
    private final Recording result = new Recording();

    /**
     * The binding must be set before the call because onMethodCall reads the activity from it;
     * idling then runs the posted launch.
     */
    private IntentForResult pick(Map<String, ?> arguments) {
        request.activityBinding = new ActivityBindingImpl(activity);
        request.onMethodCall(new MethodCall("pickRingtone", arguments), result);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void picksRingtoneAndAnswersItsUri() {
        Uri existing = Uri.parse("content://media/internal/audio/media/7");
        // The existingUri string is expected back as a parsed URI extra on the picker intent.
        IntentForResult started = pick(Map.of("type", "Alarm", "existingUri", existing.toString()));
        Intent intent = started.intent;
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, intent.getAction());
        // The picker is started with the request's own code, which onActivityResult later matches.
        assertEquals(request.requestCode, started.requestCode);
        assertEquals(4, intent.getIntExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, -1));
        assertEquals(existing, intent.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI));
        assertTrue(intent.getBooleanExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, false));
        assertTrue(intent.getBooleanExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false));

        Intent picked = new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, existing);
        // A different request code is refused and answers nothing; the single recorded answer
        // checked below confirms it.
        assertFalse(request.onActivityResult(started.requestCode + 1, -1, picked));
        assertTrue(request.onActivityResult(started.requestCode, -1, picked));
        // The answer is the picked URI as a string.
        assertEquals(List.of(existing.toString()), result.answers);
    }

    @Test
    public void typeNamesAndNoExistingUri() {
        // Names match regardless of case, as "ringtone" and "NOTIFICATION" show, and each maps to
        // the type number listed here.
        Map<String, Integer> types = Map.of("ringtone", 1, "NOTIFICATION", 2, "music", 7);
        types.forEach((name, type) -> {
            Intent intent = pick(Map.of("type", name)).intent;
            assertEquals(name, (int) type, intent.getIntExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, -1));
            // Without existingUri the extra is still put, holding null.
            assertTrue(intent.hasExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI));
            assertNull(intent.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI));
        });
    }
}
