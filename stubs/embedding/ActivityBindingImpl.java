package embedding;

import binding.ActivityBinding;
import ui.PermissionActivity;

/** Stand-in for the Flutter engine's binding to the app's activity. */
public final class ActivityBindingImpl implements ActivityBinding {

    public final PermissionActivity activity;

    public ActivityBindingImpl(PermissionActivity activity) {
        this.activity = activity;
    }
}
