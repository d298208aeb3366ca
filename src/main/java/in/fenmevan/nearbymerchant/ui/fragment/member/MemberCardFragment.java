/*
 * Member card page. Once the view is laid out, a posted task calls presenter.initData with the
 * fragment's arguments. From then on the presenter sets texts and visibility through the many set
 * and show methods. Most buttons go to the presenter, which allows or refuses each action. Three
 * do not: history goes to the host listener, redeem records opens with the presenter's current
 * activity id, and pay starts from the host activity for a result. Results return through
 * onActivityResult, which tells the presenter about create and update outcomes and reloads after
 * other successes. The host activity must implement MemberCardListener, because onAttach casts it.
 */
package in.fenmevan.nearbymerchant.ui.fragment.member;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyrabex.essential.utils.ScreenUtil;
import com.cyrabex.essential.widget.AppBar;
import com.facebook.drawee.view.SimpleDraweeView;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.di.components.MemberComponent;
import in.fenmevan.nearbymerchant.parcelable.member.MemberCardPreviewPcl;
import in.fenmevan.nearbymerchant.presenter.member.MemberCardPresenter;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.activity.member.MemberRedeemActivity;
import in.fenmevan.nearbymerchant.ui.custom.diaog.DialogFactory;
import in.fenmevan.nearbymerchant.utils.IntentHelper;
import in.fenmevan.nearbymerchant.view.member.MemberCardView;
import in.fenmevan.nearbymerchant.widget.MemberActExpireDialog;
import in.fenmevan.nearbymerchant.widget.MemberCardFreeExpireDialog;

import java.util.List;

import unnamed.MemberCardLeftClickListener;
import unnamed.MemberCardRightClickListener;
import unnamed.MemberCardRunnable;

/**
 * The member card page: the paid service's state, the latest points activity with its figures, and
 * the buttons to create, change, stop it, exchange gifts, see its redeem records and the history. The presenter gates
 * each action; this fragment only renders and forwards taps.
 */
public class MemberCardFragment extends BaseFragment<MemberCardPresenter> implements MemberCardView {

    /** Request codes of the screens started from here; the host passes their results back. */
    public static final int REQUEST_CREATE = 1;
    /**
     * onActivityResult treats only REQUEST_CREATE and REQUEST_UPDATE specially. Any other of these
     * codes returning RESULT_OK just reloads, and returning any other result does nothing.
     */
    public static final int REQUEST_EXCHANGE = 2;
    public static final int REQUEST_STOP = 3;
    public static final int REQUEST_UPDATE = 4;
    public static final int REQUEST_PAY = 5;

    /**
     * Bound in onCreateView and cleared in onDestroyView, so every field below is null outside
     * that span.
     */
    @InjectView(R.id.member_card_v_root) View rootView;
    @InjectView(R.id.member_card_tv_shop_name) TextView tvShopName;
    @InjectView(R.id.member_card_ll_will_expire) View llWillExpire;
    @InjectView(R.id.member_card_tv_free_expire_tip) TextView tvFreeExpireTip;
    @InjectView(R.id.member_card_tv_notify) TextView tvNotify;
    @InjectView(R.id.member_card_tv_account_expire_date) TextView tvAccountExpireDate;
    @InjectView(R.id.member_card_tv_top_pay) TextView tvTopPay;
    @InjectView(R.id.member_card_tv_open_or_continue) TextView tvOpenOrContinue;
    @InjectView(R.id.member_card_tv_send_card_count) TextView tvSendCardCount;
    @InjectView(R.id.member_card_tv_collect_points) TextView tvCollectPoints;
    @InjectView(R.id.member_card_tv_complete_count) TextView tvCompleteCount;
    @InjectView(R.id.member_card_ll_avatars) LinearLayout llAvatars;
    @InjectView(R.id.member_card_tv_condition) TextView tvCondition;
    @InjectView(R.id.member_card_tv_gift) TextView tvGift;
    @InjectView(R.id.member_card_tv_duration) TextView tvDuration;
    @InjectView(R.id.member_card_tv_act_expired) TextView tvActExpired;
    @InjectView(R.id.member_card_tv_stop_set) View tvStopSet;
    @InjectView(R.id.member_card_tv_gather_more) View tvGatherMore;
    @InjectView(R.id.member_card_ll_act_operation) View llActOperation;
    @InjectView(R.id.member_card_tv_create) View tvCreate;
    @InjectView(R.id.member_card_tv_exchange) View tvExchange;

    public static MemberCardFragment newInstance() {
        return new MemberCardFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity != null) {
            getComponent(MemberComponent.class).inject(this);
            presenter.setView(this);
            // Casting the host here means a host without MemberCardListener fails with
            // ClassCastException at attach time, not later on a tap.
            presenter.setMemberCardListener((MemberCardListener) activity);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_member_card, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loads once the page is laid out, so the dialogs it may open have a window to show on.
        getView().post(MemberCardRunnable.create(this));
    }

    @Override
    public void onInitAppBar(AppBar appBar) {
        super.onInitAppBar(appBar);
        appBar.setLeftNavigation(R.drawable.btn_back_white, MemberCardLeftClickListener.create(this));
        // The right item shows the common-question label. dispatchRightClick forwards its tap to
        // presenter.clickCommonQuestion and ignores the appBar and view arguments.
        appBar.setRightNavigation(getString(R.string.common_question), MemberCardRightClickListener.create(this, appBar));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * The host hands every result back here: a created activity (or a cancelled first one), a
     * changed, stopped or exchanged one, or a bought service.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Create is checked first and never reloads directly. For example, a create screen closed
        // with RESULT_CANCELED goes to createActCancel. A successful update calls updateActSuccess
        // and then loadData. A successful stop, exchange or pay only calls loadData. Failed
        // results for those codes are ignored.
        if (requestCode == REQUEST_CREATE) {
            if (resultCode == Activity.RESULT_OK) {
                presenter.createActSuccess();
            } else {
                presenter.createActCancel();
            }
        } else if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_UPDATE) {
                presenter.updateActSuccess();
            }
            presenter.loadData();
        }
    }

    @OnClick(R.id.member_card_tv_create)
    void clickCreate() {
        // The presenter method's capitalised name is used as it is declared.
        presenter.ClickCreateNewAct();
    }

    @OnClick(R.id.member_card_tv_modify)
    void clickModify() {
        presenter.clickUpdateActBtn();
    }

    @OnClick(R.id.member_card_tv_stop)
    void clickStop() {
        presenter.clickCloseActBtn();
    }

    @OnClick(R.id.member_card_tv_exchange)
    void clickExchange() {
        presenter.clickExchangeGiftBtn();
    }

    @OnClick(R.id.member_card_tv_history)
    void clickHistory() {
        ((MemberCardListener) getActivity()).onViewMemberActHistory();
    }

    @OnClick(R.id.member_card_tv_redeem)
    void clickRedeemRecords() {
        // The activity id is read from the presenter when the button is tapped, so it matches
        // whatever was last loaded.
        startActivity(MemberRedeemActivity.getCallingIntent(getContext(), presenter.getActId()));
    }

    @OnClick(R.id.member_card_tv_download)
    void clickDownload() {
        presenter.downloadActMaterial();
    }

    @OnClick({R.id.member_card_tv_top_pay, R.id.member_card_tv_open_or_continue})
    void clickPay() {
        // The pay screen is started from the host activity, not from this fragment. Its result
        // therefore reaches the host's onActivityResult under REQUEST_PAY, and the host has to
        // hand it back here.
        getActivity().startActivityForResult(IntentHelper.getInstance().getMemberPayIntent(getContext(), false), REQUEST_PAY);
    }

    @Override
    public void showRootView(boolean isShow) {
        rootView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showForbiddenOperateAlert(String msg) {
        DialogFactory.getSingleBtnDialogBuilder().setMsg(msg).build(getContext()).show();
    }

    @Override
    public void showMultiUpdateActDialog(View.OnClickListener confirmListener) {
        DialogFactory.getSingleBtnDialogBuilder()
                .setMsg(getString(R.string.member_card_modify_again))
                .setConfirmClickListener(confirmListener)
                .setTouchOutDismiss(true)
                .build(getContext())
                .show();
    }

    @Override
    public void showAccountWillExpireRemind(boolean isShow) {
        llWillExpire.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setFreeExpireTip(String surplusDays) {
        // surplusDays is placed into the string resource's format argument as text.
        tvFreeExpireTip.setText(getString(R.string.member_card_service_days_left, surplusDays));
    }

    @Override
    public void setShopName(String shopName) {
        tvShopName.setText(shopName);
    }

    @Override
    public void setNotify(boolean isShow, String notify) {
        // The text is set even when the view is hidden, so showing it later displays the latest
        // notice.
        tvNotify.setVisibility(isShow ? View.VISIBLE : View.GONE);
        tvNotify.setText(notify);
    }

    @Override
    public void setAccountExpireDate(String date) {
        tvAccountExpireDate.setText(getString(R.string.member_card_service_until, date));
    }

    @Override
    public void setTopPayBtnText(String text) {
        tvTopPay.setText(text);
    }

    @Override
    public void setOpenOrContinueText(String text) {
        tvOpenOrContinue.setText(text);
    }

    /**
     * This overwrites the texts from setAccountExpireDate and setOpenOrContinueText, so the
     * presenter's call order decides which text remains on screen.
     */
    @Override
    public void onAccountExpiredStatus() {
        tvAccountExpireDate.setText(getString(R.string.member_not_open_service_tip));
        tvOpenOrContinue.setText(getString(R.string.common_open_now));
    }

    @Override
    public void setSendCardCount(String count) {
        tvSendCardCount.setText(count);
    }

    @Override
    public void setCollectPoints(String count) {
        tvCollectPoints.setText(count);
    }

    @Override
    public void setCompleteCount(String count) {
        tvCompleteCount.setText(count);
    }

    @Override
    public void setAvatars(List<String> avatars) {
        // Old avatars are removed first so repeated loads do not stack up. A null list leaves the
        // row empty.
        llAvatars.removeAllViews();
        if (avatars == null) {
            return;
        }
        // 24dp is converted to pixels for the device density; at density 3 that gives 72px per
        // side.
        int size = ScreenUtil.dip2px(getContext(), 24);
        for (String avatar : avatars) {
            SimpleDraweeView avatarView = new SimpleDraweeView(getContext());
            avatarView.setLayoutParams(new LinearLayout.LayoutParams(size, size));
            // Null entries are swapped out before parsing, because Uri.parse throws on null.
            avatarView.setImageURI(Uri.parse(avatar == null ? "" : avatar));
            llAvatars.addView(avatarView);
        }
    }

    /**
     * The three strings are already formatted by the presenter; this method only places them.
     */
    @Override
    public void setActDetailInfo(String condition, String gift, String duration) {
        tvCondition.setText(condition);
        tvGift.setText(gift);
        tvDuration.setText(duration);
    }

    @Override
    public void showActOperation(boolean isShow) {
        llActOperation.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showCreateNewActBtn(boolean isShow) {
        tvCreate.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showExchangeGiftBtn(boolean isShow) {
        tvExchange.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setActExpiredTip(boolean isShow, String tip) {
        tvActExpired.setVisibility(isShow ? View.VISIBLE : View.GONE);
        tvActExpired.setText(tip);
    }

    @Override
    public void showHasSettedStopActTip(boolean isShow) {
        tvStopSet.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showCanGatherMultiplePointsHint() {
        tvGatherMore.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCanGatherMultiplePointsHint() {
        tvGatherMore.setVisibility(View.GONE);
    }

    @Override
    public void showFreeExpireDialog() {
        MemberCardFreeExpireDialog.newInstance(getContext()).show();
    }

    @Override
    public void showActExpireDialog() {
        MemberActExpireDialog.newInstance(getContext()).show();
    }

    @Override
    public void showCreateActSucDialog() {
        DialogFactory.getSingleBtnDialogBuilder().setMsg(getString(R.string.member_card_create_suc_guide))
                .build(getContext()).show();
    }

    public static void dispatchLeftClick(MemberCardFragment fragment, View view) {
        // The app bar's back item closes the host activity directly, without asking the presenter.
        fragment.getActivity().finish();
    }

    public static void dispatchRightClick(MemberCardFragment fragment, AppBar appBar, View view) {
        fragment.presenter.clickCommonQuestion();
    }

    public static void runPostedTask(MemberCardFragment fragment) {
        // newInstance sets no arguments, so unless the host adds some, initData receives null
        // here.
        fragment.presenter.initData(fragment.getArguments());
    }

    /**
     * The host's part: the screens that the page's buttons open.
     */
    public interface MemberCardListener {
        /**
         * The presenter receives this listener in onAttach; in this file only
         * onViewMemberActHistory is called directly.
         */
        void onViewMemberActHistory();

        void onViewUpdateAct(String cardId, MemberCardPreviewPcl parcelable);

        void onViewMemberCardStopAct(String cardId, long maxStartTime, long maxEndTime);

        void onViewExchangeGift(String activityId);

        void onViewCommonQuestion(String title, String url);
    }
}
