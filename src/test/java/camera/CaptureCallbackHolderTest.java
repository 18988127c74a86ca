/*
 * Checks that the holder defers each of its three capture events to the handler's looper and then
 * passes the same session, request and event object to the wrapped callback.
 */
package camera;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.verifyNoInteractions;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CaptureCallbackHolderTest {

    @Test
    public void handsEachCallbackOnThroughTheHandler() {
        CameraCaptureSession.CaptureCallback callback = mock(CameraCaptureSession.CaptureCallback.class);
        // A main-looper handler lets the test control when the posted events run.
        CaptureCallbackHolder holder = new CaptureCallbackHolder(callback, new Handler(Looper.getMainLooper()));
        CameraCaptureSession session = mock(CameraCaptureSession.class);
        CaptureRequest request = mock(CaptureRequest.class);
        TotalCaptureResult total = mock(TotalCaptureResult.class);
        CaptureResult partial = mock(CaptureResult.class);
        CaptureFailure failure = mock(CaptureFailure.class);

        holder.onCaptureCompleted(session, request, total);
        holder.onCaptureProgressed(session, request, partial);
        holder.onCaptureFailed(session, request, failure);
        // The holder's overrides only post, so the wrapped mock has seen nothing yet.
        verifyNoInteractions(callback);

        // Running the looper delivers all three queued events in one go.
        shadowOf(Looper.getMainLooper()).idle();
        // Each verify also checks that its event arrived exactly once.
        verify(callback).onCaptureCompleted(session, request, total);
        verify(callback).onCaptureProgressed(session, request, partial);
        verify(callback).onCaptureFailed(session, request, failure);
    }
}
