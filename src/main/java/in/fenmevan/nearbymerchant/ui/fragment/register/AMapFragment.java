/*
 * Shows an AMap 2D map with nearby places listed under it, and returns the place the user taps.
 * After setup it requests a single high-accuracy location fix, which goes to the presenter and, if
 * valid, moves the camera there at zoom 17. Every finished camera move, including that one,
 * reports the new position to the presenter, which fills the list through renderList. The MapView
 * follows the fragment's lifecycle: onCreate in onCreateView, then onResume, onPause,
 * onSaveInstanceState and onDestroy forwarded from the matching callbacks.
 */
package in.fenmevan.nearbymerchant.ui.fragment.register;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.di.components.UserComponent;
import in.fenmevan.nearbymerchant.model.PoiSearchModel;
import in.fenmevan.nearbymerchant.presenter.register.AMapPresenter;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.activity.register.AMapActivity;
import in.fenmevan.nearbymerchant.ui.adapter.AMapAdapter;
import in.fenmevan.nearbymerchant.view.regiter.AMapView;

import java.util.List;

/**
 * Map centred on the merchant's location, with the places around the map centre listed below.
 * Moving the map searches again; tapping a place returns it to the caller.
 */
public class AMapFragment extends BaseFragment<AMapPresenter> implements AMapView {

    @InjectView(R.id.amap_map_view)
    MapView mapView;
    @InjectView(R.id.amap_rv_poi)
    RecyclerView rvPoi;

    /**
     * Taken from the MapView when the view is created and nulled when it is destroyed; the
     * location callback and getCurrMapLocation check for that null.
     */
    private AMap aMap;
    /**
     * Lives from startLocation until onDestroyView stops and releases it.
     */
    private AMapLocationClient locationClient;
    private AMapAdapter adapter;

    public static AMapFragment newInstance() {
        return new AMapFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        getComponent(UserComponent.class).inject(this);
        presenter.setView(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_amap, container, false);
        ButterKnife.inject(this, view);
        // The MapView receives onCreate with the saved state before its map is taken, as AMap's
        // MapView requires.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new AMapAdapter(getActivity());
        // A tap asks the presenter for that row's place and returns it; a null place leaves the
        // screen as it is.
        adapter.setOnRecycleViewListener(position -> selectPlace(presenter.onListItemClick(position)));
        rvPoi.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvPoi.setAdapter(adapter);
        // Only finished moves are reported, so a drag gives one report at its end instead of one
        // per frame.
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                presenter.onCameraChangeFinish(cameraPosition);
            }
        });
        // create runs before startLocation, so it has already happened by the time any fix reaches
        // the presenter.
        presenter.create();
        startLocation();
    }

    private void startLocation() {
        // The application context keeps the location client from holding on to the activity.
        locationClient = new AMapLocationClient(getActivity().getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);
        // A single fix only, so the map is not pulled back to the merchant while the user pans.
        option.setOnceLocation(true);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(this::onLocationChanged);
        locationClient.startLocation();
    }

    private void onLocationChanged(AMapLocation location) {
        // The presenter gets every callback, failed fixes and null included; only the camera move
        // below is guarded.
        presenter.onLocationChanged(location);
        // Centring the map ends in onCameraChangeFinish, which searches around the location.
        if (location != null && location.getErrorCode() == 0 && aMap != null) {
            // Error code 0 marks a successful fix in AMapLocation.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(location.getLatitude(), location.getLongitude()), 17));
        }
    }

    private void selectPlace(PoiSearchModel model) {
        Activity activity = getActivity();
        // A detached fragment or a null place leaves the screen open.
        if (activity != null && model != null) {
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra(AMapActivity.SELECT_RESULT, model));
            activity.finish();
        }
    }

    /**
     * Centre of the map, where the place search looks around; null before the map is ready.
     */
    public LatLonPoint getCurrMapLocation() {
        if (aMap == null || aMap.getCameraPosition() == null) {
            return null;
        }
        LatLng target = aMap.getCameraPosition().target;
        // Converted from the maps LatLng to the services LatLonPoint type that this method
        // returns.
        return new LatLonPoint(target.latitude, target.longitude);
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // mapView is null when state is saved after onDestroyView has run ButterKnife.reset.
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroyView() {
        // The client is stopped and released before the map, then nulled so a second destroy skips
        // it.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        mapView.onDestroy();
        // Nulled so a late location callback or a call to getCurrMapLocation does not touch the
        // destroyed map.
        aMap = null;
        super.onDestroyView();
        // The reset comes last because mapView is still used above.
        ButterKnife.reset(this);
    }

    @Override
    public void renderList(List<PoiSearchModel> list) {
        adapter.setViewModels(list);
    }

    @Override
    public void startRefresh() {
    }

    @Override
    public void stopRefresh() {
    }

    @Override
    public void setEmptyPageVisible(boolean isVisible) {
    }

    @Override
    public void setLoadingMoreVisibility(boolean isVisible) {
    }
}
