/*
 * Holds one service as five strings filled from JSON, with getters only;
 * MerchantServiceModuleListEntity nests these inside its modules, and any key that is absent reads
 * as null.
 */
package in.fenmevan.nearbymerchant.data.entity;

/**
 * One merchant service: code identifies it, note is the short text shown on it.
 */
public class MerchantServiceEntity {

    private String code;
    private String name;
    private String note;
    private String icon;
    private String link;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getNote() {
        return note;
    }

    public String getIcon() {
        return icon;
    }

    public String getLink() {
        return link;
    }
}
