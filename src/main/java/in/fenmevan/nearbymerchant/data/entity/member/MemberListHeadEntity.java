/*
 * Keeps the options as org.json JSONArray values, so their items stay unparsed, while summary
 * holds the two counts as Strings.
 */
package in.fenmevan.nearbymerchant.data.entity.member;

import org.json.JSONArray;

/**
 * Head of the member list: filter, sort and flag options as raw JSON arrays, and the member
 * counts. Filled by hand from the raw reply.
 */
public class MemberListHeadEntity {

    public JSONArray filters;
    public JSONArray sorts;
    public JSONArray flags;
    public Summary summary;

    public static class Summary {
        public String td_num;
        public String total_num;
    }
}
