package content;

import android.content.Context;

public final class PermissionsCompat {

    private PermissionsCompat() {
    }

    /** PackageManager.PERMISSION_GRANTED (0) when the permission is held. */
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
