/*
 * Two static overloads turn a refund response, either a RefundEntity or a BaiduRefundEntity, into
 * the same RefundResultModel. Each overload reads the response code, syssn and amount from its
 * entity, and takes the shop name from UserCache.
 */
package in.fenmevan.nearbymerchant.model.pay;

import android.content.Context;

import com.cyrabex.essential.utils.FormatUtil;

import in.fenmevan.nearbymerchant.data.cache.UserCache;
import in.fenmevan.nearbymerchant.data.entity.pay.BaiduRefundEntity;
import in.fenmevan.nearbymerchant.data.entity.pay.RefundEntity;

public class RefundResultModelMapper {

    public static RefundResultModel transfer(RefundEntity refundEntity, Context context) {
        RefundResultModel refundResultModel = new RefundResultModel();

        // Only an exact "0000" counts as success; any other code is failure. A null code throws
        // NullPointerException, because equals is called on it.
        if (refundEntity.getRespcd().equals("0000")) {
            refundResultModel.setSuccess(true);
        } else {
            refundResultModel.setSuccess(false);
        }

        refundResultModel.setSyssn(refundEntity.getSyssn());
        refundResultModel.setAmount("￥" + FormatUtil.formatMoneyWithDotNumber(refundEntity.getTxamt()));
        // The shop name comes from the cached user, not from the refund response.
        refundResultModel.setShopName(UserCache.getInstance(context).getShopName());

        return refundResultModel;
    }

    public static RefundResultModel transfer(BaiduRefundEntity baiduRefund, Context context) {
        RefundResultModel refundResultModel = new RefundResultModel();

        // Same success rule as the other overload.
        if (baiduRefund.getRespcd().equals("0000")) {
            refundResultModel.setSuccess(true);
        } else {
            refundResultModel.setSuccess(false);
        }

        refundResultModel.setSyssn(baiduRefund.getSyssn());
        refundResultModel.setAmount("￥" + FormatUtil.formatMoneyWithDotNumber(baiduRefund.getTxamt()));
        refundResultModel.setShopName(UserCache.getInstance(context).getShopName());

        return refundResultModel;
    }
}
