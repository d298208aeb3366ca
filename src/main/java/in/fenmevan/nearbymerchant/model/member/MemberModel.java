/*
 * Holds one member's display data for the member screens: identity, avatar, sex code, tags,
 * contact fields and consumption figures that arrive already formatted as text or styled Spanned.
 * MemberModelMapper in the same package fills it. The package-private setters limit the identity,
 * avatar, sex, tag and styled-text fields to that package, while the remaining setters and all
 * getters are public. No field is checked here; each getter returns whatever was last set, or null
 * or 0 if nothing was set.
 */
package in.fenmevan.nearbymerchant.model.member;

import android.net.Uri;
import android.text.Spanned;

import in.fenmevan.nearbymerchant.data.entity.member.MemberDetailEntity;
import in.fenmevan.nearbymerchant.model.BaseModel;

import java.util.List;

public class MemberModel extends BaseModel {
    private String memberId;
    private Uri memberUri;
    private String memberNickName;
    /**
     * Sex code as stored by MemberModelMapper: 1 or 2 copied from the entity's gender, and 0 for
     * any other gender value.
     */
    private int sex;
    private List<String> benefitTags;
    /**
     * Styled text from Html.fromHtml, with the total amount wrapped in a colored font tag before
     * parsing; the plain counterpart is totalConsumeMoney.
     */
    private Spanned totalConsumeMoneyDes;
    private Spanned totalConsumeCountDes;
    private String latestConsumeTime;
    private String totalConsumeMoney;
    private String totalConsumeCount;
    private String averageConsumeMoney;
    /**
     * Activity entries copied from the detail entity; only the detail mapping sets this, so
     * members built from a list leave it null.
     */
    private List<MemberDetailEntity.ActvinfoBean> actvinfoBeens;
    /**
     * Non-empty tags from the entity, unlike benefitTags, which holds the tag list as received.
     */
    private List<String> serviceIcons;
    /**
     * Birthday, phone and real name hold the common_empty resource string instead of a blank when
     * the entity lacks them.
     */
    private String birthday;
    private String phone;
    private String realName;

    public String getMemberId() {
        return memberId;
    }

    public Uri getMemberUri() {
        return memberUri;
    }

    public String getMemberNickName() {
        return memberNickName;
    }

    public int getSex() {
        return sex;
    }

    public Spanned getTotalConsumeMoneyDes() {
        return totalConsumeMoneyDes;
    }

    public Spanned getTotalConsumeCountDes() {
        return totalConsumeCountDes;
    }

    void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    void setMemberUri(Uri memberUri) {
        this.memberUri = memberUri;
    }

    void setMemberNickName(String memberNickName) {
        this.memberNickName = memberNickName;
    }

    void setSex(int sex) {
        this.sex = sex;
    }

    void setTotalConsumeMoneyDes(Spanned totalConsumeMoneyDes) {
        this.totalConsumeMoneyDes = totalConsumeMoneyDes;
    }

    void setTotalConsumeCountDes(Spanned totalConsumeCountDes) {
        this.totalConsumeCountDes = totalConsumeCountDes;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getLatestConsumeTime() {
        return latestConsumeTime;
    }

    public void setLatestConsumeTime(String latestConsumeTime) {
        this.latestConsumeTime = latestConsumeTime;
    }

    public String getTotalConsumeMoney() {
        return totalConsumeMoney;
    }

    public void setTotalConsumeMoney(String totalConsumeMoney) {
        this.totalConsumeMoney = totalConsumeMoney;
    }

    public String getTotalConsumeCount() {
        return totalConsumeCount;
    }

    public void setTotalConsumeCount(String totalConsumeCount) {
        this.totalConsumeCount = totalConsumeCount;
    }

    public List<String> getBenefitTags() {
        return benefitTags;
    }

    void setBenefitTags(List<String> benefitTags) {
        this.benefitTags = benefitTags;
    }

    public String getAverageConsumeMoney() {
        return averageConsumeMoney;
    }

    public void setAverageConsumeMoney(String averageConsumeMoney) {
        this.averageConsumeMoney = averageConsumeMoney;
    }

    public List<MemberDetailEntity.ActvinfoBean> getActvinfoBeens() {
        return actvinfoBeens;
    }

    public void setActvinfoBeens(List<MemberDetailEntity.ActvinfoBean> actvinfoBeens) {
        this.actvinfoBeens = actvinfoBeens;
    }

    public void setServiceIcons(List<String> serviceIcons) {
        this.serviceIcons = serviceIcons;
    }

    public List<String> getServiceIcons() {
        return serviceIcons;
    }
}
