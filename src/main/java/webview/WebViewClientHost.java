/*
 * Forwards four WebView client events to the main thread. Each override posts a runnable with the
 * view and the event arguments, then returns without calling the base class, so the base class's
 * default handling for these events does not run here.
 */
package webview;

import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.contacts.DispatchRunnable;

public class WebViewClientHost extends WebViewClient {

    public final HostInstance instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public WebViewClientHost(HostInstance instance) {
        this.instance = instance;
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        handler.post(new DispatchRunnable(this, view, dontResend, resend, 5));
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The parameter named handler hides the field, so the field is reached through this.
        this.handler.post(new DispatchRunnable(this, view, handler, error, 6));
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        handler.post(new DispatchRunnable(this, view, request, error, 7));
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        handler.post(new DispatchRunnable(this, view, request, errorResponse, 8));
    }
}
