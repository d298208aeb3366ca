/*
 * Bridge handler for a WVJBWebViewClient. Each request from the page, with its data and response
 * callback, goes to NearMerchantWebViewClient.invokeHandler together with the WebLogicPresenter
 * captured at creation.
 */
package unnamed;

import com.cyrabex.essential.hybrid.WVJBWebViewClient;

import in.fenmevan.nearbymerchant.presenter.WebLogicPresenter;
import in.fenmevan.nearbymerchant.widget.NearMerchantWebViewClient;


public final class NearMerchantWebViewHandler implements WVJBWebViewClient.WVJBHandler {
    private final WebLogicPresenter presenter;

    private NearMerchantWebViewHandler(WebLogicPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
        // The callback is passed on without being used here, so any reply to the page is left to
        // invokeHandler.
        NearMerchantWebViewClient.invokeHandler(presenter, data, callback);
    }

    public static WVJBWebViewClient.WVJBHandler create(WebLogicPresenter presenter) {
        return new NearMerchantWebViewHandler(presenter);
    }
}
