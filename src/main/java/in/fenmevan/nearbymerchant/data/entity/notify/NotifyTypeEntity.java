/*
 * One selectable notice kind with its icon, title and description.
 */
package in.fenmevan.nearbymerchant.data.entity.notify;

/**
 * One kind of notice the shop can send: 1 coupons, 2 shop notices, 3 special sales.
 */
public class NotifyTypeEntity {

    /**
     * Any value outside 1 to 3, including the 0 default, names no known kind.
     */
    private int id;
    private String icon;
    private String title;
    private String des;

    public int getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getDes() {
        return des;
    }
}
