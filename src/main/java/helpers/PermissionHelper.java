/*
 * Checks each permission in list order and throws SecurityException naming the first one not
 * granted. An empty list passes, and nothing is granted or requested here.
 */
package helpers;

import android.content.Context;
import android.content.pm.PackageManager;

import content.PermissionsCompat;

import java.util.List;

public final class PermissionHelper {

    public static void apply(Context context, List<String> permissions) {
        for (String permission : permissions) {
            if (PermissionsCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                throw new SecurityException("Permission not granted: " + permission);
            }
        }
    }
}
