/*
 * Shows a page in a WebView and reports its progress, title and load errors to WebLogicPresenter;
 * this fragment then draws whatever the presenter asks for. createFragment stores its arguments in
 * the Bundle, onCreateView reads them back, and onViewCreated loads the page once the views and
 * WebView clients exist. onAttach must run first: it injects the presenter and hands it this view,
 * the optional activity listener and the JS call processor. Activity results and back presses go
 * to the web layer before the host sees them.
 */
package in.fenmevan.nearbymerchant.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyrabex.essential.di.HasComponent;
import com.cyrabex.essential.hybrid.NativeComponentProvider;
import com.cyrabex.essential.mvp.NearWebLogicView;
import com.cyrabex.essential.ui.NearFragment;
import com.cyrabex.essential.widget.dialog.DoubleBtnConfirmDialog;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.di.components.MainComponent;
import in.fenmevan.nearbymerchant.di.components.ManageComponent;
import in.fenmevan.nearbymerchant.hybrid.CustomOpenUriProcessor;
import in.fenmevan.nearbymerchant.presenter.WebLogicPresenter;
import in.fenmevan.nearbymerchant.ui.custom.diaog.DialogFactory;
import in.fenmevan.nearbymerchant.view.WebLogicView;
import in.fenmevan.nearbymerchant.widget.NearMerchantWebViewClient;

import org.json.JSONObject;

/**
 * Hybrid web page: a WebView with its own title bar, driven by WebLogicPresenter. Hosted by
 * WebActivity and by the web tab of MainActivity.
 */
public class WebLogicFragment extends NearFragment<WebLogicPresenter> implements WebLogicView,
        NativeComponentProvider {

    /**
     * Bundle keys shared by createFragment and by the readers in onCreateView and
     * onFragmentBackPressed.
     */
    private static final String ARG_URL = "url";
    private static final String ARG_TITLE = "title";
    private static final String ARG_PARAMS = "params";
    private static final String ARG_HAS_TITLE_BAR = "has_title_bar";
    private static final String ARG_BACK_HISTORY = "back_history";

    @InjectView(R.id.rl_web_title)
    View titleBar;
    @InjectView(R.id.tv_web_title)
    TextView tvTitle;
    @InjectView(R.id.pb_web_progress)
    ProgressBar progressBar;
    @InjectView(R.id.wv_web_logic)
    WebView webView;
    @InjectView(R.id.common_v_error)
    View errorView;
    @InjectView(R.id.common_tv_error)
    TextView tvError;

    private String url;

    /**
     * The title bar is shown, and the back button does not walk the WebView history.
     */
    public static WebLogicFragment createFragment(String url, String title, JSONObject params) {
        return createFragment(url, title, params, true, false, false);
    }

    public static WebLogicFragment createFragment(String url, String title, JSONObject params, boolean hasTitleBar) {
        return createFragment(url, title, params, hasTitleBar, false, false);
    }

    /**
     * params travels as its JSON text because a Bundle cannot hold a JSONObject; onCreateView
     * parses it back. The back-history flag decides whether back first steps through the WebView
     * history.
     */
    public static WebLogicFragment createFragment(String url, String title, JSONObject params, boolean hasTitleBar,
                                                  boolean isWebViewBackHistory, boolean fromPost) {
        WebLogicFragment fragment = new WebLogicFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_PARAMS, params == null ? null : params.toString());
        args.putBoolean(ARG_HAS_TITLE_BAR, hasTitleBar);
        args.putBoolean(ARG_BACK_HISTORY, isWebViewBackHistory);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement HasComponent. Any component that is not a MainComponent
        // is cast to ManageComponent.
        Object component = ((HasComponent) getActivity()).getComponent();
        if (component instanceof MainComponent) {
            ((MainComponent) component).inject(this);
        } else {
            ((ManageComponent) component).inject(this);
        }
        presenter.setView(this);
        // The listener is optional. A host that does not implement it leaves the presenter without
        // one, and provideWebInteraction returns null in the same case.
        if (getActivity() instanceof NearWebLogicView.WebLogicListener) {
            presenter.setInteraction((NearWebLogicView.WebLogicListener) getActivity());
        }
        presenter.setJsCallProcessor(new CustomOpenUriProcessor(this));
    }

    @Override
    public NearWebLogicView.WebLogicListener provideWebInteraction() {
        return getActivity() instanceof NearWebLogicView.WebLogicListener
                ? (NearWebLogicView.WebLogicListener) getActivity() : null;
    }

    @Override
    public Context provideApplicationContext() {
        return getContext().getApplicationContext();
    }

    @Override
    public NearWebLogicView provideWebLogicView() {
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web_logic, container, false);
        ButterKnife.inject(this, view);
        Bundle args = getArguments();
        url = args.getString(ARG_URL);
        titleBar.setVisibility(args.getBoolean(ARG_HAS_TITLE_BAR) ? View.VISIBLE : View.GONE);
        renderTitle(args.getString(ARG_TITLE));
        // Text that fails to parse reaches the presenter as null, the same as no params at all,
        // because toJson swallows the error.
        setJsonParams(args.getString(ARG_PARAMS) == null ? null : toJson(args.getString(ARG_PARAMS)));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // JavaScript and DOM storage are turned on before the clients are attached. The clients
        // pass page events, load progress and received titles to the presenter.
        webView.setWebViewClient(new NearMerchantWebViewClient(webView, presenter));
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                presenter.handleHtmlLoadProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                presenter.handleHtmlPageTitle(title);
            }
        });
        errorView.setOnClickListener(v -> presenter.clickErrorView());
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Nothing loads when no URL was given; the presenter can still call loadUrl later.
        if (!TextUtils.isEmpty(url)) {
            loadUrl(url);
        }
    }

    private static JSONObject toJson(String text) {
        try {
            return new JSONObject(text);
        } catch (Exception e) {
            return null;
        }
    }

    public void setJsonParams(JSONObject params) {
        presenter.setJsonParam(params);
    }

    public void reloadCurWebView() {
        reloadWebView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result that answers a pending JS call is used up there; only the rest reach the
        // presenter's general handler.
        if (!presenter.onJsCallResult(requestCode, resultCode, data)) {
            presenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @OnClick(R.id.iv_web_back)
    void onBackClick() {
        // The title-bar back button first steps back in web history; only when that does nothing
        // does the activity handle back.
        if (!onFragmentBackPressed()) {
            getActivity().onBackPressed();
        }
    }

    @Override
    protected boolean onFragmentBackPressed() {
        // Web history is used only when the back-history argument is true and the page has
        // somewhere to go back to. Only the six-argument createFragment can set that argument to
        // true.
        if (getArguments().getBoolean(ARG_BACK_HISTORY, true) && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void loadUrl(String url) {
        // Records the URL last asked for, replacing the one taken from the arguments.
        this.url = url;
        webView.loadUrl(url);
    }

    @Override
    public void reloadWebView() {
        // The error page is hidden first, so a retry from the error view shows the page again
        // while it loads.
        setErrorPageVisible(false);
        webView.reload();
    }

    @Override
    public void renderTitle(String title) {
        tvTitle.setText(title == null ? "" : title);
    }

    @Override
    public void renderWebViewLoadProgress(int progress) {
        progressBar.setProgress(progress);
        // The bar stays visible until loading completes: 40 shows it at 40, and 100 or more hides
        // it.
        progressBar.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void setErrorPageVisible(boolean isVisible) {
        errorView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setErrorPageVisible(boolean isVisible, String errorMsg) {
        // An empty message keeps whatever error text was shown before.
        if (!TextUtils.isEmpty(errorMsg)) {
            tvError.setText(errorMsg);
        }
        setErrorPageVisible(isVisible);
    }

    @Override
    public void setEmptyPageVisible(boolean isVisible) {
        // An empty page hides the WebView itself instead of showing a separate view.
        webView.setVisibility(isVisible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showAlert(String title, String content) {
        DialogFactory.getSingleBtnDialogBuilder()
                .setTitle(title)
                .setMsg(content)
                .setConfirmBtnText("")
                .build(getActivity())
                .show();
    }

    @Override
    public void showConfirmDialog(String msg, DoubleBtnConfirmDialog.DoubleBtnClickListener listener) {
        DialogFactory.getDoubleBtnDialogBuilder()
                .setTitle("")
                .setMsg(msg)
                .setConfirmBtnText("")
                .setCancelBtnText("")
                .setDoubleBtnClickListener(listener)
                .build(getActivity())
                .show();
    }

    @Override
    public void showPpayGuide() {
        // Only confirm goes to the presenter; cancel does nothing here.
        showConfirmDialog(getString(R.string.ppay_guide), new DoubleBtnConfirmDialog.DoubleBtnClickListener() {
            @Override
            public void onConfirm() {
                presenter.clickPpayGuide();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public void onDestroyView() {
        // The WebView is stopped and destroyed while its field is still bound, because
        // ButterKnife.reset later clears the injected views. The presenter is torn down in the
        // same step.
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
        presenter.destroy();
        super.onDestroyView();
        ButterKnife.reset(this);
    }
}
