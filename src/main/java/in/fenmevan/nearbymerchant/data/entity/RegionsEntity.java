/*
 * Holds a city's areas as records of area id, city id and name, all strings; records is null if
 * the list is absent.
 */
package in.fenmevan.nearbymerchant.data.entity;

import java.util.List;

/**
 * Areas of a city.
 */
public class RegionsEntity {

    private List<RecordsEntity> records;

    public List<RecordsEntity> getRecords() {
        return records;
    }

    public static class RecordsEntity {
        private String area_id;
        /**
         * Ties each area back to the code of its city.
         */
        private String cityid;
        private String area_name;

        public String getArea_id() {
            return area_id;
        }

        public String getCityid() {
            return cityid;
        }

        public String getArea_name() {
            return area_name;
        }
    }
}
