/*
 * Checks that a send from a background thread reaches the sink only after the main looper runs,
 * and that it arrives on the main thread.
 */
package bridge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BridgeTest {

    @Test
    public void sendFromBackgroundReachesSinkOnMainThread() throws Exception {
        List<Object> received = new ArrayList<>();
        Object payload = new Object();
        Bridge bridge = new Bridge((code, message, data) -> {
            received.addAll(Arrays.asList(code, message, data, Looper.myLooper() == Looper.getMainLooper()));
        });
        Thread background = new Thread(() -> bridge.send("E1", "boom", payload));
        background.start();
        background.join();
        // The background thread has finished, yet nothing has arrived, because send only posts.
        assertEquals(0, received.size());

        shadowOf(Looper.getMainLooper()).idle();
        // The last element records that the sink ran on the main looper.
        assertEquals(Arrays.asList("E1", "boom", payload, true), received);
    }
}
