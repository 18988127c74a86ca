package ui;

import android.app.Activity;

/** The app's activity, the launcher that the plug-ins are bound to. */
public class PermissionActivity extends Activity {
}
