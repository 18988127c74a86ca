/*
 * Asks the context whether this process holds a permission.
 */
package content;

import android.content.Context;

public final class PermissionsCompat {

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
