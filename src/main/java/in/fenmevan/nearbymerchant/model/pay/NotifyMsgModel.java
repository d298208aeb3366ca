/*
 * An immutable notice: the constructor fixes all four values and only getters follow.
 */
package in.fenmevan.nearbymerchant.model.pay;

/**
 * A notice shown on top of a page. displayable is false outside the notice's time range.
 */
public class NotifyMsgModel {
    private String id;
    private boolean displayable;
    private String content;
    private String clickUrl;

    public NotifyMsgModel(String id, boolean isShowWithinTimeRange, String content, String clickJumpUrl) {
        this.id = id;
        // The flag is stored as given. The time-range check is made by whoever computes
        // isShowWithinTimeRange; this class never re-evaluates it.
        this.displayable = isShowWithinTimeRange;
        this.content = content;
        this.clickUrl = clickJumpUrl;
    }

    public String getId() {
        return id;
    }

    public boolean isDisplayable() {
        return displayable;
    }

    public String getContent() {
        return content;
    }

    public String getClickUrl() {
        return clickUrl;
    }
}
