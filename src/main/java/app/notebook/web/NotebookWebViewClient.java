/*
 * Drives the notebook page's loading and error views and decides where navigations go. A new page
 * start clears the error view; a finish hides the loading view only when no error is shown, and
 * main-frame load or HTTP errors show the error view. Trusted studio pages load inside the
 * WebView, user-initiated https links open externally, and every other navigation is blocked.
 */
package app.notebook.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import checks.Checks;

import org.dratenex.skyvoice.notebook.NotebookActivity;

public final class NotebookWebViewClient extends WebViewClient {
    public final NotebookActivity activity;
    public NotebookWebViewClient(NotebookActivity activity) { this.activity = activity; }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        Checks.checkNotNullParameter(view, "view"); Checks.checkNotNullParameter(url, "url");
        // Clears any earlier error, so a reload starts from the normal view.
        activity.showError(false);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        Checks.checkNotNullParameter(view, "view"); Checks.checkNotNullParameter(url, "url");
        // The loading view stays when an error is shown.
        if (!activity.errorShown) {
            View loading = activity.loading;
            if (loading == null) { Checks.throwUninitialized("loading"); throw null; }
            loading.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        Checks.checkNotNullParameter(view, "view"); Checks.checkNotNullParameter(request, "request"); Checks.checkNotNullParameter(error, "error");
        // Failed subresources such as images are ignored; only a failed main document shows the
        // error view.
        if (request.isForMainFrame()) activity.showError(true);
    }

    @Override
    public final void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        Checks.checkNotNullParameter(view, "view"); Checks.checkNotNullParameter(request, "request"); Checks.checkNotNullParameter(errorResponse, "response");
        if (request.isForMainFrame()) activity.showError(true);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest req) {
        Checks.checkNotNullParameter(view, "view"); Checks.checkNotNullParameter(req, "req");
        Uri url = req.getUrl();
        Checks.checkNotNullExpressionValue(url, "getUrl(...)");
        // Returning false lets the WebView load the URL itself. Example: a trusted
        // /studio/index.html stays in the app, while a trusted /studio/checkout.html falls through
        // to the external handling below.
        if (NotebookActivity.isTrustedUrl(activity, url)) {
            String path = req.getUrl().getPath();
            String safePath = path == null ? "" : path;
            boolean isNotCheckout = !Checks.areEqual(req.getUrl().getPath(), "/studio/checkout.html");
            if (safePath.startsWith("/studio/") && isNotCheckout) return false;
        }
        // Needs a top-level navigation from a user gesture over https; anything else is simply
        // blocked by returning true.
        if (req.isForMainFrame() && req.hasGesture() && Checks.areEqual(req.getUrl().getScheme(), "https")) {
            try { activity.startActivity(new Intent(Intent.ACTION_VIEW, req.getUrl())); }
            catch (Throwable throwable) { /* Safely ignore intent failure */ }
        }
        // True means the WebView does not load this URL, whether or not an external app was
        // started.
        return true;
    }
}
