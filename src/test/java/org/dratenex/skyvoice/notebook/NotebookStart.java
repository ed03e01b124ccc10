/*
 * The start: launches the real NotebookActivity under Robolectric and prints what the screen
 * shows, then destroys it. It asserts nothing; the README runs it by name.
 */
package org.dratenex.skyvoice.notebook;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NotebookStart {
    @Test
    public void start() {
        ActivityController<NotebookActivity> controller = Robolectric.buildActivity(NotebookActivity.class).setup();
        NotebookActivity activity = controller.get();
        System.out.println("panel text:     " + activity.loadingText.getText());
        System.out.println("panel visible:  " + (activity.loading.getVisibility() == View.VISIBLE));
        System.out.println("spinner shown:  " + (activity.progressBar.getVisibility() == View.VISIBLE));
        System.out.println("retry shown:    " + (activity.retryButton.getVisibility() == View.VISIBLE));
        System.out.println("loaded address: " + shadowOf(activity.web).getLastLoadedUrl());
        System.out.println("user agent:     " + activity.web.getSettings().getUserAgentString());
        controller.destroy();
    }
}
