/*
 * Tests WebViewClientHost when it is registered in an InstanceManager whose registry sends through
 * a Recording. Each WebViewClient callback is posted to the main looper and only then sent to
 * Dart, on a channel per method, as a list of instance ids. An unregistered host raises when the
 * post runs, and ReplyCallback turns Dart's answer into an error or none.
 */
package webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.mockito.Mockito.mock;
import static org.robolectric.Shadows.shadowOf;

import android.net.http.SslError;
import android.os.Looper;
import android.os.Message;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import callbacks.Reply;

import errors.Errors;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import registry.InstanceRegistry;
import testing.Recording;

@RunWith(RobolectricTestRunner.class)
public class WebViewClientHostTest {

    private static final String CHANNEL = "dev.flutter.pigeon.webview_flutter_android.WebViewClient.";

    private final Recording dart = new Recording();
    private final InstanceManager manager = new InstanceManager();
    private final WebViewClientHost host = new WebViewClientHost(new HostInstance(new InstanceRegistry(manager, dart)));
    private final WebView view = new WebView(RuntimeEnvironment.getApplication());
    private final WebResourceRequest request = mock(WebResourceRequest.class);

    @Test
    public void sendsEachCallbackToDartOnMainThread() {
        long hostId = manager.addInstance(host);
        long viewId = manager.addInstance(view);
        host.onFormResubmission(view, Message.obtain(), Message.obtain());
        host.onReceivedSslError(view, mock(SslErrorHandler.class), mock(SslError.class));
        host.onReceivedError(view, request, mock(WebResourceError.class));
        host.onReceivedHttpError(view, request, new WebResourceResponse("text/html", "utf-8", null));
        // Nothing is sent until the main looper runs.
        assertEquals(0, dart.messages.size());

        shadowOf(Looper.getMainLooper()).idle();
        // onReceivedError goes out under the name onReceivedRequestError.
        assertEquals(List.of(CHANNEL + "onFormResubmission", CHANNEL + "onReceivedSslError",
                CHANNEL + "onReceivedRequestError", CHANNEL + "onReceivedHttpError"), dart.channels);
        // Each message lists the host's id, the view's id, then ids for the other arguments, given
        // out in the order they first appear. The request passed to two calls keeps 6 in both.
        assertEquals(List.of(List.of(hostId, viewId, 2L, 3L), List.of(hostId, viewId, 4L, 5L),
                List.of(hostId, viewId, 6L, 7L), List.of(hostId, viewId, 6L, 8L)), dart.messages);
    }

    @Test
    public void unregisteredHostRaisesAndSendsNothing() {
        // The host was never added to the manager, so running the looper raises
        // missing-instance-error and nothing reaches Dart.
        host.onReceivedError(view, request, mock(WebResourceError.class));
        Errors raised = assertThrows(Errors.class, () -> shadowOf(Looper.getMainLooper()).idle());
        assertEquals("missing-instance-error", raised.code);
        assertEquals(0, dart.messages.size());
    }

    @Test
    public void replyOfMoreThanOneItemIsAnError() {
        Reply reply = new Reply(4);
        // A three-item answer becomes the error's code, message and details.
        new ReplyCallback(22, reply).reply(List.of("code", "message", "details"));
        assertEquals(List.of("code", "message", "details"), List.of(reply.error.code, reply.error.getMessage(), reply.error.details));

        // An empty answer on the same reply leaves its error null.
        new ReplyCallback(22, reply).reply(List.of());
        assertNull(reply.error);
    }
}
