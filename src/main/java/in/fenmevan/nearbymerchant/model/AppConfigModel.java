/*
 * Holds the app configuration derived from one server config response: hybrid-package update
 * flags, payment option visibility, coupon limits, trade settings, and nested start-page and
 * home-screen models. AppConfigModelMapper.transfer fills it, and AppConfigModelCache stores the
 * whole object as Gson JSON under a single key and reads it back. The class has a no-argument
 * constructor, so Gson keeps the initializer defaults below for any field missing from stored
 * JSON.
 */
package in.fenmevan.nearbymerchant.model;

import in.fenmevan.nearbymerchant.data.entity.TradeConfigEntity;
import in.fenmevan.nearbymerchant.model.home.HomeAppConfigModel;

import java.util.List;

public class AppConfigModel {

    /**
     * Set by the mapper when the server's package tag compares greater than the tag last stored on
     * the device.
     */
    private boolean h5NeedUpdate;
    /**
     * True only when the server's need_update value equals "1", ignoring case.
     */
    private boolean forceUpdate;
    private String updateZipDownloadUrl;
    private String tag;

    /**
     * All three start visible. The mapper hides one only when the server sends a pay sequence that
     * lacks its key, so a missing sequence leaves every option shown.
     */
    private boolean payIsShowAlipay = true;
    private boolean payIsShowWxPay = true;
    private boolean payIsShowBaiduPay = true;

    /**
     * Raw server pay sequence, possibly null or empty; AppConfigModelCache.getSupportPayType falls
     * back to a default list in both cases.
     */
    private List<String> supportPayType = null;

    /**
     * Kept when the server sends no activity info; otherwise replaced by whatever the server
     * sends, even zero.
     */
    private int couponExpireDays = 30;
    private int couponMaxPayCouponCount = 500;
    private int couponMaxShareCouponCount = 500;

    private AppInitModel appInitModel;
    private HomeAppConfigModel homeAppConfigModel;

    /**
     * Read back by AppConfigModelCache.getTradeConfigModels, which substitutes the default trade
     * configs when this is null or empty.
     */
    private List<TradeConfigEntity> tradeConfigs;

    public boolean isH5NeedUpdate() {
        return h5NeedUpdate;
    }

    public void setH5NeedUpdate(boolean h5NeedUpdate) {
        this.h5NeedUpdate = h5NeedUpdate;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getUpdateZipDownloadUrl() {
        return updateZipDownloadUrl;
    }

    public void setUpdateZipDownloadUrl(String updateZipDownloadUrl) {
        this.updateZipDownloadUrl = updateZipDownloadUrl;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isPayIsShowAlipay() {
        return payIsShowAlipay;
    }

    public void setPayIsShowAlipay(boolean payIsShowAlipay) {
        this.payIsShowAlipay = payIsShowAlipay;
    }

    public boolean isPayIsShowWxPay() {
        return payIsShowWxPay;
    }

    public void setPayIsShowWxPay(boolean payIsShowWxPay) {
        this.payIsShowWxPay = payIsShowWxPay;
    }

    public boolean isPayIsShowBaiduPay() {
        return payIsShowBaiduPay;
    }

    public void setPayIsShowBaiduPay(boolean payIsShowBaiduPay) {
        this.payIsShowBaiduPay = payIsShowBaiduPay;
    }

    public int getCouponExpireDays() {
        return couponExpireDays;
    }

    public void setCouponExpireDays(int couponExpireDays) {
        this.couponExpireDays = couponExpireDays;
    }

    public int getCouponMaxPayCouponCount() {
        return couponMaxPayCouponCount;
    }

    public void setCouponMaxPayCouponCount(int couponMaxPayCouponCount) {
        this.couponMaxPayCouponCount = couponMaxPayCouponCount;
    }

    public int getCouponMaxShareCouponCount() {
        return couponMaxShareCouponCount;
    }

    public void setCouponMaxShareCouponCount(int couponMaxShareCouponCount) {
        this.couponMaxShareCouponCount = couponMaxShareCouponCount;
    }

    public void setTradeConfigs(List<TradeConfigEntity> tradeConfigs) {
        this.tradeConfigs = tradeConfigs;
    }

    public List<TradeConfigEntity> getTradeConfigs() {
        return this.tradeConfigs;
    }

    public List<String> getSupportPayType() {
        return supportPayType;
    }

    public void setSupportPayType(List<String> supportPayTypes) {
        this.supportPayType = supportPayTypes;
    }

    public AppInitModel getAppInitModel() {
        return appInitModel;
    }

    public void setAppInitModel(AppInitModel appInitModel) {
        this.appInitModel = appInitModel;
    }

    public HomeAppConfigModel getHomeAppConfigModel() {
        return homeAppConfigModel;
    }

    public void setHomeAppConfigModel(HomeAppConfigModel homeAppConfigModel) {
        this.homeAppConfigModel = homeAppConfigModel;
    }

}
