/*
 * Tests that PermissionsHandler, given an executor, answers applyPermissions through its callback
 * only after the main looper runs, and on the main thread. The answer is true when every requested
 * permission is granted and false when one is missing.
 */
package plugins;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PermissionsHandlerTest {

    private static final List<String> CONTACTS = List.of("android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS");

    private final Application application = RuntimeEnvironment.getApplication();

    /** What the caller is told, and whether that was on the main thread. */
    private List<Boolean> apply() throws Exception {
        List<Boolean> told = new ArrayList<>();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        new PermissionsHandler(application, executor).applyPermissions(new ArrayList<>(CONTACTS),
                succeeded -> told.addAll(List.of(succeeded, Looper.myLooper() == Looper.getMainLooper())));
        executor.shutdown();
        executor.awaitTermination(30, TimeUnit.SECONDS);
        // The executor has drained, yet nothing has been told. This shows the callback was posted
        // to the main looper rather than called on the worker, and idling the looper below
        // delivers it.
        assertEquals(0, told.size());
        shadowOf(Looper.getMainLooper()).idle();
        return told;
    }

    @Test
    public void appliesHeldPermissions() throws Exception {
        shadowOf(application).grantPermissions(CONTACTS.toArray(new String[0]));
        assertEquals(List.of(true, true), apply());
    }

    @Test
    public void missingPermissionFails() throws Exception {
        // Only READ_CONTACTS is granted, so the request for both must fail, still answered on the
        // main thread.
        shadowOf(application).grantPermissions(CONTACTS.get(0));
        assertEquals(List.of(false, true), apply());
    }
}
