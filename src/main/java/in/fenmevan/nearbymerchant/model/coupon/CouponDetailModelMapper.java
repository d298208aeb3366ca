/*
 * Converts an activity detail entity into a CouponDetailModel for a detail view. map computes day
 * counts from the entity's timestamps to build an HTML activity-time line, then copies counts and
 * money values. It also calls buildCouponCreateModel, buildCouponCountHint and
 * buildAmountRangeText. Each of these branches on whether the activity type is "20" to read either
 * the sponsor or the obtain coupon info. Customer entries go through the injected
 * NewCustomersModelMapper. Exceptions inside the main mapping body, including parse failures in
 * the helpers, are printed and rethrown as ParseDomainDataException.
 */
package in.fenmevan.nearbymerchant.model.coupon;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Html;

import com.cyrabex.essential.utils.DateUtil;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.entity.coupon.ActivityDetailEntity;
import in.fenmevan.nearbymerchant.data.entity.coupon.CustomerEntity;
import in.fenmevan.nearbymerchant.exceptions.ParseDomainDataException;
import in.fenmevan.nearbymerchant.presenter.coupon.CouponCreateFormPresenter;
import in.fenmevan.nearbymerchant.utils.MoneyUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class CouponDetailModelMapper {
    /**
     * Field-injected after construction. map uses it only when the entity carries customer info.
     */
    @Inject
    NewCustomersModelMapper newCustomersModelMapper;

    private Context context;

    @Inject
    CouponDetailModelMapper(Context context){
        this.context = context;
    }

    public CouponDetailModel map(ActivityDetailEntity activityDetailEntity)
            throws RuntimeException {

        CouponDetailModel couponDetailModel = new CouponDetailModel();
        // Runs before the try block. A null entity therefore fails here with a
        // NullPointerException instead of a ParseDomainDataException.
        Timber.v("activityDetailEntity---->" + activityDetailEntity.toString());

        try {
            couponDetailModel.setId(activityDetailEntity.getId());

            // Both counts come from DateUtil.getDaysOfDates on "yyyy-MM-dd HH:mm:ss" strings and
            // are cast to int. Below, a negative startDays is read as the activity not yet having
            // started.
            int startDays = (int) DateUtil.getDaysOfDates(activityDetailEntity.getStart_time(),
                    activityDetailEntity.getNow(), "yyyy-MM-dd HH:mm:ss");

            int endDays = (int) DateUtil.getDaysOfDates(activityDetailEntity.getNow(),
                    activityDetailEntity.getExpire_time(), "yyyy-MM-dd HH:mm:ss");

            StringBuilder timeBuilder = new StringBuilder();

            // Status "1" marks a running activity. Any other status shows the finished text
            // through wrapGrayFont and sets active to false.
            if (String.valueOf(1).equals(activityDetailEntity.getStatus())) {
                couponDetailModel.setActive(true);
                // The started-day count shown is startDays + 1, so a startDays of 0 shows 1 day.
                // The end clause is appended only when endDays is nonzero.
                if (startDays >= 0) {
                    timeBuilder.append(
                            context.getString(R.string.coupon_detail_tv_activity_already_start_days,
                                    wrapDarkFont(startDays+1 + context.getString(R.string.days))));
                    if (endDays != 0) {
                        timeBuilder.append(context.getString(R.string.coupon_detail_tv_activity_end_days,
                                wrapDarkFont(endDays + context.getString(R.string.days))));
                    }
                } else {
                    // For an activity that has not started, a startDays of -2 shows 3 days,
                    // computed as the absolute value plus one.
                    timeBuilder.append(context.getString(R.string.coupon_detail_tv_activity_start_from,
                            wrapDarkFont(Math.abs(startDays) + 1 + context.getString(R.string.days))));
                }
            } else {
                timeBuilder.append(wrapGrayFont(context.getString(R.string.coupon_detail_tv_activity_finished)));
                couponDetailModel.setActive(false);
            }
            // Html.fromHtml turns the font tags from wrapDarkFont and wrapGrayFont into styled
            // text.
            couponDetailModel.setActivityTimeText(Html.fromHtml(timeBuilder.toString()));
            couponDetailModel.setTitle(activityDetailEntity.getTitle());
            couponDetailModel.setOrderTotalAmount(MoneyUtil.changeF2Y(activityDetailEntity.getOrder_total_amt()));
            couponDetailModel.setUseNum(String.valueOf(activityDetailEntity.getUse_num()));
            couponDetailModel.setPromotionUrl(activityDetailEntity.getPromotion_url());
            couponDetailModel.setCouponCreateModel(buildCouponCreateModel(activityDetailEntity));
            couponDetailModel.setCouponCountHint(buildCouponCountHint(activityDetailEntity));
            // Remaining budget is total_amt minus used_amt via MoneyUtil.subtract, converted by
            // MoneyUtil.changeF2Y and followed directly by the yuan string. The total budget puts
            // a space before that string.
            couponDetailModel.setRemainingBudget(MoneyUtil.changeF2Y(MoneyUtil.subtract(activityDetailEntity.getTotal_amt(),
                    String.valueOf(activityDetailEntity.getUsed_amt())))
                    + context.getString(R.string.common_yuan));
            couponDetailModel.setTotalBudget(MoneyUtil.changeF2Y(activityDetailEntity.getTotal_amt()) + " " +
                    context.getString(R.string.common_yuan));

            // Dates are reformatted from "yyyy-MM-dd HH:mm:ss" to "yyyy.M.d". This drops the time
            // and the leading zeros of month and day.
            String startDateStr = DateUtil.transferFormat(activityDetailEntity.getStart_time(),
                    "yyyy-MM-dd HH:mm:ss", "yyyy.M.d");
            String endDateStr = DateUtil.transferFormat(activityDetailEntity.getExpire_time(),
                    "yyyy-MM-dd HH:mm:ss", "yyyy.M.d");
            couponDetailModel.setActivityDuration(startDateStr + " " + context.getString(R.string.to) + " " + endDateStr);

            couponDetailModel.setCouponAmountText(buildAmountRangeText(activityDetailEntity));
            couponDetailModel.setBigCreate(activityDetailEntity.getBig_create() == 1);
            // Type "20" reports award_num as the received count. Every other type is stored as
            // "21" and reports obtain_num.
            if (String.valueOf(activityDetailEntity.getType()).equals("20")) {
                couponDetailModel.setCouponType("20");
                couponDetailModel.setReceivedNum(String.valueOf(activityDetailEntity.getAward_num()));
            } else {
                couponDetailModel.setCouponType("21");
                couponDetailModel.setReceivedNum(String.valueOf(activityDetailEntity.getObtain_num()));
            }
            couponDetailModel.setCustomerNum(String.valueOf(activityDetailEntity.getCustomer_num()));
            couponDetailModel.setShareNum(String.valueOf(activityDetailEntity.getShare_num()));
            couponDetailModel.setPageViews(String.valueOf(activityDetailEntity.getPv()));

            // When customer_info is null, the new-customer list is not set at all rather than set
            // to an empty list.
            List<CustomerEntity> customerEntities = activityDetailEntity.getCustomer_info();
            if (customerEntities != null) {
                ArrayList<NewCustomerModel> newCustomerModel = new ArrayList<>();
                for (CustomerEntity customerEntity : customerEntities) {
                    newCustomerModel.add(newCustomersModelMapper.map(customerEntity));
                }
                couponDetailModel.setNewCustomers(newCustomerModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new ParseDomainDataException(e.getMessage());
        }
        Timber.v("活动详情------>" + couponDetailModel.toString());
        return couponDetailModel;
    }

    /**
     * Rebuilds the settings model from the activity, leaving the money type and random fields
     * unset. substring(0,10) keeps the "yyyy-MM-dd" part of each timestamp, which is the format
     * CouponPreviewModelMapper parses. It throws if a timestamp is shorter than 10 characters.
     */
    private CouponCreateModel buildCouponCreateModel(ActivityDetailEntity activityDetailEntity) {
        CouponCreateModel couponCreateModel = new CouponCreateModel();
        couponCreateModel.setActivityName(activityDetailEntity.getTitle());
        couponCreateModel.setCouponCount(activityDetailEntity.getNum());
        couponCreateModel.setCouponStartTime(activityDetailEntity.getStart_time().substring(0,10));
        couponCreateModel.setCouponEndTime(activityDetailEntity.getExpire_time().substring(0,10));
        // Integer.parseInt needs MoneyUtil.changeF2Y to return a whole-number string here. A
        // decimal part throws NumberFormatException, which map wraps as ParseDomainDataException.
        couponCreateModel.setCouponGetConditionMoney(Integer.parseInt(
                MoneyUtil.changeF2Y(activityDetailEntity.getObtain_limit_amt())));
        String couponEffectTime;
        // Type "20" reads the sponsor coupon info, and every other type reads the obtain coupon
        // info. In both cases the stored coupon amount is the maximum amount.
        if ("20".equals(String.valueOf(activityDetailEntity.getType()))) {
            couponCreateModel.setCouponType("20");
            couponCreateModel.setCouponMoney(Float.parseFloat(MoneyUtil.changeF2Y(
                    activityDetailEntity.getSponsor_coupon_info().getAmt_max())));
            couponCreateModel.setCouponValidDay(activityDetailEntity.getSponsor_coupon_info().getEffect_len());
            couponCreateModel.setCouponUseConditionMoney(Integer.parseInt(MoneyUtil.changeF2Y((String.valueOf(
                    activityDetailEntity.getSponsor_coupon_info().getUse_limit_amt())))));
            couponEffectTime = "" + activityDetailEntity.getSponsor_coupon_info().getEffect_offset();
        } else {
            couponCreateModel.setCouponType("21");
            couponCreateModel.setCouponMoney(Float.parseFloat(MoneyUtil.changeF2Y(
                    activityDetailEntity.getObtain_coupon_info().getAmt_max())));
            couponCreateModel.setCouponValidDay(Integer.parseInt(String.valueOf(
                    activityDetailEntity.getObtain_coupon_info().getEffect_len())));
            couponCreateModel.setCouponUseConditionMoney(Integer.parseInt(
                    MoneyUtil.changeF2Y(String.valueOf(
                            activityDetailEntity.getObtain_coupon_info().getUse_limit_amt()))));
            couponEffectTime = "" + activityDetailEntity.getObtain_coupon_info().getEffect_offset();
        }

        applyEffectText(couponCreateModel, couponEffectTime);

        return couponCreateModel;
    }

    /**
     * An offset of "0" means valid immediately, with effect type "0". Any other offset, not only
     * 1, is treated as next day with effect type "1".
     */
    private void applyEffectText(CouponCreateModel couponCreateModel, String effectText) {

        if ("0".equals(effectText)) {
            // now
            couponCreateModel.setCouponEffectType("0");
            couponCreateModel.setCouponEffectTime(context.getString(R.string.coupon_valid_now));

        } else {
            // next day
            couponCreateModel.setCouponEffectType("1");
            couponCreateModel.setCouponEffectTime(context.getString(R.string.coupon_valid_tomorrow));
        }
    }
    @NonNull
    private String wrapDarkFont(String str) {
        return "<font color=\"#2F323A\">" + str + "</font>";
    }

    @NonNull
    private String wrapGrayFont(String str) {
        return "<font color=\"#8a8c92\">" + str + "</font>";
    }

    /**
     * When max and min differ, the hint string shows max first and then min. When they are equal,
     * it shows one amount followed by a space and the yuan string.
     */
    private String buildAmountRangeText(ActivityDetailEntity activityDetailEntity) {
        int tempAmtMax;
        int tempAmtMin;
        if ("20".equals(String.valueOf(activityDetailEntity.getType()))) {
            tempAmtMax = activityDetailEntity.getSponsor_coupon_info().getAmt_max();
            tempAmtMin = activityDetailEntity.getSponsor_coupon_info().getAmt_min();
        } else {
            tempAmtMax = activityDetailEntity.getObtain_coupon_info().getAmt_max();
            tempAmtMin = activityDetailEntity.getObtain_coupon_info().getAmt_min();
        }
        boolean isAmountRange = tempAmtMax != tempAmtMin;
        return isAmountRange ?
                context.getString(R.string.coupon_detail_hint, MoneyUtil.changeF2Y(tempAmtMax),
                        MoneyUtil.changeF2Y(tempAmtMin))
                : MoneyUtil.changeF2Y(tempAmtMax) + " " + context.getString(R.string.common_yuan);
    }

    /**
     * For a random range, the count comes from CouponCreateFormPresenter.calculateCouponCount,
     * given the raw total_amt parsed as an int plus the min and max amounts. For a fixed amount it
     * is simply the entity's num. A non-integer total_amt throws NumberFormatException, which map
     * wraps.
     */
    private String buildCouponCountHint(ActivityDetailEntity activityDetailEntity) {
        int totalAmount = Integer.parseInt(activityDetailEntity.getTotal_amt());
        int tempAmtMax;
        int tempAmtMin;
        if ("20".equals(String.valueOf(activityDetailEntity.getType()))) {
            tempAmtMax = activityDetailEntity.getSponsor_coupon_info().getAmt_max();
            tempAmtMin = activityDetailEntity.getSponsor_coupon_info().getAmt_min();
        } else {
            tempAmtMax = activityDetailEntity.getObtain_coupon_info().getAmt_max();
            tempAmtMin = activityDetailEntity.getObtain_coupon_info().getAmt_min();
        }
        boolean isAmountRange = tempAmtMax != tempAmtMin;
        return isAmountRange
                ? context.getString(R.string.coupon_count_placeholder,
                        CouponCreateFormPresenter.calculateCouponCount(totalAmount,
                                tempAmtMin, tempAmtMax))
                : context.getString(R.string.coupon_count_placeholder, String.valueOf(activityDetailEntity.getNum()));
    }
}
