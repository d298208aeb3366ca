/*
 * Maps shop-notice data into view models for three uses: a summary of member and payment totals, a
 * list of promotions each carrying a status theme, and the result of creating a notice. The
 * injected Context supplies the format and unit strings. buildTheme is private and used only by
 * the list mapping. Payment values pass through MoneyUtil.changeF2Y in both the summary and the
 * list.
 */
package in.fenmevan.nearbymerchant.model.shopnotice;

import android.content.Context;

import com.cyrabex.essential.utils.DateUtil;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.entity.shopnotice.ShopNoticeCreateEntity;
import in.fenmevan.nearbymerchant.data.entity.shopnotice.ShopNoticeList;
import in.fenmevan.nearbymerchant.data.entity.shopnotice.ShopNoticeSummary;
import in.fenmevan.nearbymerchant.utils.MoneyUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ShopNoticeModelMapper {

    private Context context;

    @Inject
    ShopNoticeModelMapper(Context context) {
        this.context = context;
    }

    public ShopNoticeSummaryModel transfer(ShopNoticeSummary shopNoticeSummary) {
        ShopNoticeSummaryModel model = new ShopNoticeSummaryModel();

        // Member count is the raw number as text; the payment count goes through
        // MoneyUtil.changeF2Y first.
        model.setMemberCount(String.valueOf(shopNoticeSummary.getMember_count()));
        model.setPayCount(String.valueOf(MoneyUtil.changeF2Y(shopNoticeSummary.getPayment_count())));

        return model;
    }


    public ShopNoticeListModel transfer(ShopNoticeList shopNoticeList) {
        ShopNoticeListModel model = new ShopNoticeListModel();
        model.setAllowCreate(shopNoticeList.isAllow_create());
        List<ShopNoticeList.PromotionListBean> promotionList = shopNoticeList.getPromotion_list();
        List<ShopNoticeItemModel> marketItemModels = new ArrayList<>();
        // A null promotion list throws NullPointerException here. An empty list gives an empty
        // item list, and items keep the response order.
        for (ShopNoticeList.PromotionListBean promotionListBean : promotionList) {
            ShopNoticeItemModel itemModel = new ShopNoticeItemModel();
            itemModel.setId(String.valueOf(promotionListBean.getId()));
            itemModel.setContent(promotionListBean.getContent());
            // Start and end are joined exactly as received with a tilde, so "A" and "B" become
            // "A~B". The result goes into the notify_market_valid template with no date
            // reformatting, unlike the create mapping below.
            String validTime = promotionListBean.getStart_time() + "~" + promotionListBean.getEnd_time();
            itemModel.setValidTime(String.format(context.getString(R.string.notify_market_valid), validTime));
            itemModel.setAuditInfo(promotionListBean.getAudit_info());
            // Counts and amounts get their unit string appended directly, not through a format
            // placeholder.
            itemModel.setMemberCount(promotionListBean.getMember_count() + context.getString(R.string.common_person));
            itemModel.setTradeCount(promotionListBean.getTransaction_count() + context.getString(R.string.common_bi));
            itemModel.setPayCount(MoneyUtil.changeF2Y(promotionListBean.getPayment_count()) + context.getString(R.string.common_yuan));
            itemModel.setCreateTime(String.format(context.getString(R.string.notify_market_time), promotionListBean.getCtime()));
            itemModel.setState(promotionListBean.getState());
            // buildTheme returns null for any state outside 1 to 4, so an item's theme can be
            // null.
            itemModel.setTheme(buildTheme(promotionListBean.getState()));
            marketItemModels.add(itemModel);
        }
        model.setMarketItemModels(marketItemModels);
        return model;
    }

    /**
     * States 1 to 4 get underway, over, audit-failure and stop texts, each with its own set of
     * drawables and colour.
     */
    private ShopNoticeItemModel.ItemTheme buildTheme(int status) {
        ShopNoticeItemModel.ItemTheme theme = null;

        switch (status) {
            case 1:
                theme = new ShopNoticeItemModel.ItemTheme();
                theme.setStatusText(context.getString(R.string.common_underway));
                theme.setIconRes(R.drawable.ic_member_notify_send);
                theme.setCornerBgRes(R.drawable.shape_notify_coupon_notified_corner);
                theme.setStatusColorRes(R.color.palette_purple_royal);
                theme.setBgRes(R.drawable.shape_notify_coupon_notified_bg);
                break;
            case 2:
                theme = new ShopNoticeItemModel.ItemTheme();
                theme.setStatusText(context.getString(R.string.notify_over));
                theme.setIconRes(R.drawable.ic_member_notify_overdue);
                theme.setCornerBgRes(R.drawable.shape_notify_coupon_overed_corner);
                theme.setStatusColorRes(R.color.palette_black_light);
                theme.setBgRes(R.drawable.shape_notify_coupon_overed_bg);
                break;
            case 3:
                theme = new ShopNoticeItemModel.ItemTheme();
                theme.setStatusText(context.getString(R.string.common_audit_failure));
                theme.setIconRes(R.drawable.ic_member_notify_fail);
                theme.setCornerBgRes(R.drawable.shape_notify_coupon_fail_corner);
                theme.setStatusColorRes(R.color.palette_red);
                theme.setBgRes(R.drawable.shape_notify_coupon_fail_bg);
                break;
            case 4:
                theme = new ShopNoticeItemModel.ItemTheme();
                theme.setStatusText(context.getString(R.string.notify_stop));
                theme.setIconRes(R.drawable.ic_member_notify_stop);
                theme.setCornerBgRes(R.drawable.shape_notify_coupon_stop_corner);
                theme.setStatusColorRes(R.color.palette_notify_coupon_status_stop);
                theme.setBgRes(R.drawable.shape_notify_coupon_stop_bg);
                break;
            // Unknown states leave theme null. There is no fallback style like the default case in
            // the coupon-notification mapper.
            default:
                break;
        }
        return theme;
    }

    public ShopNoticeCreateModel transfer(ShopNoticeCreateEntity shopNoticeCreateEntity) {
        ShopNoticeCreateModel shopNoticeCreateModel = new ShopNoticeCreateModel();
        shopNoticeCreateModel.setContent(shopNoticeCreateEntity.getContent());
        // The notity_time value is copied as is, without formatting.
        shopNoticeCreateModel.setNotifyTime(shopNoticeCreateEntity.getNotity_time());
        // Both dates are parsed as yyyy-MM-dd and rewritten as yyyy.M.d, which drops leading zeros
        // in month and day, so a month-day of 03-05 becomes 3.5. The two results are then joined
        // with a tilde.
        shopNoticeCreateModel.setValidTime(DateUtil.transferFormat(shopNoticeCreateEntity.getStart_time(), "yyyy-MM-dd", "yyyy.M.d")
                + "~" + DateUtil.transferFormat(shopNoticeCreateEntity.getEnd_time(), "yyyy-MM-dd", "yyyy.M.d"));
        return shopNoticeCreateModel;
    }
}
