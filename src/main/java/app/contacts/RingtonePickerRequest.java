/*
 * Opens the system ringtone picker for a method call, then answers that call with the picked
 * ringtone's URI string. onMethodCall keeps the result and posts the launch to the main thread.
 * The host must route activity results into onActivityResult, which answers the kept result.
 */
package app.contacts;

import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;

import base.MethodHandlerBase;

import binding.ActivityBinding;

import embedding.ActivityBindingImpl;

import java.util.concurrent.ExecutorService;

import messaging.MethodCall;

import plugins.MethodResult;

import ui.PermissionActivity;

public final class RingtonePickerRequest extends MethodHandlerBase {

    /**
     * Incoming activity results with any other code are refused.
     */
    public final int requestCode = 0x5249;
    public ActivityBinding activityBinding;
    private MethodResult pendingResult;

    public RingtonePickerRequest(Context context, ExecutorService executorService) {
        super(context, executorService);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodResult result) {
        // The binding must be an ActivityBindingImpl, or this cast throws; a null binding throws
        // when its activity is read.
        PermissionActivity activity = ((ActivityBindingImpl) activityBinding).activity;
        // One pending result is kept; a second call before the picker returns replaces the first.
        pendingResult = result;
        handler.post(new DispatchRunnable(activity, this, call.argument("type"), call, 1));
    }

    /** The engine forwards activity results here; true when the result was this request's. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != this.requestCode) {
            return false;
        }
        // Missing data or a missing picked extra answers null.
        Uri uri = data != null ? data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI) : null;
        success(pendingResult, uri != null ? uri.toString() : null);
        return true;
    }
}
