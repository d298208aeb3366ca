/*
 * Holds the home-page configuration: a list of top buttons, one notification message, and the
 * banner carousel settings (title, image URLs, click-jump URLs, delay and color). Every member is
 * a plain getter or setter with no checks, so null lists, null arrays and a zero delay pass
 * through unchanged. The nested HomeHeadBtnModel holds one top button's icon URL, icon id, text
 * and click URL, and homeHeadBtnModels holds those buttons.
 */
package in.fenmevan.nearbymerchant.model.home;

import in.fenmevan.nearbymerchant.model.pay.NotifyMsgModel;

import java.util.List;

/**
 * <pre>
 *     desc   : 首页配置实体
 *              1。首页顶部按钮
 *              2。首页跑马灯
 *              3。首页广告轮播
 * </pre>
 */
public class HomeAppConfigModel {


    private List<HomeHeadBtnModel> homeHeadBtnModels;

    public void setPageNotify(NotifyMsgModel pageNotify) {
        this.pageNotify = pageNotify;
    }

    public NotifyMsgModel getPageNotify() {
        return pageNotify;
    }

    private NotifyMsgModel pageNotify;

    private String bannerTitle;


    public String getBannerTitle() {
        return bannerTitle;
    }

    public void setBannerTitle(String bannerTitle) {
        this.bannerTitle = bannerTitle;
    }

    /**
     * Returns the stored array itself, so a caller that writes into it changes this model's banner
     * data too.
     */
    public String[] getBannerImgUrls() {
        return bannerImgUrls;
    }

    public String[] getBannerClickJumpUrls() {
        return bannerClickJumpUrls;
    }

    public long getBannerDelayTime() {
        return bannerDelayTime;
    }

    private String[] bannerImgUrls;

    private String[] bannerClickJumpUrls;

    /**
     * Stays 0 unless setBannerDelayTime is called.
     */
    private long bannerDelayTime;

    private String bannerColor;

    /**
     * Stores the caller's array reference, so later edits to that array show through the getter.
     */
    public void setBannerImgUrls(String[] bannerImgUrls) {
        this.bannerImgUrls = bannerImgUrls;
    }

    public void setBannerClickJumpUrls(String[] bannerClickJumpUrls) {
        this.bannerClickJumpUrls = bannerClickJumpUrls;
    }

    public void setBannerDelayTime(long bannerDelayTime) {
        this.bannerDelayTime = bannerDelayTime;
    }

    public String getBannerColor() {
        return bannerColor;
    }

    public void setBannerColor(String bannerColor) {
        this.bannerColor = bannerColor;
    }

    public static class HomeHeadBtnModel {
        private String btnIconUrl;
        /**
         * Kept beside btnIconUrl; both are set and read separately, and nothing here picks one
         * over the other.
         */
        private int btnIconId;
        private String btnText;
        private String btnClickUrl;

        public String getBtnIconUrl() {
            return btnIconUrl;
        }

        public void setBtnIconUrl(String btnIconUrl) {
            this.btnIconUrl = btnIconUrl;
        }

        public String getBtnText() {
            return btnText;
        }

        public void setBtnText(String btnText) {
            this.btnText = btnText;
        }

        public String getBtnClickUrl() {
            return btnClickUrl;
        }

        public void setBtnClickUrl(String btnClickUrl) {
            this.btnClickUrl = btnClickUrl;
        }
        public void setBtnIconId(int value) {
            this.btnIconId = value;
        }
        public int getBtnIconId(){
            return btnIconId;
        }
    }

    public List<HomeHeadBtnModel> getHomeHeadBtnModels() {
        return homeHeadBtnModels;
    }

    public void setHomeHeadBtnModels(List<HomeHeadBtnModel> homeHeadBtnModels) {
        this.homeHeadBtnModels = homeHeadBtnModels;
    }

}
