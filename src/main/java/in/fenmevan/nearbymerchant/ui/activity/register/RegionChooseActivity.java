/*
 * Lets the user pick a region, optionally after switching city, and returns it to the caller as
 * string extras. onCreate adds a RegionChooseFragment, preset to a city when both city extras are
 * non-empty. When that fragment asks for another city, goToCityChooseFragment hides it behind a
 * CascadeChooseFragment that is built on first use. Choosing a city or cancelling pops back to the
 * region fragment and informs its presenter. onSetRegion ends with RESULT_OK, and
 * finishRegionChooseFragment ends with RESULT_CANCELED.
 */
package in.fenmevan.nearbymerchant.ui.activity.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.cyrabex.essential.di.HasComponent;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.di.components.DaggerUserComponent;
import in.fenmevan.nearbymerchant.di.components.UserComponent;
import in.fenmevan.nearbymerchant.di.modules.ActivityModule;
import in.fenmevan.nearbymerchant.di.modules.UserModule;
import in.fenmevan.nearbymerchant.model.ShopTypeModel;
import in.fenmevan.nearbymerchant.presenter.RegionChoosePresenter;
import in.fenmevan.nearbymerchant.ui.BaseActivity;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.fragment.CascadeChooseFragment;
import in.fenmevan.nearbymerchant.ui.fragment.register.RegionChooseFragment;
import in.fenmevan.nearbymerchant.view.CascadeChooseView;
import in.fenmevan.nearbymerchant.view.RegionChooseView;

import timber.log.Timber;

public class RegionChooseActivity extends BaseActivity implements HasComponent<UserComponent>,
        CascadeChooseView.InteractionListener, RegionChooseView.InteractionListener {
    /**
     * Result extra keys. Every value stored under them is a String, including latitude and
     * longitude.
     */
    public static final String RESULT_ARG_REGION_NAME = "region_name";
    public static final String RESULT_ARG_REGION_ID = "region_id";
    public static final String RESULT_ARG_REGION_LATITUDE = "region_latitude";
    public static final String RESULT_ARG_REGION_LONGITUDE = "region_longitude";
    public static final String RESULT_ARG_CITY_NAME = "city_name";
    public static final String RESULT_ARG_CITY_ID = "city_id";
    public static final String RESULT_ARG_PROVINCE_NAME = "province_name";
    public static final String RESULT_ARG_PROVINCE_ID = "province_id";

    private RegionChooseFragment regionChooseFragment;
    /**
     * Created on first use and then kept, so later visits to the city list reuse the same
     * instance.
     */
    private CascadeChooseFragment cityChooseFragment;

    public static Intent getCallIntent(Context context) {
        return new Intent(context, RegionChooseActivity.class);
    }

    /**
     * onCreate opens the region screen preset to this city only when both values are non-empty; a
     * null or blank value falls back to the default fragment.
     */
    public static Intent getCallIntent(Context context, String cityId, String cityName) {
        Intent intent = new Intent(context, RegionChooseActivity.class);
        intent.putExtra("cityId", cityId);
        intent.putExtra("cityName", cityName);
        return intent;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        Intent intent = getIntent();
        // Reuses a fragment already attached to this activity, so a recreated activity does not
        // add a second copy; a new one is built only when none is found.
        regionChooseFragment = findAddedFragment(RegionChooseFragment.class);
        if (intent != null && regionChooseFragment == null) {
            String cityId = intent.getStringExtra("cityId");
            String cityName = intent.getStringExtra("cityName");
            if (!TextUtils.isEmpty(cityId) && !TextUtils.isEmpty(cityName)) {
                regionChooseFragment = RegionChooseFragment.createFragment(cityId, cityName);
            } else {
                regionChooseFragment = RegionChooseFragment.createFragment();
            }

            addFragment(regionChooseFragment);
        }
    }

    @Override
    protected BaseFragment onCreateFragment() {
        return null;
    }

    @Override
    public UserComponent getComponent() {
        return DaggerUserComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(new ActivityModule(this))
                .userModule(new UserModule())
                .build();
    }

    @Override
    public void onSetRegion(String regionName, String regionId, double regionLongitude, double regionLatitude, String cityName, String cityId, String provinceName, String provinceId) {
        Timber.d("onSetRegion() called with: regionName = [" + regionName + "], id = [" + regionId + "], longitude = [" + regionLongitude + "], latitude = [" + regionLatitude + "], cityName = [" + cityName + "], cityId = [" + cityId + "], provinceName = [" + provinceName + "], provinceId = [" + provinceId + "]");
        Intent intent = new Intent();
        intent.putExtra(RESULT_ARG_REGION_NAME, regionName);
        intent.putExtra(RESULT_ARG_REGION_ID, regionId);
        // Coordinates are stored as strings, so latitude 30.5 becomes "30.5" and callers must read
        // it with getStringExtra and parse it. The parameters arrive longitude first.
        intent.putExtra(RESULT_ARG_REGION_LATITUDE, "" + regionLatitude);
        intent.putExtra(RESULT_ARG_REGION_LONGITUDE, "" + regionLongitude);
        intent.putExtra(RESULT_ARG_CITY_NAME, cityName);
        intent.putExtra(RESULT_ARG_CITY_ID, cityId);
        intent.putExtra(RESULT_ARG_PROVINCE_NAME, provinceName);
        intent.putExtra(RESULT_ARG_PROVINCE_ID, provinceId);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void finishRegionChooseFragment() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void goToCityChooseFragment() {
        if (cityChooseFragment == null) {
            cityChooseFragment = CascadeChooseFragment.createCityChooseFragment(getString(R.string.city_choose));
        }

        // If the city fragment is still attached from an earlier visit it is shown again,
        // otherwise it is added. The region fragment is then hidden so only one list is visible.
        if (cityChooseFragment.isAdded()) {
            showFragment(cityChooseFragment);
        } else {
            addFragment(cityChooseFragment);
        }
        hideFragment(regionChooseFragment);
    }

    @Override
    public void finishCascadeChooseFragment() {
        // Leaves the city list, makes the region fragment visible again, re-applies its app bar
        // setup and lets its presenter handle the cancelled city choice. Each of the later steps
        // is skipped when the fragment or its presenter is null.
        getSupportFragmentManager().popBackStack();
        if (regionChooseFragment != null) {
            showFragment(regionChooseFragment);
            regionChooseFragment.onInitAppBar(getAppBar());
            if (regionChooseFragment.getPresenter() != null) {
                regionChooseFragment.getPresenter().onCityChooseCancel();
            }
        }
    }

    @Override
    public void onCascadeChoose(ShopTypeModel shopTypeModel) {
        // Does nothing unless the region fragment is attached. After returning to it, the
        // presenter loads regions for the chosen city and records the city's parent as the
        // province. Ids become strings by concatenation, so 12 becomes "12".
        if (regionChooseFragment != null && regionChooseFragment.isAdded()) {
            getSupportFragmentManager().popBackStack();
            showFragment(regionChooseFragment);
            regionChooseFragment.onInitAppBar(getAppBar());
            RegionChoosePresenter regionChoosePresenter = regionChooseFragment.getPresenter();
            regionChoosePresenter.getRegionInfoByCityId(shopTypeModel.getId() + "", shopTypeModel.getName());
            regionChoosePresenter.setProvinceInfo(shopTypeModel.getParent_id() + "", shopTypeModel.getParentName());
        }
    }

    @Override
    public void onCascadeChooseFragmentLoadDataError(String errorMessage) {
        // A load error only shows a short toast; nothing here closes the city list.
        Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
    }
}
