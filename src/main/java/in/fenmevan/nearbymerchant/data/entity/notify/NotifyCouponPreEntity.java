/*
 * Holds the preview list, one title and description per place a member sees the notice.
 */
package in.fenmevan.nearbymerchant.data.entity.notify;

import java.util.List;

/**
 * Where members see a notice, shown on the preview pages.
 */
public class NotifyCouponPreEntity {

    /**
     * Stays null unless filled, so check before showing the previews.
     */
    private List<PreShow> pre_show;

    public List<PreShow> getPre_show() {
        return pre_show;
    }

    /**
     * One place a member sees the notice, and what shows there.
     */
    public static class PreShow {
        private String title;
        private String desc;

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }
    }
}
