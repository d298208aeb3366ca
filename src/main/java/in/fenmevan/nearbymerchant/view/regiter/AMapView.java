/*
 * Draws the place picker; renderList receives the places in display order as PoiSearchModel items.
 */
package in.fenmevan.nearbymerchant.view.regiter;

import in.fenmevan.nearbymerchant.model.PoiSearchModel;
import in.fenmevan.nearbymerchant.view.BaseListView;

import java.util.List;

/**
 * List of places around a point: the located place first, then the POIs found.
 */
public interface AMapView extends BaseListView {
    void renderList(List<PoiSearchModel> list);
}
