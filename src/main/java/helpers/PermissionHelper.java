package helpers;

import android.content.Context;

import content.PermissionsCompat;

import java.util.List;

public final class PermissionHelper {

    public static void apply(Context context, List<String> permissions) {
        for (String permission : permissions) {
            if (PermissionsCompat.checkSelfPermission(context, permission) != 0) {
                throw new SecurityException("Permission not granted: " + permission);
            }
        }
    }
}
