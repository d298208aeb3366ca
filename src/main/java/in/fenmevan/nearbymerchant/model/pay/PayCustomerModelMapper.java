/*
 * Builds the customer panel model shown with a payment result. transfer fills it from a
 * customer-info entity, empty supplies a placeholder whose numbers are question marks, and error
 * supplies a not-found message. All three build the pay info text from resource strings through
 * the injected Context. highlight wraps values in an HTML font tag with a fixed colour, so the pay
 * info and balance strings contain markup rather than plain text.
 */
package in.fenmevan.nearbymerchant.model.pay;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.cyrabex.essential.utils.FormatUtil;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.entity.PayCustomerInfoEntity;
import in.fenmevan.nearbymerchant.exceptions.trade.CustomerInfoCanNotZeroException;
import in.fenmevan.nearbymerchant.model.TradeModel;

import javax.inject.Inject;

public class PayCustomerModelMapper {

    private Context context;

    @Inject
    public PayCustomerModelMapper(Context context) {
        this.context = context;
    }

    /**
     * The TradeModel argument is not read. A zero count or zero transaction amount throws
     * CustomerInfoCanNotZeroException after nickname and avatar were already set, so the caller
     * receives no model in that case.
     */
    public PayCustomerModel transfer(PayCustomerInfoEntity customerInfoEntity, TradeModel model) {
        PayCustomerModel payCustomerModel = new PayCustomerModel();
        payCustomerModel.setEmpty(false);
        payCustomerModel.setNickname(customerInfoEntity.getNickname());
        payCustomerModel.setAvatar(customerInfoEntity.getAvatar());

        if (customerInfoEntity.getNum() == 0 || customerInfoEntity.getTxamt() == 0)
            throw new CustomerInfoCanNotZeroException();

        // The count and the formatted amount fill the two slots of the pay-info template, each
        // wrapped by highlight.
        payCustomerModel.setPayInfo(String.format(context.getString(R.string.pay_result_customer_pay_info),
                highlight(customerInfoEntity.getNum() + ""),
                highlight(FormatUtil.formatMoneyWithDotNumber(customerInfoEntity.getTxamt() + ""))));

        // The balance line is added only when the balance string is non-empty. Otherwise
        // stored-value balance stays unset, and remark is never set on this path.
        if (!TextUtils.isEmpty(customerInfoEntity.getBalance()))
            payCustomerModel.setStoredValueBalance(String.format(context.getString(R.string.pay_result_customer_balance_info),
                    highlight(FormatUtil.formatMoneyWithDotNumber(customerInfoEntity.getBalance()))));

        return payCustomerModel;
    }

    /**
     * Marks the model as empty and keeps the same pay-info template as transfer, with both
     * highlighted values shown as "?".
     */
    public PayCustomerModel empty() {
        PayCustomerModel payCustomerModel = new PayCustomerModel();
        payCustomerModel.setEmpty(true);
        payCustomerModel.setNickname(context.getString(R.string.wx_customer));
        payCustomerModel.setAvatar("");
        payCustomerModel.setPayInfo(String.format(context.getString(R.string.pay_result_customer_pay_info),
                highlight("?"),
                highlight("?")));
        payCustomerModel.setRemark("");
        return payCustomerModel;
    }

    /**
     * Unlike empty, this leaves the empty flag false and replaces the whole pay info with the
     * not-found string, with no highlighted parts.
     */
    public PayCustomerModel error() {
        PayCustomerModel payCustomerModel = new PayCustomerModel();
        payCustomerModel.setEmpty(false);
        payCustomerModel.setNickname(context.getString(R.string.wx_customer));
        payCustomerModel.setAvatar("");
        payCustomerModel.setPayInfo(context.getString(R.string.pay_result_customer_not_fount));
        payCustomerModel.setRemark("");
        return payCustomerModel;
    }

    @NonNull
    private String highlight(String s) {
        return "<font color=\"#FE9B20\">" + s + "</font>";
    }
}
