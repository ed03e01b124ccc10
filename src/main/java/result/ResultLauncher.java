/*
 * Starts one registered activity-result request; the answer comes back to the activity under this
 * launcher's request code.
 */
package result;

import android.app.Activity;

import callback.Callback;

import contract.ResultContract;

public final class ResultLauncher {
    public final Activity activity;
    public final int requestCode;
    public final ResultContract contract;
    public final Callback callback;

    public ResultLauncher(Activity activity, int requestCode, ResultContract contract, Callback callback) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.contract = contract;
        this.callback = callback;
    }

    public final void launch(Object input) {
        contract.launch(activity, requestCode, input);
    }
}
