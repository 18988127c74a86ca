/*
 * Bundles up to four untyped arguments and a kind number into one Runnable, so callers can post or
 * submit deferred work and have run() cast the arguments back for the branch that kind selects.
 * The branches open a contact (0), launch the ringtone picker (1), and rasterise PDF pages for
 * printing, posting each page and then a completion to the main looper (2). Others initialise a
 * Firebase app and complete a Completer (3), apply permissions and report the outcome (4), and
 * forward WebView client callbacks over message channels (5 to 8). The rest send on a bridge
 * channel (9) or relay camera capture callbacks (10 and any other value). Each caller must pass
 * its arguments in the order its branch casts them.
 */
package app.contacts;

import callbacks.Reply;

import errors.Errors;

import channels.BasicMessageChannel;

import common.Tasks;

import printing.PageRenderedRunnable;
import printing.PrintErrorRunnable;
import printing.PrintingPlugin;

import plugins.MethodResult;
import plugins.PermissionsHandler;

import completion.Completer;

import messaging.BinaryMessenger;
import messaging.MessageCodec;
import messaging.MethodCall;

import executors.TaskExecutor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.pdf.PdfRenderer;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.media.RingtoneManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import webview.HostInstance;
import webview.ReplyCallback;
import webview.WebViewClientHost;

import registry.InstanceRegistry;

import collections.Lists;

import firebasecore.FirebaseAppOptions;
import firebasecore.FirebaseAppResult;
import firebasecore.FlutterFirebaseCore;
import firebasecore.InitializeRunnable;
import firebasecore.PermissionResult;

import helpers.PermissionHelper;

import runnables.PermissionRunnable;

import bridge.Bridge;

import camera.CaptureCallbackHolder;

import io.flutter.plugins.firebase.core.FlutterFirebasePlugin;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import firebase.FirebaseAppInstance;
import firebase.FirebaseOptions;

import checks.Preconditions;

import runtime.Intrinsics;

public final class DispatchRunnable implements Runnable {
    // selects which deferred call run() performs
    public final int kind;
    /**
     * Typed only as Object. Their meaning depends on kind, and each branch of run casts them to
     * the types it expects, so a mismatched argument throws ClassCastException when run executes.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * kind comes last. ContactsHandler, for example, builds kind 0 from its activity, the contact
     * URI, itself and the pending result, in that order.
     */
    public DispatchRunnable(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        // Starts as TYPE_ALARM so the alarm branch below can leave it unchanged. TYPE_ALL, every
        // type at once, is the value used for any unrecognised type name.
        int ringtoneType = RingtoneManager.TYPE_ALARM;
        // Written only by the PDF branch and then handed to PrintErrorRunnable; every other branch
        // ignores it.
        String error = null;
        switch (this.kind) {
            case 0: {
                Activity activity = (Activity) this.first;
                Uri uri = (Uri) this.second;
                ContactsHandler contactsHandler = (ContactsHandler) this.third;
                MethodResult methodResult = (MethodResult) this.fourth;
                // success is sent with a null value only after startActivity returns, so if
                // starting the view intent throws, the result is never answered from here.
                activity.startActivity(new Intent("android.intent.action.VIEW", uri));
                contactsHandler.success(methodResult, null);
                return;
            }
            case 1: {
                Activity activity = (Activity) this.first;
                RingtonePickerRequest pickerRequest = (RingtonePickerRequest) this.second;
                String type = (String) this.third;
                MethodCall methodCall = (MethodCall) this.fourth;
                Intent intent = new Intent("android.intent.action.RINGTONE_PICKER");
                // Locale.ROOT makes the lowering independent of the device locale, so ALARM, Alarm
                // and alarm all select the same type.
                String lowerType = type.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerType, "toLowerCase(...)");
                int hashCode = lowerType.hashCode();
                // "alarm" keeps the initial type, unknown names fall back to TYPE_ALL
                if (hashCode != -1236583518) {
                    if (hashCode != 92895825) {
                        // notification selects TYPE_NOTIFICATION. A near match such as
                        // notifications fails equals and falls to TYPE_ALL.
                        if (hashCode == 595233003 && lowerType.equals("notification")) {
                            ringtoneType = RingtoneManager.TYPE_NOTIFICATION;
                        } else {
                            ringtoneType = RingtoneManager.TYPE_ALL;
                        }
                    } else if (!lowerType.equals("alarm")) {
                        ringtoneType = RingtoneManager.TYPE_ALL;
                    }
                } else if (lowerType.equals("ringtone")) {
                    ringtoneType = RingtoneManager.TYPE_RINGTONE;
                } else {
                    ringtoneType = RingtoneManager.TYPE_ALL;
                }
                intent.putExtra("android.intent.extra.ringtone.TYPE", ringtoneType);
                // A missing existingUri stores an explicit null extra under the key instead of
                // leaving the key out.
                String existingUri = (String) methodCall.argument("existingUri");
                intent.putExtra("android.intent.extra.ringtone.EXISTING_URI",
                        existingUri != null ? Uri.parse(existingUri) : null);
                intent.putExtra("android.intent.extra.ringtone.SHOW_DEFAULT", true);
                intent.putExtra("android.intent.extra.ringtone.SHOW_SILENT", true);
                // The picker's choice comes back to the activity's onActivityResult under
                // pickerRequest.requestCode, which is how the answer is matched to this request.
                activity.startActivityForResult(intent, pickerRequest.requestCode);
                return;
            }
            case 2: {
                PrintingPlugin printingPlugin = (PrintingPlugin) this.first;
                byte[] document = (byte[]) this.second;
                ArrayList<Integer> pageList = (ArrayList<Integer>) this.third;
                Double scale = (Double) this.fourth;
                FileInputStream fis = null;
                ParcelFileDescriptor fd = null;
                PdfRenderer renderer = null;
                try {
                    // PdfRenderer reads from a file descriptor, so the bytes are first written to
                    // a temporary file in the app cache directory and then reopened for reading.
                    File tmpPdfFile = File.createTempFile("printing", null, printingPlugin.context.getCacheDir());
                    FileOutputStream fos = new FileOutputStream(tmpPdfFile);
                    fos.write(document);
                    fos.close();
                    fis =  new FileInputStream(tmpPdfFile);
                    // The duplicated descriptor is handed to the renderer. fis keeps its own
                    // descriptor and is closed separately in the finally block.
                    fd = ParcelFileDescriptor.dup(fis.getFD());
                    renderer = new PdfRenderer(fd);
                    // The file is deleted while it is still open, so the data stays readable
                    // through the descriptor. A failed delete is only logged and rendering
                    // continues.
                    if (tmpPdfFile.delete() == false) {
                        Log.e("PDF", "Unable to delete temporary file");
                    }
                    int pageCount;
                    // With no page list, every page is rendered in order. With a list, pageCount
                    // is the list length, so [2, 0] renders page 2 and then page 0.
                    if (pageList != null) {
                        pageCount = pageList.size();
                    } else {
                        pageCount = renderer.getPageCount();
                    }
                    int pageIndex = 0;
                    while (pageIndex < pageCount) {
                        int pageNum = pageIndex;
                        if (pageList != null) {
                            // List entries are zero-based page indices. One out of range makes
                            // openPage throw an IllegalArgumentException, caught below.
                            pageNum = pageList.get(pageIndex);
                        }
                        PdfRenderer.Page page = renderer.openPage(pageNum);
                        // Scaling truncates toward zero. A 612 by 792 page at scale 0.5 gives a
                        // 306 by 396 bitmap, and the matrix applies the same factor to the
                        // drawing.
                        final int pageWidth = (int) (page.getWidth() * scale);
                        final int pageHeight = (int) (page.getHeight() * scale);
                        final Matrix mat = new Matrix();
                        mat.setScale(scale.floatValue(), scale.floatValue());
                        final Bitmap bitmap = Bitmap.createBitmap(pageWidth,pageHeight, Bitmap.Config.ARGB_8888);
                        page.render(bitmap, null, mat, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                        page.close();
                        // ARGB_8888 stores four bytes per pixel, so the buffer fits
                        // copyPixelsToBuffer exactly. For 306 by 396 that is 484,704 bytes.
                        ByteBuffer buffer =  ByteBuffer.allocate(4 * pageWidth * pageHeight);
                        bitmap.copyPixelsToBuffer(buffer);
                        // The pixels are already in buffer, so the bitmap can be recycled before
                        // the buffer is posted.
                        bitmap.recycle();
                        Handler uiThreadHandler = new Handler(Looper.getMainLooper());
                        PageRenderedRunnable runnable = new PageRenderedRunnable(printingPlugin,buffer, pageWidth, pageHeight);
                        // Each page goes to the main looper as its own PageRenderedRunnable. Pages
                        // are delivered in posting order while later pages are still being
                        // rendered on this thread.
                        uiThreadHandler.post(runnable);
                        pageIndex++;
                    }
                } catch (IOException | IllegalArgumentException e) {
                    e.printStackTrace();
                    error = e.getMessage();
                } finally {
                    // Closed on every path. The renderer closes the duplicated descriptor.
                    try {
                        if (renderer != null) {
                            renderer.close();
                        } else if (fd != null) {
                            fd.close();
                        }
                        if (fis != null) {
                            fis.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Posted after every page, whether or not rendering succeeded. error stays null
                // unless an IOException or an IllegalArgumentException was caught.
                Handler uiThreadHandler = new Handler(Looper.getMainLooper());
                PrintErrorRunnable runnable = new PrintErrorRunnable(printingPlugin, error, 0);
                uiThreadHandler.post(runnable);

                return;
            }
            case 3: {
                FlutterFirebaseCore core = (FlutterFirebaseCore)this.first;
                FirebaseAppOptions options = (FirebaseAppOptions)this.second;
                String name = (String)this.third;
                Completer completer = (Completer)this.fourth;
                try {
                    String apiKey = options.apiKey;
                    // A failing check throws before any app is initialised or any authDomain is
                    // stored, and the exception reaches completeError below.
                    Preconditions.checkNotEmpty(apiKey, "ApiKey must be set.");
                    String appId = options.appId;
                    Preconditions.checkNotEmpty(appId, "ApplicationId must be set.");
                    // Arguments are positional, so this order must follow the FirebaseOptions
                    // constructor: appId comes before apiKey here, the reverse of the reads above.
                    FirebaseOptions firebaseOptions = new FirebaseOptions(appId, apiKey, options.databaseURL, options.trackingId, options.messagingSenderId, options.storageBucket, options.projectId);
                    try {
                        // Gives this worker thread a looper before initializeApp runs. When the
                        // same pooled thread runs this again, prepare throws and the exception is
                        // ignored.
                        Looper.prepare();
                    } catch (Exception unused) {
                        // the thread already has a looper
                    }
                    String authDomain = options.authDomain;
                    if (authDomain != null) {
                        // authDomains is static and shared, keyed by app name. Running again with
                        // the same name overwrites the entry, while a null authDomain leaves any
                        // older entry in place.
                        FlutterFirebaseCore.authDomains.put(name, authDomain);
                    }
                    FirebaseAppInstance firebaseApp = FirebaseAppInstance.initializeApp(core.context, name, firebaseOptions);
                    Completer completer2 = new Completer();
                    // The result is built on the shared cached thread pool while this thread
                    // blocks in Tasks.await. Anything thrown while waiting is caught and passed to
                    // completeError.
                    FlutterFirebasePlugin.cachedThreadPool.execute(new InitializeRunnable(core, firebaseApp, completer2));
                    completer.complete((FirebaseAppResult)Tasks.await(completer2.future));
                    return;
                } catch (Exception e) {
                    completer.completeError(e);
                    return;
                }
            }
            case 4: {
                PermissionsHandler permissionsHandler = (PermissionsHandler) this.first;
                ArrayList list = (ArrayList) this.second;
                TaskExecutor taskExecutor = (TaskExecutor) this.third;
                PermissionResult permResult = (PermissionResult) this.fourth;
                boolean succeeded = false;
                try {
                    // Any exception from apply is swallowed and reported only as succeeded being
                    // false.
                    PermissionHelper.apply(permissionsHandler.context, list);
                    succeeded = true;
                } catch (Exception unused) {
                }
                // The outcome is handed to taskExecutor, so permResult is notified on that
                // executor rather than on this thread.
                taskExecutor.execute(new PermissionRunnable(succeeded, permResult));
                return;
            }
            case 5: {
                WebViewClientHost webViewClientHost = (WebViewClientHost) this.first;
                WebView webView = (WebView) this.second;
                Message message = (Message) this.third;
                Message message2 = (Message) this.fourth;
                HostInstance hostInstance = webViewClientHost.instance;
                Reply reply = new Reply(4);
                // These throw on a null argument, before the instance check and before anything is
                // sent.
                Intrinsics.checkNotNullParameter(webView, "viewArg");
                Intrinsics.checkNotNullParameter(message, "dontResendArg");
                Intrinsics.checkNotNullParameter(message2, "resendArg");
                InstanceRegistry instanceRegistry = hostInstance.registry;
                // The client must still be registered in the instance manager. If it is not,
                // Errors.error is called and no message is sent.
                if (!instanceRegistry.manager.containsInstance(webViewClientHost)) {
                    Errors.error("missing-instance-error", "Callback to `WebViewClient.onFormResubmission` failed because native instance was not in the instance manager.", "");
                    return;
                }
                BinaryMessenger binaryMessenger = instanceRegistry.messenger;
                MessageCodec codec = instanceRegistry.getCodec();
                // A new channel is built for each callback. Its name must match the one the
                // receiving side listens on, and it uses the registry's codec so the instances can
                // be encoded.
                BasicMessageChannel basicMessageChannel = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onFormResubmission", codec, null);
                // The client instance goes first, followed by the callback arguments in the order
                // the receiver decodes them.
                List list2 = Lists.listOf(webViewClientHost,webView, message, message2);
                ReplyCallback cb = new ReplyCallback(22, reply);
                basicMessageChannel.send(list2, cb);
                return;
            }
            case 6: {
                WebViewClientHost webViewClientHost2 = (WebViewClientHost) this.first;
                WebView webView2 = (WebView) this.second;
                SslErrorHandler sslErrorHandler = (SslErrorHandler) this.third;
                SslError sslError = (SslError) this.fourth;
                HostInstance hostInstance2 = webViewClientHost2.instance;
                Reply reply2 = new Reply(4);
                Intrinsics.checkNotNullParameter(webView2, "viewArg");
                Intrinsics.checkNotNullParameter(sslErrorHandler, "handlerArg");
                Intrinsics.checkNotNullParameter(sslError, "errorArg");
                InstanceRegistry instanceRegistry2 = hostInstance2.registry;
                // Same sequence as kind 5, carrying the SSL error handler and the SslError instead
                // of the two messages.
                if (!instanceRegistry2.manager.containsInstance(webViewClientHost2)) {
                    Errors.error("missing-instance-error", "Callback to `WebViewClient.onReceivedSslError` failed because native instance was not in the instance manager.", "");
                    return;
                }
                BinaryMessenger binaryMessenger2 = instanceRegistry2.messenger;
                MessageCodec codec2 = instanceRegistry2.getCodec();
                BasicMessageChannel basicMessageChannel2 = new BasicMessageChannel(binaryMessenger2, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedSslError", codec2, null);
                List list3 = Lists.listOf(webViewClientHost2,webView2, sslErrorHandler, sslError);
                ReplyCallback cb2 = new ReplyCallback(23, reply2);
                basicMessageChannel2.send(list3, cb2);
                return;
            }
            case 7: {
                WebViewClientHost webViewClientHost3 = (WebViewClientHost) this.first;
                WebView webView3 = (WebView) this.second;
                WebResourceRequest webResourceRequest = (WebResourceRequest) this.third;
                WebResourceError webResourceError = (WebResourceError) this.fourth;
                HostInstance hostInstance3 = webViewClientHost3.instance;
                Reply reply3 = new Reply(4);
                Intrinsics.checkNotNullParameter(webView3, "webViewArg");
                Intrinsics.checkNotNullParameter(webResourceRequest, "requestArg");
                Intrinsics.checkNotNullParameter(webResourceError, "errorArg");
                InstanceRegistry instanceRegistry3 = hostInstance3.registry;
                // Same sequence as kind 5, carrying the failed request and its WebResourceError.
                if (!instanceRegistry3.manager.containsInstance(webViewClientHost3)) {
                    Errors.error("missing-instance-error", "Callback to `WebViewClient.onReceivedRequestError` failed because native instance was not in the instance manager.", "");
                    return;
                }
                BinaryMessenger binaryMessenger3 = instanceRegistry3.messenger;
                MessageCodec codec3 = instanceRegistry3.getCodec();
                BasicMessageChannel basicMessageChannel3 = new BasicMessageChannel(binaryMessenger3, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedRequestError", codec3, null);
                List list4 = Lists.listOf(webViewClientHost3,webView3, webResourceRequest, webResourceError);
                ReplyCallback cb3 = new ReplyCallback(19, reply3);
                basicMessageChannel3.send(list4, cb3);
                return;
            }
            case 8: {
                WebViewClientHost webViewClientHost4 = (WebViewClientHost) this.first;
                WebView webView4 = (WebView) this.second;
                WebResourceRequest webResourceRequest2 = (WebResourceRequest) this.third;
                WebResourceResponse webResourceResponse = (WebResourceResponse) this.fourth;
                HostInstance hostInstance4 = webViewClientHost4.instance;
                Reply reply4 = new Reply(4);
                Intrinsics.checkNotNullParameter(webView4, "webViewArg");
                Intrinsics.checkNotNullParameter(webResourceRequest2, "requestArg");
                Intrinsics.checkNotNullParameter(webResourceResponse, "responseArg");
                InstanceRegistry instanceRegistry4 = hostInstance4.registry;
                // Same sequence as kind 5, carrying the request and the HTTP error response.
                if (!instanceRegistry4.manager.containsInstance(webViewClientHost4)) {
                    Errors.error("missing-instance-error", "Callback to `WebViewClient.onReceivedHttpError` failed because native instance was not in the instance manager.", "");
                    return;
                }
                BinaryMessenger binaryMessenger4 = instanceRegistry4.messenger;
                MessageCodec codec4 = instanceRegistry4.getCodec();
                BasicMessageChannel basicMessageChannel4 = new BasicMessageChannel(binaryMessenger4, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedHttpError", codec4, null);
                List list5 = Lists.listOf(webViewClientHost4,webView4, webResourceRequest2, webResourceResponse);
                ReplyCallback cb4 = new ReplyCallback(12, reply4);
                basicMessageChannel4.send(list5, cb4);
                return;
            }
            case 9: {
                Bridge bridge = (Bridge) this.first;
                String code = (String)this.second;
                String message = (String)this.third;
                Object payload = this.fourth;
                // Only forwards the three values. Posting this runnable is what moves the send
                // onto the thread that runs it.
                bridge.channel.send(code, message, payload);
                return;
            }
            case 10: {
                CaptureCallbackHolder captureCallbackHolder = (CaptureCallbackHolder) this.first;
                CameraCaptureSession cameraCaptureSession = (CameraCaptureSession) this.second;
                CaptureRequest request = (CaptureRequest) this.third;
                TotalCaptureResult result = (TotalCaptureResult) this.fourth;
                // Replays the completed-capture callback on this runnable's thread with the
                // arguments captured when it was built.
                captureCallbackHolder.callback.onCaptureCompleted(cameraCaptureSession, request, result);
                return;
            }
            case 11: {
                CaptureCallbackHolder captureCallbackHolder2 = (CaptureCallbackHolder) this.first;
                CameraCaptureSession cameraCaptureSession2 = (CameraCaptureSession) this.second;
                CaptureRequest captureRequest = (CaptureRequest) this.third;
                CaptureResult partialResult = (CaptureResult) this.fourth;
                // Same relay for a partial result while the capture is still in progress.
                captureCallbackHolder2.callback.onCaptureProgressed(cameraCaptureSession2, captureRequest, partialResult);
                return;
            }
            // Any kind not matched above is treated as a capture failure, whether it is 12 or
            // higher or negative.
            default: {
                CaptureCallbackHolder captureCallbackHolder3 = (CaptureCallbackHolder) this.first;
                CameraCaptureSession cameraCaptureSession3 = (CameraCaptureSession) this.second;
                CaptureRequest captureRequest2 = (CaptureRequest) this.third;
                CaptureFailure captureFailure = (CaptureFailure) this.fourth;
                captureCallbackHolder3.callback.onCaptureFailed(cameraCaptureSession3, captureRequest2, captureFailure);
                return;
            }
        }
    }
}
