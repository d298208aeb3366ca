/*
 * Runs the special sale preview/detail screen. init reads the bundle: previewData becomes detail,
 * enterPreview picks preview or detail mode, and fromCreate becomes fromType. Preview mode renders
 * the local data with a create button, while detail mode fetches the sale by id and chooses
 * buttons from whether it can be closed. The shared detail feeds every later action: create or
 * change submission, share data, re-edit and delete. fromType decides between creating and
 * changing, which dialog title is shown and which listener notification is sent on return. setView
 * must come before init.
 */
package in.fenmevan.nearbymerchant.presenter.specialsale;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.cyrabex.essential.model.ListIconTextModel;
import com.cyrabex.essential.reactive.ExecutorTransformer;
import com.cyrabex.essential.share.ShareDataEntity;
import com.cyrabex.essential.utils.DateUtil;
import com.cyrabex.essential.utils.TouchUtil;
import com.cyrabex.essential.widget.dialog.DoubleBtnConfirmDialog;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.cache.UserCache;
import in.fenmevan.nearbymerchant.data.entity.specialsale.SpecialSaleEntity;
import in.fenmevan.nearbymerchant.data.repository.MemberNotifyRepo;
import in.fenmevan.nearbymerchant.manager.NearStatistic;
import in.fenmevan.nearbymerchant.model.specialsale.SpecialSaleModel;
import in.fenmevan.nearbymerchant.model.specialsale.SpecialSaleModelMapper;
import in.fenmevan.nearbymerchant.presenter.BasePresenter;
import in.fenmevan.nearbymerchant.presenter.DefaultSubscriber;
import in.fenmevan.nearbymerchant.presenter.StateChangeListenerManager;
import in.fenmevan.nearbymerchant.ui.activity.specialsale.SpecialSaleCreateActivity;
import in.fenmevan.nearbymerchant.utils.MoneyUtil;
import in.fenmevan.nearbymerchant.view.specialsale.SpecialSalePreOrDetailView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;

public class SpecialSalePreOrDetailPresenter extends BasePresenter {

    private Context context;
    private SpecialSalePreOrDetailView view;
    private MemberNotifyRepo memberNotifyRepo;
    private SpecialSaleModelMapper modelMapper;

    /**
     * The sale currently shown, taken from the bundle and replaced by each successful server load.
     * clickCreateBtn, deleteSale and clickReEdit use it without a null check, so they assume init
     * found previewData.
     */
    private SpecialSaleModel detail;
    private ExecutorTransformer transformer;
    private String actId;
    /**
     * 0 means create; any other value submits a change, and 1 or 2 only choose which event is
     * logged. A missing key reads as 0, because Bundle.getInt defaults to 0.
     */
    private int fromType;
    private String pageTitle;
    private StateChangeListenerManager stateListenerManager;


    @Inject
    SpecialSalePreOrDetailPresenter(Context context, MemberNotifyRepo memberNotifyRepo, ExecutorTransformer transformer, SpecialSaleModelMapper modelMapper, StateChangeListenerManager stateListenerManager) {
        this.memberNotifyRepo = memberNotifyRepo;
        this.context = context;
        this.transformer = transformer;
        this.modelMapper = modelMapper;
        this.stateListenerManager = stateListenerManager;
    }

    public void setView(SpecialSalePreOrDetailView view) {
        this.view = view;
    }

    /**
     * A null bundle leaves the screen untouched. enterPreview defaults to true. If previewData is
     * absent, only the title is set and nothing is rendered.
     */
    public void init(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        NearStatistic.onSdkEvent(context, "NOTIFY_SALE_PREVIEW_COUNT");
        boolean enterPreview = bundle.getBoolean("enterPreview", true);
        //if from create page default create
        //if from detail page default modify
        fromType = bundle.getInt("fromCreate");
        if(enterPreview) {
            pageTitle = context.getString(R.string.notify_special_sale_preview);
        } else {
            pageTitle = context.getString(R.string.notify_special_sale_detial);
        }
        detail = bundle.getParcelable("previewData");
        if (detail == null) return;
        if (enterPreview) {
            view.setCreateBtnVisible(true);
            view.renderWebPage(detail, pageTitle, false);
        } else {
            view.setCreateBtnVisible(false);
            actId = detail.getId();
            loadDetail(false);
        }
    }

    public SpecialSaleModel mapEntity(SpecialSaleEntity entity) {
        return modelMapper.mapper(entity);
    }

    /**
     * An empty id shows a parameter error and closes the screen. The preview flag is passed
     * unchanged to renderWebPage. On failure, the error page is shown and the previous detail is
     * kept.
     */
    private void loadDetail(final boolean preview) {
        if (TextUtils.isEmpty(actId)) {
            view.showToast(context.getString(R.string.param_error));
            interaction.finishActivity();
            return;
        }
        view.showLoading();
        Subscription subscription = memberNotifyRepo.getSpecialSaleDetail(actId).map(this::mapEntity)
                .compose(transformer.<SpecialSaleModel>transformer())
                .subscribe(new DefaultSubscriber<SpecialSaleModel>(context) {
                    @Override
                    public void onNext(SpecialSaleModel model) {
                        super.onNext(model);
                        renderDetail(model);
                    }

                    @Override
                    protected void onFinally() {
                        super.onFinally();
                        view.hideLoading();
                    }

                    // A null result is ignored; otherwise it replaces detail before the buttons
                    // and page are rebuilt.
                    private void renderDetail(SpecialSaleModel model) {
                        if (model != null) {
                            detail = model;
                            updateButtons(detail.isCouldClose());
                            view.renderWebPage(model, pageTitle, preview);
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.setErrorPageVisible(true);
                    }
                });
        addSubscription(subscription);

    }


    /**
     * A sale that can be closed gets the more menu with share, re-edit and terminate; otherwise
     * only the share button is shown.
     */
    private void updateButtons(boolean hadCreated) {
        if (hadCreated) {
            view.setMoreBtnVisible(true, buildShareActions());
        } else {
            view.showShareBtn();
        }
    }


    private List<ListIconTextModel> buildShareActions() {

        ListIconTextModel shareAction = new ListIconTextModel();
        shareAction.setIconUri(Uri.parse("res:///" + R.drawable.ic_btn_share2));
        shareAction.setText(context.getString(R.string.common_share));

        ListIconTextModel reediteAction = new ListIconTextModel();
        reediteAction.setIconUri(Uri.parse("res:///" + R.drawable.ic_btn_edit));
        reediteAction.setText(context.getString(R.string.common_re_edit));

        ListIconTextModel closeAction = new ListIconTextModel();
        closeAction.setIconUri(Uri.parse("res:///" + R.drawable.ic_btn_close));
        closeAction.setText(context.getString(R.string.common_termination));

        List<ListIconTextModel> actionModels = new ArrayList<>();
        actionModels.add(shareAction);
        actionModels.add(reediteAction);
        actionModels.add(closeAction);
        return actionModels;
    }


    /**
     * Fast repeated taps are dropped. Each redeem timestamp in yyyy-MM-dd HH:mm form is split into
     * a yyyy-MM-dd date part and an HH:mm time part, so a start time ending in 09:30 sends 09:30
     * as the start time. If conversion or building the request throws, the stack trace is printed
     * and no request is subscribed.
     */
    public void clickCreateBtn() {
        if(TouchUtil.isFastDoubleClick()) {
            return;
        }
        NearStatistic.onSdkEvent(this.context, "NOTIFY_SALE_CONFIRM_COUNT");
        view.showLoading(this.context.getString(R.string.common_creating_please_waite));
        Subscription subscription = null;
        try {
            String redeemStartDate = DateUtil.transferFormat(detail.getRedeem_start_time(),
                    "yyyy-MM-dd HH:mm", "yyyy-MM-dd");
            String redeemEndDate = DateUtil.transferFormat(detail.getRedeem_end_time(),
                    "yyyy-MM-dd HH:mm", "yyyy-MM-dd");
            String redeemStartTime = DateUtil.transferFormat(detail.getRedeem_start_time(),
                    "yyyy-MM-dd HH:mm", "HH:mm");
            String redeemEndTime = DateUtil.transferFormat(detail.getRedeem_end_time(),
                    "yyyy-MM-dd HH:mm", "HH:mm");
            Observable<Boolean> createObservale;
            // fromType 0 creates a new sale; other values log their own event and submit a change
            // for the existing id.
            if(fromType==0) {
                createObservale = createSale(redeemStartDate, redeemEndDate, redeemStartTime, redeemEndTime);
            } else {
                if(fromType == 1) NearStatistic.onSdkEvent(this.context, "SALE_REEDIT_CONFIRM_COUNT");
                else if(fromType == 2) NearStatistic.onSdkEvent(this.context, "SALE_DETAILS_REEDIT_CONFIRM_COUNT");
                createObservale = changeSale(redeemStartDate, redeemEndDate, redeemStartTime, redeemEndTime);
            }
            subscription =  createObservale
                    .compose(transformer.<Boolean>transformer())
                    .subscribe(new DefaultSubscriber<Boolean>(this.context) {
                        @Override
                        public void onNext(Boolean created) {
                            super.onNext(created);
                            handleCreateResult(created);
                        }

                        @Override
                        protected void onFinally() {
                            super.onFinally();
                            view.hideLoading();

                        }

                        // The success dialog title depends only on fromType: the create title for
                        // 0, the modify title otherwise.
                        private void handleCreateResult(Boolean created) {
                            if(fromType == 0) {
                                view.showCreateSuccessDialog(context.getString(R.string.special_sale_create_suc_alert_title));
                            } else {
                                view.showCreateSuccessDialog(context.getString(R.string.special_sale_modify_suc_alert_title));
                            }
                        }


                        // The throwable's message is shown directly as a toast.
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            view.showToast(e.getMessage());
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
        addSubscription(subscription);
    }

    /**
     * Sends the detail fields in the repository's parameter order, passing both prices through
     * MoneyUtil.changeY2F first.
     */
    private Observable<Boolean> createSale(String redeemStartDate, String redeemEndDate, String redeemStartTime, String redeemEndTime) throws Exception {
        return memberNotifyRepo.createSpecialSale(detail.getGoods_title(),
                detail.getAct_desc(), detail.getGoods_image(),
                MoneyUtil.changeY2F(detail.getOrigin_price()),
                MoneyUtil.changeY2F(detail.getDiscount_price()),
                detail.getQuantity(),
                redeemStartDate, redeemEndDate,
                redeemStartTime, redeemEndTime, detail.getShopPhone()
        );
    }
    /**
     * Same fields and conversions as createSale, with the sale id first so the existing sale is
     * changed.
     */
    private Observable<Boolean> changeSale(String redeemStartDate, String redeemEndDate, String redeemStartTime, String redeemEndTime) throws Exception {

        return memberNotifyRepo.changeSpecialSale(
                detail.getId(),
                detail.getGoods_title(),
                detail.getAct_desc(),
                detail.getGoods_image(),
                MoneyUtil.changeY2F(detail.getOrigin_price()),
                MoneyUtil.changeY2F(detail.getDiscount_price()),
                detail.getQuantity(),
                redeemStartDate, redeemEndDate,
                redeemStartTime, redeemEndTime, detail.getShopPhone()
        );
    }

    /**
     * The event is logged even when no detail is loaded, in which case null is returned. The title
     * puts the shop name in brackets, followed by the goods title and the labelled original and
     * discount prices, and the link carries the sale id as a query parameter.
     */
    public ShareDataEntity getShareData() {
        NearStatistic.onSdkEvent(context, "SALE_DETAILS_SHARE_COUNT");
        if (detail != null) {
            ShareDataEntity shareData = new ShareDataEntity();
            shareData.setTitle("【" +
                    UserCache.getInstance(context).getShopName()
                    + "】" + detail.getGoods_title() + context.getString(R.string.origin_price)
                    + detail.getOrigin_price() + context.getString(R.string.discount_price) + detail.getDiscount_price());
            shareData.setDesc(detail.getAct_desc());
            shareData.setImgUrl(detail.getGoods_image());
            shareData.setLink("http://m.sale-share.example/sale.html?activity_id=" + detail.getId());
            return shareData;
        }
        return null;
    }

    /**
     * Deletion runs only after the user confirms; cancel does nothing.
     */
    public void closeAct() {
        interaction.showNormalDialog(context.getString(R.string.common_close_act_please_confirm), new DoubleBtnConfirmDialog.DoubleBtnClickListener() {
            @Override
            public void onConfirm() {
                deleteSale();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * On success, it shows a toast, notifies state listeners that the sale was deleted and closes
     * the screen. On error, only the base subscriber handling runs and the screen stays open.
     */
    private void deleteSale() {
        NearStatistic.onSdkEvent(context, "SALE_STOP_COUNT");
        view.showLoading(context.getString(R.string.common_close_act_please_waite));
        String specialSaleId = detail.getId();
        Subscription subscription = memberNotifyRepo.delSpecialSale(specialSaleId)
                .compose(transformer.<Boolean>transformer())
                .subscribe(new DefaultSubscriber<Boolean>(context) {
                    @Override
                    public void onNext(Boolean deleted) {
                        super.onNext(deleted);
                        handleDeleteResult(deleted);
                    }

                    @Override
                    protected void onFinally() {
                        super.onFinally();
                        view.hideLoading();

                    }

                    private void handleDeleteResult(Boolean deleted) {
                        view.showToast(context.getString(R.string.common_close_success));
                        stateListenerManager.notifyActDeleted();
                        interaction.finishActivity();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Opens the create screen for this sale id with empty error info and false as the flag, unlike
     * the list's re-edit path.
     */
    public void clickReEdit() {
        NearStatistic.onSdkEvent(context, "SALE_DETAILS_REEDIT_COUNT");
        interaction.startNearActivity(SpecialSaleCreateActivity.getCallingIntent(context, "", detail.getId(), false));
    }


    /**
     * Notifies listeners of a creation when fromType is 0 and of a modification otherwise, then
     * returns RESULT_OK with no data and closes.
     */
    public void backToSpecialSaleList() {
        if(fromType == 0) stateListenerManager.notifyActCreated();
        else stateListenerManager.notifyActModified();
        interaction.setActivityResult(Activity.RESULT_OK, null);
        interaction.finishActivity();
    }

    /**
     * Reloads the sale from the server with the preview flag true, unlike the false used by the
     * initial detail load.
     */
    public void onMarketModify() {
        loadDetail(true);
    }




}
