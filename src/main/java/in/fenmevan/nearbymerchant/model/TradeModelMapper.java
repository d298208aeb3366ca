/*
 * Converts trade records from the server into TradeModel objects for display. Server trade lists
 * arrive as a head row of column names plus body rows of values; these are first rebuilt into
 * SwipeOrderEntity objects, then each one is mapped to a TradeModel. The mapping derives amounts
 * from the order's note and looks up pay type names, icons and refund data in the online config
 * list. A separate static step, transferByUserInfo, later adds member avatars and nicknames to a
 * range of already mapped models. The injected Context is used for the server time offset and for
 * string resources.
 */
package in.fenmevan.nearbymerchant.model;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.cyrabex.essential.utils.DateUtil;
import com.cyrabex.essential.utils.MathUtil;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.entity.TradeConfigEntity;
import in.fenmevan.nearbymerchant.data.entity.TradeMoreEntity;
import in.fenmevan.nearbymerchant.data.entity.member.MemberEntity;
import in.fenmevan.nearbymerchant.data.entity.pay.OrderQueryEntity;
import in.fenmevan.nearbymerchant.data.entity.pay.SwipeOrderEntity;
import in.fenmevan.nearbymerchant.data.entity.pay.TradeListEntity;
import in.fenmevan.nearbymerchant.exceptions.trade.TradeWaitingException;
import in.fenmevan.nearbymerchant.manager.NearStatistic;
import in.fenmevan.nearbymerchant.utils.MoneyUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class TradeModelMapper {

    /**
     * Response code meaning success; the other known codes, for waiting on the trade and waiting
     * on a key password, are checked in the helpers below.
     */
    public static final String TRADE_SUCCESS = "0000";
    private Context context;

    /**
     * respcd must not be null, because equals is called on it.
     */
    public static boolean isTradeSuccess(String respcd) {
        return respcd.equals(TRADE_SUCCESS);
    }

    private static boolean isWaitingForTrade(String respcd) {
        return respcd.equals("1143");
    }

    private static boolean isWaitingForKeyPasswd(String respcd) {
        return respcd.equals("1145");
    }

    @Inject
    public TradeModelMapper(Context context) {
        this.context = context;
    }

    /**
     * Never returns null. The child list is left unset when the entity or its trade list is null.
     */
    public TradeListModel transfer(final TradeListEntity tradeList, final List<TradeConfigEntity> onlineConfigs) {
        TradeListModel tradeListModel = new TradeListModel();

        if(tradeList != null && tradeList.getServer_time() != null) {
            tradeListModel.setServerTime(tradeList.getServer_time());
            // A server time that fails to parse is only logged, so no offset is recorded and the
            // model still keeps the raw string.
            try {
                long serverTm = DateUtil.strToLong(tradeList.getServer_time(), "yyyy-MM-dd HH:mm:ss");
                NearStatistic.setTimeDiff(context, serverTm);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Without a server time, the device's current time is used in the same pattern, so
            // later code always gets a formatted string.
            tradeListModel.setServerTime(DateUtil.getNowDateStr("yyyy-MM-dd HH:mm:ss"));
        }

        if(tradeList != null && tradeList.getTradelist() != null) {
            List<SwipeOrderEntity> temp = toSwipeOrderList(tradeList.getTradelist().getHead(), tradeList.getTradelist().getBody());
            tradeListModel.setChildModelList(transfer(temp, onlineConfigs));
        }

        return tradeListModel;
    }

    /**
     * Keeps the input order, one model per entity. A null list throws.
     */
    public List<TradeModel> transfer(final List<SwipeOrderEntity> swipeOrderEntities, List<TradeConfigEntity> configs) {
        List<TradeModel> tradeList = new ArrayList<>();

        for (int i = 0; i < swipeOrderEntities.size(); i++) {
            SwipeOrderEntity entity = swipeOrderEntities.get(i);
            TradeModel model = transfer(entity, configs);
            tradeList.add(model);
        }

        return tradeList;
    }

    // Each body row holds the values for the column names listed in head, in the same order.
    private List<SwipeOrderEntity> toSwipeOrderList(List<String> head, List<List<String>> body) {
        // A body row shorter than head throws IndexOutOfBoundsException. Values past the last head
        // column are ignored.
        List<SwipeOrderEntity> tradeList = new ArrayList<>();

        for (int i = 0; i < body.size(); i++) {
            SwipeOrderEntity swipeOrder = new SwipeOrderEntity();
            for (int j = 0; j < head.size(); j++) {
                fillSwipeOrderField(swipeOrder, head.get(j), body.get(i).get(j));
            }
            tradeList.add(swipeOrder);
        }

        return tradeList;
    }

    private void fillSwipeOrderField(SwipeOrderEntity swipeOrder, String field, String fieldValues) {
        // Unknown column names fall to the default case and are dropped, so new server columns
        // cause no error.
        switch (field) {
            case "busicd":
                swipeOrder.setBusicd(fieldValues);
                break;
            case "issuerbank":
                swipeOrder.setIssuerbank(fieldValues);
                break;
            case "txamt":
                swipeOrder.setTxamt(fieldValues);
                break;
            case "txcurrcd":
                swipeOrder.setTxcurrcd(fieldValues);
                break;
            case "txdtm":
                swipeOrder.setTxdtm(fieldValues);
                break;
            case "clisn":
                swipeOrder.setClisn(fieldValues);
                break;
            case "syssn":
                swipeOrder.setSyssn(fieldValues);
                break;
            case "authid":
                swipeOrder.setAuthid(fieldValues);
                break;
            case "cancel":
                swipeOrder.setCancel(fieldValues);
                break;
            case "chnluserid":
                swipeOrder.setChnluserid(fieldValues);
                break;
            case "contact":
                swipeOrder.setContact(fieldValues);
                break;
            case "cardcd":
                swipeOrder.setCardcd(fieldValues);
                break;
            case "note":
                // The note column holds JSON, which Gson turns into a Note object; all the derived
                // amounts below are read from it.
                Gson gson = new Gson();
                swipeOrder.setNote(gson.fromJson(fieldValues, SwipeOrderEntity.Note.class));
                break;
            case "chnltm":
                swipeOrder.setChnltm(fieldValues);
                break;
            case "respcd":
                swipeOrder.setRespcd(fieldValues);
                break;
            case "riskret":
                swipeOrder.setRiskret(fieldValues);
                break;
            case "chnlid":
                swipeOrder.setChnlid(fieldValues);
                break;
            case "longitude":
                swipeOrder.setLatitude(fieldValues);
                break;
            case "latitude":
                swipeOrder.setLatitude(fieldValues);
                break;
            case "sysdtm":
                swipeOrder.setSysdtm(fieldValues);
                break;
            case "resperr":
                swipeOrder.setResperr(fieldValues);
                break;
            case "incardnm":
                swipeOrder.setIncardnm(fieldValues);
                break;
            case "outcardnm":
                swipeOrder.setOutcardnm(fieldValues);
                break;
            case "coupon_amt":
                swipeOrder.setCoupon_amt(fieldValues);
                break;
            case "customer_id":
                swipeOrder.setCustomer_id(fieldValues);
                break;
            default:
                break;
        }
    }

    /**
     * Uses the same head/body layout as a trade list but returns only the first row's model.
     * Returns null when tradeinfo is missing or the body is empty.
     */
    public TradeModel transfer(final OrderQueryEntity orderQueryEntity, List<TradeConfigEntity> configs) {
        OrderQueryEntity.TradeInfoEntity tradeInfo = orderQueryEntity.getTradeinfo();
        if (null != tradeInfo) {
            List<TradeModel> tradeModels = transfer(toSwipeOrderList(tradeInfo.getHead(), tradeInfo.getBody()), configs);
            if (tradeModels.size() >= 1) {
                return tradeModels.get(0);
            }
        }
        return null;
    }

    /**
     * Fields are copied first, then config lookup, then note-based amounts, then status flags.
     * Later steps may overwrite earlier ones, such as the pay type name and the origin money.
     */
    public TradeModel transfer(final SwipeOrderEntity swipeOrderEntity, List<TradeConfigEntity> onlineConfigs) throws TradeWaitingException {

        TradeModel model = new TradeModel();

        model.setOpenId(swipeOrderEntity.getCardcd());
        model.setActualMoney(swipeOrderEntity.getTxamt());
        // Origin money starts equal to txamt and is replaced only when the note yields a non-empty
        // value.
        model.setOriginMoney(swipeOrderEntity.getTxamt());
        model.setOrderId(swipeOrderEntity.getSyssn());
        model.setTradeListFormatOrderId(lastFourDigits(swipeOrderEntity.getSyssn()));
        // Prefers the system time and falls back to txdtm when sysdtm is empty.
        String timeStr = TextUtils.isEmpty(swipeOrderEntity.getSysdtm()) ? swipeOrderEntity.getTxdtm() : swipeOrderEntity.getSysdtm();
        model.setOrderTime(timeStr);
        model.setTxdtm(swipeOrderEntity.getTxdtm());
        model.setClisn(swipeOrderEntity.getClisn());
        model.setTradeListOrderTime(extractTimePart(timeStr));
        // Any cancel value other than "0", including null, counts as canceled.
        boolean isCanceled = !"0".equals(swipeOrderEntity.getCancel());
        model.setTradeCanceled(isCanceled);
        model.setClearingTime(swipeOrderEntity.getChnltm());
        model.setPayTypeId(swipeOrderEntity.getBusicd());
        // Must run after isCanceled is known, because it picks the canceled or normal icon.
        setTradeModelByConfigs(model, swipeOrderEntity.getBusicd(), onlineConfigs, isCanceled);
        model.setCustomerId(swipeOrderEntity.getCustomer_id());

        if (!TextUtils.isEmpty(swipeOrderEntity.getBusicd())) {
            // A busicd of "800107" sets the format-id flag; "700000" sets only the prepay flag.
            model.setShowTradeFormatId(swipeOrderEntity.getBusicd().endsWith("07"));
            model.setHasPrepayTrade(swipeOrderEntity.getBusicd().equals("700000"));
        }

        SwipeOrderEntity.Note note = swipeOrderEntity.getNote();

        if (null != note) {
            // Discount strings starting with "10" are not stored as discount info.
            if (!TextUtils.isEmpty(note.discount) && !note.discount.startsWith("10"))
                model.setDiscountInfo(note.discount);
            // Example: orig_amt empty, txamt "900", coupon_amt "100" gives 900 + 100 = "1000".
            String originMoney = resolveOriginMoney(note.orig_amt, swipeOrderEntity.getTxamt(), note.coupon_amt);
            if (!TextUtils.isEmpty(originMoney))
                model.setOriginMoney(originMoney);
            model.setMerchantDiscount(computeMerchantDiscount(note.discount, note.orig_amt));
            model.setMerchantCoupon(centsToYuan(note.coupon_amt));
            model.setNearSubsidy(computeNearSubsidy(note.coupon_fee, swipeOrderEntity.getCoupon_amt()));
            model.setCashFee(note.cash_fee);
            // Depends on actual money and the near subsidy already being set above, so this line
            // must stay after both setters.
            model.setTempCashFee(subtractAmount(model.getActualMoney(), model.getNearSubsidy()));
            // A non-empty trade_name overrides the name found in the configs.
            if (!TextUtils.isEmpty(note.trade_name))
                model.setPayTypeName(note.trade_name);
            // Any non-empty limit_refund means the trade cannot be refunded.
            if (TextUtils.isEmpty(note.limit_refund))
                model.setSupportRefund(true);
            else model.setSupportRefund(false);
        }

        // The three flags test distinct codes, so at most one of them is true. A null respcd
        // throws here.
        model.setTradeSuccess(isTradeSuccess(swipeOrderEntity.getRespcd()));
        model.setWaitingForTrade(isWaitingForTrade(swipeOrderEntity.getRespcd()));
        model.setWaitingForKeyPasswd(isWaitingForKeyPasswd(swipeOrderEntity.getRespcd()));
        model.setTradeStatusInfo(swipeOrderEntity.getResperr());

        return model;
    }

    /**
     * Returns "" when either input is empty or the MoneyUtil call throws. The subtrahend goes
     * through changeY2F before it is subtracted from origin.
     */
    private String subtractAmount(String origin, String minus){
        if (TextUtils.isEmpty(origin) || MoneyUtil.isEmpty(minus))
            return "";
        String ret = "";
        try {
            ret = MoneyUtil.subtract(origin, MoneyUtil.changeY2F(minus));
        }catch (Exception e){
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Adds whichever of the two coupon values are present and divides by 100 with scale 2.
     * Example: "150" and "50" give 200 / 100 = 2. If both are empty, it returns "".
     */
    private String computeNearSubsidy(String merchantCouponStr, String nearCouponStr){
        String ret = "";
        if (!TextUtils.isEmpty(merchantCouponStr) && !TextUtils.isEmpty(nearCouponStr)) {
            ret = MathUtil.divide(MathUtil.add(merchantCouponStr, nearCouponStr), "100", 2);
        } else if (!TextUtils.isEmpty(merchantCouponStr) && TextUtils.isEmpty(nearCouponStr)) {
            ret = MathUtil.divide(merchantCouponStr, "100", 2);
        } else if (TextUtils.isEmpty(merchantCouponStr) && !TextUtils.isEmpty(nearCouponStr)) {
            ret = MathUtil.divide(nearCouponStr, "100", 2);
        }
        return ret;
    }

    /**
     * Computes (1 − discount/10) × origin / 100. Example: discount "8", origin "1000": 8/10 = 0.8,
     * 1 − 0.8 = 0.2, 0.2 × 1000 = 200, 200 / 100 = 2. Returns "" if either input is empty.
     */
    private String computeMerchantDiscount(String discountStr, String origMoneyStr){
        String ret = "";
        if (!TextUtils.isEmpty(discountStr) && !TextUtils.isEmpty(origMoneyStr)) {
            ret = MathUtil.divide((MathUtil.multiply(MathUtil.subtract("1",
                    MathUtil.divide(discountStr, "10", 2)), origMoneyStr)), "100", 2);
        }
        return ret;
    }

    /**
     * Divides by 100 with scale 2, so "250" gives 2.5 at two places. Empty input gives "".
     */
    private String centsToYuan(String centsStr){
        String ret = "";
        if (!TextUtils.isEmpty(centsStr)) {
            ret = MathUtil.divide(centsStr, "100", 2);
        }
        return ret;
    }

    /**
     * Order of preference: orig_amt, then txamt plus coupon when both are present, else txamt as
     * is, which may itself be empty or null.
     */
    private String resolveOriginMoney(String origAmt, String txAmt, String couponAmt) {
        if (!TextUtils.isEmpty(origAmt))
            return origAmt;
        else if (!TextUtils.isEmpty(txAmt) && !TextUtils.isEmpty(couponAmt)) {
            return MathUtil.add(txAmt, couponAmt);
        }
        return txAmt;
    }

    /**
     * Returns the text after the first space, such as the HH:mm:ss part of a "yyyy-MM-dd HH:mm:ss"
     * string. Input with no space throws inside the try and yields "".
     */
    private String extractTimePart(String dateTimeStr) {
        String timePart = "";
        if (!TextUtils.isEmpty(dateTimeStr)) {
            try {
                timePart = dateTimeStr.split(" ")[1];
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return timePart;
    }

    @Nullable
    private String lastFourDigits(String orderId) {
        String lastFourDigits = "";
        if (!TextUtils.isEmpty(orderId) && orderId.length() >= 4) {
            lastFourDigits = orderId.substring(orderId.length() - 4, orderId.length());
        }

        return lastFourDigits;
    }

    /**
     * Does nothing for an empty busicd, a null config list or a list of fewer than two entries,
     * because the search starts at index 1.
     */
    public void setTradeModelByConfigs(TradeModel tradeModel, String busicd, List<TradeConfigEntity> onlineConfigs, boolean isCanceled) {
        if (TextUtils.isEmpty(busicd) || null == onlineConfigs || onlineConfigs.size() <= 1)
            return;

        for(int i = 1; i < onlineConfigs.size(); i++)
        {
            TradeConfigEntity config = onlineConfigs.get(i);
            // The position of busicd in the pay type list is also used as the index into the pay
            // type name list, so the two lists must line up.
            int payTypeSize = config.getPayType().indexOf(busicd);
            if(payTypeSize != -1)
            {
                tradeModel.setPayTypeName(config.getPayTypeName().get(payTypeSize));
                tradeModel.setUserName(config.getUser_type());
                // Icon index 1 is the canceled icon and index 0 the normal one, so each matched
                // config needs at least two icon entries.
                if(isCanceled)
                    tradeModel.setPayTypeLogo(Uri.parse(config.getPayIcon().get(1)));
                else
                    tradeModel.setPayTypeLogo(Uri.parse(config.getPayIcon().get(0)));
                if(null != config.getRefund()) {
                    tradeModel.setPayTypeRefund(config.getRefund().getBusicd());
                    tradeModel.setPayTypeRefundName(config.getRefund().getBusinm());
                }

                String chooseName = config.getChooseName();
                if(!TextUtils.isEmpty(chooseName)) {
                    // When the choose name ends with the merchant money string, its last two
                    // characters are replaced with the customer money string for printing.
                    // Otherwise the name is printed as is.
                    if (chooseName.length() > 2 && chooseName.endsWith(context.getString(R.string.common_merchant_money)))
                        tradeModel.setPayNamePrint(chooseName.subSequence(0, chooseName.length() - 2) + context.getString(R.string.common_customer_money));
                    else
                        tradeModel.setPayNamePrint(chooseName);
                }
                else
                    tradeModel.setPayNamePrint("");
                // The first matching config wins; later configs are not checked.
                break;
            }
        }
    }

    /**
     * Edits the models in place for indexes fromIndex up to toIndex, excluding toIndex, and
     * returns the same list. Indexes at or past the list size are skipped. A null userInfo returns
     * null instead of the list.
     */
    public static List<TradeModel> transferByUserInfo(List<TradeModel> models, final TradeMoreEntity userInfo, int fromIndex, int toIndex) {
        if (null == userInfo)
            models = null;
        else {
            List<MemberEntity> memberEntities = userInfo.getInfo();

            for (; fromIndex < toIndex; fromIndex++) {
                if (models.size() > fromIndex) {
                    TradeModel model = models.get(fromIndex);
                    String customerId = model.getCustomerId();
                    // Models with no customer id keep their current icon and name, which may be
                    // the config's user type.
                    if (!TextUtils.isEmpty(customerId)) {
                        for (MemberEntity memberEntity : memberEntities) {
                            // A member with a null customer_id throws here. The first matching
                            // member wins, and an empty avatar or nickname leaves the existing
                            // value in place.
                            if (memberEntity.customer_id.equals(customerId)) {
                                String avatar = memberEntity.avatar;
                                String nickname = memberEntity.nickname;
                                if (!TextUtils.isEmpty(avatar))
                                    model.setUserIcon(Uri.parse(avatar));
                                if (!TextUtils.isEmpty(nickname))
                                    model.setUserName(nickname);
                                break;
                            }
                        }
                    }
                }
            }
        }
        return models;
    }


}
