/*
 * Holds one row of the redeem records: the member's nickname, sex code and avatar, and three point
 * figures. The figures are strings already made by MemberRedeemListModelMapper, so the view shows
 * them without parsing.
 */
package in.fenmevan.nearbymerchant.model.member;

/**
 * A member's points in a points activity.
 */
public class MemberRedeemModel {
    private String nickname;
    private int sex;
    private String avatar;
    /**
     * Set from the entity's total_pt; exchangeNum and curPoint come from exchange_num and cur_pt.
     */
    private String totalPoint;
    private String exchangeNum;
    private String curPoint;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTotalPoint() {
        return totalPoint;
    }

    public void setTotalPoint(String totalPoint) {
        this.totalPoint = totalPoint;
    }

    public String getExchangeNum() {
        return exchangeNum;
    }

    public void setExchangeNum(String exchangeNum) {
        this.exchangeNum = exchangeNum;
    }

    public String getCurPoint() {
        return curPoint;
    }

    public void setCurPoint(String curPoint) {
        this.curPoint = curPoint;
    }
}
