/*
 * The presenter sets each piece separately: account and expiry state, shop name and notice, the
 * latest activity's counts, member avatars and details, which action buttons show, and hints;
 * one-time dialogs announce free-trial expiry, activity expiry and creation success. Extending
 * DownloadPromotionView as well lets the same presenter download promotion images.
 */
package in.fenmevan.nearbymerchant.view.member;

import android.view.View;

import in.fenmevan.nearbymerchant.view.BaseUiLogicView;
import in.fenmevan.nearbymerchant.view.DownloadPromotionView;

import java.util.List;

/**
 * The member card page: the service's state, the latest points activity with its figures and the
 * actions on it, and the one-time dialogs.
 */
public interface MemberCardView extends BaseUiLogicView, DownloadPromotionView {

    void showRootView(boolean isShow);

    void showForbiddenOperateAlert(String msg);

    /**
     * The confirm button's click goes to the given listener.
     */
    void showMultiUpdateActDialog(View.OnClickListener confirmListener);

    void showAccountWillExpireRemind(boolean isShow);

    void setFreeExpireTip(String surplusDays);

    void setShopName(String shopName);

    void setNotify(boolean isShow, String notify);

    void setAccountExpireDate(String date);

    void setTopPayBtnText(String text);

    void setOpenOrContinueText(String text);

    void onAccountExpiredStatus();

    /**
     * Counts come as ready-made strings, so their formatting stays with the presenter.
     */
    void setSendCardCount(String count);

    void setCollectPoints(String count);

    void setCompleteCount(String count);

    void setAvatars(List<String> avatars);

    void setActDetailInfo(String condition, String gift, String duration);

    void showActOperation(boolean isShow);

    void showCreateNewActBtn(boolean isShow);

    void showExchangeGiftBtn(boolean isShow);

    void setActExpiredTip(boolean isShow, String tip);

    void showHasSettedStopActTip(boolean isShow);

    void showCanGatherMultiplePointsHint();

    void hideCanGatherMultiplePointsHint();

    void showFreeExpireDialog();

    void showActExpireDialog();

    void showCreateActSucDialog();
}
