/*
 * Common base for the app's screens, built on NearActivity. onCreate registers the activity with
 * AppManager, injects dependencies from the application component and hooks back-stack changes, so
 * the top fragment can set up the app bar. The subclass's fragment from onCreateFragment is
 * attached once: on Lollipop and later when the enter animation completes, below Lollipop through
 * initFragmentPreLollipop. The class also supplies shared dialogs, a single loading dialog, error
 * and progress views, and a keep-screen-on flag while resumed. It can also close the keyboard on
 * touch and route URIs by scheme.
 */
package in.fenmevan.nearbymerchant.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyrabex.essential.constants.NearScheme;
import com.cyrabex.essential.exception.NearLogger;
import com.cyrabex.essential.manager.NearDialogFactory;
import com.cyrabex.essential.manager.SpManager;
import com.cyrabex.essential.ui.NearActivity;
import com.cyrabex.essential.utils.InputTypeUtil;
import com.cyrabex.essential.utils.ToastUtil;
import com.cyrabex.essential.widget.dialog.DoubleBtnConfirmDialog;
import com.cyrabex.essential.widget.dialog.SingleBtnConfirmDialog;
import com.umeng.analytics.MobclickAgent;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.app.MerchantApplication;
import in.fenmevan.nearbymerchant.di.components.ApplicationComponent;
import in.fenmevan.nearbymerchant.di.modules.ActivityModule;
import in.fenmevan.nearbymerchant.manager.AppManager;
import in.fenmevan.nearbymerchant.manager.NearStatistic;
import in.fenmevan.nearbymerchant.ui.activity.WebActivity;
import in.fenmevan.nearbymerchant.ui.custom.diaog.DialogFactory;
import in.fenmevan.nearbymerchant.view.Interaction;

import java.util.List;

import timber.log.Timber;

import unnamed.BaseActivityFirstTask;
import unnamed.BaseActivitySecondTask;

public abstract class BaseActivity extends NearActivity
        implements FragmentManager.OnBackStackChangedListener, Interaction {

    public static final int RESULT_FINISH = 13;

    /**
     * At most one loading dialog is kept; showLoading dismisses the current one before building a
     * replacement.
     */
    protected Dialog loadingDialog;

    protected String username = "", password = "";

    /**
     * Looked up in onCreate from the common layout ids and left null when the layout lacks them;
     * only setErrorPageVisible(boolean) checks for null.
     */
    View errorView;
    TextView errorText;
    View progressView;

    /**
     * Created in onCreate on the main thread; it runs the fragment-init runnable and the delayed
     * finish.
     */
    private Handler handler;

    /**
     * Set in onDestroy so a still-pending pre-Lollipop fragment init does not attach to a dead
     * activity.
     */
    private boolean destroyed = false;
    /**
     * Guards onEnterAnimationComplete so the fragment is created and attached only the first time
     * it fires.
     */
    private boolean fragmentInitialized = false;
    /**
     * When true, dispatchTouchEvent closes the soft keyboard on each finger-down.
     */
    private boolean touchCloseInput = false;

    /**
     * Built once per activity and posted to the handler by postInitFragmentRunnable.
     */
    private Runnable initFragmentRunnable = BaseActivityFirstTask.create(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportFragmentManager.addOnBackStackChangedListener(this);
        errorView = findViewById(R.id.common_v_error);
        errorText = (TextView) findViewById(R.id.common_tv_error);
        progressView = findViewById(R.id.common_v_progress);
        // Paired with popActivity in onDestroy, so the manager's list follows the activity's
        // lifetime.
        AppManager.getAppManager().addActivity(this);
        // Relies on the Application being a MerchantApplication; getApplicationComponent casts it.
        getApplicationComponent().inject(this);
        // Must exist before anything is posted to it, since postInitFragmentRunnable and
        // finishActivityDelay use it.
        handler = new Handler();
        // Posting to the decor view defers this task until after onCreate returns and the window's
        // views are attached.
        getWindow().getDecorView().post(BaseActivitySecondTask.create(this));
    }

    private void postInitFragmentRunnable() {
        handler.post(initFragmentRunnable);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The keep-screen-on flag is added on resume and cleared on pause, so it only applies
        // while this screen is in front.
        keepScreenOn();
        MobclickAgent.onResume(this);
        NearStatistic.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        releaseScreenOn();
        MobclickAgent.onPause(this);
        NearStatistic.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
        AppManager.getAppManager().popActivity(this);
    }

    @Override
    public void onEnterAnimationComplete() {
        super.onEnterAnimationComplete();
        if (!fragmentInitialized) {
            fragmentInitialized = true;

            // The fragment is used only on Lollipop and later; older versions attach theirs
            // through initFragmentPreLollipop instead.
            BaseFragment fragment = onCreateFragment();
            if (fragment != null
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Timber.v("onEnterAnimationComplete then init fragment");
                initFragment(fragment);
            }

        }
    }

    private void initFragmentPreLollipop() {
        // Older versions have no enter-animation callback, so this is the only place their
        // fragment gets attached.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            BaseFragment fragment = onCreateFragment();
            if (!destroyed && fragment != null) {
                Timber.v("decor view post init fragment...");
                initFragment(fragment);
            }
        }
    }

    protected ApplicationComponent getApplicationComponent() {
        return ((MerchantApplication) getApplication()).getApplicationComponent();
    }

    /**
     * Returns a new module on every call, bound to this activity.
     */
    protected ActivityModule getActivityModule() {
        return new ActivityModule(this);
    }

    @Override
    public void onBackStackChanged() {
        // The fragment at index backStackCount is treated as the visible one. With one back-stack
        // entry and fragments [root, pushed], index 1 picks the pushed one; with zero entries,
        // index 0 picks the root. The size check keeps the index in range, and instanceof also
        // skips null slots.
        int backStackCount = supportFragmentManager.getBackStackEntryCount();
        List<Fragment> list = supportFragmentManager.getFragments();
        if (list != null && backStackCount < list.size()) {
            Fragment fragment = list.get(backStackCount);
            if (fragment instanceof BaseFragment) {
                onBackStackChanged((BaseFragment) fragment);
            }
        }
    }

    protected void onBackStackChanged(BaseFragment fragment) {
        // Lets the now-visible fragment configure the activity's app bar.
        fragment.onInitAppBar(appBar);
    }

    abstract protected BaseFragment onCreateFragment();

    @Override
    public Resources getResources() {// 禁掉系统字体大小的修改
        Resources res = super.getResources();
        try {
            // Each call overwrites the configuration with defaults, so the font scale is 1.0
            // whatever the system setting. On any exception the trace is printed and the resources
            // are returned unchanged.
            Configuration config = new Configuration();
            config.setToDefaults();
            res.updateConfiguration(config, res.getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    @Override
    public void showNormalDialog(String title, String msg,
                                 String confirm, String cancel,
                                 DoubleBtnConfirmDialog.DoubleBtnClickListener
                                         doubleBtnClickListener) {
        // A new dialog is built and shown on every call; nothing keeps a reference to it.
        DialogFactory.getDoubleBtnDialogBuilder()
                .setTitle(title)
                .setMsg(msg)
                .setConfirmBtnText(confirm)
                .setCancelBtnText(cancel)
                .setDoubleBtnClickListener(doubleBtnClickListener)
                .build(getContext())
                .show();
    }

    @Override
    public void showNormalDialog(String msg, DoubleBtnConfirmDialog.DoubleBtnClickListener
            doubleBtnClickListener) {
        showNormalDialog("", msg, "", "", doubleBtnClickListener);
    }

    @Override
    public void showSingleBtnDialog(String title, String msg, String confirm,
                                    final SingleBtnConfirmDialog.Builder.OnConfirmClickListener
                                            onConfirmClickListener) {
        // The dialog cannot be closed by touching outside it. The wrapping listener null-checks
        // the caller's listener, so passing null just closes on confirm.
        DialogFactory.getSingleBtnDialogBuilder()
                .setTitle(title)
                .setMsg(msg)
                .setConfirmBtnText(confirm)
                .setConfirmClickListener(new SingleBtnConfirmDialog.Builder.OnConfirmClickListener() {
                    @Override
                    public void onConfirm() {
                        if (onConfirmClickListener != null) {
                            onConfirmClickListener.onConfirm();
                        }
                    }
                })
                .setTouchOutDismiss(false)
                .build(getContext())
                .show();
    }

    /** Finishes the screen after the delay, e.g. to let a toast be read first. */
    public void finishActivityDelay(int delay) {
        // The delay is in milliseconds and is counted by the handler created in onCreate.
        handler.postDelayed(this::finish, delay);
    }

    protected void showNoNetWorkDialog() {
        // Passes a null listener, so the dialog only informs and triggers no follow-up action.
        showNormalDialog("",
                getString(R.string.net_error_data), getString(R.string.i_know_it), "", null);
    }

    /**
     * Returns the activity itself, which BaseFragment's getContext also relies on through
     * getActivity.
     */
    public Context getContext() {
        return this;
    }

    public void showToast(String msg) {
        ToastUtil.showShort(getContext(), msg);
    }

    public void showLoading(String msg) {
        // Skipped while the activity is finishing, so no dialog is attached to a window that is
        // going away.
        if (getContext() != null && !isFinishing()) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = NearDialogFactory.getLoadingDialogBuilder()
                    .setMsg(msg)
                    .setTouchOutDismiss(false)
                    .build(getContext());
            loadingDialog.show();
        }
    }

    public void showLoading() {
        // Uses the default "please wait" string as the message.
        showLoading(getString(R.string.loading_please_wait));
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void setErrorPageVisible(boolean isVisible) {
        if (errorView != null) {
            if (isVisible) {
                errorView.setVisibility(View.VISIBLE);
            } else {
                errorView.setVisibility(View.GONE);
            }
        }
    }

    public void setErrorPageVisible(boolean isVisible, String errorMsgs) {
        setErrorPageVisible(isVisible);
        // Sets the text whether or not the view is being shown.
        errorText.setText(errorMsgs);
    }

    public View getErrorView() {
        return errorView;
    }

    public void showProgress() {
        // Showing progress also hides the error page, so the two never appear together from this
        // call.
        progressView.setVisibility(View.VISIBLE);
        setErrorPageVisible(false);
    }

    public void hideProgress() {
        progressView.setVisibility(View.GONE);
    }

    public void setTouchCloseInput(boolean touchCloseInput) {
        this.touchCloseInput = touchCloseInput;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Acts only on ACTION_DOWN with a focused view. The event is always passed on afterwards,
        // so the touch still reaches its target.
        if (touchCloseInput) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                View view = getCurrentFocus();
                if (view != null) {
                    dismissSoftKeyBoard(this, view);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    protected void dismissSoftKeyBoard(Context context, View view) {
        InputTypeUtil.closeSoftKeyBoard(context, view);
    }

    @Override
    public void startNearActivityWithUri(Uri uri) {
        // A null URI shows a retry toast and logs an IllegalArgumentException instead of
        // navigating.
        if (uri == null) {
            showToast(getString(R.string.data_error_please_retry));
            NearLogger.log(new IllegalArgumentException("jump uri cannot be null"));
            return;
        }
        String scheme = uri.getScheme();

        // http and https URIs open in WebActivity with the full URI string. NEARMCHT URIs go to an
        // implicit intent restricted to a fixed package. Any other scheme is only logged.
        if (NearScheme.HTTP.equalsIgnoreCase(scheme)
                || NearScheme.HTTPS.equalsIgnoreCase(scheme)) {
            startNearActivity(WebActivity.getIntent(this, uri.toString(), null, true));
            return;
        }
        if (NearScheme.NEARMCHT.equalsIgnoreCase(scheme)) {
            Intent intent = new Intent();
            intent.setData(uri);
            intent.setPackage("com.fenmevan.wyshb");
            startNearActivity(intent);
            return;
        }
        Timber.e("startNearActivityWithUri 没有找到匹配"
                + uri.toString() + "的跳转目的地");
    }

    private void keepScreenOn() {
        // Defaults to true, so the screen stays lit unless the stored setting turns it off.
        if (SpManager.getInstance(this).getBoolean("boolean_screen_stay_lit", true)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    private void releaseScreenOn() {
        // Cleared unconditionally, even if keepScreenOn did not add the flag.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Null-safe way to fire a confirm listener from outside the class.
     */
    public static void confirmClick(SingleBtnConfirmDialog.Builder.OnConfirmClickListener
                                            onConfirmClickListener) {
        if (onConfirmClickListener != null) {
            onConfirmClickListener.onConfirm();
        }
    }

    /**
     * Static entry that lets an outside task run the private pre-Lollipop fragment init on a given
     * activity.
     */
    public static void runDecorInit(BaseActivity baseActivity) {
        baseActivity.initFragmentPreLollipop();
    }

    /**
     * Static entry that posts initFragmentRunnable through the given activity's handler.
     */
    public static void runPostInitFragment(BaseActivity baseActivity) {
        baseActivity.postInitFragmentRunnable();
    }
}
