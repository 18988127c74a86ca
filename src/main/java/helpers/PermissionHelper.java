package helpers;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.List;

public final class PermissionHelper {

    public static void apply(Context context, List<String> permissions) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                throw new SecurityException("Permission not granted: " + permission);
            }
        }
    }
}
