/*
 * Declares how the old pay page renders. OldMemberPayPresenter.init calls it with the hint, price
 * rows and descriptions of one loaded model. Because it is a BaseUiLogicView, it is also handed to
 * OldMemberPayDetailPresenter for errors and toasts.
 */
package in.fenmevan.nearbymerchant.oldmemberpay.view;

import in.fenmevan.nearbymerchant.oldmemberpay.model.OldMemberPayModel;
import in.fenmevan.nearbymerchant.oldmemberpay.model.OldMemberPayPriceModel;
import in.fenmevan.nearbymerchant.view.BaseUiLogicView;
import in.fenmevan.nearbymerchant.view.Interaction;

import java.util.List;

/**
 * The old member service pay page: prices to pick, a hint and what the service gives.
 */
public interface OldMemberPayView extends BaseUiLogicView {
    /**
     * Receives the rows toModel built, in the service info's order. A chosen row is passed back to
     * OldMemberPayPresenter.clickPriceItem.
     */
    void renderPriceInfoList(List<OldMemberPayPriceModel> list);

    void renderHint(String hint);

    void renderDescriptionList(List<OldMemberPayModel.DescriptionModel> descriptionModelList);

    interface InteractionListener extends Interaction {
    }
}
