/*
 * The activity base: an Activity that owns a LifecycleRegistry and moves it with its own
 * lifecycle, hands activity results and permission answers to the launcher registered under their
 * request code, and sends the back button to its BackPressDispatcher, made on first use.
 */
package activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import callback.Callback;

import contract.ResultContract;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import result.ResultLauncher;

/**
 * Each launcher's request code is its position in launchers, so results and permission answers are
 * routed by index without any separate lookup table.
 */
public abstract class BaseActivity extends Activity implements LifecycleOwner {
    /**
     * Passed to LifecycleRegistry with this activity as its owner; getLifecycle hands out this
     * same registry, and the lifecycle callbacks below move its state.
     */
    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    /** With no enabled back handler, the back press finishes the activity. */
    public final Lazy<BackPressDispatcher> backDispatcher = LazyKt.lazy(() -> new BackPressDispatcher(this::finish));

    /** Each launcher's request code is its index here. */
    public final List<ResultLauncher> launchers = new ArrayList<>();

    /**
     * The code is the list size before the add, so the first launcher gets 0 and the second gets
     * 1. The code here only appends, so each index stays that launcher's code.
     */
    public final ResultLauncher registerForActivityResult(ResultContract contract, Callback callback) {
        ResultLauncher launcher = new ResultLauncher(this, launchers.size(), contract, callback);
        launchers.add(launcher);
        return launcher;
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each step up is set after super returns, so observers see CREATED, STARTED or RESUMED
        // only once the platform step has finished.
        lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleRegistry.setCurrentState(Lifecycle.State.RESUMED);
    }

    @Override
    protected void onPause() {
        // Each step down is set before super, so observers hear of the pause, stop or destroy
        // before the platform's own handling of it runs.
        lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // getValue builds the dispatcher on the first back press. With no enabled handler in its
        // registry, that press runs finish.
        backDispatcher.getValue().onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A code outside 0 to size - 1 was not issued by a launcher here and goes to the platform.
        // With two launchers, code 2 goes to super.
        if (requestCode < 0 || requestCode >= launchers.size()) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        ResultLauncher launcher = launchers.get(requestCode);
        // parseResult gives the returned Uri only for RESULT_OK with non-null data. A cancelled
        // request reaches the callback as null.
        launcher.callback.onResult(launcher.contract.parseResult(resultCode, data));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode < 0 || requestCode >= launchers.size()) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        ResultLauncher launcher = launchers.get(requestCode);
        // The callback gets true only when the first grant result is PERMISSION_GRANTED. An empty
        // grantResults array gives false.
        launcher.callback.onResult(launcher.contract.parsePermissionResult(grantResults));
    }
}
