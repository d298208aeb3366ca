/*
 * Describes one data card: dismode, title, color and link as text, a list of StatisticsData
 * entries, and an activity block in actv_info. Every value is read through a getter, and none can
 * be set from outside.
 */
package in.fenmevan.nearbymerchant.data.entity.home;

import java.util.List;

/**
 * One data card of the home page.
 */
public class UserStatisticsDataEntity {

    private String dismode;
    private String title;
    private String color;
    private String link;
    private List<StatisticsData> datas;
    private ActInfo actv_info;

    public String getDismode() {
        return dismode;
    }

    public String getTitle() {
        return title;
    }

    public String getColor() {
        return color;
    }

    public String getLink() {
        return link;
    }

    public List<StatisticsData> getDatas() {
        return datas;
    }

    public ActInfo getActv_info() {
        return actv_info;
    }

    /**
     * The activity block of a card holds three text values: a title, a desc and an icon.
     */
    public static class ActInfo {
        private String title;
        private String desc;
        private String icon;

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getIcon() {
            return icon;
        }
    }

    /**
     * count is a String rather than a number, so each figure is kept as text alongside its desc,
     * unit and more.
     */
    public static class StatisticsData {
        private String count;
        private String desc;
        private String unit;
        private String more;

        public String getCount() {
            return count;
        }

        public String getDesc() {
            return desc;
        }

        public String getUnit() {
            return unit;
        }

        public String getMore() {
            return more;
        }
    }
}
