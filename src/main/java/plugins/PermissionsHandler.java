/*
 * Applies a list of permissions off the caller's thread. The work runs on the given executor and
 * carries the permissions, the callback and a TaskExecutor that posts to the main thread.
 */
package plugins;

import android.content.Context;

import app.contacts.DispatchRunnable;

import executors.TaskExecutor;

import firebasecore.PermissionResult;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

public final class PermissionsHandler {

    public final Context context;
    private final ExecutorService executorService;

    public PermissionsHandler(Context context, ExecutorService executorService) {
        this.context = context;
        this.executorService = executorService;
    }

    public void applyPermissions(ArrayList<String> permissions, PermissionResult result) {
        executorService.execute(new DispatchRunnable(this, permissions, new TaskExecutor(), result, 4));
    }
}
