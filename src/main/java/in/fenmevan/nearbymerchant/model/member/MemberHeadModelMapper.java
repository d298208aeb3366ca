/*
 * Turns the raw head entity into a MemberHeadModel by flattening each JSON array of objects into
 * an ordered map of two chosen fields. It then copies the two counts from the summary.
 */
package in.fenmevan.nearbymerchant.model.member;

import in.fenmevan.nearbymerchant.data.entity.member.MemberListHeadEntity;
import in.fenmevan.nearbymerchant.exceptions.ParseDomainDataException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Reads the head's raw lists: filters and sorts as {name, code}, member tags as {code, icon}.
 */
public class MemberHeadModelMapper {

    @Inject
    MemberHeadModelMapper() {
    }

    public MemberHeadModel transfer(MemberListHeadEntity entity) {
        MemberHeadModel model = new MemberHeadModel();
        try {
            // A JSONException from a missing field or a non-object item is rethrown as
            // ParseDomainDataException; other failures, such as a null array or summary, pass
            // through unwrapped.
            model.setmFiltersMap(toMap(entity.filters, "name", "code"));
            model.setmSortsMap(toMap(entity.sorts, "name", "code"));
            model.setmFlagsMap(toMap(entity.flags, "code", "icon"));
            model.setmTotalMemberCount(entity.summary.total_num);
            model.setmTodayNewMemberCount(entity.summary.td_num);
        } catch (JSONException e) {
            throw new ParseDomainDataException(e.getMessage());
        }
        return model;
    }

    private static Map<String, String> toMap(JSONArray array, String key, String value) throws JSONException {
        // LinkedHashMap keeps the array order. With a duplicate key the later value wins but the
        // entry keeps its first position, e.g. [{a,1},{b,2},{a,3}] gives a=3, b=2.
        Map<String, String> map = new LinkedHashMap<>();
        // An empty array gives an empty map.
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            map.put(item.getString(key), item.getString(value));
        }
        return map;
    }
}
