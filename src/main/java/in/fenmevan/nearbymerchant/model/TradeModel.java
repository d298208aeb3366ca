/*
 * Holds one trade's server fields and display flags as plain properties filled through setters.
 * Every field except the day group goes into a Parcel in a fixed order, and the Parcel constructor
 * reads them back in that same order when the trade is passed between screens. getOrderTimeKey
 * takes the calendar day out of orderTime, and getHeaderId turns that day into a number, so trades
 * on the same day get the same header id in a grouped list. Booleans travel as single bytes and
 * the two Uri fields as nested parcelables.
 */
package in.fenmevan.nearbymerchant.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One trade as shown in the trade list, the result and refund screens and on the printed receipt.
 * Amounts are the raw fen strings of the server unless noted. Passed between screens as a
 * Parcelable; the day group is view state and is not parcelled.
 */
public class TradeModel implements Parcelable {

    private String openId;
    /**
     * actualMoney and originMoney stay as the raw strings they were set to; nothing in this class
     * parses them or converts fen to yuan, so callers must do that before display or arithmetic.
     */
    private String actualMoney;
    private String originMoney;
    private String orderId;
    private String tradeListFormatOrderId;
    /**
     * orderTime is read as a day and a time separated by a space, e.g. "2017-06-12 10:30:00";
     * getOrderTimeKey and getHeaderId use only the part before the first space.
     */
    private String orderTime;
    private String txdtm;
    private String clisn;
    private String tradeListOrderTime;
    private boolean tradeCanceled;
    private String clearingTime;
    private String payTypeId;
    private String customerId;
    private boolean showTradeFormatId;
    private boolean hasPrepayTrade;
    private String discountInfo;
    private String merchantDiscount;
    private String merchantCoupon;
    private String nearSubsidy;
    private String cashFee;
    private String tempCashFee;
    private String payTypeName;
    private boolean supportRefund;
    /**
     * tradeSuccess, waitingForTrade and waitingForKeyPasswd are independent flags; this class does
     * nothing to keep more than one of them from being true at once.
     */
    private boolean tradeSuccess;
    private boolean waitingForTrade;
    private boolean waitingForKeyPasswd;
    private String tradeStatusInfo;
    private String userName;
    /**
     * payTypeLogo and userIcon are parcelled with writeParcelable, so a null Uri is carried across
     * and comes back as null.
     */
    private Uri payTypeLogo;
    private String payTypeRefund;
    private String payTypeRefundName;
    private String payNamePrint;
    private Uri userIcon;
    /**
     * payStyle is a plain int, 0 until set, carried with writeInt and readInt.
     */
    private int payStyle;
    /**
     * A TradeModel rebuilt from a Parcel has this null until it is set again.
     */
    private TradeGroupModel groupViewModel;

    /**
     * Starts every String and Uri as null, every boolean as false and payStyle as 0; the trade is
     * then filled field by field through the setters.
     */
    public TradeModel() {
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getActualMoney() {
        return actualMoney;
    }

    public void setActualMoney(String actualMoney) {
        this.actualMoney = actualMoney;
    }

    public String getOriginMoney() {
        return originMoney;
    }

    public void setOriginMoney(String originMoney) {
        this.originMoney = originMoney;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTradeListFormatOrderId() {
        return tradeListFormatOrderId;
    }

    public void setTradeListFormatOrderId(String tradeListFormatOrderId) {
        this.tradeListFormatOrderId = tradeListFormatOrderId;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getTxdtm() {
        return txdtm;
    }

    public void setTxdtm(String txdtm) {
        this.txdtm = txdtm;
    }

    public String getClisn() {
        return clisn;
    }

    public void setClisn(String clisn) {
        this.clisn = clisn;
    }

    public String getTradeListOrderTime() {
        return tradeListOrderTime;
    }

    public void setTradeListOrderTime(String tradeListOrderTime) {
        this.tradeListOrderTime = tradeListOrderTime;
    }

    public boolean isTradeCanceled() {
        return tradeCanceled;
    }

    public void setTradeCanceled(boolean tradeCanceled) {
        this.tradeCanceled = tradeCanceled;
    }

    public String getClearingTime() {
        return clearingTime;
    }

    public void setClearingTime(String clearingTime) {
        this.clearingTime = clearingTime;
    }

    public String getPayTypeId() {
        return payTypeId;
    }

    public void setPayTypeId(String payTypeId) {
        this.payTypeId = payTypeId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public boolean isShowTradeFormatId() {
        return showTradeFormatId;
    }

    public void setShowTradeFormatId(boolean showTradeFormatId) {
        this.showTradeFormatId = showTradeFormatId;
    }

    public boolean isHasPrepayTrade() {
        return hasPrepayTrade;
    }

    public void setHasPrepayTrade(boolean hasPrepayTrade) {
        this.hasPrepayTrade = hasPrepayTrade;
    }

    public String getDiscountInfo() {
        return discountInfo;
    }

    public void setDiscountInfo(String discountInfo) {
        this.discountInfo = discountInfo;
    }

    public String getMerchantDiscount() {
        return merchantDiscount;
    }

    public void setMerchantDiscount(String merchantDiscount) {
        this.merchantDiscount = merchantDiscount;
    }

    public String getMerchantCoupon() {
        return merchantCoupon;
    }

    public void setMerchantCoupon(String merchantCoupon) {
        this.merchantCoupon = merchantCoupon;
    }

    public String getNearSubsidy() {
        return nearSubsidy;
    }

    public void setNearSubsidy(String nearSubsidy) {
        this.nearSubsidy = nearSubsidy;
    }

    public String getCashFee() {
        return cashFee;
    }

    public void setCashFee(String cashFee) {
        this.cashFee = cashFee;
    }

    public String getTempCashFee() {
        return tempCashFee;
    }

    public void setTempCashFee(String tempCashFee) {
        this.tempCashFee = tempCashFee;
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    public void setPayTypeName(String payTypeName) {
        this.payTypeName = payTypeName;
    }

    public boolean isSupportRefund() {
        return supportRefund;
    }

    public void setSupportRefund(boolean supportRefund) {
        this.supportRefund = supportRefund;
    }

    public boolean isTradeSuccess() {
        return tradeSuccess;
    }

    public void setTradeSuccess(boolean tradeSuccess) {
        this.tradeSuccess = tradeSuccess;
    }

    public boolean isWaitingForTrade() {
        return waitingForTrade;
    }

    public void setWaitingForTrade(boolean waitingForTrade) {
        this.waitingForTrade = waitingForTrade;
    }

    public boolean isWaitingForKeyPasswd() {
        return waitingForKeyPasswd;
    }

    public void setWaitingForKeyPasswd(boolean waitingForKeyPasswd) {
        this.waitingForKeyPasswd = waitingForKeyPasswd;
    }

    public String getTradeStatusInfo() {
        return tradeStatusInfo;
    }

    public void setTradeStatusInfo(String tradeStatusInfo) {
        this.tradeStatusInfo = tradeStatusInfo;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Uri getPayTypeLogo() {
        return payTypeLogo;
    }

    public void setPayTypeLogo(Uri payTypeLogo) {
        this.payTypeLogo = payTypeLogo;
    }

    public String getPayTypeRefund() {
        return payTypeRefund;
    }

    public void setPayTypeRefund(String payTypeRefund) {
        this.payTypeRefund = payTypeRefund;
    }

    public String getPayTypeRefundName() {
        return payTypeRefundName;
    }

    public void setPayTypeRefundName(String payTypeRefundName) {
        this.payTypeRefundName = payTypeRefundName;
    }

    public String getPayNamePrint() {
        return payNamePrint;
    }

    public void setPayNamePrint(String payNamePrint) {
        this.payNamePrint = payNamePrint;
    }

    public Uri getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(Uri userIcon) {
        this.userIcon = userIcon;
    }

    public int getPayStyle() {
        return payStyle;
    }

    public void setPayStyle(int payStyle) {
        this.payStyle = payStyle;
    }

    public TradeGroupModel getGroupViewModel() {
        return groupViewModel;
    }

    public void setGroupViewModel(TradeGroupModel groupViewModel) {
        this.groupViewModel = groupViewModel;
    }

    /**
     * The day of the trade, "yyyy-MM-dd" from orderTime; "" when there is no order time.
     */
    public String getOrderTimeKey() {
        // A null or blank orderTime yields "" here, and getHeaderId then maps that to 0 instead of
        // failing.
        if (orderTime == null || orderTime.trim().isEmpty())
            return "";
        // Trimming first keeps leading spaces from producing an empty first token; " 2017-06-12
        // 10:30:00 " gives "2017-06-12", and a value with no space at all is returned whole.
        return orderTime.trim().split(" ")[0];
    }

    /**
     * Trades of the same day share one header: the day's digits, e.g. 20170612; 0 without a day.
     */
    public long getHeaderId() {
        // Every non-digit is dropped, so the id does not depend on the separator: "2017/06/12" and
        // "2017-06-12" give the same id.
        String digits = getOrderTimeKey().replaceAll("[^0-9]", "");
        // An empty digit string gives 0, which all trades without a day share. If the digits
        // exceed Long.MAX_VALUE, parseLong throws NumberFormatException.
        return digits.isEmpty() ? 0L : Long.parseLong(digits);
    }

    /**
     * Rebuilds a trade from a Parcel written by writeToParcel. A Parcel has no field names, so
     * each read must match the write order exactly; one misplaced read shifts every value after
     * it.
     */
    protected TradeModel(Parcel in) {
        openId = in.readString();
        actualMoney = in.readString();
        originMoney = in.readString();
        orderId = in.readString();
        tradeListFormatOrderId = in.readString();
        orderTime = in.readString();
        txdtm = in.readString();
        clisn = in.readString();
        tradeListOrderTime = in.readString();
        // Each boolean takes one byte; any nonzero byte reads as true, and writeToParcel writes
        // only 1 or 0.
        tradeCanceled = in.readByte() != 0;
        clearingTime = in.readString();
        payTypeId = in.readString();
        customerId = in.readString();
        showTradeFormatId = in.readByte() != 0;
        hasPrepayTrade = in.readByte() != 0;
        discountInfo = in.readString();
        merchantDiscount = in.readString();
        merchantCoupon = in.readString();
        nearSubsidy = in.readString();
        cashFee = in.readString();
        tempCashFee = in.readString();
        payTypeName = in.readString();
        supportRefund = in.readByte() != 0;
        tradeSuccess = in.readByte() != 0;
        waitingForTrade = in.readByte() != 0;
        waitingForKeyPasswd = in.readByte() != 0;
        tradeStatusInfo = in.readString();
        userName = in.readString();
        // Uri's class loader is passed so the nested Uri can be created while reading.
        payTypeLogo = in.readParcelable(Uri.class.getClassLoader());
        payTypeRefund = in.readString();
        payTypeRefundName = in.readString();
        payNamePrint = in.readString();
        userIcon = in.readParcelable(Uri.class.getClassLoader());
        payStyle = in.readInt();
    }

    /**
     * Writes the sequence that the Parcel constructor reads. A new field must go at the same
     * position in both methods, or every later field is read into the wrong place.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(openId);
        dest.writeString(actualMoney);
        dest.writeString(originMoney);
        dest.writeString(orderId);
        dest.writeString(tradeListFormatOrderId);
        dest.writeString(orderTime);
        dest.writeString(txdtm);
        dest.writeString(clisn);
        dest.writeString(tradeListOrderTime);
        dest.writeByte((byte) (tradeCanceled ? 1 : 0));
        dest.writeString(clearingTime);
        dest.writeString(payTypeId);
        dest.writeString(customerId);
        dest.writeByte((byte) (showTradeFormatId ? 1 : 0));
        dest.writeByte((byte) (hasPrepayTrade ? 1 : 0));
        dest.writeString(discountInfo);
        dest.writeString(merchantDiscount);
        dest.writeString(merchantCoupon);
        dest.writeString(nearSubsidy);
        dest.writeString(cashFee);
        dest.writeString(tempCashFee);
        dest.writeString(payTypeName);
        dest.writeByte((byte) (supportRefund ? 1 : 0));
        dest.writeByte((byte) (tradeSuccess ? 1 : 0));
        dest.writeByte((byte) (waitingForTrade ? 1 : 0));
        dest.writeByte((byte) (waitingForKeyPasswd ? 1 : 0));
        dest.writeString(tradeStatusInfo);
        dest.writeString(userName);
        // The incoming flags are passed on to the nested Uri, so it is written in the same context
        // as the trade.
        dest.writeParcelable(payTypeLogo, flags);
        dest.writeString(payTypeRefund);
        dest.writeString(payTypeRefundName);
        dest.writeString(payNamePrint);
        dest.writeParcelable(userIcon, flags);
        dest.writeInt(payStyle);
    }

    /**
     * Returns 0 because no field here holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcelable framework looks for this static field by the name CREATOR to rebuild single
     * trades and arrays of trades.
     */
    public static final Creator<TradeModel> CREATOR = new Creator<TradeModel>() {
        @Override
        public TradeModel createFromParcel(Parcel in) {
            return new TradeModel(in);
        }

        @Override
        public TradeModel[] newArray(int size) {
            // Only allocates the array; its slots stay null until they are filled.
            return new TradeModel[size];
        }
    };
}
