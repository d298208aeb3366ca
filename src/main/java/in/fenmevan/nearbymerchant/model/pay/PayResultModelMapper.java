/*
 * Converts a TradeModel into the payment-result screen model, formatting amounts with a ￥ sign and
 * reading print settings through the injected Context. The pay type id is tested for the prefixes
 * "700003" and "8002". Either prefix marks the payment as special, and the 700003 case also
 * rewrites the amounts after the rest is filled.
 */
package in.fenmevan.nearbymerchant.model.pay;

import android.content.Context;
import android.text.TextUtils;

import com.cyrabex.essential.utils.FormatUtil;

import in.fenmevan.nearbymerchant.model.TradeModel;
import in.fenmevan.nearbymerchant.utils.MoneyUtil;
import in.fenmevan.nearbymerchant.utils.SettingConfigUtils;

import javax.inject.Inject;

public class PayResultModelMapper {

    private Context context;

    @Inject
    PayResultModelMapper(Context context) {
        this.context = context;
    }

    public PayResultModel transfer(TradeModel tradeModel, boolean isMisc) {
        PayResultModel model = new PayResultModel();
        model.setMisc(isMisc);
        model.setActualMoney("￥" + FormatUtil.formatMoneyWithDotNumber(tradeModel.getActualMoney())); //实收
        model.setOriginMoney("￥" + FormatUtil.formatMoneyWithDotNumber(tradeModel.getOriginMoney())); //订单收入
        // The discount and coupon strings are always built from the raw values without FormatUtil,
        // even when their show flag is false.
        model.setShowMerchantDiscount(!MoneyUtil.isEmpty(tradeModel.getMerchantDiscount())); //商家折扣
        model.setMerchantDiscount("-￥" + tradeModel.getMerchantDiscount()); //商家折扣金额
        model.setShowMerchantCoupon(!MoneyUtil.isEmpty(tradeModel.getMerchantCoupon())); //商家卡券
        model.setMerchantCoupon("-￥" + tradeModel.getMerchantCoupon()); //商家卡券金额

        String payTypeId = tradeModel.getPayTypeId();
        model.setSpecialPayType(isSpecialPayType(payTypeId)); //是否特殊类型的支付
        model.setOrderId(tradeModel.getTradeListFormatOrderId());
        model.setSupportPrint(SettingConfigUtils.isSupportPrint(context)); //是否支持打印
        model.setAutoPrintOpen(SettingConfigUtils.isAutoPrintOpen(context)); //是否开启了自动打印
        model.setPrefix8002(isPrefix8002(payTypeId));
        model.setPrefix700003(isPrefix700003(payTypeId));
        model.setOrderTime(tradeModel.getOrderTime()); //订单时间
        model.setCustomerId(tradeModel.getCustomerId());

        // This runs after actual money was first set. For 700003 payments it overwrites actual
        // money with "￥0" and shows the origin amount as a negative line instead, so origin money
        // "12" yields "-￥" followed by the formatted 12.
        if (isPrefix700003(payTypeId)) {
            model.setPrefix700003Money("-￥" + FormatUtil.formatMoneyWithDotNumber(tradeModel.getOriginMoney()));
            model.setActualMoney("￥0"); //实收
        }

        return model;
    }

    private boolean isSpecialPayType(String payTypeId) {
        return isPrefix700003(payTypeId) || isPrefix8002(payTypeId);
    }

    /**
     * A null or empty id counts as having neither prefix, so isSpecialPayType returns false for
     * it.
     */
    private boolean isPrefix700003(String payTypeId) {
        return !TextUtils.isEmpty(payTypeId) && payTypeId.startsWith("700003");
    }

    private boolean isPrefix8002(String payTypeId) {
        return !TextUtils.isEmpty(payTypeId) && payTypeId.startsWith("8002");
    }
}
