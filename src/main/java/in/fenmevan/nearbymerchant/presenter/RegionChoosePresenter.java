/*
 * Drives a screen for picking a business region within a city. init either takes a city from the
 * Bundle and requests its regions by city ID, or starts location updates whose first result
 * supplies coordinates, province and city for a coordinate-based region request. Both request
 * paths end in RegionInfoSubscriber, which stores the region list, preselects the located region
 * and renders the names. The coordinate, city, province and region fields are shared state that
 * clickChooseRegion and clickLocationName report through the interaction listener. setView must be
 * called before init, since both of its branches call the view.
 */
package in.fenmevan.nearbymerchant.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.cyrabex.essential.reactive.ReactiveExecutor;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.entity.register.RegionInfoEntity;
import in.fenmevan.nearbymerchant.data.repository.UserDataRepository;
import in.fenmevan.nearbymerchant.view.RegionChooseView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class RegionChoosePresenter extends BasePresenter implements AMapLocationListener {

    private RegionChooseView view;
    private RegionChooseView.InteractionListener interactionListener;

    /**
     * Region list from the latest successful response. It is null until a response arrives, and
     * clickChooseRegion indexes into it by the position of the rendered row.
     */
    private List<RegionInfoEntity.RegionsEntity> regions;

    private String regionId;
    private String cityId;
    private String cityName;
    private String regionName;
    private String provinceId;
    private String provinceName;
    /**
     * Last located coordinates. They stay 0.0 until a fix arrives and are reset to 0.0 after each
     * city-ID request, so a region picked after that reports zero coordinates.
     */
    private double longitude;
    private double latitude;

    /**
     * Only startLocating creates the client, so it stays null when the screen opens with a city.
     * destroyLocationClient releases it and sets it back to null.
     */
    private AMapLocationClient locationClient = null;

    private UserDataRepository userDataRepository;
    private Context context;
    /**
     * Set to true by startLocating and to false by reLocation. It decides whether a failed fix
     * jumps to city choice or shows the failure render.
     */
    private boolean isInitialLocate;
    /**
     * The AMapLocation error code that onLocationChanged treats as a successful fix.
     */
    public final static int LOCATION_SUCCESS = 0;

    @Inject
    RegionChoosePresenter(UserDataRepository userDataRepository, Context context) {
        this.userDataRepository = userDataRepository;
        this.context = context;
    }

    public void setView(RegionChooseView regionChooseView) {
        this.view = regionChooseView;
    }

    public void setListener(RegionChooseView.InteractionListener listener) {
        this.interactionListener = listener;
    }

    public void init(Bundle bundle) {
        // Both keys are read only when cityId is present. If cityName is still empty, the check
        // below sends init to locating, and the city is then taken from the fix.
        if (bundle != null && bundle.getString("cityId") != null) {
            cityId = bundle.getString("cityId", null);
            cityName = bundle.getString("cityName", null);
        }
        //没有传入城市信息时先定位，否则按传入的城市加载商圈
        if (TextUtils.isEmpty(cityId) || TextUtils.isEmpty(cityName)) {
            startLocating();
        } else {
            getRegionInfoByCityId(cityId, cityName);
        }
    }

    /**
     * 开始定位
     */
    private void startLocating() {
        //设定定位标记为，初始定位
        isInitialLocate = true;
        //初始化定位
        locationClient = new AMapLocationClient(context);
        //初始化定位参数
        AMapLocationClientOption mLocationOption = createLocationOption();
        //设置定位参数
        locationClient.setLocationOption(mLocationOption);
        // 设置定位监听
        locationClient.setLocationListener(this);
        // 显示加载提示
        view.showLoading(context.getString(R.string.location_now_pelase_wait));
        // 启动定位
        locationClient.startLocation();
    }

    /**
     * Sets continuous high-accuracy mode with a 2000 ms interval and a 30000 ms network timeout.
     * Because the client keeps reporting, onLocationChanged stops it after handling each callback.
     * setLocationProtocol is a static call, so it does not depend on this option instance.
     */
    private AMapLocationClientOption createLocationOption() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        /**
         * 设置定位模式为高精度模式
         */
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        /**
         * 设置不优先返回GPS定位结果
         */
        option.setGpsFirst(false);
        /**
         * 设置联网超时时间，单位毫秒
         */
        option.setHttpTimeOut(30000);
        /**
         * 设置定位间隔，单位毫秒
         */
        option.setInterval(2000);
        /**
         * 设置返回地址信息
         */
        option.setNeedAddress(true);
        /**
         * 设置为持续定位，而非只定位一次
         */
        option.setOnceLocation(false);
        /**
         * 关闭 OnceLocationLatest
         */
        option.setOnceLocationLatest(false);
        /**
         * 设置定位协议为HTTP
         */
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        return option;
    }

    /**
     * 根据城市ID获取商圈信息
     * locate_region默认选中
     *
     * @param cityId   城市ID
     * @param cityName 城市名称
     */
    public void getRegionInfoByCityId(String cityId, String cityName) {
        // Stores the city so that onCityChooseCancel can restore the header and later selections
        // report this city and ID.
        this.cityName = cityName;
        this.cityId = cityId;
        view.setHeaderTitle(cityName);
        // The current coordinates travel with the city ID. After a Bundle start they are still
        // 0.0; after a fix they hold the located values.
        addSubscription(userDataRepository.getRegisterRegionInfoWithCity(longitude, latitude, cityId)
                .compose(ReactiveExecutor.asycTransformer())
                .subscribe(new RegionInfoSubscriber(context)));
        //请求后将经纬度清零
        longitude = 0.0;
        // The values have already been passed as arguments, so zeroing them does not affect the
        // pending request. It only affects what later selections report.
        latitude = 0.0;
    }

    public void setProvinceInfo(String provinceId, String provinceName) {
        this.provinceName = provinceName;
        this.provinceId = provinceId;
    }

    /**
     * Requests regions by coordinates and city name. The parameters arrive latitude first, but the
     * repository call takes longitude first.
     */
    private void loadRegions(Double latitude, Double longitude, String cityName) {
        addSubscription(userDataRepository.getRegisterRegionInfos(longitude, latitude, cityName)
                .compose(ReactiveExecutor.asycTransformer())
                .subscribe(new RegionInfoSubscriber(context)));
    }

    public void onCityChooseCancel() {
        // With no known city the header keeps whatever the city chooser left there.
        if (!TextUtils.isEmpty(cityName)) {
            view.setHeaderTitle(cityName);
        }
    }

    public void handleBack() {
        interactionListener.finishRegionChooseFragment();
    }

    public void clickCityChoose() {
        interactionListener.goToCityChooseFragment();
    }

    public void clickChooseRegion(int position) {
        // A null list before any response, or a position at or beyond its size, returns without
        // notifying the listener.
        if (null != regions && position < regions.size()) {
            RegionInfoEntity.RegionsEntity entity = regions.get(position);
            regionName = entity.getName();
            regionId = entity.getId();
        } else {
            return;
        }
        interactionListener.onSetRegion(regionName, regionId, longitude, latitude, cityName, cityId, provinceName, provinceId);
    }

    /**
     * 重新定位
     */
    public void reLocation() {
        //设定定位标记为，非初始定位
        isInitialLocate = false;
        view.showLoading(context.getString(R.string.location_now_pelase_wait));
        // Reuses the client built by startLocating, with the options and listener already set.
        locationClient.startLocation();

    }

    /**
     * 停止定位
     */
    private void stopLocating() {
        if (null != locationClient) {
            locationClient.stopLocation();
        }
    }

    /**
     * 销毁定位
     */
    private void destroyLocationClient() {
        if (null != locationClient) {
            // Setting the field to null after onDestroy lets a repeated destroy skip the release.
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    public void clickLocationName() {
        // Reports the region currently held, which may be the located region preselected by
        // renderRegions or null if none was set, then closes the screen.
        interactionListener.onSetRegion(regionName, regionId, longitude, latitude, cityName, cityId, provinceName, provinceId);
        interactionListener.finishRegionChooseFragment();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null location or any nonzero error code takes the failure branch. stopLocating runs
        // after either branch.
        if (null != aMapLocation && aMapLocation.getErrorCode() == LOCATION_SUCCESS) {
            latitude = aMapLocation.getLatitude();//纬度
            longitude = aMapLocation.getLongitude();//经度
            String province = aMapLocation.getProvince();
            if (TextUtils.isEmpty(province)) {
                // An empty province or city falls back to the beijing_city string resource.
                provinceName = context.getString(R.string.beijing_city);
            } else {
                provinceName = province;
            }
            String city = aMapLocation.getCity();
            if (TextUtils.isEmpty(city)) {
                cityName = context.getString(R.string.beijing_city);
            } else {
                cityName = city;
            }
            Timber.v("省:" + province + "  市:" + city);
            Timber.v("经度--" + longitude + "  维度----" + latitude);
            // The region request goes out before the header changes. Loading is hidden only when
            // the response or error arrives in RegionInfoSubscriber.
            loadRegions(latitude, longitude, cityName);
            view.setHeaderTitle(cityName);
        } else {
            // No request is made on failure, so loading is hidden here.
            view.hideLoading();
            view.setHeaderTitle(context.getString(R.string.choose_city));
            if (isInitialLocate) {
                //第一次启动失败的情况下，切换到选择城市页面
                interactionListener.goToCityChooseFragment();
            } else {
                view.onLocationFailedRender();
            }
        }
        //停止定位
        stopLocating();
    }

    @Override
    public void destroy() {
        super.destroy();
        // Releases the location client after the base cleanup.
        destroyLocationClient();
    }

    class RegionInfoSubscriber extends DefaultSubscriber<RegionInfoEntity> {

        public RegionInfoSubscriber(Context context) {
            super(context);
        }

        @Override
        public void onNext(RegionInfoEntity regionsInfoEntity) {
            renderRegions(regionsInfoEntity);
        }

        @Override
        public void onError(Throwable throwable) {
            // Base error handling runs first, then the message is shown and loading is hidden.
            super.onError(throwable);
            view.showError(throwable.getMessage());
            view.hideLoading();
        }

        public void renderRegions(RegionInfoEntity regionsInfoEntity) {
            // The base onNext is called here explicitly, because the overriding onNext delegates
            // to this method.
            super.onNext(regionsInfoEntity);
            RegionInfoEntity.RegionsEntity retrieve_region = regionsInfoEntity.getLocate_region();
            // Preselection happens only when the response has a named locate region. Otherwise any
            // earlier regionName and regionId stay unchanged.
            if (null != retrieve_region && !TextUtils.isEmpty(retrieve_region.getName())) {
                regionName = retrieve_region.getName();
                regionId = retrieve_region.getId();
                view.setChooseRegionOnView(retrieve_region.getName());
            }
            // Replaces the stored list, so a clickChooseRegion position maps to the same index as
            // the rendered names.
            regions = regionsInfoEntity.getRegions();
            ArrayList<String> strings = new ArrayList<>();
            for (RegionInfoEntity.RegionsEntity entity : regions){
                strings.add(entity.getName());
            }
            view.renderListView(strings);
            view.hideLoading();
        }
    }
}
