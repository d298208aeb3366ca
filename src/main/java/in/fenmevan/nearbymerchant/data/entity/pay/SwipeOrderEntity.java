/*
 * Holds every field of a swipe payment reply as a string with plain getters and setters, plus a
 * nested note with discount and fee details. Unlike the pay replies built on BasePayEntity, it
 * carries its own respcd and resperr, so success is checked on this object directly. Amounts,
 * times and ids are all kept as text and must be parsed where used.
 */
package in.fenmevan.nearbymerchant.data.entity.pay;

/**
 * Result of a swipe (scanned code) payment, returned bare. Every key is read as text.
 */
public class SwipeOrderEntity {

    private String busicd;
    private String issuerbank;
    /**
     * Amount as text; parse it before sums, e.g. "100" becomes 100.
     */
    private String txamt;
    private String txcurrcd;
    /**
     * Trade time as text, not parsed here; sysdtm and chnltm are kept separately.
     */
    private String txdtm;
    private String clisn;
    private String syssn;
    private String authid;
    /**
     * Text, not a boolean; compare its string value.
     */
    private String cancel;
    private String chnluserid;
    private String contact;
    private String cardcd;
    /**
     * The only non-text field: a nested object whose members are public and read directly.
     */
    private Note note;
    private String chnltm;
    /**
     * Its own reply code, separate from BasePayEntity's, since this class does not extend it.
     */
    private String respcd;
    private String riskret;
    private String chnlid;
    private String latitude;
    private String sysdtm;
    private String resperr;
    private String incardnm;
    private String outcardnm;
    /**
     * Coupon amount at the top level, distinct from note.coupon_amt; both are text.
     */
    private String coupon_amt;
    private String customer_id;

    public String getBusicd() {
        return busicd;
    }

    /**
     * Setters let the object be built or changed by hand; none checks its input, so any text, null
     * included, is stored as given.
     */
    public void setBusicd(String busicd) {
        this.busicd = busicd;
    }

    public String getIssuerbank() {
        return issuerbank;
    }

    public void setIssuerbank(String issuerbank) {
        this.issuerbank = issuerbank;
    }

    public String getTxamt() {
        return txamt;
    }

    public void setTxamt(String txamt) {
        this.txamt = txamt;
    }

    public String getTxcurrcd() {
        return txcurrcd;
    }

    public void setTxcurrcd(String txcurrcd) {
        this.txcurrcd = txcurrcd;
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

    public String getSyssn() {
        return syssn;
    }

    public void setSyssn(String syssn) {
        this.syssn = syssn;
    }

    public String getAuthid() {
        return authid;
    }

    public void setAuthid(String authid) {
        this.authid = authid;
    }

    public String getCancel() {
        return cancel;
    }

    public void setCancel(String cancel) {
        this.cancel = cancel;
    }

    public String getChnluserid() {
        return chnluserid;
    }

    public void setChnluserid(String chnluserid) {
        this.chnluserid = chnluserid;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getCardcd() {
        return cardcd;
    }

    public void setCardcd(String cardcd) {
        this.cardcd = cardcd;
    }

    public Note getNote() {
        return note;
    }

    public void setNote(Note note) {
        this.note = note;
    }

    public String getChnltm() {
        return chnltm;
    }

    public void setChnltm(String chnltm) {
        this.chnltm = chnltm;
    }

    public String getRespcd() {
        return respcd;
    }

    public void setRespcd(String respcd) {
        this.respcd = respcd;
    }

    public String getRiskret() {
        return riskret;
    }

    public void setRiskret(String riskret) {
        this.riskret = riskret;
    }

    public String getChnlid() {
        return chnlid;
    }

    public void setChnlid(String chnlid) {
        this.chnlid = chnlid;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getSysdtm() {
        return sysdtm;
    }

    public void setSysdtm(String sysdtm) {
        this.sysdtm = sysdtm;
    }

    public String getResperr() {
        return resperr;
    }

    public void setResperr(String resperr) {
        this.resperr = resperr;
    }

    public String getIncardnm() {
        return incardnm;
    }

    public void setIncardnm(String incardnm) {
        this.incardnm = incardnm;
    }

    public String getOutcardnm() {
        return outcardnm;
    }

    public void setOutcardnm(String outcardnm) {
        this.outcardnm = outcardnm;
    }

    public String getCoupon_amt() {
        return coupon_amt;
    }

    public void setCoupon_amt(String coupon_amt) {
        this.coupon_amt = coupon_amt;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    /**
     * Fields are public with no accessors; each stays null unless filled.
     */
    public static class Note {
        /**
         * All note values are text, including amounts and fees; parse before arithmetic.
         */
        public String discount;
        public String orig_amt;
        public String coupon_amt;
        public String coupon_fee;
        public String cash_fee;
        public String trade_name;
        public String limit_refund;
    }
}
