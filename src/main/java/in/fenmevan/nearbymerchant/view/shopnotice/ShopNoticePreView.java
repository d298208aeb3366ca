/*
 * Fills the notice preview: renderPreData draws it from its create model, renderPreShow receives
 * PreShow entries of the same type the coupon pages use, and progress can be hidden.
 */
package in.fenmevan.nearbymerchant.view.shopnotice;

import in.fenmevan.nearbymerchant.data.entity.notify.NotifyCouponPreEntity;
import in.fenmevan.nearbymerchant.model.shopnotice.ShopNoticeCreateModel;
import in.fenmevan.nearbymerchant.view.BaseUiLogicView;

import java.util.List;

public interface ShopNoticePreView extends BaseUiLogicView {

    void hideProgress();

    void renderPreShow(List<NotifyCouponPreEntity.PreShow> preShowList);

    void renderPreData(ShopNoticeCreateModel shopNoticeCreateModel);
}
