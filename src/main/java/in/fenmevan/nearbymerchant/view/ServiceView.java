/*
 * Refresh indicator control plus rendering of all service groups in one call.
 */
package in.fenmevan.nearbymerchant.view;

import in.fenmevan.nearbymerchant.model.home.ServiceGroupModel;

import java.util.List;

/**
 * All-services tab.
 */
public interface ServiceView extends BaseUiLogicView {
    void startRefresh();

    void stopRefresh();

    void renderServices(List<ServiceGroupModel> serviceGroupModels);
}
