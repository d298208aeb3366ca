/*
 * A mutable holder of the notice text and its two time strings for the preview. The times are
 * stored as already formatted text, so nothing here checks, compares or parses them.
 */
package in.fenmevan.nearbymerchant.model.shopnotice;

/**
 * A notice about to be published, as its preview shows it.
 */
public class ShopNoticeCreateModel {

    private String content;
    private String notifyTime;
    private String validTime;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setNotifyTime(String notifyTime) {
        this.notifyTime = notifyTime;
    }

    public String getValidTime() {
        return validTime;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }
}
