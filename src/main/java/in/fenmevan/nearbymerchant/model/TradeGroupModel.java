/*
 * Holds one day's totals for the trade list's sticky header. setDate needs a Context so it can
 * turn today's date into the localized "today" label. The money fields hold text that the mapper
 * has already formatted.
 */
package in.fenmevan.nearbymerchant.model;

import android.content.Context;

import com.cyrabex.essential.utils.DateUtil;

import in.fenmevan.nearbymerchant.R;

/**
 * Totals of one day of the trade list, shown in its sticky header. The date is "yyyy-MM-dd".
 */
public class TradeGroupModel {

    /**
     * The raw day; tradeListGroupDate is the text actually shown.
     */
    private String date;
    private String tradeListGroupDate;
    /**
     * The only total kept as a number; the prepay count is kept as text.
     */
    private int orderCountSum;
    private String orderMoneySum;
    private String prepayCountSum;
    private String prepayMoneySum;
    private String tradeActualMoney;
    /**
     * True when the filter's codes include stored-value consumption, so the header knows whether
     * the prepay totals apply.
     */
    private boolean chooseContainPrepay;

    /**
     * Today's date is shown as "today", other days as the date itself.
     */
    public void setDate(Context context, String date) {
        this.date = date;
        // The comparison is a plain string match against today in the same pattern; a null date is
        // shown as null.
        if (date != null && date.equals(DateUtil.getNowDateStr("yyyy-MM-dd")))
            this.tradeListGroupDate = context.getString(R.string.today);
        else
            this.tradeListGroupDate = date;
    }

    public String getDate() {
        return date;
    }

    public String getTradeListGroupDate() {
        return tradeListGroupDate;
    }

    public int getOrderCountSum() {
        return orderCountSum;
    }

    public void setOrderCountSum(int orderCountSum) {
        this.orderCountSum = orderCountSum;
    }

    public String getOrderMoneySum() {
        return orderMoneySum;
    }

    public void setOrderMoneySum(String orderMoneySum) {
        this.orderMoneySum = orderMoneySum;
    }

    public String getPrepayCountSum() {
        return prepayCountSum;
    }

    public void setPrepayCountSum(String prepayCountSum) {
        this.prepayCountSum = prepayCountSum;
    }

    public String getPrepayMoneySum() {
        return prepayMoneySum;
    }

    public void setPrepayMoneySum(String prepayMoneySum) {
        this.prepayMoneySum = prepayMoneySum;
    }

    public String getTradeActualMoney() {
        return tradeActualMoney;
    }

    public void setTradeActualMoney(String tradeActualMoney) {
        this.tradeActualMoney = tradeActualMoney;
    }

    public boolean isChooseContainPrepay() {
        return chooseContainPrepay;
    }

    public void setChooseContainPrepay(boolean chooseContainPrepay) {
        this.chooseContainPrepay = chooseContainPrepay;
    }
}
