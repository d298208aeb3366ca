/*
 * Base fragment for presenter-driven screens on top of NearFragment. It ties the presenter to the
 * fragment's lifecycle: the interaction is set once the activity exists, then resume and pause,
 * then destroy in onDestroyView. It also logs lifecycle steps with Timber. It implements
 * BaseLogicView's load toast and error page. The error page uses the injected errorView when the
 * layout has one, else the parent's defaultErrorView, and clicks are sent to the presenter through
 * listener objects.
 */
package in.fenmevan.nearbymerchant.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.Optional;

import com.cyrabex.essential.ui.NearFragment;
import com.cyrabex.essential.utils.ScreenUtil;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.presenter.BasePresenter;
import in.fenmevan.nearbymerchant.view.BaseLogicView;
import in.fenmevan.nearbymerchant.view.Interaction;
import in.fenmevan.nearbymerchant.widget.LoadToast;

import timber.log.Timber;

import unnamed.BaseFragmentClickListener;
import unnamed.BaseFragmentSecondClickListener;

public class BaseFragment<T extends BasePresenter> extends NearFragment<T> implements BaseLogicView{
    /**
     * Created on the first showLoadToast and reused after that; it stays null if no load toast was
     * ever shown.
     */
    private LoadToast loadToast;

    @Optional
    @InjectView(R.id.common_v_error)
    public View errorView;
    @Optional
    @InjectView(R.id.common_v_progress)
    View progressView;
    @Optional
    @InjectView(R.id.common_tv_error)
    public TextView tvError;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Timber.v("fragment-onAttach");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Timber.v("fragment-onCreateView");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Timber.v("fragment-onActivityCreated");
        // The presenter gets the host activity as its Interaction only when both exist, for
        // example when hosted by a BaseActivity.
        if (presenter != null && getActivity() instanceof Interaction) {
            presenter.setInteraction((Interaction) getActivity());
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        Timber.v("fragment-onViewStateRestored");
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Timber.v("fragment-onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.pause();
        }
    }

    @Override
    public void onDestroyView() {
        Timber.v("fragment-onDestroyView");
        // The toast is hidden before the views go away. The presenter is destroyed after super,
        // and any loading dialog is then hidden.
        if (loadToast != null) {
            loadToast.hide();
            loadToast.cancelSlideAnimation();
        }
        super.onDestroyView();

        if (presenter != null) {
            presenter.destroy();
        }

        hideLoading();
    }

    @Override
    public void onDetach() {
        Timber.v("fragment-onDetach");
        super.onDetach();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        Timber.d("onHiddenChanged() called with: hidden = [" + hidden + "]");
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Timber.v("fragment-onSaveInstanceState");
    }

    @Override
    public Context getContext() {// 重写为了返回activity
        // Returns null while the fragment is not attached; showLoadToast checks for that.
        return getActivity();
    }

    @Override
    public void showLoadToast(String msg) {
        if (getContext() != null) {
            if (loadToast == null) {
                loadToast = new LoadToast(getContext());
                loadToast.setBackgroundColor(getResources().getColor(R.color.palette_white))
                        .setProgressColor(getResources().getColor(R.color.palette_orange))
                        .setTextColor(getResources().getColor(R.color.palette_orange));
                // The toast is placed 50dp down, converted to pixels for this screen.
                loadToast.setTranslationY(ScreenUtil.dip2px(getContext().getApplicationContext(), 50.0F));
            }
            // Cancel, hide, then show again, so a second call while a toast is up restarts it with
            // the new text.
            loadToast.cancelSlideAnimation();
            loadToast.hide();
            loadToast.setText(msg);
            loadToast.show();
        }
    }

    @Override
    public void loadToastSuccess() {
        // Does nothing if no load toast was ever shown.
        if (loadToast != null) {
            loadToast.success();
        }
    }

    @Override
    public void loadToastFail() {
        if (loadToast != null) {
            loadToast.error();
        }
    }

    @Override
    public void setErrorPageVisible(boolean isVisible) {
        // A null message leaves any existing error text unchanged.
        setErrorPageVisible(isVisible, null);
    }

    @Override
    public void setErrorPageVisible(boolean isVisible, String errorMsgs) {
        if (errorView != null) {
            // Empty text does not overwrite the current message.
            if (!TextUtils.isEmpty(errorMsgs) && tvError != null) {
                tvError.setText(errorMsgs);
            }
            errorView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            // The click listener is set again on every call, so it always refers to this fragment.
            errorView.setOnClickListener(BaseFragmentClickListener.create(this));
        } else {
            // Without its own error view the fragment falls back to the parent's default error
            // view.
            super.setErrorPageVisible(isVisible, errorMsgs);
            defaultErrorView.setOnClickListener(BaseFragmentSecondClickListener.create(this));
        }
    }

    private void onClickErrorView(View v) {
        clickErrorView();
    }

    private void handleErrorClick(View v) {
        // When the presenter returns false, clickErrorView asks the presenter again.
        if (!presenter.clickErrorView()) {
            clickErrorView();
        }
    }

    public void clickErrorView() {
        presenter.clickErrorView();
    }

    /**
     * Static entry for the own-error-view listener; it goes straight to clickErrorView.
     */
    public static void forwardErrorClick(BaseFragment baseFragment, View v) {
        baseFragment.onClickErrorView(v);
    }

    /**
     * Static entry for the default-error-view listener; it goes to handleErrorClick.
     */
    public static void forwardErrorClickPresenter(BaseFragment baseFragment, View v) {
        baseFragment.handleErrorClick(v);
    }
}
