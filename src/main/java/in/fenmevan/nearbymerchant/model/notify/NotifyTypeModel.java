/*
 * Holds one notice kind as NotifyModelMapper copies it, field by field, from the entity.
 */
package in.fenmevan.nearbymerchant.model.notify;

/**
 * One kind of notice on the notify screen: 1 coupons, 2 shop notices, 3 special sales.
 */
public class NotifyTypeModel {

    /**
     * Copied unchanged from the entity, so only the kinds the back end sends appear.
     */
    private int id;
    private String icon;
    private String title;
    /**
     * Taken unchanged from the entity's des.
     */
    private String des;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }
}
