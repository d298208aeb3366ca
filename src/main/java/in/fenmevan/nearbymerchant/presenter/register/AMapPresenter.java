/*
 * Shows points of interest near a location on a map screen, with the current location as the first
 * list entry. Each camera move or keyword search stores a point and keyword on a Handler and posts
 * a delayed message, so a burst of calls collapses into one search. The handler then builds a new
 * PoiSearchOnSubscribe and asks the base list presenter to refresh. The search runs synchronously
 * inside the Observable from generateRequestObservable, and its mapped results come back through
 * onRefreshLoad or onLoadMore into poiList, which also backs the item count and click lookups.
 */
package in.fenmevan.nearbymerchant.presenter.register;

import android.content.Context;
import android.os.Message;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.repository.MemberManagerDataRepo;
import in.fenmevan.nearbymerchant.model.PoiSearchModel;
import in.fenmevan.nearbymerchant.model.PoiSearchModelMapper;
import in.fenmevan.nearbymerchant.presenter.BaseListPresenter;
import in.fenmevan.nearbymerchant.push.proxy.BaseHandler;
import in.fenmevan.nearbymerchant.view.regiter.AMapView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;

public class AMapPresenter extends BaseListPresenter<AMapView, List<PoiSearchModel>> {
    private AMapView view;
    private Context context;
    private PoiSearchModelMapper poiMapper;
    private SearchHandler searchHandler;
    /**
     * Device location model, placed at index 0 of poiList on every refresh whenever it is
     * non-null.
     */
    private PoiSearchModel currModel;
    private List<PoiSearchModel> poiList = new ArrayList<>();
    /**
     * Replaced on each search; generateRequestObservable reads whichever instance is current.
     */
    private PoiSearchOnSubscribe poiSearchSubscribe;
    private String province = "";

    @Inject
    public MemberManagerDataRepo managerDataRepo;

    @Inject
    public AMapPresenter(Context context, PoiSearchModelMapper poiMapper) {
        super(context);
        this.context = context;
        this.poiMapper = poiMapper;
        this.searchHandler = new SearchHandler(this);
    }

    @Override
    public void create() {
        super.create();
        // The locating message stays up until onLocationChanged hides it.
        view.showLoading(context.getString(R.string.locationing_please_wait));
    }

    @Override
    public AMapView onGetLogicView() {
        return view;
    }

    @Override
    public void setView(AMapView view) {
        this.view = view;
    }

    @Override
    public void onRefreshLoad(List<PoiSearchModel> poiSearchModels) {
        // A refresh rebuilds the list from scratch with the location first and the results after
        // it. When currModel exists, result positions shift by one.
        poiList.clear();
        if (currModel != null)
            poiList.add(currModel);
        if (poiSearchModels != null)
            poiList.addAll(poiSearchModels);
        view.renderList(poiList);
    }

    @Override
    public void onLoadMore(List<PoiSearchModel> poiSearchModels) {
        // Appends results only; the location entry is added just on refresh.
        if (poiSearchModels != null)
            poiList.addAll(poiSearchModels);
        view.renderList(poiList);
    }

    public void searchPoi(LatLonPoint point, String keyword) {
        searchHandler.setPoint(point);
        searchHandler.setKeyword(keyword);
        // Removing any pending message before posting again means only the last call within 500 ms
        // reaches startSearch, and it runs with the latest point and keyword.
        if (searchHandler.hasMessages(SearchHandler.SEARCH_POI_LIST))
            searchHandler.removeMessages(SearchHandler.SEARCH_POI_LIST);
        searchHandler.sendEmptyMessageDelayed(SearchHandler.SEARCH_POI_LIST, 500);
    }

    private void startSearch(LatLonPoint point, String keyword) {
        poiSearchSubscribe = new PoiSearchOnSubscribe(point, keyword);
        // Refreshes from page 0 with the new source, so the results replace the list rather than
        // extend it.
        refresh(0);
    }

    private PoiResult doPoiSearch(LatLonPoint point, String keyword) {
        PoiResult poiResults = null;
        // Keyword query with empty type and city strings; page size and number come from the base
        // list presenter.
        PoiSearch.Query query = new PoiSearch.Query(keyword, "", "");
        query.setPageSize(getPageSize());
        query.setPageNum(getPageNum());
        query.setCityLimit(true);
        PoiSearch poiSearch = new PoiSearch(context, query);
        if (point != null) {
            // Without a point the search has no area bound; with one, it is limited to a
            // 5000-metre radius around that point.
            poiSearch.setBound(new PoiSearch.SearchBound(point, 5000, true));
        }
        try {
            poiResults = poiSearch.searchPOI();
        } catch (AMapException exception) {
            // A search failure yields null, which emitPoiResults passes on as a null list rather
            // than as a stream error.
            exception.printStackTrace();
        }
        return poiResults;
    }

    public void onLocationChanged(AMapLocation amapLocation) {
        view.hideLoading();
        // The mapper gets the location even when it is null, and province falls back to an empty
        // string if the location or its province is missing.
        currModel = poiMapper.transfer(amapLocation);
        if (amapLocation != null && amapLocation.getProvince() != null)
            province = amapLocation.getProvince();
        else
            province = "";
    }

    public PoiSearchModel getCurrModel() {
        return currModel;
    }

    public void setCurrModel(PoiSearchModel currModel) {
        this.currModel = currModel;
    }

    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        LatLng target = cameraPosition.target;
        // Each finished camera move searches around the new map centre with an empty keyword,
        // through the same 500 ms handler delay.
        searchPoi(new LatLonPoint(target.latitude, target.longitude), "");
    }

    @Override
    public Observable<List<PoiSearchModel>> generateRequestObservable(int pageNum, int pageSize) {
        // The pageNum and pageSize arguments go unused here, because doPoiSearch reads paging from
        // the base presenter.
        return Observable.create(poiSearchSubscribe).debounce(500, TimeUnit.MILLISECONDS);
    }

    @Override
    public int provideListDataSize() {
        // Counts the location entry too, so it can be one more than the number of search results.
        return poiList.size();
    }

    public PoiSearchModel onListItemClick(int position) {
        return poiList.get(position);
    }

    /**
     * Keeps the latest point and keyword itself, so a delayed message runs with whatever the most
     * recent searchPoi call set.
     */
    static final class SearchHandler extends BaseHandler<AMapPresenter> {
        private static final int SEARCH_POI_LIST = 10;
        private LatLonPoint point;
        private String keyword;

        @Override
        public void onHandleMessage(Message msg, AMapPresenter reference) {
            dispatchMessage(msg, reference);
        }

        public void setPoint(LatLonPoint point) {
            this.point = point;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public SearchHandler(AMapPresenter reference) {
            super(reference);
        }

        public void dispatchMessage(Message msg, AMapPresenter presenter) {
            switch (msg.what) {
                case SEARCH_POI_LIST:
                    presenter.startSearch(point, keyword);
                    break;
            }
        }

    }

    class PoiSearchOnSubscribe implements Observable.OnSubscribe<List<PoiSearchModel>> {
        private LatLonPoint point;
        private String keyword;

        PoiSearchOnSubscribe(LatLonPoint point, String keyword) {
            this.point = point;
            this.keyword = keyword;
        }

        @Override
        public void call(Subscriber<? super List<PoiSearchModel>> subscriber) {
            emitPoiResults(subscriber);
        }

        /**
         * Always emits exactly one list and then completes. Only a result with both a query and a
         * POI list reaches the mapper; otherwise the mapper gets null.
         */
        public void emitPoiResults(Subscriber<? super List<PoiSearchModel>> subscriber) {
            PoiResult poiResult = doPoiSearch(point, keyword);
            ArrayList<PoiItem> poiList = null;
            if (poiResult != null && poiResult.getQuery() != null && poiResult.getPois() != null)
                poiList = poiResult.getPois();
            subscriber.onNext(poiMapper.transfer(poiList));
            subscriber.onCompleted();
        }
    }

}
