/*
 * Holds the member service page as MemberServiceMapper fills it: what the shop has now and the
 * service groups it could buy. It has no logic of its own.
 */
package in.fenmevan.nearbymerchant.model.member;

import in.fenmevan.nearbymerchant.model.home.ServiceGroupModel;

import java.util.List;

/**
 * Member service page: the current level ("card", "v1" or "v2") and its end, and the services of
 * every level.
 */
public class MemberServiceModel {

    /**
     * Copied unchanged from the entity's status; nothing here limits it to the three values.
     */
    private String currentStatus;
    /**
     * Already reformatted as "yyyy.MM.dd" by the mapper; null when the entity gave no expire time.
     */
    private String validTime;
    private String currentServiceIconUrl;
    private String currentServiceTitle;
    private String shopName;
    /**
     * One group per level for sale, each with its name, colour and services, in the entity's
     * order.
     */
    private List<ServiceGroupModel> services;

    public String getCurrentStatus() {
        return currentStatus;
    }

    public void setCurrentStatus(String currentStatus) {
        this.currentStatus = currentStatus;
    }

    public String getValidTime() {
        return validTime;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }

    public String getCurrentServiceIconUrl() {
        return currentServiceIconUrl;
    }

    public void setCurrentServiceIconUrl(String currentServiceIconUrl) {
        this.currentServiceIconUrl = currentServiceIconUrl;
    }

    public String getCurrentServiceTitle() {
        return currentServiceTitle;
    }

    public void setCurrentServiceTitle(String currentServiceTitle) {
        this.currentServiceTitle = currentServiceTitle;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public List<ServiceGroupModel> getServices() {
        return services;
    }

    public void setServices(List<ServiceGroupModel> services) {
        this.services = services;
    }
}
