/*
 * Two display strings filled through setters. Nothing here counts, converts or formats them, so
 * whoever fills the model must supply the final text.
 */
package in.fenmevan.nearbymerchant.model.shopnotice;

/**
 * The header of the shop notice list: members reached and the payments that followed, in yuan.
 */
public class ShopNoticeSummaryModel {

    private String memberCount;
    private String payCount;

    public String getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(String memberCount) {
        this.memberCount = memberCount;
    }

    public String getPayCount() {
        return payCount;
    }

    public void setPayCount(String payCount) {
        this.payCount = payCount;
    }
}
