/*
 * Holds the data for the head of the member list: three maps and two counts, filled by
 * MemberHeadModelMapper. The mapper builds the maps as LinkedHashMaps, so iterating them gives the
 * back end's order. A map set from elsewhere through a setter keeps whatever order its own type
 * has.
 */
package in.fenmevan.nearbymerchant.model.member;

import java.util.Map;

/**
 * The member list's head: the filters and sorts by name (to their codes, in the back end's order),
 * the icon of each member tag, and the member counts.
 */
public class MemberHeadModel {
    private Map<String, String> mFiltersMap;
    private Map<String, String> mSortsMap;
    /**
     * Keyed by tag code, unlike the two maps above, which are keyed by display name.
     */
    private Map<String, String> mFlagsMap;
    /**
     * Both counts stay strings, copied from the summary unparsed, so they show exactly as sent.
     */
    private String mTotalMemberCount;
    private String mTodayNewMemberCount;

    public Map<String, String> getmFiltersMap() {
        return mFiltersMap;
    }

    public void setmFiltersMap(Map<String, String> mFiltersMap) {
        this.mFiltersMap = mFiltersMap;
    }

    public Map<String, String> getmSortsMap() {
        return mSortsMap;
    }

    public void setmSortsMap(Map<String, String> mSortsMap) {
        this.mSortsMap = mSortsMap;
    }

    public Map<String, String> getmFlagsMap() {
        return mFlagsMap;
    }

    public void setmFlagsMap(Map<String, String> mFlagsMap) {
        this.mFlagsMap = mFlagsMap;
    }

    public String getmTotalMemberCount() {
        return mTotalMemberCount;
    }

    public void setmTotalMemberCount(String mTotalMemberCount) {
        this.mTotalMemberCount = mTotalMemberCount;
    }

    public String getmTodayNewMemberCount() {
        return mTodayNewMemberCount;
    }

    public void setmTodayNewMemberCount(String mTodayNewMemberCount) {
        this.mTodayNewMemberCount = mTodayNewMemberCount;
    }
}
