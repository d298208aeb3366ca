/*
 * Declares the page operations WebLogicPresenter needs: loading and reloading URLs, title and
 * progress updates, error and empty pages, toasts, loading dialogs, plain alerts and a two-button
 * confirm whose choice comes back through DoubleBtnClickListener.
 */
package in.fenmevan.nearbymerchant.view;

import com.cyrabex.essential.mvp.NearWebLogicView;
import com.cyrabex.essential.widget.dialog.DoubleBtnConfirmDialog;

/**
 * Web page view driven by WebLogicPresenter.
 */
public interface WebLogicView extends NearWebLogicView {
    void loadUrl(String url);

    void reloadWebView();

    void renderTitle(String title);

    void renderWebViewLoadProgress(int progress);

    void showProgress();

    void hideProgress();

    void setErrorPageVisible(boolean isVisible);

    void setErrorPageVisible(boolean isVisible, String errorMsg);

    void setEmptyPageVisible(boolean isVisible);

    void showToast(String msg);

    void showLoading(String msg);

    void hideLoading();

    void showAlert(String title, String content);

    void showConfirmDialog(String msg, DoubleBtnConfirmDialog.DoubleBtnClickListener listener);

    void showPpayGuide();
}
