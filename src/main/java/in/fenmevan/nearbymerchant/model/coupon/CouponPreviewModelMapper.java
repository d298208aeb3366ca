/*
 * Builds a CouponPreviewModel from a CouponCreateModel for a preview display. transfer formats
 * money and counts as strings, reads the shop name and address from UserCache, and converts the
 * dates to "yyyy.M.d". It also fills rule texts that depend on whether the coupon type is "20" or
 * "21". Several values pass through wrapRedFont or wrapBold, so the result needs HTML rendering.
 */
package in.fenmevan.nearbymerchant.model.coupon;

import android.content.Context;
import android.support.annotation.NonNull;

import com.cyrabex.essential.utils.DateUtil;
import com.cyrabex.essential.utils.FormatUtil;
import com.cyrabex.essential.utils.MathUtil;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.cache.UserCache;

import javax.inject.Inject;

public class CouponPreviewModelMapper {

    private Context context;

    @Inject
    public CouponPreviewModelMapper(Context context) {
        this.context = context;
    }

    public CouponPreviewModel transfer(CouponCreateModel couponCreateModel) {
        CouponPreviewModel cardCouponDomainModel = new CouponPreviewModel();
        cardCouponDomainModel.setCardCouponActivityTitle(couponCreateModel.getActivityName());
        // A float concatenated with "" keeps its decimal, so 5 becomes "5.0".
        cardCouponDomainModel.setCardCouponMoney(couponCreateModel.getCouponMoney() + "");
        // Money type "1" budgets couponMoney times couponCount, for example 5.0 times 10 gives
        // "50.0". Otherwise the random bounds go through FormatUtil.subZeroAndDot, and the budget
        // is randomBudgetAll.
        if("1".equals(couponCreateModel.getCouponMoneyType())){
            cardCouponDomainModel.setCouponBudgetAll(
                    (couponCreateModel.getCouponMoney()
                            * couponCreateModel.getCouponCount()) + "");
        } else {
            cardCouponDomainModel.setCardCouponRandomMoneyMax(
                    FormatUtil.subZeroAndDot(couponCreateModel.getRandomMax()));
            cardCouponDomainModel.setCardCouponRandomMoneyMin(
                    FormatUtil.subZeroAndDot(couponCreateModel.getRandomMin()));
            cardCouponDomainModel.setCouponBudgetAll(couponCreateModel.getRandomBudgetAll() + "");
        }

        cardCouponDomainModel.setCardCouponUsableHint(String.format(context.getString(
                R.string.use_by_consume_above),couponCreateModel.getCouponUseConditionMoney()));
        cardCouponDomainModel.setCardCouponUsableMoney(couponCreateModel.getCouponUseConditionMoney() + "");

        // Shop name and address come from the cached user data, not from the create model.
        UserCache userCache = UserCache.getInstance(context);
        cardCouponDomainModel.setCardShopAddress(userCache.getShopAddress());
        cardCouponDomainModel.setCardShopName(userCache.getShopName());

        cardCouponDomainModel.setCardCouponEffectiveTime(context.getString(
                R.string.active_after_get_time, couponCreateModel.getCouponEffectTime()));
        cardCouponDomainModel.setCardCouponGetableMoney(couponCreateModel.getCouponGetConditionMoney() + "");
        cardCouponDomainModel.setCouponActivityDuration(String.format(context.getString(R.string.placeholder_to_pllaceholder),
                couponCreateModel.getCouponStartTime(), couponCreateModel.getCouponEndTime()));

        // Start and end must be "yyyy-MM-dd" strings for DateUtil.strToDate.
        // CouponDetailModelMapper supplies them by cutting timestamps to 10 characters.
        cardCouponDomainModel.setCardCouponStartTime(DateUtil.dateToStr(
                DateUtil.strToDate(couponCreateModel.getCouponStartTime(), "yyyy-MM-dd"), "yyyy.M.d"));
        cardCouponDomainModel.setCardCouponEndTime(DateUtil.dateToStr(
                DateUtil.strToDate(couponCreateModel.getCouponEndTime(), "yyyy-MM-dd"), "yyyy.M.d"));


        cardCouponDomainModel.setCouponCount(couponCreateModel.getCouponCount() + "");
        cardCouponDomainModel.setCouponMoneyHtmlStr(String.format(context.getString(R.string.coupon_activity_budget),
                wrapRedFont(couponCreateModel.getCouponMoney() + "")));
        // A couponMoney of exactly 0.0 selects randomMin, and any other amount uses couponMoney
        // itself. Either way the result goes through FormatUtil.subZeroAndDot.
        String randomBottomMoney = FormatUtil.subZeroAndDot(
                couponCreateModel.getCouponMoney() == 0.0f ? couponCreateModel.getRandomMin() : (couponCreateModel.getCouponMoney() + ""));
        // The note bolds three values: randomBottomMoney plus 15 via MathUtil.add,
        // randomBottomMoney itself, and 15. For a bottom amount of 5, the first value is 20.
        cardCouponDomainModel.setCouponAttentionNote("会员红包费用由商户承担，例如:应收" +
                wrapBold(" " +MathUtil.add(randomBottomMoney + "", "15")) + "元，" +
                "顾客使用" + wrapBold(randomBottomMoney) + "元自主红包，商户实收" +
                wrapBold(" 15") + "元");

        // Type "21" uses the share-based wording and "20" the payment-based wording. Any other
        // type leaves rule one and the getable hint null.
        if("21".equals(couponCreateModel.getCouponType())) {
            cardCouponDomainModel.setCouponUseRuleOneHtmlStr(String.format(context.getString(R.string.consumer_get_coupon_by_weixin_share),
                    wrapRedFont(couponCreateModel.getCouponGetConditionMoney() + "")));
            cardCouponDomainModel.setCardCouponGetableHint(context.getString(R.string.above_money_after_share_can_get));
        } else if("20".equals(couponCreateModel.getCouponType())) {
            cardCouponDomainModel.setCouponUseRuleOneHtmlStr(String.format(context.getString(R.string.consumer_get_coupon_by_weixin_pay_above),
                    wrapRedFont(couponCreateModel.getCouponGetConditionMoney() + "")));
            cardCouponDomainModel.setCardCouponGetableHint(context.getString(R.string.above_money_can_get));
        }

        // Rule four uses the same type split. Other types leave it null.
        if("21".equals(couponCreateModel.getCouponType())) {
            cardCouponDomainModel.setCouponUseRuleFourStr(context.getString(R.string.one_person_get_one_coupon_by_share));
        } else if("20".equals(couponCreateModel.getCouponType())) {
            cardCouponDomainModel.setCouponUseRuleFourStr(context.getString(R.string.consumer_obtain_one_only));
        }
        // Rule two inserts the effect-time text and the day limit, each passed through
        // wrapRedFont.
        cardCouponDomainModel.setCouponUseRuleTwoHtmlStr(String.format(context.getString(R.string.coupon_valide_day_by_after_today),
                wrapRedFont(couponCreateModel.getCouponEffectTime()),
                wrapRedFont(couponCreateModel.getCouponDayLimit() + "")));
        cardCouponDomainModel.setCouponUseRuleThreeHtmlStr(String.format(context.getString(R.string.consumer_get_money_by_weixin_pay_above),
                wrapRedFont(couponCreateModel.getCouponUseConditionMoney() + "")));

        return cardCouponDomainModel;
    }

    /**
     * Wraps text in a font tag with a fixed colour, for HTML rendering.
     */
    @NonNull
    private String wrapRedFont(String str) {
        return "<font color=\"#f04f46\">" + str + "</font>";
    }

    /**
     * Wraps text in bold tags. It is used only in the attention note.
     */
    @NonNull
    private String wrapBold(String str) {
        return "<b>" + str + "</b>";
    }
}
