/*
 * Loads one status of coupon activities together with the account's paid-service state and turns
 * the pair into the list screen's state. initData zips the mapped activity request with the
 * account request from the expire-tip presenter. combine, reached through combineList, stores the
 * pay state in a field and returns the list, so ListSubscriber reads payState from that field. The
 * stored listModel and payState then serve the click handlers: opening details, buying the
 * service, starting the create guide, and saving a promotion picture to the gallery.
 */
package in.fenmevan.nearbymerchant.presenter.coupon;

import android.content.Context;
import android.text.TextUtils;

import com.cyrabex.essential.manager.FileDownLoader;
import com.cyrabex.essential.manager.SpManager;
import com.cyrabex.essential.reactive.ExecutorTransformer;
import com.cyrabex.essential.utils.FileUtil;
import com.cyrabex.essential.utils.ImageUtils;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.entity.coupon.ActivitiesEntity;
import in.fenmevan.nearbymerchant.data.repository.CouponDataRepo;
import in.fenmevan.nearbymerchant.data.utils.CachePathUtil;
import in.fenmevan.nearbymerchant.model.AppConfigModel;
import in.fenmevan.nearbymerchant.model.AppConfigModelCache;
import in.fenmevan.nearbymerchant.model.account.AccountPayStateModel;
import in.fenmevan.nearbymerchant.model.coupon.CouponActivityListModel;
import in.fenmevan.nearbymerchant.model.coupon.CouponModel;
import in.fenmevan.nearbymerchant.model.coupon.CouponsModelMapper;
import in.fenmevan.nearbymerchant.model.coupon.CreateCouponGuideModel;
import in.fenmevan.nearbymerchant.presenter.BasePresenter;
import in.fenmevan.nearbymerchant.presenter.DefaultSubscriber;
import in.fenmevan.nearbymerchant.presenter.member.ServiceExpireTipPresenter;
import in.fenmevan.nearbymerchant.ui.activity.coupon.CouponDetailActivity;
import in.fenmevan.nearbymerchant.ui.activity.coupon.CreateCouponGuideActivity;
import in.fenmevan.nearbymerchant.ui.custom.ServiceExpireTipView;
import in.fenmevan.nearbymerchant.ui.custom.diaog.OpenServiceDialog;
import in.fenmevan.nearbymerchant.view.coupon.CouponListView;

import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import unnamed.CouponActivityListFileSubscribe;
import unnamed.CouponActivityListMapper;
import unnamed.CouponActivityListZipper;

/**
 * One list of coupon activities (status 1 ongoing, 2 ended) with the paid service state: the tip
 * bar, and whether a new activity may be created. An account whose service is unbought or expired
 * is sent to the member service page instead.
 */
public class CouponActivityListPresenter extends BasePresenter {

    /**
     * Preference key of a flag set the first time the free-expire dialog is shown, so the dialog
     * appears once per saved preferences rather than on every load.
     */
    private static final String SP_SHOWED_FREE_EXPIRE = "showed_coupon_free_expire";

    private final Context context;
    private final CouponDataRepo repo;
    private final CouponsModelMapper mapper;
    private final ServiceExpireTipPresenter expireTipPresenter;
    private final ExecutorTransformer executor;
    private final FileDownLoader downLoader;
    private CouponListView view;
    /**
     * 1 lists ongoing activities and 2 ended ones. The create button and the switch to the ended
     * list are handled only for 1.
     */
    private int status = 1;
    /**
     * Last list result, null until the first load succeeds. The position-based handlers index into
     * its coupon models.
     */
    private CouponActivityListModel listModel;
    /**
     * Written only by combine. createNewCouponActivity returns early while it is null.
     */
    private AccountPayStateModel payState;

    @Inject
    CouponActivityListPresenter(Context context, CouponDataRepo repo, CouponsModelMapper mapper,
                                ServiceExpireTipPresenter expireTipPresenter, ExecutorTransformer executor) {
        this.context = context;
        this.repo = repo;
        this.mapper = mapper;
        this.expireTipPresenter = expireTipPresenter;
        this.executor = executor;
        this.downLoader = FileDownLoader.newInstance(context);
    }

    public void setView(CouponListView view) {
        this.view = view;
    }

    public void setExpireTipView(ServiceExpireTipView tipView) {
        expireTipPresenter.setView(tipView);
    }

    public void setActivityStatus(int status) {
        this.status = status;
    }

    @Override
    public void destroy() {
        super.destroy();
        // The expire-tip presenter has its own subscriptions, which must be cancelled together
        // with this one's.
        expireTipPresenter.destroy();
    }

    public void initData() {
        // zip emits only once both the list and the account state have arrived, and it fails if
        // either request fails.
        addSubscription(Observable.zip(repo.activities(status).map(CouponActivityListMapper.create(this)),
                expireTipPresenter.getAccountObservable(""), CouponActivityListZipper.create(this))
                .compose(executor.transformer())
                .subscribe(new ListSubscriber(context)));
    }

    private CouponActivityListModel toModel(ActivitiesEntity entity) {
        return mapper.map(entity, status);
    }

    private CouponActivityListModel combine(CouponActivityListModel list, AccountPayStateModel payState) {
        this.payState = payState;
        return list;
    }

    class ListSubscriber extends DefaultSubscriber<CouponActivityListModel> {
        ListSubscriber(Context context) {
            super(context);
        }

        @Override
        public void onNext(CouponActivityListModel model) {
            super.onNext(model);
            listModel = model;
            List<CouponModel> models = model.getCouponModels();
            view.setErrorPageVisible(false);
            view.renderList(models);
            view.setEmptyPageVisible(models.isEmpty());
            expireTipPresenter.checkIsShowAccountExpireTip(payState);
            // needPay decides two things. It sets the lost-customer figure passed to the adapter:
            // the member count, or -1 when no payment is needed. It also controls whether creating
            // is allowed.
            boolean needPay = expireTipPresenter.needPay(payState);
            view.setLoseCustomerToAdapter(needPay ? payState.getMemberNum() : -1);
            if (status == 1) {
                // Because && binds tighter than ||, the button is disabled when payment is needed
                // or when both types are at their limits. With limits 3 and 5, counts of 3 and 2
                // still leave it enabled, since share rewards are below 5.
                if (needPay || !canCreate(model.getSponsorActNum(), maxPayCoupons())
                        && !canCreate(model.getShareActNum(), maxShareCoupons())) {
                    view.disableCreateCouponActivityBtn();
                } else {
                    view.enableCreateCouponActivityBtn();
                }
                // An empty ongoing list while getActNum is above zero switches the screen to the
                // ended fragment.
                if (models.isEmpty() && model.getActNum() > 0) {
                    view.changeToOverFragment();
                }
            }
            SpManager sp = SpManager.getInstance(context);
            // The dialog for account state "3" shows only while the saved flag is false, and the
            // flag is saved before the dialog opens.
            if ("3".equals(payState.getAccountPayState()) && !sp.getBoolean(SP_SHOWED_FREE_EXPIRE, false)) {
                sp.save(SP_SHOWED_FREE_EXPIRE, true);
                view.showAccountFreeExpireDialog();
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // The error page is shown on failure and hidden again by the next successful onNext.
            view.setErrorPageVisible(true);
            view.showError(e.getMessage());
        }

        @Override
        protected void onFinally() {
            super.onFinally();
            view.stopRefresh();
        }
    }

    private AppConfigModel appConfig() {
        AppConfigModel config = new AppConfigModelCache(context).get();
        // A missing cached config falls back to a default AppConfigModel, so the limits below are
        // never read from null.
        return config == null ? new AppConfigModel() : config;
    }

    private int maxPayCoupons() {
        return appConfig().getCouponMaxPayCouponCount();
    }

    private int maxShareCoupons() {
        return appConfig().getCouponMaxShareCouponCount();
    }

    /**
     * A type can be created while its running count is strictly below its limit; with 3 running
     * and a limit of 3 it cannot.
     */
    private static boolean canCreate(int running, int max) {
        return running < max;
    }

    public void onListItemClick(int position) {
        openDetail(position);
    }

    public void onCheckDetailBtnClick(int position) {
        openDetail(position);
    }

    private void openDetail(int position) {
        // position must index listModel's current coupon models, the same list the view rendered.
        interaction.startNearActivity(CouponDetailActivity.getCallingIntent(context,
                listModel.getCouponModels().get(position).getId()));
    }

    /** The tip bar's button: the member service page. */
    public void clickBuyBtn() {
        // Builds the intent from the stored pay state and the "coupon" argument, and hands it to
        // the host to start.
        interaction.startNearActivity(expireTipPresenter.startToPay(payState, "coupon"));
    }

    /**
     * Creating needs a service that has not ended, bought or on its free trial; then the guide
     * offers the types whose ongoing activities are below the limits of the app config.
     */
    public void createNewCouponActivity() {
        // The pay state and the list both come from the first successful load, so taps before it
        // do nothing.
        if (payState == null || listModel == null) {
            return;
        }
        if (expireTipPresenter.needPay(payState)) {
            // Pay state "1" picks the open-service title and fixed text. Any other state that
            // needs payment gets the expired title and the account's own expire tip.
            boolean neverBought = "1".equals(payState.getAccountPayState());
            view.showAccountPayTipDialog(context.getString(neverBought ? R.string.open_service_dialog_title
                            : R.string.coupon_service_expired_title),
                    neverBought ? context.getString(R.string.open_service_dialog_content) : payState.getExpireTip().toString(),
                    new OpenServiceDialog.Builder.OpenServiceDialogClickListener() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onConfirm() {
                            // Confirming takes the same path as the tip bar's buy button;
                            // cancelling does nothing further.
                            clickBuyBtn();
                        }
                    });
            return;
        }
        // The guide gets the server time and, for each reward type, whether another may be created
        // plus the limit message shown when it may not.
        CreateCouponGuideModel guide = new CreateCouponGuideModel();
        guide.setCurrentServerTime(listModel.getNowTime());
        guide.setCanCreatePayRewardCoupon(canCreate(listModel.getSponsorActNum(), maxPayCoupons()));
        guide.setCanCreateShareRewardCoupon(canCreate(listModel.getShareActNum(), maxShareCoupons()));
        guide.setForbiddenCreatePayRewardCouponTip(context.getString(R.string.coupon_create_limit_tip, maxPayCoupons()));
        guide.setForbiddenCreateShareRewardCouponTip(context.getString(R.string.coupon_create_limit_tip, maxShareCoupons()));
        // Started for a result under ARG_REQUEST_CODE, so the host receives the outcome of the
        // guide.
        interaction.startNearActivityForResult(CreateCouponGuideActivity.getCallingIntent(context, guide),
                CreateCouponGuideActivity.ARG_REQUEST_CODE);
    }

    /** Downloads the activity's promotion picture into the gallery. */
    public void onDownLoadMaterialBtnClick(int position) {
        String url = listModel.getCouponModels().get(position).getPromotionUrl();
        // A null or empty URL stops here with a toast, before any loading dialog or download.
        if (TextUtils.isEmpty(url)) {
            view.showToast(context.getString(R.string.common_url_is_empty_please_retry));
            return;
        }
        view.showLoading(context.getString(R.string.common_download_material_please_waite));
        FileUtil.createDirIfNotExist(CachePathUtil.getImageCacheDir());
        // A millisecond timestamp names the file, so repeated downloads do not overwrite each
        // other.
        downLoader.url(url).filePath(CachePathUtil.getImageCacheDir()).fileName(System.currentTimeMillis() + ".png")
                .setListener(new FileDownLoader.DownLoadProgressCallBack() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // The loading dialog stays up through the gallery save; saveToGallery's
                        // onFinally hides it.
                        saveToGallery(file);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        view.hideLoading();
                        view.showToast(context.getString(R.string.common_save_fail_please_retry));
                    }

                    @Override
                    public void onCancel() {
                        view.hideLoading();
                    }
                });
        downLoader.downLoad();
    }

    private void saveToGallery(File file) {
        // The gallery write is wrapped in an Observable, so it goes through the same executor
        // transformer and subscriber handling as the network calls.
        addSubscription(Observable.create(CouponActivityListFileSubscribe.create(this, file))
                .compose(executor.transformer())
                .subscribe(new DefaultSubscriber<Object>(context) {
                    @Override
                    public void onNext(Object saved) {
                        super.onNext(saved);
                        view.showToast(context.getString(R.string.coupon_manager_save_success_check_in_gallery));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showToast(context.getString(R.string.common_save_fail_please_retry));
                    }

                    @Override
                    protected void onFinally() {
                        super.onFinally();
                        view.hideLoading();
                    }
                }));
    }

    private void saveImage(File file, Subscriber<Object> subscriber) {
        try {
            // A false result from saveImage2Gallery is turned into an IOException, so both kinds
            // of failure reach onError the same way.
            if (!ImageUtils.saveImage2Gallery(context, file.getParent(), file.getName())) {
                throw new IOException("the gallery refused " + file);
            }
            // The saved file is emitted once and then the stream completes, which fires onFinally
            // and hides the loading dialog.
            subscriber.onNext(file);
            subscriber.onCompleted();
        } catch (IOException e) {
            subscriber.onError(e);
        }
    }

    /**
     * combineList, uploadFile and mapActivity are static entry points that forward to private
     * methods, so code outside this class can reach them.
     */
    public static Object combineList(CouponActivityListPresenter presenter, CouponActivityListModel list,
                                     AccountPayStateModel payState) {
        return presenter.combine(list, payState);
    }

    public static void uploadFile(CouponActivityListPresenter presenter, File file, Subscriber subscriber) {
        presenter.saveImage(file, subscriber);
    }

    public static Object mapActivity(CouponActivityListPresenter presenter, ActivitiesEntity entity) {
        return presenter.toModel(entity);
    }
}
