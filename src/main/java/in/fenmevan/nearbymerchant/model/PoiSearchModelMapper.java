/*
 * Builds PoiSearchModel rows from the map library's results. The single-location overload produces
 * the location row, and the list overload produces the POI rows. No state is kept between calls,
 * so one injected instance serves any number of searches.
 */
package in.fenmevan.nearbymerchant.model;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Turns the located place and the POIs found around the map centre into list rows.
 */
public class PoiSearchModelMapper {

    /**
     * Takes no arguments, so the dependency injector can create it without any bindings.
     */
    @Inject
    public PoiSearchModelMapper() {
    }

    /**
     * The located place, marked as the location row. A null location gives null, so no location
     * row is shown.
     */
    public PoiSearchModel transfer(AMapLocation location) {
        if (location == null)
            return null;
        PoiSearchModel model = new PoiSearchModel();
        // Only this overload sets the flag, which is how screens tell the location row from POI
        // rows.
        model.setLocation(true);
        model.setShopName(location.getPoiName());
        model.setShopAddress(location.getAddress());
        model.setLongitude(location.getLongitude());
        model.setLatitude(location.getLatitude());
        // The current position equals the located place here, so both coordinate pairs hold the
        // same values.
        model.setCurLongitude(location.getLongitude());
        model.setCurLatitude(location.getLatitude());
        model.setProvince(location.getProvince());
        model.setCity(location.getCity());
        model.setProvinceId(location.getAdCode());
        return model;
    }

    /**
     * One row per POI in the same order. A null list gives an empty one.
     */
    public List<PoiSearchModel> transfer(ArrayList<PoiItem> poiItems) {
        List<PoiSearchModel> models = new ArrayList<>();
        if (poiItems == null)
            return models;
        for (PoiItem item : poiItems) {
            PoiSearchModel model = new PoiSearchModel();
            model.setShopName(item.getTitle());
            model.setShopAddress(item.getSnippet());
            LatLonPoint point = item.getLatLonPoint();
            // A POI without a point keeps longitude and latitude at 0.0 rather than failing.
            if (point != null) {
                model.setLongitude(point.getLongitude());
                model.setLatitude(point.getLatitude());
            }
            model.setProvince(item.getProvinceName());
            model.setCity(item.getCityName());
            model.setProvinceId(item.getProvinceCode());
            models.add(model);
        }
        return models;
    }
}
