/*
 * Shows purchases page by page: initRenderList takes them as PurchaseHistoryModel items, and
 * notifyListDataChange, which takes no data, asks the view to redraw its list.
 */
package in.fenmevan.nearbymerchant.view.member;

import in.fenmevan.nearbymerchant.model.member.PurchaseHistoryModel;
import in.fenmevan.nearbymerchant.view.BaseListView;
import in.fenmevan.nearbymerchant.view.Interaction;

import java.util.List;

/**
 * Paged list of the member service purchases.
 */
public interface PurchaseHistoryView extends BaseListView {
    void initRenderList(List<PurchaseHistoryModel> models);

    void notifyListDataChange();

    interface InteractionListener extends Interaction {
    }
}
