/*
 * A generic base fragment, parameterized by its injected presenter type, that holds the host
 * NearActivity's AppBar and builds toast, loading-dialog, progress and error feedback on demand.
 * The progress and error overlays are created lazily and attached to the fragment's root view
 * through addOverlay, so getView must be non-null when they are first shown. onDestroyView drops
 * them so that the next view gets fresh ones. The AppBar is fetched in onAttach and handed to
 * onInitAppBar once the activity is created, unless the fragment starts hidden.
 */
package com.cyrabex.essential.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyrabex.essential.R;
import com.cyrabex.essential.di.HasComponent;
import com.cyrabex.essential.manager.NearDialogFactory;
import com.cyrabex.essential.utils.InputTypeUtil;
import com.cyrabex.essential.utils.ToastUtil;
import com.cyrabex.essential.widget.AppBar;

import javax.inject.Inject;

/**
 * Base fragment: the injected presenter, the host's AppBar, and the common view feedback (toast,
 * loading dialog, progress and a default error page over the fragment's own views).
 */
public class NearFragment<T> extends Fragment {

    /**
     * Set by field injection; it stays null until the component injects this fragment.
     */
    @Inject
    public T presenter;

    protected AppBar appBar;

    /** Created by the first setErrorPageVisible call. */
    protected View defaultErrorView;

    protected Dialog loadingDialog;

    private View defaultProgressView;

    public T getPresenter() {
        return presenter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not a NearActivity leaves appBar null, and onActivityCreated then skips
        // onInitAppBar.
        if (context instanceof NearActivity) {
            appBar = ((NearActivity) context).getAppBar();
        }
    }

    /** A fragment that is shown when its views are ready sets up the AppBar. */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (appBar != null && !isHidden()) {
            onInitAppBar(appBar);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both overlays were children of the destroyed view; clearing them makes the next show
        // call build and attach new ones.
        defaultErrorView = null;
        defaultProgressView = null;
    }

    @SuppressWarnings("unchecked")
    protected <C> C getComponent(Class<C> componentType) {
        // The host activity must implement HasComponent, or the cast throws ClassCastException;
        // type.cast checks the returned component against componentType.
        return componentType.cast(((HasComponent<C>) getActivity()).getComponent());
    }

    /** Called when this fragment becomes the current one; subclasses set up the bar here. */
    public void onInitAppBar(AppBar appBar) {
        this.appBar = appBar;
    }

    /** Returns true to consume the back press. */
    protected boolean onFragmentBackPressed() {
        return false;
    }

    public void setHasAppBar(boolean hasAppBar) {
        if (getActivity() instanceof NearActivity) {
            ((NearActivity) getActivity()).setHasAppBar(hasAppBar);
        }
    }

    public void showToast(String msg) {
        ToastUtil.showShort(getActivity(), msg);
    }

    public void showError(String msg) {
        showToast(msg);
    }

    public void showLoading() {
        showLoading(null);
    }

    public void showLoading(String msg) {
        Activity activity = getActivity();
        // Returns without a dialog when the fragment is detached or the host is finishing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Dismisses any earlier dialog first, so only the newest one is referenced and shown.
        hideLoading();
        loadingDialog = NearDialogFactory.getLoadingDialogBuilder()
                .setMsg(msg)
                .setTouchOutDismiss(false)
                .build(activity);
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showProgress() {
        // Built once per view and only while attached; later calls just make it visible again.
        if (defaultProgressView == null && getActivity() != null) {
            FrameLayout layout = new FrameLayout(getActivity());
            layout.addView(new ProgressBar(getActivity()), new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            defaultProgressView = layout;
            addOverlay(layout);
        }
        if (defaultProgressView != null) {
            defaultProgressView.setVisibility(View.VISIBLE);
        }
    }

    public void hideProgress() {
        if (defaultProgressView != null) {
            defaultProgressView.setVisibility(View.GONE);
        }
    }

    public void hideSoftKeyBoard() {
        Activity activity = getActivity();
        if (activity != null) {
            InputTypeUtil.closeSoftKeyBoard(activity, activity.getCurrentFocus());
        }
    }

    public void setErrorPageVisible(boolean isVisible) {
        setErrorPageVisible(isVisible, null);
    }

    /** Shows or hides the default error page; an empty message keeps the current text. */
    public void setErrorPageVisible(boolean isVisible, String errorMsg) {
        if (defaultErrorView == null) {
            // Inflated without a parent; addOverlay supplies the match-parent layout params.
            defaultErrorView = LayoutInflater.from(getActivity())
                    .inflate(R.layout.essential_default_error, null, false);
            addOverlay(defaultErrorView);
        }
        // A null or empty errorMsg leaves the text from the layout or from an earlier call.
        if (!TextUtils.isEmpty(errorMsg)) {
            ((TextView) defaultErrorView.findViewById(R.id.essential_error_text)).setText(errorMsg);
        }
        defaultErrorView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Puts a full-size view over the fragment's views: on top in a frame or relative root, first
     * in a linear one. Roots that take a single child are left alone.
     */
    private void addOverlay(View view) {
        View root = getView();
        // A null root, as before onCreateView or after onDestroyView, also returns here.
        if (!(root instanceof ViewGroup) || root instanceof ScrollView
                || root instanceof NestedScrollView || root instanceof AdapterView) {
            return;
        }
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ((ViewGroup) root).addView(view, root instanceof LinearLayout ? 0 : -1, params);
    }
}
