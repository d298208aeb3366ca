/*
 * Holds three HTML strings for a points activity's preview: the condition, the time span and the
 * gift. MemberCardPreviewModeMapper fills them from string resources, and this class formats
 * nothing itself.
 */
package in.fenmevan.nearbymerchant.model.member;

/**
 * The texts of a points activity's preview, as HTML.
 */
public class MemberCardPreviewMode {
    private String gatherPointsConditionHtml;
    private String activityTimeHtml;
    private String presentsDetailInfoHtml;

    public String getGatherPointsConditionHtml() {
        return gatherPointsConditionHtml;
    }

    public void setGatherPointsConditionHtml(String gatherPointsConditionHtml) {
        this.gatherPointsConditionHtml = gatherPointsConditionHtml;
    }

    public String getActivityTimeHtml() {
        return activityTimeHtml;
    }

    public void setActivityTimeHtml(String activityTimeHtml) {
        this.activityTimeHtml = activityTimeHtml;
    }

    public String getPresentsDetailInfoHtml() {
        return presentsDetailInfoHtml;
    }

    public void setPresentsDetailInfoHtml(String presentsDetailInfoHtml) {
        this.presentsDetailInfoHtml = presentsDetailInfoHtml;
    }
}
