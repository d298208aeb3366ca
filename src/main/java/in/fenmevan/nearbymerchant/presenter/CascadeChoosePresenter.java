/*
 * Fills a two-level chooser of groups and their children from one of three sources, picked by
 * "fragment_type": cascaded shop types, city info, or a ShopTypeCollectionModel passed in under
 * "data_map". Every source ends in renderShowData, which takes the group names from the keys of
 * the show-data map and renders them with the first group's children. clickGroup maps a group
 * index through groupNames. clickChild resolves the chosen ShopTypeModel through collectionModel's
 * own group list and original data, then hands it to the listener. collectionModel, groupNames and
 * showDataMap are filled by init or by the subscribers.
 */
package in.fenmevan.nearbymerchant.presenter;

import android.content.Context;
import android.os.Bundle;

import com.cyrabex.essential.reactive.ReactiveExecutor;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.repository.UserDataRepository;
import in.fenmevan.nearbymerchant.model.ShopTypeCollectionModel;
import in.fenmevan.nearbymerchant.model.ShopTypeModel;
import in.fenmevan.nearbymerchant.view.CascadeChooseView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

import unnamed.CityInfoShopTypeMapper;
import unnamed.CascadeShopTypeMapper;

public class CascadeChoosePresenter extends BasePresenter {

    private UserDataRepository repository;
    private Context context;

    private CascadeChooseView view;
    private CascadeChooseView.InteractionListener listener;

    /**
     * Holds both the display strings and the original models; clickChild cannot resolve a choice
     * until it is set.
     */
    private ShopTypeCollectionModel collectionModel;
    /**
     * Group order as rendered, taken from the map's iteration; a group index from the view is
     * mapped through this list.
     */
    private List<String> groupNames;
    private HashMap<String, List<String>> showDataMap;

    @Inject
    CascadeChoosePresenter(UserDataRepository repository, Context context) {
        this.repository = repository;
        this.context = context;
    }

    public void setView(CascadeChooseView view) {
        this.view = view;
    }

    public void setInteractionListener(CascadeChooseView.InteractionListener listener) {
        this.listener = listener;
    }

    public void init(Bundle data) {
        if (data != null) {
            view.renderHeaderTitle(data.getString("header_title",
                    context.getString(R.string.dialog_title_choose)));
            // 1: 级联店铺类型, 2: 城市信息, 3: 传入的数据
            int cascadeType = data.getInt("fragment_type");
            // Types 1 and 2 load asynchronously with a loading indicator. Type 3 renders the
            // passed data at once, and any other value reports an error through the listener,
            // which must already be set.
            if (cascadeType == 1) {
                loadCascadeShopTypes();
            } else if (cascadeType == 2) {
                loadCityInfo();
            } else if (cascadeType == 3) {
                collectionModel = data.getParcelable("data_map");
                if (collectionModel != null) {
                    showDataMap = collectionModel.getShowDataCollection();
                    renderShowData(showDataMap);
                }
            } else {
                listener.onCascadeChooseFragmentLoadDataError(
                        context.getString(R.string.common_net_error_retry));
            }
        }
    }

    /**
     * Group order follows HashMap iteration, not insertion order. The method needs at least one
     * key, because it shows the children of the first listed group at index 0.
     */
    private void renderShowData(HashMap<String, List<String>> showDataMap) {
        this.showDataMap = showDataMap;
        List<String> groupNames = new ArrayList<>();
        for (Map.Entry<String, List<String>> entry : showDataMap.entrySet()) {
            groupNames.add(entry.getKey());
        }
        this.groupNames = groupNames;
        view.renderGroupDataList(groupNames);
        view.renderChildDataList(showDataMap.get(groupNames.get(0)), 0);
    }

    public void handleBack() {
        listener.finishCascadeChooseFragment();
    }

    private void loadCityInfo() {
        view.showLoading();
        // The mapper turns city info into the same collection model before the async transformer
        // is applied.
        addSubscription(
                repository.getCityInfo(null)
                        .map(CityInfoShopTypeMapper.getInstance())
                        .compose(ReactiveExecutor.<ShopTypeCollectionModel>asycTransformer())
                        .subscribe(new CityInfoSubscriber(context))
        );
    }

    private void loadCascadeShopTypes() {
        view.showLoading();
        // Here the mapper is applied after the async transformer, the reverse of the order in
        // loadCityInfo.
        addSubscription(
                repository.getCascadeShopType()
                        .compose(ReactiveExecutor.asycTransformer())
                        .map(CascadeShopTypeMapper.getInstance())
                        .subscribe(new ShopTypeSubscriber(context))
        );
    }

    /**
     * Ignored until some data has been rendered.
     */
    public void clickGroup(int i) {
        if (showDataMap != null)
            view.renderChildDataList(showDataMap.get(groupNames.get(i)), i);
    }

    public void clickChild(int i, int j) {
        ShopTypeModel model;
        String key;
        // i indexes collectionModel's group list rather than groupNames, and j indexes that
        // group's original model list.
        key = collectionModel.getGroupDataList().get(i);
        model = collectionModel.getOriginDataCollection().get(key).get(j);
        Timber.v("--shop type id and name: " + model.getName() + " " + model.getId());
        listener.onCascadeChoose(model);
    }

    class ShopTypeSubscriber extends DefaultSubscriber<ShopTypeCollectionModel> {

        public ShopTypeSubscriber(Context context) {
            super(context);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            view.hideLoading();
            view.showError(e.getMessage());
        }

        @Override
        public void onNext(ShopTypeCollectionModel shopTypeCollectionModel) {
            super.onNext(shopTypeCollectionModel);
            // Stored even when empty, before the size check.
            collectionModel = shopTypeCollectionModel;
            if (shopTypeCollectionModel.getGroupDataList().size() == 0
                    || shopTypeCollectionModel.getOriginDataCollection().size() == 0) {
                view.showError(context.getString(R.string.common_net_error_retry));
            } else {
                showDataMap = shopTypeCollectionModel.getShowDataCollection();
                renderShowData(shopTypeCollectionModel.getShowDataCollection());
            }
        }

        @Override
        public void onCompleted() {
            super.onCompleted();
            // Loading is hidden on completion here, while CityInfoSubscriber hides it in onNext.
            view.hideLoading();
        }
    }

    class CityInfoSubscriber extends DefaultSubscriber<ShopTypeCollectionModel> {

        public CityInfoSubscriber(Context context) {
            super(context);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            view.hideLoading();
            view.showError(e.getMessage());
        }

        @Override
        public void onNext(ShopTypeCollectionModel shopTypeCollectionModel) {
            super.onNext(shopTypeCollectionModel);
            view.hideLoading();
            collectionModel = shopTypeCollectionModel;
            if (shopTypeCollectionModel.getGroupDataList().size() == 0
                    || shopTypeCollectionModel.getOriginDataCollection().size() == 0) {
                view.showError(context.getString(R.string.common_net_error_retry));
            } else {
                showDataMap = shopTypeCollectionModel.getShowDataCollection();
                renderShowData(shopTypeCollectionModel.getShowDataCollection());
            }
        }
    }
}
