/*
 * Pairs a MemberEntity, held as baseinfo, with a list of ActvinfoBean entries, all read through
 * getters.
 */
package in.fenmevan.nearbymerchant.data.entity.member;

import java.util.List;

/**
 * One member: the base info and the activities the member joined.
 */
public class MemberDetailEntity {

    private List<ActvinfoBean> actvinfo;
    private MemberEntity baseinfo;

    public List<ActvinfoBean> getActvinfo() {
        return actvinfo;
    }

    public MemberEntity getBaseinfo() {
        return baseinfo;
    }

    /**
     * ActvinfoBean is a different shape from the points activity's ActvInfoEntity despite the
     * close name: it holds only a title, a desc and a link, all as text.
     */
    public static class ActvinfoBean {
        private String title;
        private String desc;
        private String link;

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getLink() {
            return link;
        }
    }
}
