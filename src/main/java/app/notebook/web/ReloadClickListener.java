/*
 * Reloads the activity's WebView when clicked, used as the retry action after a load fails.
 */
package app.notebook.web;

import android.view.View;
import android.webkit.WebView;

import checks.Checks;

import org.dratenex.skyvoice.notebook.NotebookActivity;

public final class ReloadClickListener implements View.OnClickListener {
    public final NotebookActivity activity;
    public ReloadClickListener(NotebookActivity activity) { this.activity = activity; }

    @Override 
    public final void onClick(View view) {
        WebView web = activity.web;
        // throw null only tells the compiler the method stops here; throwUninitialized is expected
        // to throw first.
        if (web == null) { Checks.throwUninitialized("web"); throw null; }
        web.reload();
    }
}
