/*
 * Holds one service button's id, icon, name and link, plus its recommend tip fields. The tip
 * setters are package-private so that ServiceGroupModelMapper, in this package, can set all three
 * together, and only for a service whose note has not been clicked.
 */
package in.fenmevan.nearbymerchant.model.home;

/**
 * One service button. hasRecommendView is true while its "new" tip has not been clicked yet.
 */
public class MchtServiceModel {
    private String id;
    private String icon;
    private String name;
    private String clickUrl;
    private boolean hasRecommendView;
    private String recommendId;
    private String recommendText;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public boolean isHasRecommendView() {
        return hasRecommendView;
    }

    void setHasRecommendView(boolean hasRecommendView) {
        this.hasRecommendView = hasRecommendView;
    }

    public String getRecommendId() {
        return recommendId;
    }

    /**
     * Holds the service code, which is the key that marks the tip as clicked once it is stored in
     * the tip cache.
     */
    void setRecommendId(String recommendId) {
        this.recommendId = recommendId;
    }

    public String getRecommendText() {
        return recommendText;
    }

    void setRecommendText(String recommendText) {
        this.recommendText = recommendText;
    }
}
