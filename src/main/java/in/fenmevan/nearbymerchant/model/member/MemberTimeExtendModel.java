/*
 * Holds the pay state of the member service as MemberTimeExtendModelMapper derives it, with the
 * expire time copied as it came.
 */
package in.fenmevan.nearbymerchant.model.member;

/**
 * Member service state: payStatus is "1" (never paid) to "5", as in AccountPayStateModelMapper.
 */
public class MemberTimeExtendModel {

    /**
     * Null when the entity's status is outside 0 to 2, so callers must allow for a missing state.
     */
    private String payStatus;
    /**
     * Raw from the entity, not reformatted.
     */
    private String serviceExpireTime;
    private String serviceTitle;

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public String getServiceExpireTime() {
        return serviceExpireTime;
    }

    public void setServiceExpireTime(String serviceExpireTime) {
        this.serviceExpireTime = serviceExpireTime;
    }

    public String getServiceTitle() {
        return serviceTitle;
    }
}
