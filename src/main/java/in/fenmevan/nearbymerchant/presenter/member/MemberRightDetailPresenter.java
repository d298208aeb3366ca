/*
 * Shows one member right and lets the merchant edit it, switch its status and download its
 * promotion. initArgs takes a parcelled model; if there is none, or it has no id, a blank model
 * carrying the cached shop logo and name is loaded from the repository through the mapper.
 * Otherwise the parcelled model is rendered directly. The detail field is shared state: the mapper
 * receives it, changeContent and toggleStatus read its id, content and status, and
 * StatusSubscriber flips its status after a successful modify. The create and destroy calls are
 * forwarded to the nested DownloadPromotionPresenter.
 */
package in.fenmevan.nearbymerchant.presenter.member;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.cyrabex.essential.reactive.ExecutorTransformer;
import com.cyrabex.essential.widget.dialog.DoubleBtnConfirmDialog;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.cache.UserCache;
import in.fenmevan.nearbymerchant.data.entity.member.MemberRightDetailEntity;
import in.fenmevan.nearbymerchant.data.repository.MemberManagerDataRepo;
import in.fenmevan.nearbymerchant.manager.NearStatistic;
import in.fenmevan.nearbymerchant.model.member.MemberModelMapper;
import in.fenmevan.nearbymerchant.model.member.MemberRightDetailModel;
import in.fenmevan.nearbymerchant.presenter.BasePresenter;
import in.fenmevan.nearbymerchant.presenter.DefaultSubscriber;
import in.fenmevan.nearbymerchant.presenter.DownloadPromotionPresenter;
import in.fenmevan.nearbymerchant.ui.activity.member.MemberRightCreateActivity;
import in.fenmevan.nearbymerchant.view.member.MemberRightDetailView;

import javax.inject.Inject;

import rx.Subscription;
import unnamed.RightDetailFunc;

public class MemberRightDetailPresenter extends BasePresenter {

    private MemberRightDetailView view;
    /**
     * Passed to mapper.map together with the entity, so the mapper receives the shop logo and name
     * set in initArgs.
     */
    private MemberRightDetailModel detail;
    private Context context;
    private ExecutorTransformer transformer;
    private MemberManagerDataRepo repo;
    private MemberModelMapper mapper;

    private DownloadPromotionPresenter promotionPresenter;

    @Inject
    MemberRightDetailPresenter(final Context context,
                               final ExecutorTransformer transformer,
                               final MemberManagerDataRepo repo,
                               final MemberModelMapper mapper,
                               final DownloadPromotionPresenter promotionPresenter) {
        this.context = context;
        this.transformer = transformer;
        this.repo = repo;
        this.mapper = mapper;
        this.promotionPresenter = promotionPresenter;
    }

    /**
     * The nested promotion presenter is created together with this one.
     */
    @Override public void create() {
        super.create();
        promotionPresenter.create();
    }

    /**
     * The nested promotion presenter is destroyed together with this one.
     */
    @Override public void destroy() {
        super.destroy();
        promotionPresenter.destroy();
    }

    public void setView(final MemberRightDetailView view) {
        this.view = view;
    }

    public void initArgs(Bundle b) {
        if (b != null) {
            // The model is read under the key "act_data"; a missing key leaves detail as it was.
            detail = b.getParcelable("act_data");
        }
        // A parcelled model whose id is empty is treated like a missing bundle and triggers a load
        // from the repository.
        if (detail == null || TextUtils.isEmpty(detail.getId())) {
            detail = new MemberRightDetailModel();
            final UserCache userCache = UserCache.getInstance(context);
            detail.setShopLogo(userCache.getLogoUri());
            detail.setShopName(userCache.getShopName());
            loadDetail();
        } else {
            // Even a parcelled model gets the cached shop logo and name before it is rendered.
            UserCache userCache = UserCache.getInstance(context);
            detail.setShopLogo(userCache.getLogoUri());
            detail.setShopName(userCache.getShopName());
            view.renderView(detail);
        }
    }

    private void loadDetail() {
        view.showLoading();
        // The executor transformer is composed before the mapping step, so the mapping runs after
        // it.
        final Subscription subscription = repo.memberRightDetail()
                .compose(transformer.<MemberRightDetailEntity>transformer())
                .map(RightDetailFunc.create(this))
                .subscribe(new DetailSubscriber(context));
        addSubscription(subscription);
    }

    private MemberRightDetailModel toDetailModel(MemberRightDetailEntity entity) {
        return mapper.map(entity, detail);
    }

    public void changeContent() {
        NearStatistic.onSdkEvent(context, "MEMBER_PRIVILEGE_REVISE");
        // Opens the create screen with the current id and content, using request code 2.
        interaction.startNearActivityForResult(
                MemberRightCreateActivity.getCallIntent(context, detail.getId(), detail.getRightContent()),
                2);
    }

    public void changeStatus() {
        // When isStatus is true, a confirmation dialog guards the toggle, and cancel leaves
        // everything as it is. When it is false, the toggle runs at once.
        if (detail.isStatus()) {
            interaction.showNormalDialog(context.getString(R.string.member_right_change_status_tip),
                    new DoubleBtnConfirmDialog.DoubleBtnClickListener() {
                        @Override
                        public void onConfirm() {
                            toggleStatus();
                        }

                        @Override
                        public void onCancel() {
                            //DO NOTHING
                        }
                    });
        } else {
            toggleStatus();
        }
    }

    private void toggleStatus() {
        view.showLoading();
        String status;
        // The status sent is "3" when isStatus is true and "1" when it is false. The id and the
        // unchanged content are sent with it.
        if (detail.isStatus()) {
            NearStatistic.onSdkEvent(context, "MEMBER_PRIVILEGE_STOP");
            status = String.valueOf(3);
        } else {
            NearStatistic.onSdkEvent(context, "MEMBER_PRIVILEGE_START");
            status = String.valueOf(1);
        }

        final Subscription subscription = repo.memberRightModify(detail.getId(), status, detail.getRightContent())
                .compose(transformer.transformer())
                .subscribe(new StatusSubscriber(context));
        addSubscription(subscription);
    }

    public void downloadPromotion() {
        NearStatistic.onSdkEvent(context, "MEMBER_PRIVILEGE_DOWNLOAD");
        // Hands this view and the model's promotion URL to the nested promotion presenter.
        promotionPresenter.downloadPromotion(view, detail.getPromotionUrl());
    }

    public void handleBack() {
        interaction.finishActivity();
    }

    public static MemberRightDetailModel mapDetailEntity(final MemberRightDetailPresenter ctx,
                                                         final MemberRightDetailEntity entity) {
        return ctx.toDetailModel(entity);
    }


    class DetailSubscriber extends DefaultSubscriber {

        DetailSubscriber(Context context) {
            super(context);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // An error with no message shows no toast; the loading indicator is still hidden in
            // onFinally.
            if (e != null && e.getMessage() != null) {
                view.showToast(e.getMessage());
            }
        }

        @Override
        protected void onFinally() {
            super.onFinally();
            view.hideLoading();
        }

        @Override
        public void onNext(Object o) {
            MemberRightDetailModel model = (MemberRightDetailModel) o;
            handleDetail(model);
        }

        public void handleDetail(MemberRightDetailModel detailModel) {
            super.onNext(detailModel);
            view.renderView(detailModel);
        }
    }

    class StatusSubscriber extends DefaultSubscriber {

        StatusSubscriber(Context context) {
            super(context);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            if (e != null && e.getMessage() != null) {
                view.showToast(e.getMessage());
            }
        }

        @Override
        protected void onFinally() {
            super.onFinally();
            view.hideLoading();
        }

        @Override
        public void onNext(Object o) {
            super.onNext(o);

            // The local status is flipped only after the modify call succeeds. The toast is chosen
            // by the new value, and the view is then re-rendered from the updated model.
            detail.setStatus(!detail.isStatus());
            if (detail.isStatus()) {
                view.showToast(context.getString(R.string.member_right_up_success));
            } else {
                view.showToast(context.getString(R.string.member_right_download_success));
            }

            view.renderView(detail);
        }
    }

}
