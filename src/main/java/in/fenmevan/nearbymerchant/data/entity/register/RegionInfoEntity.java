/*
 * Holds regions as id and name pairs, with the located one kept apart from the list.
 */
package in.fenmevan.nearbymerchant.data.entity.register;

import java.util.List;

/**
 * Regions around a location, with the one the location falls in.
 */
public class RegionInfoEntity {

    /**
     * Same type as the list entries; null when unset, so check it before matching it against
     * regions.
     */
    private RegionsEntity locate_region;
    private List<RegionsEntity> regions;

    public RegionsEntity getLocate_region() {
        return locate_region;
    }

    public List<RegionsEntity> getRegions() {
        return regions;
    }

    public static class RegionsEntity {
        private String name;
        private String id;

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }
    }
}
