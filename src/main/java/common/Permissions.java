/*
 * Wraps one permission in an immutable single-element list.
 */
package common;

import java.util.Collections;
import java.util.List;

public final class Permissions {

    public static List<String> listOf(String permission) {
        return Collections.singletonList(permission);
    }
}
