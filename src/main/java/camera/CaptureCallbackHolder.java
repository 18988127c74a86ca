/*
 * Wraps a camera2 capture callback and moves three of its events onto the handler's thread. Each
 * override posts a runnable carrying the session, request and event object, then returns at once.
 * Other capture events are not overridden, so they go to the base class's empty methods and never
 * reach the wrapped callback.
 */
package camera;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Handler;

import app.contacts.DispatchRunnable;

public final class CaptureCallbackHolder extends CameraCaptureSession.CaptureCallback {

    /**
     * The callback the posted events are meant for; the test expects it to be called only once the
     * handler's looper runs.
     */
    public final CameraCaptureSession.CaptureCallback callback;
    private final Handler handler;

    public CaptureCallbackHolder(CameraCaptureSession.CaptureCallback callback, Handler handler) {
        this.callback = callback;
        this.handler = handler;
    }

    @Override
    public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
        handler.post(new DispatchRunnable(this, session, request, result, 10));
    }

    @Override
    public void onCaptureProgressed(CameraCaptureSession session, CaptureRequest request, CaptureResult partialResult) {
        handler.post(new DispatchRunnable(this, session, request, partialResult, 11));
    }

    @Override
    public void onCaptureFailed(CameraCaptureSession session, CaptureRequest request, CaptureFailure failure) {
        handler.post(new DispatchRunnable(this, session, request, failure, 12));
    }
}
