/*
 * Holds a list of city records, each an id and a name kept as text.
 */
package in.fenmevan.nearbymerchant.data.entity.register;

import java.util.List;

/**
 * Cities of a province.
 */
public class CityEntity {

    private List<RecordsEntity> records;

    public List<RecordsEntity> getRecords() {
        return records;
    }

    public static class RecordsEntity {
        /**
         * Id as a string, not an int; compare with equals.
         */
        private String city_id;
        private String city_name;

        public String getCity_id() {
            return city_id;
        }

        public String getCity_name() {
            return city_name;
        }
    }
}
