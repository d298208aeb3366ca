/*
 * Settings screen contract: grouped items, a voice-off alert, the screen-stay-lit switch state, a
 * refresh indicator and the update prompt.
 */
package in.fenmevan.nearbymerchant.view;

import in.fenmevan.nearbymerchant.model.UpdateInfoModel;
import in.fenmevan.nearbymerchant.model.me.MeTabModel;

import java.util.List;

/**
 * Unlike most contracts here, it extends BaseLogicView instead of BaseUiLogicView.
 */
public interface SettingLogicView extends BaseLogicView {

    void renderClickItems(List<List<MeTabModel>> me);
    void showVoiceCloseAlertDialog();
    void setScreenStayLitTabStatus(boolean isChecked);

    void showSwipeRefresh();

    void hideSwipeRefresh();
    void updateApp(UpdateInfoModel updateInfo);
}
