/*
 * Plain holder for one push message, with display text, routing fields, payment identifiers and a
 * flag marking whether it has already been pushed. The accessors only read and write fields, and
 * nothing is checked or derived.
 */
package in.fenmevan.nearbymerchant.data.entity;

public class PushEntity {

    private String content;
    private String title;
    /**
     * id is an int while msgid below is a string, so the two identifiers cannot be compared
     * directly.
     */
    private int id;
    private int type;
    /**
     * type and actiontype are ints with no values defined here, and both read 0 when unset.
     */
    private int actiontype;
    private String link;
    private String act;
    private String logo;
    private String msgid;
    private String sound;
    private String notice;

    /**
     * Held as a long, and its unit is whatever the sender used, since nothing here converts it.
     */
    private long send_server_ts;

    private String syssn;

    /**
     * Kept as raw text; no date parsing happens in this class.
     */
    private String paydtm;

    //表明是否已经推送过此订单 true 是推送过
    private boolean hasPushed;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getActiontype() {
        return actiontype;
    }

    public void setActiontype(int actiontype) {
        this.actiontype = actiontype;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getAct() {
        return act;
    }

    public void setAct(String act) {
        this.act = act;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getSound() {
        return sound;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public long getSend_server_ts() {
        return send_server_ts;
    }

    public void setSend_server_ts(long send_server_ts) {
        this.send_server_ts = send_server_ts;
    }

    public String getMsgid() {
        return msgid;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }
    public String getSyssn() {
        return syssn;
    }
    public void setSyssn(String syssn) {
        this.syssn = syssn;
    }

    public String getPaydtm() {
        return paydtm;
    }

    public void setPaydtm(String paydtm) {
        this.paydtm = paydtm;
    }

    /**
     * Returns false for a fresh instance because boolean fields default to false, so an entity
     * counts as not yet pushed until setHasPushed(true) is called.
     */
    public boolean isHasPushed() {
        return hasPushed;
    }

    public void setHasPushed(boolean hasPushed) {
        this.hasPushed = hasPushed;
    }
}
