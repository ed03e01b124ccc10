/*
 * Bridges page requests from the notebook WebView to the activity's result launchers. A JavaScript
 * prompt carrying the save message stores the note and launches the save dialog; a file chooser
 * request launches the picker; a microphone request is granted at once or routed through a runtime
 * permission request. Pending state left on the activity is completed later by
 * ActivityResultHandler, so each kind keeps at most one outstanding request.
 */
package app.notebook.web;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.JsPromptResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import checks.Checks;

import org.dratenex.skyvoice.notebook.NotebookActivity;

public final class NotebookChromeClient extends WebChromeClient {
    public final NotebookActivity activity;
    public NotebookChromeClient(NotebookActivity activity) { this.activity = activity; }

    @Override
    public final boolean onJsPrompt(WebView v, String url, String message, String defaultValue, JsPromptResult result) {
        Checks.checkNotNullParameter(v, "v"); Checks.checkNotNullParameter(url, "url");
        Checks.checkNotNullParameter(message, "message"); Checks.checkNotNullParameter(result, "result");
        // Any other prompt, or one from an untrusted origin or outside /studio/, gets the default
        // prompt handling.
        if (message.equals("skyvoice-save-note")) {
            Uri uri = Uri.parse(url);
            Checks.checkNotNullExpressionValue(uri, "parse(...)");
            boolean trusted = NotebookActivity.isTrustedUrl(activity, uri);
            if (trusted) {
                String path = Uri.parse(url).getPath();
                if ((path == null ? "" : path).startsWith("/studio/")) {
                    // The text arrives as the prompt's default value and is capped at 200,000
                    // characters. Example: a 250,000-character note saves its first 200,000; a
                    // null value saves an empty note.
                    String note = defaultValue == null ? "" : defaultValue;
                    int limit = 200_000;
                    int safeLimit = note.length() < limit ? note.length() : limit;
                    String savedNote = note.substring(0, safeLimit);
                    Checks.checkNotNullExpressionValue(savedNote, "substring(...)");
                    activity.pendingNote = savedNote;
                    activity.saveNoteLauncher.launch("Pinkasly-note.txt");
                    // Confirming answers the page's prompt at once, before the user picks a save
                    // location.
                    result.confirm("ok");
                    return true;
                }
            }
        }
        return super.onJsPrompt(v, url, message, defaultValue, result);
    }

    @Override
    public final boolean onShowFileChooser(WebView v, ValueCallback cb, FileChooserParams params) {
        Checks.checkNotNullParameter(v, "v"); Checks.checkNotNullParameter(cb, "cb"); Checks.checkNotNullParameter(params, "params");
        ValueCallback pending = activity.fileCallback;
        // A still-waiting callback gets null first, so its page is told the earlier choice was
        // cancelled before it is replaced.
        if (pending != null) pending.onReceiveValue(null);
        activity.fileCallback = cb;
        activity.pickFileLauncher.launch(new String[]{"*/*"});
        // True tells the WebView the app owns this chooser and will answer cb.
        return true;
    }

    @Override
    public final void onPermissionRequest(PermissionRequest req) {
        Checks.checkNotNullParameter(req, "req");
        Uri origin = req.getOrigin();
        Checks.checkNotNullExpressionValue(origin, "getOrigin(...)");
        boolean allowed = NotebookActivity.isTrustedUrl(activity, origin);
        if (allowed) {
            String[] resources = req.getResources();
            Checks.checkNotNullExpressionValue(resources, "getResources(...)");
            int index = 0;
            int length = resources.length;

            // Linear search for the audio-capture resource; index ends at -1 when absent, which
            // leads to a denial.
            while (true) {
                if (index >= length) { index = -1; break; }
                if (PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(resources[index])) break;
                index++;
            }
            if (index >= 0) {
                // With the app permission already held, only audio capture is granted without asking.
                boolean hasMic = activity.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
                if (hasMic) {
                    req.grant(new String[]{PermissionRequest.RESOURCE_AUDIO_CAPTURE});
                    return;
                }
                PermissionRequest pending = activity.pendingPermission;
                // Only one request waits at a time, so an older one is denied before this one
                // takes its place.
                if (pending != null) pending.deny();
                activity.pendingPermission = req;
                // The answer arrives in ActivityResultHandler's default branch, which grants or
                // denies pendingPermission.
                activity.micPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO);
                return;
            }
        }
        // Untrusted origins and requests without audio capture are always denied.
        req.deny();
    }

    @Override
    public final void onPermissionRequestCanceled(PermissionRequest req) {
        Checks.checkNotNullParameter(req, "req");
        PermissionRequest pending = activity.pendingPermission;
        // Compared by identity, so cancelling an older request never drops a newer pending one.
        if (pending == req) activity.pendingPermission = null;
    }
}
