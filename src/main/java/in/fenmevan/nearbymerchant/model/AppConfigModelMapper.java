/*
 * Converts the server's AppConfigEntity into an AppConfigModel and, along the way, writes several
 * side values to SpManager preferences: hybrid page map, share info, coupon video URL,
 * trade-statistic flag and client-log flag. transfer drives the work, calling buildAppInitModel
 * for the start page and buildHomeAppConfigModel for header buttons, banner and notice.
 * setStartPage and saveSignupControl are package-private so that AppInitModelMapper can reuse them
 * for the init response. Delays from the server arrive in seconds and are converted to
 * milliseconds; a non-numeric delay string makes Integer.parseInt throw out of transfer.
 */
package in.fenmevan.nearbymerchant.model;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.cyrabex.essential.manager.SpManager;
import com.cyrabex.essential.utils.DateUtil;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.entity.AppConfigEntity;
import in.fenmevan.nearbymerchant.model.home.HomeAppConfigModel;
import in.fenmevan.nearbymerchant.model.home.HomeAppConfigModel.HomeHeadBtnModel;
import in.fenmevan.nearbymerchant.model.pay.NotifyMsgModel;
import in.fenmevan.nearbymerchant.utils.CompareUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AppConfigModelMapper {

    private Context context;

    @Inject
    AppConfigModelMapper(Context context) {
        this.context = context;
    }

    public AppConfigModel transfer(AppConfigEntity entity) {
        AppConfigModel model = new AppConfigModel();

        AppConfigEntity.ZipConfEntity zip_conf = entity.getZip_conf();

        if (zip_conf != null && (zip_conf.getNeed_update() != null && zip_conf.getNeed_update().equalsIgnoreCase("1"))) {
            model.setForceUpdate(true);
        } else {
            model.setForceUpdate(false);
        }

        SpManager spManager = SpManager.getInstance(context);
        // This mapper only reads this key and never writes it.
        String lastLocalTag = spManager.getString("hybrid_update_zip_tag", "");
        // h5NeedUpdate is set only when CompareUtil.compareStrOfInt, given a dot regex as
        // separator, returns a positive value for the server tag against the stored one; with no
        // zip_conf it stays false.
        if (zip_conf != null && CompareUtil.compareStrOfInt(zip_conf.getTag(), lastLocalTag, "\\.") > 0) {
            model.setH5NeedUpdate(true);
        } else {
            model.setH5NeedUpdate(false);
        }

        if (zip_conf != null) {
            model.setTag(zip_conf.getTag());
            model.setUpdateZipDownloadUrl(zip_conf.getZip_url());
            if (zip_conf.getPages() != null) {
                // The page map is stored only when present, so an absent value leaves any
                // previously saved map in place.
                spManager.save("hybrid_update_map_jsonstr", zip_conf.getPages());
            }
        }

        List<String> pay_sequence = entity.getPay_sequence();
        // Each flag is cleared only when the sequence exists but lacks its key; for example,
        // ["wx"] hides Alipay and Baidu and keeps the wx flag true.
        if (pay_sequence != null) {
            if (!pay_sequence.contains("alipay")) {
                model.setPayIsShowAlipay(false);
            }
            if (!pay_sequence.contains("wx")) {
                model.setPayIsShowWxPay(false);
            }
            if (!pay_sequence.contains("baidu")) {
                model.setPayIsShowBaiduPay(false);
            }
        }

        // Stored as received, including null; the cache supplies defaults when it is null or
        // empty.
        model.setSupportPayType(entity.getPay_sequence());

        AppConfigEntity.ActivityInfo activityInfo = entity.getActivity_info();
        if (activityInfo != null) {
            // These overwrite the model's 30/500/500 defaults only when activity info is present.
            model.setCouponExpireDays(activityInfo.getLimit_expire_time());
            model.setCouponMaxPayCouponCount(activityInfo.getLimit_sponsor_num());
            model.setCouponMaxShareCouponCount(activityInfo.getLimit_share_num());
        }

        model.setTradeConfigs(entity.getTrade_config());
        model.setAppInitModel(buildAppInitModel(entity));

        model.setHomeAppConfigModel(buildHomeAppConfigModel(entity));
        // Saved on every call, even when null, whereas the client-log flag below is saved only
        // when client_log exists.
        saveShowTradeListStatistic(entity.getTrade_statistics());
        if (entity.getClient_log() != null) {
            saveUploadClientLog(entity.getClient_log().getIs_upload());
        }

        return model;
    }

    private HomeAppConfigModel buildHomeAppConfigModel(AppConfigEntity entity) {
        HomeAppConfigModel model = new HomeAppConfigModel();
        // Header buttons are filled before the banner and notice, and fall back to built-in
        // defaults when the server sends none.
        fillHeadButtons(model, entity);
        AppConfigEntity.HomeBannerBean banner = entity.getHome_banner();
        if (banner != null) {
            List<AppConfigEntity.HomeBannerBean.ImgsBean> img = banner.getImgs();
            if (img != null) {
                // The image and jump URL arrays are parallel: index i in both describes the same
                // banner slide.
                int size = img.size();
                String[] bannerImgUrls = new String[size];
                String[] bannerClickJumpUrls = new String[size];
                for (int i = 0; i < size; i++) {
                    bannerImgUrls[i] = img.get(i).getImg();
                    bannerClickJumpUrls[i] = img.get(i).getClick_url();
                }
                // Only reached when the image list is non-null, so a banner without images leaves
                // title, color and delay unset.
                setBannerInfo(model,
                        entity.getHome_banner().getTitle(),
                        entity.getHome_banner().getColor(),
                        entity.getHome_banner().getTime(),
                        bannerImgUrls,
                        bannerClickJumpUrls);
            }
        }

        AppConfigEntity.ImportantNoticeBean notice = entity.getImportant_notice();
        if (notice != null) {
            // Defaults to an empty string, so a notice without a target gets no ">>" suffix in
            // setImportantNotice.
            String jumpUrl = "";
            if (notice.getTarget() != null)
                jumpUrl = notice.getTarget().getClick_url();
            setImportantNotice(model,
                    notice.getId(),
                    notice.getStart_time(),
                    notice.getEnd_time(),
                    notice.getContent(),
                    jumpUrl
            );
        }
        return model;
    }

    private void fillHeadButtons(HomeAppConfigModel model, AppConfigEntity entity) {
        List<AppConfigEntity.HeadServiceBean> head_service = entity.getHead_service();
        // Null or empty head_service both yield the three default buttons. Otherwise the server's
        // buttons replace them entirely, in server order, with icon URLs instead of drawable ids.
        if (head_service == null || head_service.size() == 0) {
            createDefaultHeadBtn(model);
            return;
        }
        List<HomeHeadBtnModel> homeHeadBtnModels = new ArrayList<>();
        for (int i = 0; i < head_service.size(); i++) {
            AppConfigEntity.HeadServiceBean bean = head_service.get(i);
            HomeHeadBtnModel btnModel = new HomeHeadBtnModel();
            btnModel.setBtnClickUrl(bean.getLink());
            btnModel.setBtnIconUrl(bean.getIcon());
            btnModel.setBtnText(bean.getName());
            homeHeadBtnModels.add(btnModel);
        }
        model.setHomeHeadBtnModels(homeHeadBtnModels);
    }

    /**
     * Builds the fallback header of collection service, trade list and arrival record, in that
     * order, each with a local drawable icon and a localized label.
     */
    public void createDefaultHeadBtn(HomeAppConfigModel model) {
        List<HomeHeadBtnModel> homeHeadBtnModels = new ArrayList<>();
        HomeHeadBtnModel btnModel = new HomeHeadBtnModel();
        btnModel.setBtnClickUrl("nearmcht://view-collection-service");
        btnModel.setBtnIconId(R.drawable.ic_gathering);
        btnModel.setBtnText(context.getString(R.string.home_accquire));

        HomeHeadBtnModel btnModel2 = new HomeHeadBtnModel();
        btnModel2.setBtnClickUrl("nearmcht://view-trade-list");
        btnModel2.setBtnIconId(R.drawable.ic_trade_list);
        btnModel2.setBtnText(context.getString(R.string.home_tradelist));

        HomeHeadBtnModel btnModel3 = new HomeHeadBtnModel();
        btnModel3.setBtnClickUrl("http://web.merchant.example/arrival-record.html");
        btnModel3.setBtnIconId(R.drawable.ic_record);
        btnModel3.setBtnText(context.getString(R.string.home_account_record));

        homeHeadBtnModels.add(btnModel);
        homeHeadBtnModels.add(btnModel2);
        homeHeadBtnModels.add(btnModel3);
        model.setHomeHeadBtnModels(homeHeadBtnModels);
    }

    private AppInitModel buildAppInitModel(AppConfigEntity entity) {
        AppInitModel model = new AppInitModel();
        AppConfigEntity.StartPageBean start_page = entity.getStart_page();
        if (start_page != null) {
            setStartPage(model,
                    start_page.getImg_url(),
                    start_page.getTime(),
                    start_page.getClick_url()
            );
        }
        // The share config is serialized back to JSON so it can be kept as one preference string.
        if (entity.getApp_share_conf() != null)
        {
            saveAppShareInfo(new Gson().toJson(entity.getApp_share_conf()));
        }
        // Called for every response, so this preference is rewritten each time, using the fallback
        // URL when the server sends none.
        saveCouponGuideVideoUrl(entity.getCoupon_notice_video_url());
        return model;
    }

    private void saveUploadClientLog(boolean isShow) {
        SpManager spManager = SpManager.getInstance(context);
        spManager.save("upload_client_log", isShow);
    }

    /**
     * Null becomes an empty string, so the stored preference is always a string.
     */
    void saveSignupControl(String link) {
        String tmpLink = link == null ? "" : link;
        SpManager spManager = SpManager.getInstance(context);
        spManager.save("signup_control", tmpLink);
    }

    private void saveShowTradeListStatistic(String link) {
        SpManager spManager = SpManager.getInstance(context);
        spManager.save("is_show_tradelist_statistic", link);
    }

    private void saveCouponGuideVideoUrl(String url) {
        // An empty or null server URL is replaced by a built-in fallback URL.
        String tmpUrl = TextUtils.isEmpty(url) ? "http://media.merchant.example/coupon.mp4" : url;
        SpManager spManager = SpManager.getInstance(context);
        spManager.save("coupon_guide_video_url_download", tmpUrl);
    }

    private void saveAppShareInfo(String shareInfoJson) {
        // An empty JSON string leaves the previously saved share info untouched.
        if (!TextUtils.isEmpty(shareInfoJson)) {
            SpManager spManager = SpManager.getInstance(context);
            spManager.save("app_share_info", shareInfoJson);
        }
    }

    private void setBannerInfo(HomeAppConfigModel model,
                               String title, String color, String delayTime,
                               String[] bannerImgUrls, String[] bannerClickJumPUrls) {
        model.setBannerTitle(title);
        model.setBannerColor(color);
        // The delay arrives in seconds, so "5" becomes 5000 ms; an empty value skips the setter.
        if (!TextUtils.isEmpty(delayTime))
            model.setBannerDelayTime(Integer.parseInt(delayTime) * 1000);
        model.setBannerImgUrls(bannerImgUrls);
        model.setBannerClickJumpUrls(bannerClickJumPUrls);
    }

    private void setImportantNotice(HomeAppConfigModel model, String id, String startTime, String endTime, String content, String clickJumpUrl) {
        // The ">>" marker is appended before the checks below, so a non-empty jump URL alone makes
        // content non-empty.
        if (!TextUtils.isEmpty(clickJumpUrl)) {
            content = content + ">>";
        }
        // A notice is built only when content and both times are present; otherwise pageNotify is
        // left unset. Visibility is fixed from the device clock at mapping time and passed on as a
        // boolean.
        if (!TextUtils.isEmpty(content)
                && !TextUtils.isEmpty(startTime)
                && !TextUtils.isEmpty(endTime)) {
            long startTimeStamp = DateUtil.strToLong(startTime, "yyyy-MM-dd HH:mm:ss");
            long endTimeStamp = DateUtil.strToLong(endTime, "yyyy-MM-dd HH:mm:ss");
            boolean isShowWithinTimeRange = isWithinTimeRange(startTimeStamp, endTimeStamp);
            model.setPageNotify(new NotifyMsgModel(id,
                    isShowWithinTimeRange, content, clickJumpUrl));
        }
    }

    private boolean isWithinTimeRange(long startTimeStamp, long endTimeStamp) {
        long curTime = System.currentTimeMillis();
        // Both ends are inclusive: with start 1000 and end 2000, a current time of exactly 2000
        // counts as inside.
        return curTime >= startTimeStamp && curTime <= endTimeStamp;
    }

    /**
     * Shared with AppInitModelMapper. A delay of "3" seconds is stored as 3000 ms, computed in int
     * before widening to long, and an empty delay leaves the model's zero.
     */
    void setStartPage(AppInitModel model, String startPageUrl, String startPageDelayTime, String clickUrl) {
        model.setStartPageUrl(startPageUrl);
        if (!TextUtils.isEmpty(startPageDelayTime))
            model.setStartPageDelayTime(Integer.parseInt(startPageDelayTime) * 1000);
        model.setClickUrl(clickUrl);
    }
}
