/*
 * Acts as the presenter for a hybrid web screen: it decides which URLs the WebView loads itself,
 * turns app-scheme, phone and message links into native actions, and answers JavaScript bridge
 * requests. Bridge data is mapped to a HybridUpdateEntity and routed by scheme. Offline API calls
 * go through the repository off the main thread and reply on the bridge callback, while native
 * actions show toasts or alerts, download files or start checkout. Nearly every path calls into
 * the view or the interaction listener, so setView and setInteraction must be called before page
 * events arrive. Checkout results come back through onActivityResult, which answers on the
 * callback stored when the native action arrived.
 */
package in.fenmevan.nearbymerchant.presenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;
import android.widget.Toast;

import com.cyrabex.essential.exception.NearLogger;
import com.cyrabex.essential.hybrid.HybridUpdateValue;
import com.cyrabex.essential.hybrid.WVJBWebViewClient;
import com.cyrabex.essential.hybrid.entity.HybridUpdateEntity;
import com.cyrabex.essential.hybrid.model.HybridUpdateEntityMapper;
import com.cyrabex.essential.manager.FileDownLoader;
import com.cyrabex.essential.model.ListIconTextModel;
import com.cyrabex.essential.mvp.NearWebLogicView;
import com.cyrabex.essential.mvp.NearWebViewPresenterIml;
import com.cyrabex.essential.reactive.ReactiveExecutor;
import com.cyrabex.essential.utils.ImageUtils;
import com.cyrabex.essential.widget.dialog.DoubleBtnConfirmDialog;
import com.zhy.http.okhttp.request.RequestCall;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.app.MerchantApplication;
import in.fenmevan.nearbymerchant.data.cache.UserCache;
import in.fenmevan.nearbymerchant.data.repository.HybridUpdateDataRepo;
import in.fenmevan.nearbymerchant.data.utils.CachePathUtil;
import in.fenmevan.nearbymerchant.manager.NearStatistic;
import in.fenmevan.nearbymerchant.pay.PaySdkActivity;
import in.fenmevan.nearbymerchant.ui.activity.TakeOutManageListActivity;
import in.fenmevan.nearbymerchant.ui.activity.WebActivity;
import in.fenmevan.nearbymerchant.ui.activity.goods.GoodsActivity;
import in.fenmevan.nearbymerchant.utils.CommonUtils;
import in.fenmevan.nearbymerchant.utils.HybridUtil;
import in.fenmevan.nearbymerchant.view.WebLogicView;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

import timber.log.Timber;

import unnamed.WebLogicSubscribe;

public class WebLogicPresenter extends NearWebViewPresenterIml {

    /**
     * Folder for images saved from the page; downloadImage writes into it and saveImage reads from
     * the same path when copying to the gallery, so both must keep using this one constant.
     */
    public static final String DOWNLOAD_IMG_FILE_PATH = CachePathUtil.getImageCacheDir() + File.separator + "merchantqrcode";

    @Inject
    WebLogicPresenter(Context context, HybridUpdateDataRepo hybridUpdateDataRepo, FileDownLoader fileDownLoader) {
        // The downloader and context go to the base presenter and are also kept here; the user
        // cache comes from its singleton rather than being injected.
        super(fileDownLoader, context);
        this.hybridUpdateDataRepo = hybridUpdateDataRepo;
        this.context = context;
        this.userCache = UserCache.getInstance(context);
        this.fileDownLoader = fileDownLoader;
    }

    public void setView(WebLogicView view) {
        this.view = view;
    }

    public void setInteraction(NearWebLogicView.WebLogicListener interaction) {
        this.interaction = interaction;
    }

    private WebLogicView view;
    private NearWebLogicView.WebLogicListener interaction;

    private Context context;
    private FileDownLoader fileDownLoader;
    private HybridUpdateDataRepo hybridUpdateDataRepo;
    private UserCache userCache;
    /**
     * Bridge callback from the most recent native-action request, kept so that a later
     * onActivityResult can reply to the page; each new native action replaces it.
     */
    private WVJBWebViewClient.WVJBResponseCallback responseCallback;
    /**
     * Cancelled and cleared in destroy when it is non-null.
     */
    private RequestCall requestCall;
    /**
     * Last URL let through handleDefaultUrl; refresh falls back to it when the WebView history has
     * no current item.
     */
    private String currentUrl;

    public void handleBack(boolean hasFocus){
        // Login state is read fresh on every call, so the base class chooses its back behaviour
        // for the current session.
        super.handleBack(hasFocus, UserCache.getInstance(context).hasLogin());
    }

    /**
     * Returns true when the URL was handled natively and must not load, and false to let the
     * WebView load it. The checks run in order: an app scheme anywhere in the URL, then tel, then
     * message, then a normal load. The tel check needs an interaction listener; without one, a tel
     * URL falls through to the later checks and is loaded.
     */
    public boolean overrideUrlLoading(WebView view, String url){
        if (url.contains("near-merchant://")) {
            return handleAppScheme(view, url);
        }
        //拨打电话
        if (url.startsWith("tel") && interaction != null) {
            return showCallConfirm(url);
        }
        if (url.startsWith("message")) {
            return handleMessageScheme(url);
        }
        return handleDefaultUrl(url);
    }

    private boolean handleDefaultUrl(String url){
        // Only this one task-page prefix records a statistics event; the page still loads
        // normally.
        if (url.startsWith("http://m.zbj.com/task/")) {
            //这部分添加统计
            NearStatistic.onEvent(context, "ZBJ_ORDER_COUNT");
        }
        // The URL is remembered for refresh, and returning false lets the WebView load it.
        this.currentUrl = url;
        return false;
    }

    private boolean handleMessageScheme(String url){
        try {
            int index = url.indexOf("message");
            // The JSON starts one character after the word message, which skips the separator. For
            // message:{...} the index is 0, so 0 + 7 + 1 = 8, which is the opening brace.
            String str = url.substring(index + "message".length() + 1);
            JSONObject jSONObject = new JSONObject(str);
            JSONObject sm = jSONObject.optJSONObject("sm");
            if (sm != null) {
                String callback = sm.optString("callback");
                String module = sm.optString("module");
                // Only this module and callback pair does anything; any other payload is consumed
                // silently.
                if ("forget_pwd".equals(module) && "finish_current_page".equals(callback)) {
                    interaction.finishActivity();
                }
            }
        } catch (JSONException exception){
            // Malformed JSON is only logged, and the URL is still reported as handled, so the
            // WebView never navigates to a message URL.
            NearLogger.log(exception);
        }
        return true;
    }

    private boolean showCallConfirm(final String url){
        // The tel: prefix is removed only for the dialog text, so tel:12345 shows as 12345; the
        // dial intent keeps the full original URL.
        final String phoneNum = url.replace("tel:", "");
        DoubleBtnConfirmDialog.DoubleBtnClickListener doubleBtnClickListener = new DoubleBtnConfirmDialog.DoubleBtnClickListener() {
            @Override
            public void onConfirm() {
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                interaction.startOutsideActivity(intent);
            }

            @Override
            public void onCancel() {

            }
        };
        view.showConfirmDialog(context.getString(R.string.sure_call_service) + phoneNum + "?", doubleBtnClickListener);
        return true;
    }

    /**
     * Routes on the URI host, ignoring case. The login host forces a logout and app restart, the
     * two management hosts open native screens, and unknown hosts do nothing. It always returns
     * true, so an app-scheme URL never loads in the WebView.
     */
    private boolean handleAppScheme(WebView view, String url){
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if ("login".equalsIgnoreCase(host)) {
            Toast.makeText(context,
                    R.string.session_err_try_login,
                    Toast.LENGTH_SHORT).show();
            logoutAndRestart();
        } else if ("food-manage".equalsIgnoreCase(host)) {
            interaction.startNearActivity(GoodsActivity.getCallIntent(context));
        } else if ("takeout-manage".equalsIgnoreCase(host)) {
            interaction.startNearActivity(TakeOutManageListActivity.getCallingIntent(context));
        }
        return true;
    }

    private void logoutAndRestart(){
        // The order matters: the local session is cleared first, then the app restarts, then this
        // screen finishes.
        CommonUtils.logout(context);
        MerchantApplication.restartApp();
        interaction.finishActivity();
    }

    @Deprecated
    public void handleH5Data(JSONObject jsonObject, WVJBWebViewClient.WVJBResponseCallback responseCallback) {
        // Dispatches on the entity's scheme, ignoring case. Each branch returns, so only one runs,
        // and a scheme that matches none is ignored with no reply to the page.
        HybridUpdateEntity hybridEntity = HybridUpdateEntityMapper.transfer(jsonObject);
        if ("near-merchant-offlineAPIJS://".equalsIgnoreCase(hybridEntity.getScheme())) {
            requestOfflineApi(hybridEntity, responseCallback);
            return;
        }
        if ("near-merchant-h5://".equalsIgnoreCase(hybridEntity.getScheme())) {
            JSONObject jsonParams = hybridEntity.getJsonParams();
            // The params go to the base presenter before the native page opens, and the page also
            // receives them as a string.
            setJsonParam(jsonParams);
                openNativeFunction(hybridEntity.getPath(), jsonParams.toString());
            return;
        }
        if ("near-merchant-offlineParamsJS://".equalsIgnoreCase(hybridEntity.getScheme())) {
            String jsonParam = provideJsonParam();
            // Replies at once with the JSON parameter held by the base presenter.
            responseCallback.callback(jsonParam);
            return;
        }
        if ("near-merchant-native://".equalsIgnoreCase(hybridEntity.getScheme())) {
            // Stored before dispatch so that a checkout started below can answer the page through
            // onActivityResult.
            this.responseCallback = responseCallback;
            handleNativeAction(hybridEntity);
        }
    }

    public void openNativeFunction(String path, String param) {
        // Paths with the hjsh scheme are handled here, and the ppay guide is the only one
        // recognised, so other hjsh paths do nothing. Any other path becomes an intent through
        // HybridUtil that carries the given param.
        if (path.startsWith("hjsh://")) {
            if ("hjsh://ppay/guide".equals(path)) {
                view.showPpayGuide();
            }
        } else {
            Intent intent = HybridUtil.getIntent(context, path, "", false, param);
            interaction.startNearActivity(intent);
        }
    }

    private void handleNativeAction(HybridUpdateEntity hybridUpdateEntity) {
        // The action is matched against a fixed set, ignoring case; unknown actions are ignored.
        if ("toast".equalsIgnoreCase(hybridUpdateEntity.getAction())) {
            view.showToast(hybridUpdateEntity.getContent());
        } else if ("alert".equalsIgnoreCase(hybridUpdateEntity.getAction())) {
            view.showAlert(hybridUpdateEntity.getTitle(), hybridUpdateEntity.getContent());
        } else if ("download".equalsIgnoreCase(hybridUpdateEntity.getAction())) {
            String url = hybridUpdateEntity.getUrl();
            // Image URLs are downloaded and saved to the gallery. Other non-empty URLs open in an
            // external browser, and an empty URL is dropped.
            if (ImageUtils.urlIsImage(url)) {
                downloadImage(url);
            } else {
                if (!TextUtils.isEmpty(url)) {
                    goToBrowser(url);
                }
            }
        } else if ("back".equalsIgnoreCase(hybridUpdateEntity.getAction())) {
            interaction.finishActivity();
        } else if ("checkout".equalsIgnoreCase(hybridUpdateEntity.getAction())) {
            handleCheckout(hybridUpdateEntity);
        } else if ("native-page".equalsIgnoreCase(hybridUpdateEntity.getAction())) {
            Intent intent = HybridUtil.getIntent(context, hybridUpdateEntity.getPath(), "", false);
            interaction.startNearActivity(intent);
        } else if ("logout".equalsIgnoreCase(hybridUpdateEntity.getAction())) {
            CommonUtils.reLogin(context, false);
        }
    }

    private void handleCheckout(HybridUpdateEntity hybridUpdateEntity){
        JSONObject jsonObject = hybridUpdateEntity.getJsonParams();
        // The entity's JSON params are passed as a string together with the current user id. The
        // request code is 0, and onActivityResult does not check it.
        Intent intent = PaySdkActivity.getCallingIntent(context, jsonObject.toString(), userCache.getUserId());
        interaction.startNearActivityForResult(intent, 0);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Needs both result data and a stored callback. The reply is a JSON object built by hand
        // from the respcd and syssn extras, so extras 0000 and 123 give
        // {"respcd":"0000","syssn":"123"}. A missing extra appears as the text null.
        if (data != null && responseCallback != null) {
            String resultStr = "{\"respcd\":\"" + data.getStringExtra("respcd") + "\",\"syssn\":\"" + data.getStringExtra("syssn") + "\"}";
            Timber.v("callback-----" + resultStr);
            responseCallback.callback(resultStr);
        }
    }

    private void downloadImage(String url) {
        // Shows a loading indicator, downloads the image into the image folder under a generated
        // name, then copies that file into the gallery. Every listener branch except progress
        // hides the indicator.
        view.showLoading(context.getString(R.string.downloading_pic_please_wait));
        final String fileName = HybridUpdateValue.getDownloadImageName();
        fileDownLoader.url(url).filePath(DOWNLOAD_IMG_FILE_PATH)
                .fileName(fileName)
                .setListener(new FileDownLoader.DownLoadProgressCallBack() {
                    @Override
                    public void onProgress(int progress) {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // The gallery copy is scheduled to run in the background, and loading is
                        // hidden right after scheduling, not after the copy finishes.
                        saveImageToGallery(fileName);
                        view.hideLoading();
                    }

                    @Override
                    public void onFailure(Exception e) {
                        view.hideLoading();
                        view.showToast(context.getString(R.string.download_pic_err));
                    }

                    @Override
                    public void onCancel() {
                        view.hideLoading();
                    }
                });
        // The target and listener are set on the shared downloader before this call starts it.
        fileDownLoader.downLoad();
    }

    @Override
    public void destroy() {
        super.destroy();
        // Any pending network call is cancelled after the base cleanup, so no response reaches a
        // destroyed screen.
        if (requestCall != null){
            requestCall.cancel();
            requestCall = null;
        }
    }

    private void saveImageToGallery(String fileName) {
        // The save runs through the async transformer and is registered with addSubscription, and
        // SaveImageSubscriber receives its outcome.
        addSubscription(Observable.create(WebLogicSubscribe.create(this, fileName))
                .compose(ReactiveExecutor.<Boolean>asycTransformer())
                .subscribe(new SaveImageSubscriber(context)));

    }

    private void saveImage(String fileName, Subscriber<? super Boolean> subscriber) {
        // Reports whether the gallery copy succeeded to the subscriber; an IOException is passed
        // on through onError.
        boolean saveSuccess = false;
        try {
            saveSuccess = ImageUtils.saveImage2Gallery(context, DOWNLOAD_IMG_FILE_PATH, fileName);
        } catch (IOException e) {
            e.printStackTrace();
            subscriber.onError(new Throwable(e));
        }

        subscriber.onNext(saveSuccess);
    }

    // 供外部的订阅实现调用保存图片
    public static void runSaveImage(WebLogicPresenter presenter, String fileName, Subscriber<? super Boolean> subscriber) {
        presenter.saveImage(fileName, subscriber);
    }

    /**
     * Shows a toast only when the save reports true, stays silent on false, and shows the failure
     * toast on error.
     */
    class SaveImageSubscriber extends DefaultSubscriber<Boolean> {
        SaveImageSubscriber(Context ctx) {
            super(ctx);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            view.showToast(context.getString(R.string.save_pic_err));
        }

        @Override
        public void onNext(Boolean aBoolean) {
            showSaveResult(aBoolean);
        }

        public void showSaveResult(Boolean saveSuccess) {
            if (saveSuccess) {
                Timber.v("图片保存成功");
                view.showToast(context.getString(R.string.save_pic_to_gallary));
            }
        }
    }

    private void requestOfflineApi(HybridUpdateEntity entity, WVJBWebViewClient.WVJBResponseCallback responseCallback) {
        // Runs the entity's request through the repository off the main thread and delivers the
        // JSON string to that request's bridge callback.
        addSubscription(hybridUpdateDataRepo.doRequest(entity)
                .compose(ReactiveExecutor.<String>asycTransformer())
                .subscribe(new H5DataSubscriber(responseCallback)));
    }

    /**
     * Each instance keeps the callback of its own request, so concurrent offline requests each
     * reply to their own caller. On error the page gets no reply, only a toast.
     */
    class H5DataSubscriber extends DefaultSubscriber<String> {

        private WVJBWebViewClient.WVJBResponseCallback callback;

        H5DataSubscriber(WVJBWebViewClient.WVJBResponseCallback callback) {
            super(WebLogicPresenter.this.context);
            this.callback = callback;
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            view.showToast(context.getString(R.string.h5_get_data_err));

        }

        @Override
        public void onNext(String s) {
            deliverResult(s);
        }

        public void deliverResult(String json) {
            // Base handling runs before the page is answered.
            super.onNext(json);
            callback.callback(json);
        }
    }

    @Override
    public NearWebLogicView onGetLogicView() {
        // The view and listener set on this presenter are what the base presenter drives.
        return view;
    }

    @Override
    public NearWebLogicView.WebLogicListener onGetInteraction() {
        return interaction;
    }

    @Override
    public void clickMoreMenuItem(ListIconTextModel item) {
        // Menu items and the title's right button both open their URI through HybridUtil with the
        // same fixed extra arguments.
        Intent intent = HybridUtil.getIntent(context, item.getClickUri(), "", false);
        interaction.startNearActivity(intent);
    }

    @Override
    public void clickTitleRight(String uri) {
        Intent intent = HybridUtil.getIntent(context, uri, "", false);
        interaction.startNearActivity(intent);
    }

    public void clickPpayGuide() {
        // The payment guide opens in the app's own web screen.
        Intent intent = WebActivity.getIntent(context, "http://www.payment.example", "", true);
        interaction.startNearActivity(intent);
    }

    public void refresh(WebBackForwardList webBackForwardList){
        // Reloads the current history entry. Without one, it reloads the last URL that passed
        // through handleDefaultUrl, which is null if no URL has passed yet.
        WebHistoryItem item = webBackForwardList.getCurrentItem();
        if (item != null) {
            view.loadUrl(item.getUrl());
        } else {
            view.loadUrl(currentUrl);
        }
    }

    public void handleHtmlPageTitle(String title){
        Timber.d("web page title--" + title);
        // A null or empty title falls back to the app name, so the title bar is never blank.
        if (!TextUtils.isEmpty(title)) {
            view.renderTitle(title);
        } else {
            view.renderTitle(context.getString(R.string.app_name));
        }
    }

    public void handlePageStart(String url){
        Timber.d("onPageStart----" + url);
        view.showProgress();
    }

    public void handlePageFinished(String url){
        Timber.d("onPageFinished---" + url);
        view.hideProgress();
    }

    public void handlePageError(int errorCode, String description, String failingUrl){
        Timber.e("onReceivedError----errorCode=" + errorCode + ",des=" + description);
        // Any load error shows the shared retry page; the error code and description are only
        // logged.
        view.setErrorPageVisible(true, context.getString(R.string.common_net_error_retry));
    }

    public void handleHtmlLoadProgress(int progress){
        view.renderWebViewLoadProgress(progress);
    }

    @Override
    public boolean clickErrorView() {
        // After the base handling, the empty page is hidden and the WebView reloads, and the click
        // is reported as consumed.
        super.clickErrorView();
        view.setEmptyPageVisible(false);
        view.reloadWebView();
        return true;
    }
}
