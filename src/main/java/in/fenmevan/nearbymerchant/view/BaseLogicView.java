/*
 * The display operations these screens' presenters rely on; showLoadToast opens a load toast that
 * loadToastSuccess or loadToastFail then ends.
 */
package in.fenmevan.nearbymerchant.view;

/**
 * Base MVP view: toasts, loading dialog, progress, error page and the load toast.
 */
public interface BaseLogicView {
    void showToast(String msg);

    void showLoading(String msg);

    void showLoading();

    void hideLoading();

    void showProgress();

    void showError(String msg);

    void setErrorPageVisible(boolean isVisible);

    void setErrorPageVisible(boolean isVisible, String errorMsg);

    void showLoadToast(String msg);

    void loadToastSuccess();

    void loadToastFail();
}
