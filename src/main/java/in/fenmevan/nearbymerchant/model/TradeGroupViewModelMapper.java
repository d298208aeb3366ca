/*
 * Builds one TradeGroupModel per day of the trade statistics. It first resolves the filter's trade
 * codes, then sums the matching stats of each day, keeping stored-value consumption in separate
 * running totals. Amounts are summed as long fen values and only turned into text by FormatUtil at
 * the end. Days that are not JSON objects are skipped, so there can be fewer groups than input
 * days.
 */
package in.fenmevan.nearbymerchant.model;

import android.content.Context;
import android.text.TextUtils;

import com.cyrabex.essential.utils.FormatUtil;

import in.fenmevan.nearbymerchant.data.common.PayType;
import in.fenmevan.nearbymerchant.data.entity.TradeConfigEntity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Turns the trade statistics (one entry a day: its date and the count and amount in fen of each
 * trade code) into the day headers of the trade list, counting only the codes of the chosen filter.
 * Stored-value consumption (700000) is summed apart as well, and the actual income is the total
 * without it.
 */
public class TradeGroupViewModelMapper {

    /**
     * payType is the filter's comma-joined trade codes; an empty filter counts the first config's
     * codes, the "all" choice.
     */
    public static List<TradeGroupModel> transferToList(Context context, JSONArray days, String payType,
                                                       List<TradeConfigEntity> configs) {
        // The fallback is taken only when at least one config exists; otherwise payType stays
        // empty.
        if (TextUtils.isEmpty(payType) && configs != null && !configs.isEmpty()) {
            payType = configs.get(0).getPayTypeStr();
        }
        // For example, "A,B" gives the codes [A, B]. An empty payType gives one empty code, which
        // matches only a stat whose busicd is missing or empty, since optString returns "" for a
        // missing key.
        List<String> codes = payType == null ? new ArrayList<String>() : Arrays.asList(payType.split(","));
        List<TradeGroupModel> groups = new ArrayList<>();
        if (days == null) {
            return groups;
        }
        for (int i = 0; i < days.length(); i++) {
            JSONObject day = days.optJSONObject(i);
            if (day == null) {
                continue;
            }
            int count = 0;
            long amount = 0;
            int prepayCount = 0;
            long prepayAmount = 0;
            JSONArray stats = day.optJSONArray("stat");
            // A day without a stat array still produces a group, with zero totals.
            for (int j = 0; stats != null && j < stats.length(); j++) {
                JSONObject stat = stats.optJSONObject(j);
                String busicd = stat.optString("busicd");
                if (!codes.contains(busicd)) {
                    continue;
                }
                // Missing count or amt values add 0, because optInt and optLong default to 0.
                count += stat.optInt("count");
                amount += stat.optLong("amt");
                // Prepay stats also stay in the overall totals, so that the actual income can
                // subtract them. For example, amounts of 1000 plus 500 of prepay give amount 1500,
                // prepayAmount 500 and actual 1000.
                if (PayType.PREPAY_CONSUME.equals(busicd)) {
                    prepayCount += stat.optInt("count");
                    prepayAmount += stat.optLong("amt");
                }
            }
            TradeGroupModel group = new TradeGroupModel();
            group.setDate(context, day.optString("date"));
            group.setOrderCountSum(count);
            group.setOrderMoneySum(FormatUtil.formatMoneyWithDotNumber(String.valueOf(amount)));
            group.setPrepayCountSum(String.valueOf(prepayCount));
            group.setPrepayMoneySum(FormatUtil.formatMoneyWithDotNumber(String.valueOf(prepayAmount)));
            // The difference is taken in fen before formatting, so no rounding happens between the
            // two totals.
            group.setTradeActualMoney(FormatUtil.formatMoneyWithDotNumber(String.valueOf(amount - prepayAmount)));
            group.setChooseContainPrepay(codes.contains(PayType.PREPAY_CONSUME));
            groups.add(group);
        }
        return groups;
    }
}
