package app.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;

import embedding.ActivityBindingImpl;

import java.util.Arrays;
import java.util.HashMap;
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

    private IntentForResult pick(Map<String, Object> arguments, Recording result) {
        request.activityBinding = new ActivityBindingImpl(activity);
        request.onMethodCall(new MethodCall("pickRingtone", arguments), result);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void picksRingtoneAndAnswersItsUri() {
        Recording result = new Recording();
        IntentForResult started = pick(Map.of("type", "Alarm", "existingUri", "content://media/internal/audio/media/7"), result);
        Intent intent = started.intent;
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, intent.getAction());
        assertEquals(request.requestCode, started.requestCode);
        assertEquals(4, intent.getIntExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, -1));
        assertEquals(Uri.parse("content://media/internal/audio/media/7"),
                intent.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI));
        assertTrue(intent.getBooleanExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, false));
        assertTrue(intent.getBooleanExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false));

        Intent picked = new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI,
                Uri.parse("content://media/internal/audio/media/9"));
        assertFalse(request.onActivityResult(started.requestCode + 1, Activity.RESULT_OK, picked));
        assertEquals(0, result.answers.size());
        assertTrue(request.onActivityResult(started.requestCode, Activity.RESULT_OK, picked));
        assertEquals(Arrays.asList("content://media/internal/audio/media/9"), result.answers);
    }

    @Test
    public void typeNamesAndMissingExistingUri() {
        String[] names = {"ringtone", "NOTIFICATION", "music"};
        int[] types = {1, 2, 7};
        for (int i = 0; i < names.length; i++) {
            Map<String, Object> arguments = new HashMap<>();
            arguments.put("type", names[i]);
            Intent intent = pick(arguments, new Recording()).intent;
            assertEquals(names[i], types[i], intent.getIntExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, -1));
            assertTrue(intent.hasExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI));
            assertNull(intent.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI));
        }
    }
}
