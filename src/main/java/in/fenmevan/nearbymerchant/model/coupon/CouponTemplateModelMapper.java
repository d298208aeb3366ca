/*
 * Converts a coupon template entity into the display model used when creating coupons. A single
 * call to transfer reads every field from the entity and hands back a new model. Amounts go
 * through MoneyUtil.changeF2Y, counts and lifetimes become strings, and the activation delay turns
 * into localized text.
 */
package in.fenmevan.nearbymerchant.model.coupon;

import android.content.Context;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.entity.coupon.CouponTemplateEntity;
import in.fenmevan.nearbymerchant.utils.MoneyUtil;

import javax.inject.Inject;

public class CouponTemplateModelMapper {

    private Context context;

    @Inject
    public CouponTemplateModelMapper(Context context) {
        this.context = context;
    }

    public CouponTemplateModel transfer(CouponTemplateEntity couponTemplateEntity){

        // The result stays null when the entity is null, so callers must handle a null model.
        CouponTemplateModel couponTemplateModel = null;

        if (couponTemplateEntity != null) {
            couponTemplateModel = new CouponTemplateModel();
            couponTemplateModel.setBudgetAll(MoneyUtil.changeF2Y(couponTemplateEntity.getTotal_amt()));
            couponTemplateModel.setCouponCount(String.valueOf(couponTemplateEntity.getNum()));
            // Only offsets 0 and 1 have a text; any other offset leaves the effect time unset on
            // the model.
            if (couponTemplateEntity.getCoupon_offset() == 0) {
                couponTemplateModel.setEffectTime(context.getString(R.string.active_right_now));
            } else if (couponTemplateEntity.getCoupon_offset() == 1) {
                couponTemplateModel.setEffectTime(context.getString(R.string.active_next_day));
            }
            couponTemplateModel.setGetCondition(MoneyUtil.changeF2Y(couponTemplateEntity
                    .getObtain_limit_amt()));
            couponTemplateModel.setUseCondition(MoneyUtil.changeF2Y(couponTemplateEntity
                    .getUse_limit_amt()));
            couponTemplateModel.setMaxMoney(MoneyUtil.changeF2Y(couponTemplateEntity.getAmt_max()));
            couponTemplateModel.setMinMoney(MoneyUtil.changeF2Y(couponTemplateEntity.getAmt_min()));
            couponTemplateModel.setValidDay(String.valueOf(couponTemplateEntity
                    .getCoupon_lifetime()));
        }

        return couponTemplateModel;
    }
}
