/*
 * Runs both handler modes once against a launched activity, printing each call with its recorded
 * answers and then the first activity started.
 */
package app.contacts;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import embedding.ActivityBindingImpl;

import java.util.Map;

import messaging.MethodCall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.Recording;
import ui.PermissionActivity;

/** The start: plays the Flutter engine for ContactsHandler on the launched activity. */
@RunWith(RobolectricTestRunner.class)
public class ExampleEngine {

    @Test
    public void start() {
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        System.out.println("launched " + activity.getLocalClassName());
        MethodCall[] calls = {new MethodCall("openContact", Map.of("contactId", "42")),
                new MethodCall("permissionStatus", Map.of("type", "readWrite"))};
        // The mode also picks the call: mode 0 opens contact 42 and mode 1 asks for the readWrite
        // status.
        for (int mode = 0; mode < 2; mode++) {
            ContactsHandler handler = new ContactsHandler(activity, null, mode);
            handler.activityBinding = new ActivityBindingImpl(activity);
            Recording result = new Recording();
            handler.onMethodCall(calls[mode], result);
            // Runs the work each handler posted to the main looper, so its answers are recorded
            // before printing.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println(calls[mode].method + " " + calls[mode].arguments + " -> " + result.answers);
        }
        // Takes the next started activity, which the contacts test expects to be the view intent
        // for contact 42.
        System.out.println("started " + shadowOf(activity).getNextStartedActivity());
    }
}
