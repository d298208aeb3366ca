/*
 * Region picker contract: renders region names, reports location failure, shows the current choice
 * and header title, and hands the result to the host.
 */
package in.fenmevan.nearbymerchant.view;

import java.util.List;

public interface RegionChooseView extends BaseUiLogicView {
    public void renderListView(List<String> data);
    public void onLocationFailedRender();
    public void setChooseRegionOnView(String region);
    public void setHeaderTitle(String title);

    public interface InteractionListener extends Interaction {
        public void goToCityChooseFragment();
        public void finishRegionChooseFragment();
        /**
         * The chosen region arrives as city, province and region names with their codes, plus
         * latitude and longitude.
         */
        public void onSetRegion(String cityName, String provinceName, double latitude, double longitude, String regionName,
                                String cityCode, String provinceCode, String regionCode);
    }
}
