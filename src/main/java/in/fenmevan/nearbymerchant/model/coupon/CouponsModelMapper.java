/*
 * Turns a coupon activity list response into a list model, building one CouponModel per activity.
 * The list-level map must run first, because it stores the server's current time and warning-day
 * threshold in fields that the per-item map later reads through buildExpireHint. Each item gets a
 * formatted validity period, counts, an amount text with size and colour spans, an envelope
 * drawable chosen by randomness, type and state, and an optional expiry warning. Any failure while
 * mapping an item is logged and rethrown as ParamsMappingException.
 */
package in.fenmevan.nearbymerchant.model.coupon;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.cyrabex.essential.exception.NearLogger;
import com.cyrabex.essential.utils.DateUtil;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.entity.coupon.ActivitiesEntity;
import in.fenmevan.nearbymerchant.data.entity.coupon.ActivityListItemEntity;
import in.fenmevan.nearbymerchant.data.exception.ParamsMappingException;
import in.fenmevan.nearbymerchant.presenter.coupon.CouponCreateFormPresenter;
import in.fenmevan.nearbymerchant.utils.MoneyUtil;
import in.fenmevan.nearbymerchant.widget.StrokeSpan;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

public class CouponsModelMapper {

    private Context    context;
    /**
     * Largest number of days left before expiry that still produces a warning hint; copied from
     * the latest list response.
     */
    private int        leftWarnDay;
    /**
     * Server time string from the latest list response, in "yyyy-MM-dd HH:mm:ss" form; it is the
     * start point for counting days left.
     */
    private String     now;


    @Inject
    public CouponsModelMapper(Context context) {
        this.context = context;
    }

    public CouponActivityListModel map(ActivitiesEntity activitiesEntity, int activityType){

        CouponActivityListModel couponActivityListModel = new CouponActivityListModel();
        List<CouponModel> couponModels = new ArrayList<CouponModel>();
        // These two fields must be set before the loop, because each item's expiry hint is
        // computed from them.
        leftWarnDay = activitiesEntity.left_warn_day;
        now = activitiesEntity.now;


        for(ActivityListItemEntity activityListItemEntity: activitiesEntity.activities){
            couponModels.add(map(activityListItemEntity, activityType));
        }

        // The same server time string is parsed a second time to give the list its current time in
        // milliseconds.
        couponActivityListModel.setNowTime(DateUtil.strToLong(activitiesEntity.now,
                "yyyy-MM-dd HH:mm:ss"));
        couponActivityListModel.setCouponModels(couponModels);
        couponActivityListModel.setActNum(activitiesEntity.act_num);
        couponActivityListModel.setSponsorActNum(activitiesEntity.sponsor_act_num);
        couponActivityListModel.setShareActNum(activitiesEntity.share_act_num);

        return couponActivityListModel;
    }


    /**
     * Called directly, this overload reuses whatever leftWarnDay and now the last list mapping
     * left behind.
     */
    public CouponModel map(ActivityListItemEntity activityListItemEntity, int activityType){

        CouponModel couponModel = new CouponModel();

        try {

            // Only activity type 1 counts as under way; every other value gives the grey, inactive
            // envelope styling below.
            if (activityType == 1) {
                couponModel.setUnderWay(true);
            } else {
                couponModel.setUnderWay(false);
            }

            couponModel.setId(activityListItemEntity.getId());
            couponModel.setTitle(activityListItemEntity.getTitle());
            couponModel.setCouponCount(computeCouponCount(activityListItemEntity));
            couponModel.setUsedNum(String.valueOf(activityListItemEntity.getUse_num()));
            couponModel.setPromotionUrl(activityListItemEntity.getPromotion_url());

            Calendar startDate = DateUtil.getCalendar(DateUtil.strToDate(activityListItemEntity
                    .getStart_time(), "yyyy-MM-dd HH:mm:ss"));
            Calendar endDate = DateUtil.getCalendar(DateUtil.strToDate(activityListItemEntity
                    .getExpire_time(), "yyyy-MM-dd HH:mm:ss"));

            // Builds "year.month.day", then the coupon_tv_to string, then the end date in the same
            // form, with each part taken from DateUtil.
            couponModel.setValidPeriod(DateUtil.getYearOfTime(startDate) + "." + DateUtil.getMonthOfTime
                    (startDate) + "." + DateUtil.getDayOfTime(startDate) + context.getString(R.string
                    .coupon_tv_to) + DateUtil.getYearOfTime(endDate) + "." + DateUtil
                    .getMonthOfTime(endDate) + "." + DateUtil.getDayOfTime(endDate));

            // The unused count is the number obtained minus the number used; for example, 50
            // obtained and 20 used gives "30".
            couponModel.setUnusedNum(String.valueOf(activityListItemEntity.getObtain_num() -
                    activityListItemEntity.getUse_num()));

            // Type 20 keeps "20" and reports award_num as its obtained count; any other type is
            // stored as "21" and reports obtain_num.
            if (String.valueOf(activityListItemEntity.getType()).equals("20")) {
                couponModel.setCouponType("20");
                couponModel.setObtainNum(String.valueOf(activityListItemEntity.getAward_num()));
            } else {
                couponModel.setCouponType("21");
                couponModel.setObtainNum(String.valueOf(activityListItemEntity.getObtain_num()));
            }

            // A coupon counts as random when its minimum and maximum amount strings differ.
            boolean isRandom = !activityListItemEntity.getCoupon_amt_min().equals
                    (activityListItemEntity.getCoupon_amt_max());

            String couponType = couponModel.getCouponType();
            boolean isUnderWay = couponModel.isUnderWay();


            // The envelope art depends on three things: random or fixed art, red for type 20 or
            // yellow otherwise while under way, and grey whenever the activity is not under way.
            if (isRandom) {

                // Builds three lines: the minimum amount with its suffix, the R.string.to text,
                // and the maximum amount with its suffix; buildRangeSpan relies on this exact
                // layout.
                couponModel.setAmountText(buildRangeSpan(MoneyUtil.moneyAddSuffix
                        (MoneyUtil.changeF2Y(activityListItemEntity.getCoupon_amt_min()))
                        + "\n" + context.getString(R.string.to) + "\n" + MoneyUtil
                        .moneyAddSuffix(MoneyUtil.changeF2Y
                                (activityListItemEntity.getCoupon_amt_max())), isUnderWay));

                if (isUnderWay) {
                    if ("20".equals(couponType)) {
                        couponModel.setEnvelopeRes(R.drawable.ic_red_env_rand);
                    } else {
                        couponModel.setEnvelopeRes(R.drawable.ic_yellow_env_rand);
                    }
                } else {
                    couponModel.setEnvelopeRes(R.drawable.ic_gray_env_rand);
                }

            } else {
                couponModel.setAmountText(buildAmountSpan(MoneyUtil.moneyAddSuffix(MoneyUtil.changeF2Y
                        (activityListItemEntity.getCoupon_amt_min()))));

                if (isUnderWay) {
                    if ("20".equals(couponType)) {
                        couponModel.setEnvelopeRes(R.drawable.ic_red_env_default);
                    } else {
                        couponModel.setEnvelopeRes(R.drawable.ic_yellow_env_default);
                    }
                } else {
                    couponModel.setEnvelopeRes(R.drawable.ic_gray_env_default);
                }
            }

            // This is null when more days remain than leftWarnDay allows, which means no warning
            // is shown.
            couponModel.setExpireHint(buildExpireHint(activityListItemEntity.getExpire_time(),
                    String.valueOf(activityListItemEntity.getType())));

            couponModel.setBigCreate(activityListItemEntity.getBig_create() == 1);

        } catch (Exception e){
            NearLogger.log(e);
            throw new ParamsMappingException(context);
        }

        return couponModel;

    }

    /**
     * Counts the days from now to expireTime through DateUtil.getDaysOfDates, then builds "prefix
     * + days + suffix". Both the colour span and the StrokeSpan cover only the middle days part,
     * from prefix.length() to builder.length() - suffix.length(). For example, with 3 days left
     * the middle text is "3" followed by the days string. Type "20" uses palette_hb_red and every
     * other type uses palette_orange.
     */
    private SpannableStringBuilder buildExpireHint(String expireTime, String type) {
        int leftDay = (int) DateUtil.getDaysOfDates(now, expireTime, "yyyy-MM-dd HH:mm:ss");
        if (leftDay > leftWarnDay) {
            return null;
        }

        String prefix = context.getString(R.string.activity_will);
        String suffix;
        String left;
        // Zero days left uses the today text and its own ending text, in place of a number
        // followed by days.
        if (leftDay == 0) {
            left = context.getString(R.string.today);
            suffix = context.getString(R.string.end_and_attention);
        } else {
            left = leftDay + context.getString(R.string.days);
            suffix = context.getString(R.string.end_after_and_attention);
        }
        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        builder.append(left);
        builder.append(suffix);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(builder);
        if (type.equals("20")) {
            spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R
                            .color.palette_hb_red)), prefix.length(), builder.length() - suffix.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new StrokeSpan(context), prefix.length(), builder.length() -
                            suffix.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R
                            .color.palette_orange)), prefix.length(), builder.length() - suffix.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new StrokeSpan(context), prefix.length(), builder.length() -
                            suffix.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableStringBuilder;
    }

    /**
     * Sizes depend on fixed positions in the text built by map. For example, in "5元\n", then a
     * one-character to text, then "\n8元": yuanIndex is 1, so "5" is set at 15sp and "元" at 12sp.
     * dahoIndex is 3, so indices 2 to 5 (newline, to text, newline) are set at 10sp and tinted
     * yellow when active. Then "8" is set at 15sp and the final character at 12sp.
     */
    private SpannableString buildRangeSpan(String numberRange, boolean isActive) {
        SpannableString content;
        // Empty input gives an empty span, which skips every index calculation.
        if (TextUtils.isEmpty(numberRange)) {
            content = new SpannableString("");
        } else {
            content = new SpannableString(numberRange);
            int yuanIndex = numberRange.indexOf("元");
            int dahoIndex = numberRange.indexOf(context.getString(R.string.to));
            int toColor = context.getResources().getColor(R.color.palette_yellow2);
            content.setSpan(new AbsoluteSizeSpan(15, true), 0, yuanIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            content.setSpan(new AbsoluteSizeSpan(12, true), yuanIndex, yuanIndex + 1, Spanned
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            content.setSpan(new AbsoluteSizeSpan(10, true), dahoIndex - 1, dahoIndex + 2, Spanned
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            if (isActive) {
                content.setSpan(new ForegroundColorSpan(toColor), dahoIndex - 1,
                        dahoIndex + 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            content.setSpan(new AbsoluteSizeSpan(15, true), dahoIndex + 2, numberRange.length() -
                    1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            content.setSpan(new AbsoluteSizeSpan(12, true), numberRange.length() - 1, numberRange
                    .length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return content;
    }

    /**
     * Every character except the last is set at 20sp and the last character at 15sp; for example,
     * "12元" shows "12" large and "元" smaller.
     */
    private SpannableString buildAmountSpan(String number) {
        SpannableString content;
        if (TextUtils.isEmpty(number)) {
            content = new SpannableString("");
        } else {
            content = new SpannableString(number);
            content.setSpan(new AbsoluteSizeSpan(20, true), 0, number.length() - 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            content.setSpan(new AbsoluteSizeSpan(15, true), number.length() - 1, number
                    .length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        return content;
    }

    /**
     * The amount and budget strings are parsed as int. A NumberFormatException here reaches map's
     * catch and comes out as ParamsMappingException.
     */
    private String computeCouponCount(ActivityListItemEntity model){

        int maxMoney = Integer.parseInt(model.getCoupon_amt_max());
        int minMoney = Integer.parseInt(model.getCoupon_amt_min());
        int budget = Integer.parseInt(model.getTotal_amt());

        boolean isRandom = maxMoney != minMoney;

        // Random coupons get their count computed from the budget and the amount range by
        // CouponCreateFormPresenter.calculateCouponCount, while fixed coupons use the entity's num
        // as it stands.
        if(isRandom){
            return CouponCreateFormPresenter.calculateCouponCount(budget, minMoney, maxMoney);
        }else{
            return String.valueOf(model.getNum());
        }

    }
}
