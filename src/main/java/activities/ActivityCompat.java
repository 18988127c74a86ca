/*
 * Passes the rationale question for one permission straight to the given activity.
 */
package activities;

import android.app.Activity;

public final class ActivityCompat {

    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
