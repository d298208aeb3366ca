/*
 * Home screen contract covering pull-to-refresh control, an audit update dialog, advice, service
 * entries, grouped home data, app config and the update prompt.
 */
package in.fenmevan.nearbymerchant.view;

import in.fenmevan.nearbymerchant.model.UpdateInfoModel;
import in.fenmevan.nearbymerchant.model.home.HomeAppConfigModel;
import in.fenmevan.nearbymerchant.model.home.HomeGroupModelData;
import in.fenmevan.nearbymerchant.model.home.MchtAdviceModel;
import in.fenmevan.nearbymerchant.model.home.MchtServiceModel;

import java.util.List;

public interface HomeView2 extends BaseUiLogicView {
    /**
     * Turns pull-to-refresh on or off; startRefresh and stopRefresh drive the indicator itself.
     */
    void setRefreshable(boolean refreshable);

    void stopRefresh();

    void startRefresh();

    void showAuditUpdateDialog();

    void refreshAdvice(MchtAdviceModel mchtAdviceModel);

    void renderHomeService(List<MchtServiceModel> HomeServiceModels);

    void renderData(HomeGroupModelData bindData);

    void renderAppInitInfo(HomeAppConfigModel appInitModel);

    void updateApp(UpdateInfoModel updateInfo);

    /**
     * Host callbacks that open the full service page and show an unread-message count.
     */
    public interface HomeInteractionListener extends Interaction{
        void gotoAllServicePage();
        void showNewMsgNotifyCount(int count);
    }
}
