package firebasecore;

/** The caller's answer to a permission apply: whether it succeeded. */
public interface PermissionResult {

    void onResult(boolean succeeded);
}
