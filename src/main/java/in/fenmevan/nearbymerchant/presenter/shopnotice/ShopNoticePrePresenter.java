/*
 * Backs the preview screen for a new shop notice. It takes the ShopNoticeCreateEntity passed under
 * "act_data", renders it through ShopNoticeModelMapper, and fetches the preview configuration from
 * MemberNotifyRepo. Confirming submits the entity with notifyMarketCreate, guarded against repeat
 * taps and overlapping submits. On success it clears the stored draft, tells
 * StateChangeListenerManager a notice was created, and finishes the screen. setView and
 * setListener must come before initArgs.
 */
package in.fenmevan.nearbymerchant.presenter.shopnotice;

import android.content.Context;
import android.os.Bundle;

import com.cyrabex.essential.reactive.ReactiveExecutor;
import com.cyrabex.essential.utils.TouchUtil;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.cache.ShopNoticeCreateCache;
import in.fenmevan.nearbymerchant.data.entity.notify.NotifyCouponPreEntity;
import in.fenmevan.nearbymerchant.data.entity.shopnotice.ShopNoticeCreateEntity;
import in.fenmevan.nearbymerchant.data.repository.MemberNotifyRepo;
import in.fenmevan.nearbymerchant.manager.NearStatistic;
import in.fenmevan.nearbymerchant.model.shopnotice.ShopNoticeModelMapper;
import in.fenmevan.nearbymerchant.presenter.BasePresenter;
import in.fenmevan.nearbymerchant.presenter.DefaultSubscriber;
import in.fenmevan.nearbymerchant.presenter.StateChangeListenerManager;
import in.fenmevan.nearbymerchant.view.Interaction;
import in.fenmevan.nearbymerchant.view.shopnotice.ShopNoticePreView;

import java.util.List;

import javax.inject.Inject;

public class ShopNoticePrePresenter extends BasePresenter {

    private Context context;

    private ShopNoticePreView view;
    private MemberNotifyRepo repo;

    private ShopNoticeCreateEntity draft;
    private ShopNoticeModelMapper mapper;

    private StateChangeListenerManager stateListeners;

    private Interaction interaction;

    /**
     * Set when a create request starts and cleared in CreateSubscriber.onFinally, so a failed
     * submit can be retried.
     */
    private boolean submitting = false;

    @Inject
    ShopNoticePrePresenter(Context context, MemberNotifyRepo repo, ShopNoticeModelMapper mapper,
            StateChangeListenerManager stateListeners) {
        this.context = context;
        this.repo = repo;
        this.mapper = mapper;
        this.stateListeners = stateListeners;
    }

    public void setView(ShopNoticePreView view) {
        this.view = view;
    }

    /**
     * A null bundle does nothing beyond the statistics event. A bundle without the entity shows a
     * parameter error and finishes the screen.
     */
    public void initArgs(Bundle data) {

        NearStatistic.onSdkEvent(context, "NOTIFY_ACTIVITY_PREVIEW_COUNT");
        if (data != null) {
            draft = data.getParcelable("act_data");
            if (draft == null) {
                view.showToast(context.getString(R.string.outreach_param_error));
                interaction.finishActivity();
            } else {
                view.renderPreData(mapper.transfer(draft));
                getPreviewData();
            }
        }

    }

    public void getPreviewData() {
        view.showProgress();
        addSubscription(
                repo.getMarketPreviewConfig()
                        .compose(ReactiveExecutor.<List<NotifyCouponPreEntity.PreShow>>asycTransformer())
                        .subscribe(new PreviewSubscriber(context)));
    }

    /**
     * Fast taps are dropped silently. A tap while a request is still running gets a toast instead.
     */
    public void createMarket() {
        if (TouchUtil.isFastDoubleClick()) {
            return;
        }
        if (submitting) {
            view.showToast(context.getString(R.string.outreach_create_ing));
            return;
        }

        NearStatistic.onSdkEvent(context, "NOTIFY_ACTIVITY_CONFIRM_COUNT");
        submitting = true;
        view.showLoading();

        addSubscription(
                repo.notifyMarketCreate(draft)
                        .compose(ReactiveExecutor.<String>asycTransformer())
                        .subscribe(new CreateSubscriber(context)));
    }

    public void setListener(Interaction outreachListener) {
        this.interaction = outreachListener;
    }

    /**
     * Builds a new ShopNoticeCreateCache from the context, since none is injected here.
     */
    private void clearDraftCache() {
        ShopNoticeCreateCache deepinAdvertiseCreateCache = new ShopNoticeCreateCache(context);
        deepinAdvertiseCreateCache.clear();
    }

    @Override
    public void destroy() {
        super.destroy();

        // Logs the back event after the base class's cleanup.
        NearStatistic.onEvent(context, "MEMBER_PREVIEW_BACK_COUNT");
    }

    class PreviewSubscriber extends DefaultSubscriber<List<NotifyCouponPreEntity.PreShow>> {

        public PreviewSubscriber(Context context) {
            super(context);
        }

        @Override
        public void onNext(List<NotifyCouponPreEntity.PreShow> preShows) {
            super.onNext(preShows);
            onPreviewLoaded(preShows);
        }

        public void onPreviewLoaded(List<NotifyCouponPreEntity.PreShow> preShows) {
            view.renderPreShow(preShows);

            view.setErrorPageVisible(false, context.getString(R.string.common_net_error_retry));
        }

        @Override
        protected void onFinally() {
            super.onFinally();
            view.hideProgress();
        }

        @Override
        public void onError(Throwable e) {
            // Shows the error text and the retry page. The draft already rendered by initArgs
            // stays on screen.
            super.onError(e);
            view.showError(e.getMessage());
            view.setErrorPageVisible(true, context.getString(R.string.common_net_error_retry));
        }
    }

    class CreateSubscriber extends DefaultSubscriber<String> {

        public CreateSubscriber(Context context) {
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
        public void onNext(String s) {
            super.onNext(s);

            onCreated(s);
        }

        @Override
        protected void onFinally() {
            super.onFinally();
            view.hideLoading();
            submitting = false;
        }

        /**
         * The returned id is not used here. The draft cache is cleared before listeners are
         * notified and the screen finishes.
         */
        public void onCreated(String id) {
            view.showToast(context.getString(R.string.common_create_success));

            clearDraftCache();
            stateListeners.notifyActCreated();

            interaction.finishActivity();
        }
    }

}
