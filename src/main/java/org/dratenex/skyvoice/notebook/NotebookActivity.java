/*
 * Builds a full-screen WebView page in code and lays a loading/error panel over it. It sets up
 * edge-to-edge drawing with a different insets helper for each API level and restricts the
 * WebView's file, content, mixed-content and third-party-cookie access. It then registers a back
 * handler tied to the lifecycle and loads one fixed address. The WebView and Chrome clients, the
 * retry listener and the result handlers all receive this activity and work through its public
 * fields. onDestroy answers any file or permission request still open before the WebView is
 * destroyed.
 */
package org.dratenex.skyvoice.notebook;

import controller.WindowController;

import app.notebook.web.ActivityResultHandler;
import app.notebook.web.InsetsPaddingListener;
import app.notebook.web.NotebookChromeClient;
import app.notebook.web.NotebookWebViewClient;
import app.notebook.web.ReloadClickListener;

import activity.BackPressDispatcher;
import activity.BaseActivity;
import activity.CallbackRemover;
import activity.LifecycleAwareCallback;
import activity.OnBackPressedCallbackAdapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.OnBackPressedDispatcher$addCallback$lifecycleObserver$1;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import result.ResultLauncher;

import contract.ResultContract;

import navigation.BackHandlerRegistry;
import navigation.BackHandlerStack;

import compat.insets.Api26InsetsController;
import compat.insets.Api30InsetsController;
import compat.insets.Api35InsetsController;
import compat.insets.LegacyInsetsController;
import compat.insets.ViewInsetsHelper;
import compat.insets.WindowInsetsControllerHelper;

import java.util.Objects;

import kotlin.collections.CollectionsKt;

public final class NotebookActivity extends BaseActivity {
    static final String NOTEBOOK_URL="https://notebook.example/studio/";

    private static final String NOTEBOOK_HOST="notebook.example";

    private static final int NOTEBOOK_PORT=443;

    private static final String NOTEBOOK_UA_TAG=" ExampleClient/2.2";

    private static final String LOAD_FAILED="לא הצלחנו לפתוח את המחברת. בדקו את החיבור לרשת.";

    private static final String LOADING="המחברת נפתחת…";

    private static final String RETRY="לנסות שוב";

    public WebView web;

    public LinearLayout loading;

    public TextView loadingText;

    public ProgressBar progressBar;

    public Button retryButton;

    public String pendingNote;

    /**
     * Held until answered; onDestroy denies it if it is still set.
     */
    public PermissionRequest pendingPermission;

    /**
     * Pending file-chooser callback; onDestroy answers it with null if it is still set.
     */
    public ValueCallback fileCallback;

    public boolean errorShown;

    /**
     * Created in field initializers, so all three launchers are registered during construction,
     * before onCreate runs; each handler gets a distinct code from 1 to 3.
     */
    public final ResultLauncher pickFileLauncher=registerForActivityResult(
            new ResultContract(1),new ActivityResultHandler(this,1));

    public final ResultLauncher saveNoteLauncher=registerForActivityResult(
            new ResultContract(0),new ActivityResultHandler(this,2));

    public final ResultLauncher micPermissionLauncher=registerForActivityResult(
            new ResultContract(2),new ActivityResultHandler(this,3));

    WebView web(){
        return web;
    }

    LinearLayout loading() {
        return loading;
    }

    TextView loadingText() {
        return loadingText;
    }

    View progress(){
        return progressBar;
    }

    View retry(){
        return retryButton;
    }

    /**
     * The panel is always made visible. A true argument shows LOAD_FAILED, hides the spinner and
     * shows the retry button; false shows LOADING with the spinner and no button.
     */
    public final void showError(boolean failed){
        this.errorShown=failed;

        loading().setVisibility(View.VISIBLE);

        loadingText().setText(failed?LOAD_FAILED:LOADING);

        progress().setVisibility(failed?View.GONE:View.VISIBLE);

        retry().setVisibility(failed?View.VISIBLE:View.GONE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        web = new WebView(this);

        // Sets up window insets before any views exist. Below API 30 the legacy layout flags are
        // OR-ed into the current visibility, so flags already set are kept.
        if (Build.VERSION.SDK_INT >= 35) {
            WindowInsetsControllerHelper.applyApi35(getWindow());
        } else if (Build.VERSION.SDK_INT >= 30) {
            WindowInsetsControllerHelper.applyApi30(getWindow());
        } else {
            // 沉浸式 API30 以下
            final var decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(
                    decorView.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            );
        }

        final var root = new FrameLayout(this);

        root.setBackgroundColor(Color.rgb(251,249,245));

        // The WebView fills the root.
        root.addView(web(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        DisplayMetrics metrics = getResources().getDisplayMetrics();

        float density = metrics.density;

        LinearLayout linear = new LinearLayout(this);

        linear.setOrientation(LinearLayout.VERTICAL);

        linear.setGravity(Gravity.CENTER);

        // Padding is given in dp and converted with density; at density 2.0 this is 64 px left and
        // right and 48 px top and bottom.
        linear.setPadding(
                (int) (32.0f * density),
                (int) (24.0f * density),
                (int) (32.0f * density),
                (int) (24.0f * density)
        );

        linear.setBackgroundColor(Color.rgb(251,249,245));

        // Being clickable, the panel takes the touches that land on it, so they do not reach the
        // WebView underneath.
        linear.setClickable(true);

        loading=linear;

        ProgressBar progress = new ProgressBar(this);

        progress.setIndeterminateTintList(ColorStateList.valueOf(Color.rgb(81,67,164)));

        progressBar=progress;

        TextView text = new TextView(this);

        text.setGravity(Gravity.CENTER);

        text.setTextColor(Color.rgb(52,48,70));

        text.setTextSize(18.0f);

        text.setPadding(0, (int) (16.0f * density), 0, (int) (10.0f * density));

        loadingText=text;

        Button button = new Button(this);

        button.setText(RETRY);

        button.setOnClickListener(new ReloadClickListener(this));

        retryButton=button;

        // The spinner is a 32 dp square; at density 3.0 that is 96 by 96 px.
        int spinnerSize=(int)(32.0f * density);

        loading().addView(progress(), spinnerSize, spinnerSize);

        loading().addView(loadingText());

        loading().addView(retry());

        // Added after the WebView, so the panel is drawn on top of it.
        root.addView(loading(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        // Called before setContentView so the first frame already shows the loading state.
        showError(false);

        setContentView(root);

        final var window = getWindow();

        WindowController controller;

        // Chooses the controller by API level (35, 30, 26 or older) before edge-to-edge and the
        // system bars are configured.
        if (Build.VERSION.SDK_INT >= 35) {
            controller = new Api35InsetsController(window);
        } else if (Build.VERSION.SDK_INT >= 30) {
            controller = new Api30InsetsController(window);
        } else if (Build.VERSION.SDK_INT >= 26) {
            controller = new Api26InsetsController(window);
        } else {
            controller = new LegacyInsetsController(window);
        }

        controller.setEdgeToEdge();

        controller.configureSystemBars();

        ViewInsetsHelper.apply(root, new InsetsPaddingListener());

        // JavaScript and DOM storage are on, while local file and content access and mixed content
        // are off.
        web().getSettings().setJavaScriptEnabled(true);

        web().getSettings().setDomStorageEnabled(true);

        web().getSettings().setAllowFileAccess(false);

        web().getSettings().setAllowContentAccess(false);

        web().getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        CookieManager.getInstance().setAcceptThirdPartyCookies(web(), false);

        web().setWebViewClient(new NotebookWebViewClient(this));

        web().setWebChromeClient(new NotebookChromeClient(this));

        WebSettings settings = web().getSettings();

        // Appends the tag to the platform's default user agent instead of replacing it.
        settings.setUserAgentString(settings.getUserAgentString() + NOTEBOOK_UA_TAG);

        // 注册返回键回调，生命周期已销毁时跳过
        BackPressDispatcher dispatcher = this.backDispatcher.getValue();

        ActivityResultHandler onBack = new ActivityResultHandler(this, 0);

        BackHandlerRegistry registry = dispatcher.registry;

        LifecycleAwareCallback callback = new LifecycleAwareCallback(onBack);

        LifecycleRegistry lifecycle = lifecycleRegistry;

        // Registration is skipped once the lifecycle is DESTROYED, so no handler is attached to a
        // finished activity.
        if (lifecycle.state != Lifecycle.State.DESTROYED) {
            CallbackRemover remover = new CallbackRemover(callback, this);

            OnBackPressedCallbackAdapter adapter = new OnBackPressedCallbackAdapter(callback, remover);

            callback.registrations.add(adapter);

            // The adapter starts disabled and must be enabled elsewhere before it handles a back
            // press.
            adapter.setEnabled(false);

            // The stack is touched only if the set did not already hold this adapter, so a
            // duplicate add changes nothing.
            if (registry.handlers.add(adapter)) {
                BackHandlerStack stack = registry.stack;

                // An adapter that already belongs to a registry is rejected rather than shared.
                if (adapter.registry != null) {
                    throw new IllegalArgumentException("Handler '" + adapter + "' is already registered with a dispatcher");
                }

                // Pushed to the front, so the newest handler comes before older ones in the stack.
                stack.handlers.addFirst(adapter);

                adapter.registry = registry;

                stack.refresh();
            }

            OnBackPressedDispatcher$addCallback$lifecycleObserver$1 observer =
                    new OnBackPressedDispatcher$addCallback$lifecycleObserver$1(adapter, dispatcher, lifecycle);

            // The observer ties the adapter to this lifecycle, and callback.observers keeps a
            // reference to it.
            lifecycle.addObserver(observer);

            callback.observers.add(observer);
        }

        // Loaded last, after both clients are set, so the first navigation already goes through
        // them.
        web().loadUrl(NOTEBOOK_URL);
    }

    public static final boolean isTrustedUrl(NotebookActivity that,Uri uri){
        // Needs the https scheme, a host exactly equal to NOTEBOOK_HOST, and a port of -1 (no
        // explicit port) or NOTEBOOK_PORT. For example, a URL on that host with port 8443 is
        // rejected, and so is a subdomain of it.
        return Objects.equals(uri.getScheme(),"https")
                && Objects.equals(uri.getHost(),NOTEBOOK_HOST)
                && CollectionsKt.listOf(new Integer[]{-1,NOTEBOOK_PORT}).contains(uri.getPort());
    }

    @Override
    public final void onDestroy(){
        ValueCallback<Uri[]> callback=fileCallback;

        if(callback!=null){
            // Passing null ends the pending file chooser, so the page is not left waiting.
            callback.onReceiveValue(null);
        }

        PermissionRequest request=pendingPermission;

        if(request!=null){
            request.deny();
        }

        // Destroyed before super.onDestroy, after the pending requests above are answered.
        web().destroy();

        super.onDestroy();
    }
}
