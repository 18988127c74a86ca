/*
 * Receives whether applying permissions succeeded, as one boolean.
 */
package firebasecore;

public interface PermissionResult {

    void onResult(boolean succeeded);
}
