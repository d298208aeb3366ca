/*
 * Holds the city list reply as records of number, name and pinyin spelling, all strings; records
 * is null if the reply has no list.
 */
package in.fenmevan.nearbymerchant.data.entity;

import java.util.List;

/**
 * Cities of the area list.
 */
public class CityInfoEntity {

    private List<RecordsEntity> records;

    public List<RecordsEntity> getRecords() {
        return records;
    }

    public static class RecordsEntity {
        /**
         * city_no is a string code, so lookups compare it as text.
         */
        private String city_no;
        private String city_name;
        private String city_pinyin;

        public String getCity_no() {
            return city_no;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getCity_pinyin() {
            return city_pinyin;
        }
    }
}
