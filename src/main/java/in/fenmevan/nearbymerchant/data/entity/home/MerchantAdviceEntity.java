/*
 * Holds one advice as read-only values: five Strings for its text, color and link, and the int
 * index.
 */
package in.fenmevan.nearbymerchant.data.entity.home;

/**
 * One advice for the merchant; index is its position, sent back to get the next one.
 */
public class MerchantAdviceEntity {

    private String title;
    private String desc;
    private String button_desc;
    private String color;
    private String link;
    /**
     * The class has no setter, so a caller asking for the next advice keeps this value from the
     * previous reply and sends it back.
     */
    private int index;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getButton_desc() {
        return button_desc;
    }

    public String getColor() {
        return color;
    }

    public String getLink() {
        return link;
    }

    public int getIndex() {
        return index;
    }
}
