/*
 * Holds the parsed app configuration as a tree of plain holders that have getters only, so values
 * come only from parsing. Lists and nested objects stay null when their key is absent. The int and
 * boolean fields then read as 0 or false, so a reader cannot tell a missing key from a zero. Each
 * nested class covers one part of the configuration and is reached through the matching getter of
 * the outer object.
 */
package in.fenmevan.nearbymerchant.data.entity;

import java.util.List;

/**
 * App configuration from the config endpoint. Field names are the JSON keys.
 * pages is kept as the raw JSON string that the hybrid update reads back from preferences.
 */
public class AppConfigEntity {

    /**
     * Null when the reply has no zip_conf object, so every read of its fields needs a null check
     * first.
     */
    private ZipConfEntity zip_conf;
    private List<String> pay_sequence;
    private ActivityInfo activity_info;
    private List<TradeConfigEntity> trade_config;
    private String trade_statistics;
    private ClientLogBean client_log;
    private HomeBannerBean home_banner;
    private ImportantNoticeBean important_notice;
    private List<HeadServiceBean> head_service;
    private StartPageBean start_page;
    /**
     * Declared as Object, so the JSON parser fills it with whatever generic structure the value
     * has (with Gson: maps, lists, strings or doubles), and readers must cast it themselves.
     */
    private Object app_share_conf;
    private String coupon_notice_video_url;

    public ZipConfEntity getZip_conf() {
        return zip_conf;
    }

    public List<String> getPay_sequence() {
        return pay_sequence;
    }

    public ActivityInfo getActivity_info() {
        return activity_info;
    }

    public List<TradeConfigEntity> getTrade_config() {
        return trade_config;
    }

    public String getTrade_statistics() {
        return trade_statistics;
    }

    public ClientLogBean getClient_log() {
        return client_log;
    }

    public HomeBannerBean getHome_banner() {
        return home_banner;
    }

    public ImportantNoticeBean getImportant_notice() {
        return important_notice;
    }

    public List<HeadServiceBean> getHead_service() {
        return head_service;
    }

    public StartPageBean getStart_page() {
        return start_page;
    }

    public Object getApp_share_conf() {
        return app_share_conf;
    }

    public String getCoupon_notice_video_url() {
        return coupon_notice_video_url;
    }

    public static class ZipConfEntity {
        /**
         * Kept as text, so any check on it is a string comparison; with Gson, a JSON true or 1
         * arrives as its string form, "true" or "1".
         */
        private String need_update;
        private String tag;
        private String zip_url;
        private String pages;

        public String getNeed_update() {
            return need_update;
        }

        public String getTag() {
            return tag;
        }

        public String getZip_url() {
            return zip_url;
        }

        public String getPages() {
            return pages;
        }
    }

    public static class ActivityInfo {
        /**
         * Read as int, so with Gson a value with a fraction, or one beyond int range, makes
         * parsing fail rather than being cut to fit.
         */
        private int limit_expire_time;
        private int limit_sponsor_num;
        private int limit_share_num;

        public int getLimit_expire_time() {
            return limit_expire_time;
        }

        public int getLimit_sponsor_num() {
            return limit_sponsor_num;
        }

        public int getLimit_share_num() {
            return limit_share_num;
        }
    }

    public static class ClientLogBean {
        private boolean is_upload;

        /**
         * Named getIs_upload rather than isIs_upload; it returns false when the key is missing.
         */
        public boolean getIs_upload() {
            return is_upload;
        }
    }

    public static class HeadServiceBean {
        private String link;
        private String icon;
        private String name;

        public String getLink() {
            return link;
        }

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }
    }

    public static class HomeBannerBean {
        private List<ImgsBean> imgs;
        private String title;
        private String color;
        private String time;

        public List<ImgsBean> getImgs() {
            return imgs;
        }

        public String getTitle() {
            return title;
        }

        public String getColor() {
            return color;
        }

        public String getTime() {
            return time;
        }

        /**
         * Each image comes paired with its own click_url, and imgs is null when the banner has no
         * image list.
         */
        public static class ImgsBean {
            private String img;
            private String click_url;

            public String getImg() {
                return img;
            }

            public String getClick_url() {
                return click_url;
            }
        }
    }

    public static class ImportantNoticeBean {
        private TargetBean target;
        private String id;
        /**
         * start_time and end_time are plain strings; any time-window check has to parse them where
         * they are read.
         */
        private String start_time;
        private String end_time;
        private String content;

        public TargetBean getTarget() {
            return target;
        }

        public String getId() {
            return id;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getContent() {
            return content;
        }

        /**
         * Puts the notice's link one level down, so readers go through getTarget(), which is null
         * when the JSON has no target object.
         */
        public static class TargetBean {
            private String click_url;

            public String getClick_url() {
                return click_url;
            }
        }
    }

    public static class StartPageBean {
        private String img_url;
        private String time;
        private String click_url;

        public String getImg_url() {
            return img_url;
        }

        public String getTime() {
            return time;
        }

        public String getClick_url() {
            return click_url;
        }
    }
}
