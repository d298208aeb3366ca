/*
 * Drives the member card screen. loadData fetches the card detail, and toModel keeps the raw
 * entity while mapping it. LoadSubscriber then either renders the model or opens the create guide.
 * While rendering, three flags are recorded: account expired, activity closed and activity
 * stopped. The click handlers check these flags before letting the merchant create, close or
 * update an activity. setView must be called before loadData, because loading calls the view at
 * once. The click handlers read the model and entity kept by the last successful load. One-time
 * dialogs and the last updated activity id are remembered through SpManager keys.
 */
package in.fenmevan.nearbymerchant.presenter.member;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.cyrabex.essential.manager.SpManager;
import com.cyrabex.essential.reactive.ExecutorTransformer;
import com.cyrabex.essential.utils.DateUtil;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.entity.member.MemberCardDetailEntity;
import in.fenmevan.nearbymerchant.data.repository.MemberManagerDataRepo;
import in.fenmevan.nearbymerchant.manager.NearStatistic;
import in.fenmevan.nearbymerchant.model.member.MemberCardModel;
import in.fenmevan.nearbymerchant.model.member.MemberCardModelMapper;
import in.fenmevan.nearbymerchant.parcelable.member.MemberCardPreviewPcl;
import in.fenmevan.nearbymerchant.presenter.BasePresenter;
import in.fenmevan.nearbymerchant.presenter.DefaultSubscriber;
import in.fenmevan.nearbymerchant.presenter.DownloadPromotionPresenter;
import in.fenmevan.nearbymerchant.ui.activity.member.MemberCardCreateActivity;
import in.fenmevan.nearbymerchant.ui.activity.member.MemberCardCreateGuideActivity;
import in.fenmevan.nearbymerchant.ui.fragment.member.MemberCardFragment;
import in.fenmevan.nearbymerchant.utils.MoneyUtil;
import in.fenmevan.nearbymerchant.view.member.MemberCardView;

import javax.inject.Inject;

public class MemberCardPresenter extends BasePresenter {
    private ExecutorTransformer executorTransformer;
    private SpManager spManager;
    private DownloadPromotionPresenter downloadPresenter;
    private Context context;

    // model mapper
    private MemberCardModelMapper modelMapper;
    private MemberCardView view;
    private MemberCardFragment.MemberCardListener listener;
    /**
     * Raw entity from the last load, kept by toModel because sendUpdateActPreview reads fields
     * that the model does not carry.
     */
    private MemberCardDetailEntity detailEntity;
    /**
     * Model from the last successful load; it stays null until LoadSubscriber receives one, which
     * is why createActCancel and downloadActMaterial check it.
     */
    private MemberCardModel model;
    private MemberManagerDataRepo dataRepo;
    // 上次加载时账号的状态是否是过期
    private boolean accountExpired = false;
    // 上次加载时活动的状态是否是手动停止
    private boolean actStopped = false;
    // 上次加载时活动的状态是否已关闭
    private boolean actClosed = false;

    @Inject
    MemberCardPresenter(Context context, MemberManagerDataRepo dataRepo, MemberCardModelMapper modelMapper, DownloadPromotionPresenter downloadPresenter, SpManager spManager, ExecutorTransformer executorTransformer){
        this.context = context;
        this.dataRepo = dataRepo;
        this.modelMapper = modelMapper;
        this.downloadPresenter = downloadPresenter;
        this.spManager = spManager;
        this.executorTransformer = executorTransformer;
    }

    /**
     * Starts the download presenter too, so its lifecycle follows this presenter's.
     */
    @Override
    public void create() {
        super.create();
        downloadPresenter.create();
    }

    @Override
    public void destroy() {
        super.destroy();
        downloadPresenter.destroy();
    }

    public void setView (MemberCardView view) {
        this.view = view;
    }

    public void setMemberCardListener(MemberCardFragment.MemberCardListener listener) {
        this.listener = listener;
    }

    /**
     * The bundle is not read; starting the screen just triggers a load.
     */
    public void initData(Bundle bundle) {
        loadData();
    }

    public void loadData() {
        view.showLoading();
        // toModel runs inside map, so detailEntity is replaced as a side effect before the model
        // reaches LoadSubscriber.
        addSubscription(dataRepo.memberCard()
                .map(this::toModel)
                .compose(executorTransformer.<MemberCardModel>transformer())
                .subscribe(new LoadSubscriber(context)));
    }

    /**
     * Called from the load chain, so detailEntity and the model kept by LoadSubscriber both come
     * from the same response.
     */
    public MemberCardModel toModel(MemberCardDetailEntity detailEntity) {
        this.detailEntity = detailEntity;
        return modelMapper.transfer(detailEntity);
    }

    // 点击创建活动按钮
    public void ClickCreateNewAct() {
        // Only the account-expired check applies; a closed or stopped activity does not block
        // creating a new one. Request code 1 is the same one the create guide uses.
        if (canCreateAct()) {
            Intent intent = MemberCardCreateActivity.getCallIntent(model.getServerTime(), model.getActStartDaysLimit(), model.getActMaxDays());
            intent.setClass(context, MemberCardCreateActivity.class);
            interaction.startNearActivityForResult(intent, 1);
        }
    }

    public void clickCloseActBtn() {
        // Also refuses on the activity's last day. The listener gets the activity id, the server
        // time and the expiry time in milliseconds.
        if (canCloseAct() && (listener != null)) {
            listener.onViewMemberCardStopAct(getActId(), model.getServerTime(),  model.getActExpireDate().getTime());
        }
    }

    public void clickUpdateActBtn() {
        // If the id stored by updateActSuccess equals this activity's id, the user must confirm in
        // a dialog before the preview opens; otherwise it opens directly. Example: after one
        // update of activity A the key holds A, so a second update click on A shows the dialog.
        if (canOperateAct()) {
            if (spManager.getString("updated_member_card_act_id", "").equals(getActId())) {
                view.showMultiUpdateActDialog(v -> confirmRevision());
            } else {
                sendUpdateActPreview();
            }
        }
    }

    public void confirmRevision() {
        NearStatistic.onEvent(context, "MEMBER_DOUBLE_CONFIRM_REVISIONS_CLICK");
        sendUpdateActPreview();
    }

    /**
     * Checks run in a fixed order (expired account, closed, stopped), and only the first failing
     * one shows its alert.
     */
    private boolean canOperateAct() {
        if (accountExpired) {
            view.showForbiddenOperateAlert(context.getString(R.string.member_not_open_service_tip));
            return false;
        }

        if (actClosed) {
            view.showForbiddenOperateAlert(context.getString(R.string.member_card_act_closed));
            return false;
        }

        if (actStopped) {
            view.showForbiddenOperateAlert(context.getString(R.string.member_card_has_stoped_act));
            return false;
        }
        return true;
    }

    /**
     * Same checks as canOperateAct plus the last-day rule, which comes last so the more basic
     * alerts take precedence.
     */
    private boolean canCloseAct() {
        if (accountExpired) {
            view.showForbiddenOperateAlert(context.getString(R.string.member_not_open_service_tip));
            return false;
        }

        if (actClosed) {
            view.showForbiddenOperateAlert(context.getString(R.string.member_card_act_closed));
            return false;
        }

        if (actStopped) {
            view.showForbiddenOperateAlert(context.getString(R.string.member_card_has_stoped_act));
            return false;
        }

        if (model.isActLastDay()) {
            view.showForbiddenOperateAlert(context.getString(R.string.member_card_can_not_stop_act));
            return false;
        }

        return true;
    }

    private boolean canCreateAct() {
        if (accountExpired) {
            view.showForbiddenOperateAlert(context.getString(R.string.member_not_open_service_tip));
            return false;
        }
        return true;
    }

    private void sendUpdateActPreview() {
        // The preview parcel is built from the raw entity; amounts come in fen and changeF2Y turns
        // them into yuan text.
        if (listener != null) {
            // Any exception while parsing amounts, dates or the points type is caught and shown as
            // a parameter-error toast, and the preview does not open.
            try {
                MemberCardPreviewPcl parcelable = new MemberCardPreviewPcl();
                // The condition amount must parse as an int, while the gift amount may carry
                // decimals.
                parcelable.setConditionMoney(Integer.parseInt(MoneyUtil.changeF2Y(detailEntity.getActv_info().getObtain_amt())));
                parcelable.setPresentMoney(Float.parseFloat(MoneyUtil.changeF2Y(detailEntity.getActv_info().getGoods_amt())));
                parcelable.setPresentsName(detailEntity.getActv_info().getGoods_name());
                parcelable.setEndTime(DateUtil.strToLong(detailEntity.getActv_info().getExpire_time(), "yyyy-MM-dd HH:mm:ss"));
                parcelable.setStartDaysLimit(model.getActStartDaysLimit());
                parcelable.setMaxActivityDays(model.getActMaxDays());
                parcelable.setStartTime(DateUtil.strToLong(detailEntity.getActv_info().getStart_time(), "yyyy-MM-dd HH:mm:ss"));
                parcelable.setPointsType(Integer.parseInt(detailEntity.getActv_info().getExchange_pt()));
                // The flag is true only when obtain_limit is exactly "0"; a null or any other
                // value gives false.
                parcelable.setPayOnceGatherMorePoints("0".equals(detailEntity.getActv_info().getObtain_limit()));
                parcelable.setServerTime(DateUtil.strToLong(detailEntity.getNow(), "yyyy-MM-dd HH:mm:ss"));
                listener.onViewUpdateAct(getActId(),parcelable);
            } catch (Exception e) {
                view.showToast(context.getString(R.string.common_param_error_please_retry));
            }
        }
    }

    public void clickExchangeGiftBtn() {
        if (listener != null) {
            listener.onViewExchangeGift(getActId());
        }
    }

    public void clickCommonQuestion() {
        if (listener != null) {
            listener.onViewCommonQuestion("http://link.example/memberfaq", context.getString(R.string.common_question));
        }
    }

    /**
     * Stores this activity id so the next update click on it asks for confirmation first.
     */
    public void updateActSuccess() {
        spManager.save("updated_member_card_act_id", getActId());
    }

    public void createActCancel() {
        // Finishes the host only when no activity exists (no model yet, or an empty id); if an
        // activity exists, cancelling keeps the card screen open.
        if (model == null || TextUtils.isEmpty(model.getActId())) {
            interaction.finishActivity();
        }
    }

    private void showCreateGuide(MemberCardModel model) {
        Intent intent = MemberCardCreateGuideActivity.getCallIntent(context, model.getServerTime(), model.getActStartDaysLimit(), model.getActMaxDays(), model.getAccountFreeDays(), model.getAccountPayState());
        interaction.startNearActivityForResult(intent, 1);
    }

    private void renderModel(MemberCardModel model) {
        // 体验期即将过期提示
        if (!TextUtils.isEmpty(model.getSurplusFreeDays()) && (model.getMemberAccountStatus() == 0 || model.getMemberAccountStatus() == 2)) {
            // The reminder needs remaining free days and account status 0 or 2, the same two
            // statuses that leave accountExpired false below.
            view.showAccountWillExpireRemind(true);
            view.setFreeExpireTip(model.getSurplusFreeDays());
        } else {
            view.showAccountWillExpireRemind(false);
        }

        // 标题
        view.setShopName(model.getShopName());

        // 消息提示
        if (!TextUtils.isEmpty(model.getActWillExpireTip()) && model.getActStatus() == 1) {
            // Shown only for an ongoing activity (status 1). Account statuses 1 and 3 below
            // overwrite this notify text with the lost-customer count.
            view.setNotify(true, model.getActWillExpireTip());
        } else {
            view.setNotify(false, null);
        }

        // 账号状态
        switch (model.getMemberAccountStatus()) {
            // Statuses 0 and 2 clear accountExpired and reset the free-expire dialog flag, so that
            // dialog can show again the next time the account expires. Statuses 1 and 3 set
            // accountExpired. Any other status leaves it as the previous load set it.
            case 0:
                accountExpired = false;
                view.setAccountExpireDate(model.getAccountExpireDate());
                view.setTopPayBtnText(model.getPayBtnText());
                view.setOpenOrContinueText(context.getString(R.string.common_open_now));
                spManager.save("showed_member_card_free_expire", false);
                break;
            case 1:
                accountExpired = true;
                view.onAccountExpiredStatus();
                showFreeExpireDialogOnce();
                // 提示将会流失的顾客数
                view.setNotify(true, model.getLoseCustomerCount());
                break;
            case 2:
                accountExpired = false;
                view.setAccountExpireDate(model.getAccountExpireDate());
                view.setOpenOrContinueText(context.getString(R.string.common_member_service_time_extend));
                view.setTopPayBtnText(model.getPayBtnText());
                spManager.save("showed_member_card_free_expire", false);
                break;
            case 3:
                accountExpired = true;
                showFreeExpireDialogOnce();
                view.onAccountExpiredStatus();
                // 提示将会流失的顾客数
                view.setNotify(true, model.getLoseCustomerCount());
                break;
            default:
                break;
        }

        // 第一行
        view.setSendCardCount(model.getCardSendCount());
        view.setCollectPoints(model.getCollectedPointCount());
        view.setCompleteCount(model.getCompleteCount());
        view.setAvatars(model.getMemberAvatars());

        // 第二行
        view.setActDetailInfo(model.getCollectPointCondition(), model.getActGift(), model.getActDuration());
        // Status 1 clears both activity flags and is the only case that shows the operation area.
        // Status 2 only sets actClosed and status 3 only sets actStopped, so a flag set by an
        // earlier load stays until a status-1 load. Any other status changes neither flag.
        switch (model.getActStatus()) {
            case 1:
                actClosed = false;
                actStopped = false;
                view.showActOperation(true);
                view.showCreateNewActBtn(false);
                view.showExchangeGiftBtn(true);
                view.setActExpiredTip(false, model.getActExpiredTip());
                view.showHasSettedStopActTip(false);
                break;
            case 2:
                actClosed = true;
                view.showCreateNewActBtn(true);
                view.setActExpiredTip(true, model.getActExpiredTip());
                view.showExchangeGiftBtn(false);
                showActExpireDialogOnce();
                view.showHasSettedStopActTip(false);
                break;
            case 3:
                actStopped = true;
                view.showExchangeGiftBtn(true);
                view.showCreateNewActBtn(false);
                view.setActExpiredTip(false, model.getActExpiredTip());
                view.showHasSettedStopActTip(true);
        }

        // 展示告诉顾客可以多次集点的提示.
        if (model.isPayOnceGatherMultiplePoints()) {
            view.showCanGatherMultiplePointsHint();
        } else {
            view.hideCanGatherMultiplePointsHint();
        }
    }

    /**
     * Shows the dialog once per expiry: the flag is set here and cleared when a later load sees
     * account status 0 or 2.
     */
    private void showFreeExpireDialogOnce() {
        if (!spManager.getBoolean("showed_member_card_free_expire", false)) {
            view.showFreeExpireDialog();
            spManager.save("showed_member_card_free_expire", true);
        }
    }

    /**
     * Nothing in this class clears this flag, so the activity-expire dialog shows only once.
     */
    private void showActExpireDialogOnce() {
        if (!spManager.getBoolean("showed_member_act_expire", false)) {
            view.showActExpireDialog();
            spManager.save("showed_member_act_expire", true);
        }
    }

    /**
     * Reloads after a successful create and shows the success guide only the first time.
     */
    public void createActSuccess() {
        loadData();
        if (!spManager.getBoolean("showed_member_create_act_suc_guide", false)) {
            view.showCreateActSucDialog();
            spManager.save("showed_member_create_act_suc_guide", true);
        }
    }

    public void downloadActMaterial() {
        // Does nothing before a model has loaded.
        if (model != null) {
            downloadPresenter.downloadPromotion(view, model.getActMaterialUrl());
        }
    }

    public String getActId() {
        return model.getActId();
    }

    class LoadSubscriber extends DefaultSubscriber<MemberCardModel> {
        public LoadSubscriber(Context context) {
            super(context);
        }

        @Override
        public void onNext(MemberCardModel memberCardModel) {
            handleModel(memberCardModel);
        }

        /**
         * An account status of -1 or zero created activities both lead to the create guide. The
         * root view is shown only after rendering has set the flags and texts.
         */
        public void handleModel(MemberCardModel memberCardModel) {
            super.onNext(memberCardModel);
            model = memberCardModel;
            if (model.getHasCreatedActCount() > 0 && model.getMemberAccountStatus() != -1) {// 已开通并已创建活动
                renderModel(model);
                view.showRootView(true);
            } else {// 未开通展示逻辑同已开通未创建活动
                showCreateGuide(model);
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            view.showRootView(false);
            view.showToast(e.getMessage());
        }

        @Override
        protected void onFinally() {
            // hideLoading pairs with showLoading in loadData.
            super.onFinally();
            view.hideLoading();
        }
    }

    public String getAccountState() {
        return model.getAccountPayState();
    }
}
