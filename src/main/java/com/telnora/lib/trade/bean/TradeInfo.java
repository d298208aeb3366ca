/*
 * Mutable record of the card trade in progress. The tasks shown all use the single instance in
 * CyrabexManager.tradeInfo: after a card read the A8 tasks fill it through QFUtils.fillCardData,
 * and A8GetBalanceTask then copies its fields into the request JSON. Because that one object is
 * shared, its values belong to whichever trade last wrote them.
 */
package com.telnora.lib.trade.bean;

/**
 * The card trade in progress: amount, time, serials, card data and the original trade of a refund.
 */
public class TradeInfo {

    /**
     * A8RefundTask reads its amount from here in its constructor, so this must be set before that
     * task is built.
     */
    private String txamt;
    /**
     * Card trade time, sent as txdtm. A8GetBalanceTask also sends a separate clitm, taken from
     * QFUtils.getTime() at the moment of sending.
     */
    private String txdtm;
    /**
     * Besides being sent as clisn, A8GetBalanceTask puts it in the URL query as clisn-userid.
     */
    private String clisn;
    /**
     * Sent as terminalid, and psamID below as psamid, by A8GetBalanceTask.
     */
    private String terminalID;
    private String psamID;
    /**
     * Together with pinBlock and macString, this is filled from the reader's Bundle and sent as
     * trackdata, cardpin and mac.
     */
    private String trackData;
    private String pinBlock;
    private String macString;
    private String signature;
    /**
     * A8GetBalanceTask sends this, iccdata and icccondcode only when Constant.CARD_TYPE is 1 or 3.
     */
    private String cardseqnum;
    private String iccdata;
    private String icccondcode;
    /**
     * These four identify the original trade that a cancel refers to, matching the fields the
     * caller gives in RefundInfo.
     */
    private String originBusicd;
    private String originClisn;
    private String originSyssn;
    private String originTxdtm;

    public String getTxamt() {
        return txamt;
    }

    public void setTxamt(String txamt) {
        this.txamt = txamt;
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

    public String getTerminalID() {
        return terminalID;
    }

    public void setTerminalID(String terminalID) {
        this.terminalID = terminalID;
    }

    public String getPsamID() {
        return psamID;
    }

    public void setPsamID(String psamID) {
        this.psamID = psamID;
    }

    public String getTrackData() {
        return trackData;
    }

    public void setTrackData(String trackData) {
        this.trackData = trackData;
    }

    public String getPinBlock() {
        return pinBlock;
    }

    public void setPinBlock(String pinBlock) {
        this.pinBlock = pinBlock;
    }

    public String getMacString() {
        return macString;
    }

    public void setMacString(String macString) {
        this.macString = macString;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getCardseqnum() {
        return cardseqnum;
    }

    public void setCardseqnum(String cardseqnum) {
        this.cardseqnum = cardseqnum;
    }

    public String getIccdata() {
        return iccdata;
    }

    public void setIccdata(String iccdata) {
        this.iccdata = iccdata;
    }

    public String getIcccondcode() {
        return icccondcode;
    }

    public void setIcccondcode(String icccondcode) {
        this.icccondcode = icccondcode;
    }

    public String getOriginBusicd() {
        return originBusicd;
    }

    public void setOriginBusicd(String originBusicd) {
        this.originBusicd = originBusicd;
    }

    public String getOriginClisn() {
        return originClisn;
    }

    public void setOriginClisn(String originClisn) {
        this.originClisn = originClisn;
    }

    public String getOriginSyssn() {
        return originSyssn;
    }

    public void setOriginSyssn(String originSyssn) {
        this.originSyssn = originSyssn;
    }

    public String getOriginTxdtm() {
        return originTxdtm;
    }

    public void setOriginTxdtm(String originTxdtm) {
        this.originTxdtm = originTxdtm;
    }
}
