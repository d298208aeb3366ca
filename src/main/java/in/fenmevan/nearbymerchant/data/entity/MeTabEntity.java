/*
 * Describes the menu as two nested lists: groups, and the items inside each group. Each item gives
 * a name, a picture, a tag and a link. There are only getters, so all values come from parsing.
 */
package in.fenmevan.nearbymerchant.data.entity;

import java.util.List;

/**
 * The "me" page menu: groups of entries, in the order they are shown.
 */
public class MeTabEntity {

    private List<GroupBean> groups;

    public List<GroupBean> getGroups() {
        return groups;
    }

    public static class GroupBean {
        /**
         * An inner list is null when its group has no items key, so each level needs its own null
         * check.
         */
        private List<TabBean> items;

        public List<TabBean> getItems() {
            return items;
        }
    }

    public static class TabBean {
        private String name;
        private String pic;
        private String tag;
        private String link;

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public String getTag() {
            return tag;
        }

        public String getLink() {
            return link;
        }
    }
}
