/*
 * Holds the cards as a list of UserStatisticsDataEntity, and the getter returns that list as held.
 */
package in.fenmevan.nearbymerchant.data.entity.home;

import java.util.List;

/**
 * Data cards of the home page.
 */
public class UserStatisticsDataListEntity {

    private List<UserStatisticsDataEntity> panels;

    public List<UserStatisticsDataEntity> getPanels() {
        return panels;
    }
}
