/*
 * An empty Activity subclass the tests launch to host requests.
 */
package ui;

import android.app.Activity;

public class PermissionActivity extends Activity {
}
