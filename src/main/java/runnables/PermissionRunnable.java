/*
 * Captures a permission outcome as a Runnable, so it can be posted to another thread, and passes
 * the stored flag to its callback when run.
 */
package runnables;

import firebasecore.PermissionResult;

public final class PermissionRunnable implements Runnable {

    private final boolean succeeded;
    private final PermissionResult result;

    public PermissionRunnable(boolean succeeded, PermissionResult result) {
        this.succeeded = succeeded;
        this.result = result;
    }

    @Override
    public void run() {
        // A null result gives a NullPointerException here, not at construction.
        result.onResult(succeeded);
    }
}
