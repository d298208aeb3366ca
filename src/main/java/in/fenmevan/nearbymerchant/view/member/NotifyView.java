/*
 * Drives the notify page: it receives a summary model and the list of notify types, shows a dialog
 * with a given message, and lets the presenter hide the progress indicator.
 */
package in.fenmevan.nearbymerchant.view.member;

import in.fenmevan.nearbymerchant.model.notify.NotifySummaryModel;
import in.fenmevan.nearbymerchant.model.notify.NotifyTypeModel;
import in.fenmevan.nearbymerchant.view.BaseLogicView;

import java.util.List;

public interface NotifyView extends BaseLogicView {

    void hideProgress();

    void renderSummary(NotifySummaryModel summary);

    void renderTypeList(List<NotifyTypeModel> typeList);

    void showDialog(String message);
}
