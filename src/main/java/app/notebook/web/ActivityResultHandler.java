/*
 * Delivers the outcome of one of three activity-result requests, or a back press, back to
 * NotebookActivity. The kind chosen at construction picks the branch: 0 is a back press, 1 is a
 * picked file, 2 is a save target, and any other value is a microphone-permission answer. Each
 * result branch reads and clears the pending state the web clients left on the activity, so every
 * request is answered at most once.
 */
package app.notebook.web;

import callback.Callback;

import android.net.Uri;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.Toast;

import java.io.OutputStream;
import java.lang.reflect.Method;

import platform.SdkVersion;

import app.charset.Charsets;

import checks.Checks;

import org.dratenex.skyvoice.notebook.NotebookActivity;

import result.FailureResult;
import result.SuccessResult;

import reflection.SuppressedMethodHolder;

public final class ActivityResultHandler implements Callback {
    public final NotebookActivity activity; public final int kind;
    public ActivityResultHandler(NotebookActivity notebookActivity, int kind) { this.activity = notebookActivity; this.kind = kind; }
    public final void onResult(Object arg) {
        switch (kind) {
            default:
                boolean granted = ((Boolean) arg).booleanValue();
                PermissionRequest request = activity.pendingPermission;
                // Only audio capture is granted, even if the original request named other
                // resources.
                if (request != null) { if (granted) request.grant(new String[]{PermissionRequest.RESOURCE_AUDIO_CAPTURE}); else request.deny(); }
                // Cleared in every case, so a later result cannot reach a request that was already
                // answered.
                activity.pendingPermission = null;
                return;
            case 0:
                // Back goes through the WebView's history first and leaves the app when it is empty.
                WebView web = activity.web;
                if (web.canGoBack()) web.goBack(); else activity.finish();
                return;
            case 1:
                Uri uri = (Uri) arg;
                ValueCallback callback = activity.fileCallback;
                // A null array tells the page the choice was cancelled; otherwise the single
                // picked Uri is wrapped.
                if (callback != null) callback.onReceiveValue(uri != null ? new Uri[]{uri} : null);
                activity.fileCallback = null;
                return;
            case 2:
                Uri target = (Uri) arg;
                String note = activity.pendingNote;
                // Cleared before writing, so a failed save never leaves a stale note for the next
                // request.
                activity.pendingNote = null;
                if (target != null && note != null) {
                    Object writeResult = null;
                    try {
                        android.content.ContentResolver resolver = activity.getContentResolver();
                        OutputStream output = resolver.openOutputStream(target);
                        // When the resolver returns no stream, nothing is written, writeResult
                        // stays null and no message appears.
                        if (output != null) {
                            try {
                                byte[] encoded = note.getBytes(Charsets.UTF_8);
                                Checks.checkNotNullExpressionValue(encoded, "getBytes(...)");
                                output.write(encoded);
                            } catch (Throwable writeError) {
                                // Close the stream; a close failure is kept as suppressed on the write failure.
                                try {
                                    output.close();
                                } catch (Throwable closeError) {
                                    Checks.checkNotNullParameter(writeError, "<this>"); Checks.checkNotNullParameter(closeError, "exception");
                                    if (writeError != closeError) {
                                        Integer sdkInt = SdkVersion.value;
                                        // addSuppressed exists from API 19; on older versions the
                                        // reflectively found method is used when the holder has
                                        // one.
                                        if (sdkInt == null || sdkInt.intValue() >= 19) {
                                            writeError.addSuppressed(closeError);
                                        } else {
                                            Method suppressedMethod = SuppressedMethodHolder.method;
                                            if (suppressedMethod != null) { suppressedMethod.invoke(writeError, closeError); }
                                        }
                                    }
                                }
                                // Rethrown here and caught by the outer block, which wraps it in a
                                // FailureResult.
                                throw writeError;
                            }
                            // Closing on success is inside the outer try, so a failing close also
                            // counts as a failed save.
                            output.close();
                            writeResult = SuccessResult.INSTANCE;
                        }
                    } catch (Throwable writeFailure) {
                        writeResult = new FailureResult(writeFailure);
                    }

                    Throwable writeException = null;
                    if (writeResult instanceof FailureResult) writeException = ((FailureResult) writeResult).cause;

                    if (writeException != null) {
                        Toast.makeText(activity, "השמירה נכשלה", Toast.LENGTH_SHORT).show();
                    }
                }
        }
    }
}
