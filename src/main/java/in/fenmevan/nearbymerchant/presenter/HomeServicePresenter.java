/*
 * Loads the merchant's service modules and shows them as grouped services on a ServiceView, and
 * turns a click on a service into a statistics event, a tip-cache entry and a navigation intent.
 * setView and setInteraction must be called before create(), which starts the refresh indicator
 * and the request. The repository result is mapped to ServiceGroupModel lists and moved onto the
 * threads the ExecutorTransformer chooses. It is then delivered to the view, and the refresh is
 * stopped at the end whether the load succeeded or failed.
 */
package in.fenmevan.nearbymerchant.presenter;

import android.content.Context;
import android.content.Intent;

import com.cyrabex.essential.reactive.ExecutorTransformer;

import in.fenmevan.nearbymerchant.common.AppScheme;
import in.fenmevan.nearbymerchant.data.cache.MchtServiceTipCache;
import in.fenmevan.nearbymerchant.data.entity.MerchantServiceModuleListEntity;
import in.fenmevan.nearbymerchant.data.repository.UserDataRepository;
import in.fenmevan.nearbymerchant.manager.NearStatistic;
import in.fenmevan.nearbymerchant.model.home.MchtServiceModel;
import in.fenmevan.nearbymerchant.model.home.ServiceGroupModel;
import in.fenmevan.nearbymerchant.model.home.ServiceGroupModelMapper;
import in.fenmevan.nearbymerchant.view.Interaction;
import in.fenmevan.nearbymerchant.view.ServiceView;

import java.util.List;

import javax.inject.Inject;

import rx.Subscription;

public class HomeServicePresenter extends BasePresenter {

    private Context context;
    private ServiceView view;
    private Interaction interaction;
    private UserDataRepository userDataRepository;
    private ServiceGroupModelMapper serviceGroupModelMapper;
    private MchtServiceTipCache mchtServiceTipCache;
    private ExecutorTransformer executorTransformer;

    @Inject
    public HomeServicePresenter(Context context, UserDataRepository userDataRepository,
                                ServiceGroupModelMapper serviceGroupModelMapper, MchtServiceTipCache mchtServiceTipCache,
                                ExecutorTransformer executorTransformer) {
        this.context = context;
        this.userDataRepository = userDataRepository;
        this.serviceGroupModelMapper = serviceGroupModelMapper;
        this.mchtServiceTipCache = mchtServiceTipCache;
        this.executorTransformer = executorTransformer;
    }

    public void setView(ServiceView view) {
        this.view = view;
    }

    @Override
    public void setInteraction(Interaction interaction) {
        this.interaction = interaction;
    }

    @Override
    public void create() {
        super.create();
        view.startRefresh();
        requestAllService();
    }

    /**
     * Can be called again to reload, and each call adds one more subscription through
     * addSubscription.
     */
    public void requestAllService() {
        Subscription subscription = userDataRepository.getMchtService()
                .map(this::mapModules)
                .compose(executorTransformer.transformer())
                .subscribe(new DefaultSubscriber(context) {
                       @Override
                       public void onNext(Object o) {
                           super.onNext(o);
                           // The unchecked cast holds because the chain's map step always produces
                           // the list returned by mapModules.
                           List<ServiceGroupModel> groupModelList = (List<ServiceGroupModel>) o;
                           // Hides any error page left from an earlier failed load before
                           // rendering the new list.
                           view.setErrorPageVisible(false);
                           view.renderServices(groupModelList);
                       }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            // The raw exception message becomes the toast text, and the error page
                            // stays visible until a later successful load hides it.
                            view.showToast(t.getMessage());
                            view.setErrorPageVisible(true);
                        }

                        @Override
                        protected void onFinally() {
                            super.onFinally();
                            // onFinally stops the refresh indicator after both success and error.
                            view.stopRefresh();
                        }
                });

        addSubscription(subscription);
    }

    /**
     * Only the entity's module list is passed to the mapper, and a raw List is returned so it fits
     * the Object-typed subscriber.
     */
    public List mapModules(MerchantServiceModuleListEntity serviceModuleListEntity) {
        return serviceGroupModelMapper.map(serviceModuleListEntity.getModules());
    }

    public void clickService(MchtServiceModel merchantServiceModuleEntity) {

        // Event names are built from the module id, so a module with id 7 records
        // "7_MODULE_COUNT".
        NearStatistic.onSdkEvent(context, merchantServiceModuleEntity.getId() + "_MODULE_COUNT");

        if (merchantServiceModuleEntity.isHasRecommendView()) {
            // Only modules that show a recommendation view put their recommend id into the tip
            // cache.
            mchtServiceTipCache.addTipIp(merchantServiceModuleEntity.getRecommendId());
        }

        // The intent is built from the module's click URL together with its id and name, and the
        // interaction given to setInteraction launches it.
        Intent intent = AppScheme.genIntentBySchemeAndCode(context,
                merchantServiceModuleEntity.getClickUrl(),
                merchantServiceModuleEntity.getId(), merchantServiceModuleEntity.getName());
        interaction.startNearActivity(intent);
    }
}
