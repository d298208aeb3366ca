/*
 * Plain holder for a bank card query result with two nested parts: card details in BankinfoEntity
 * and a review status in BankCardAuditEntity. Both are mutable beans with paired getters and
 * setters and no validation, so absent parts stay null and absent numbers stay 0.
 */
package in.fenmevan.nearbymerchant.data.entity;

import java.util.List;

public class BankCardListEntity {

    private BankinfoEntity bankinfo;
    private BankCardAuditEntity audit_info;

    public void setBankinfo(BankinfoEntity bankinfo) {
        this.bankinfo = bankinfo;
    }

    public BankinfoEntity getBankinfo() {
        return bankinfo;
    }

    public BankCardAuditEntity getAudit_info() {
        return audit_info;
    }

    public void setAudit_info(BankCardAuditEntity audit_info) {
        this.audit_info = audit_info;
    }

    public static class BankCardAuditEntity {

        /**
         * Lines of review text, kept as the exact list reference passed to setContent. It is null
         * if never set, so callers should check it before iterating.
         */
        private List<String> content;
        private String title;
        /**
         * An int whose values are not defined in this class; it reads 0 when unset.
         */
        private int state;

        public List<String> getContent() {
            return content;
        }

        public void setContent(List<String> content) {
            this.content = content;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }

    public static class BankinfoEntity {

        private String bank_name;
        private String bank_brch;
        /**
         * enable and state below are ints whose meanings are not set in this class, and both
         * default to 0.
         */
        private int enable;
        private String name;
        private String mobile;
        /**
         * The card number is held as a string, which keeps leading zeros and long digit runs
         * intact.
         */
        private String cardno;
        private String bank_code;
        /**
         * userid is an int while id below is a long, so the two identifiers have different ranges
         * and must not be swapped.
         */
        private int userid;
        private int state;
        private long id;
        /**
         * uptime and ctime are ints, so the values they carry are limited to the int range, and
         * both read 0 when unset.
         */
        private int uptime;
        private int ctime;

        private String bank_area; //省
        private String bank_city;  //市
        /**
         * When unset this reads 0, which matches neither documented value, so callers must treat 0
         * as unknown; the same holds for bank_type below.
         */
        private int card_type;  //1 表示储蓄卡 2 表示信用卡
        private int bank_type;  //1 表示对公 2 表示对私

        /**
         * Declared after the other fields, with its accessors at the end of the class, but handled
         * the same way: it stays null until setIcon is called.
         */
        private String icon;

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public void setBank_brch(String bank_brch) {
            this.bank_brch = bank_brch;
        }

        public void setEnable(int enable) {
            this.enable = enable;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setCardno(String cardno) {
            this.cardno = cardno;
        }

        public void setBank_code(String bank_code) {
            this.bank_code = bank_code;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public void setBank_area(String bank_area) {
            this.bank_area = bank_area;
        }

        public void setBank_city(String bank_city) {
            this.bank_city = bank_city;
        }

        public void setCard_type(int card_type) {
            this.card_type = card_type;
        }

        public void setBank_type(int bank_type) {
            this.bank_type = bank_type;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setUptime(int uptime) {
            this.uptime = uptime;
        }

        public void setCtime(int ctime) {
            this.ctime = ctime;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getBank_brch() {
            return bank_brch;
        }

        public int getEnable() {
            return enable;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getCardno() {
            return cardno;
        }

        public String getBank_code() {
            return bank_code;
        }

        public int getUserid() {
            return userid;
        }

        public String getBank_area() {
            return bank_area;
        }

        public String getBank_city() {
            return bank_city;
        }

        public int getCard_type() {
            return card_type;
        }

        public int getBank_type() {
            return bank_type;
        }

        public int getState() {
            return state;
        }

        public long getId() {
            return id;
        }

        public int getUptime() {
            return uptime;
        }

        public int getCtime() {
            return ctime;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

    }
}
