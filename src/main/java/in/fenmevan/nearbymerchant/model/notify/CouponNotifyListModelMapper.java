/*
 * Turns coupon-notification entities into display models for a list. mapList walks the entities in
 * order and calls map on each one. map fills the text fields from string resources, then asks
 * mapTheme for the status-dependent label, icon, colours and backgrounds. The Context injected at
 * construction is shared by all three methods for resource lookups. Any exception raised while
 * mapping a list, including one from a null list, is rethrown as ParseDomainDataException carrying
 * only the original message.
 */
package in.fenmevan.nearbymerchant.model.notify;

import android.content.Context;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.entity.notify.NotifyCouponEffectEntity;
import in.fenmevan.nearbymerchant.exceptions.ParseDomainDataException;
import in.fenmevan.nearbymerchant.utils.MoneyUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CouponNotifyListModelMapper {

    /**
     * Used by every method here to resolve strings and format templates.
     */
    private Context context;

    @Inject
    public CouponNotifyListModelMapper(Context context) {
        this.context = context;
    }

    /**
     * An empty input yields an empty list. One failing entry aborts the whole call, so no partial
     * list is ever returned.
     */
    public List<CouponNotifyItemModel> mapList(List<NotifyCouponEffectEntity> couponActiveEffects) {
        List<CouponNotifyItemModel> notifyItemModelModels = new ArrayList<>();

        try {
            for (NotifyCouponEffectEntity activeEffect : couponActiveEffects) {
                notifyItemModelModels.add(map(activeEffect));
            }

            return notifyItemModelModels;
        } catch (Exception ex) {
            throw new ParseDomainDataException(ex.getMessage());
        }
    }

    /**
     * Status 0 is the one mapTheme labels as waiting. For it, the used-coupon, payment and
     * returning-member fields get the common_empty string instead of numbers. Notify time and
     * coupon count are filled for every status.
     */
    public CouponNotifyItemModel map(NotifyCouponEffectEntity couponActiveEffect) {
        CouponNotifyItemModel itemModel = new CouponNotifyItemModel();
        itemModel.setId(couponActiveEffect.getId());
        itemModel.setStatus(couponActiveEffect.getStatus());
        // The raw notify time from the entity is inserted into the notify_coupon_time template.
        itemModel.setNotifyTime(context.getString(R.string.notify_coupon_time, couponActiveEffect.getNotify_time())); //通知时间

        if (couponActiveEffect.getStatus() == 0) {
            itemModel.setUsedCouponCount(context.getString(R.string.common_empty));
            itemModel.setPaymentAmount(context.getString(R.string.common_empty));
            itemModel.setReturnMemberCount(context.getString(R.string.common_empty));
        } else {
            // Appending an empty string turns the numeric count into text for the
            // common_placeholder_ge template.
            itemModel.setUsedCouponCount(context.getString(R.string.common_placeholder_ge, couponActiveEffect.getUsed_coupon_count() + ""));
            // The payment value is passed through MoneyUtil.changeF2Y, and that result is placed
            // into the common_placeholder_yuan template.
            itemModel.setPaymentAmount(context.getString(R.string.common_placeholder_yuan, MoneyUtil.changeF2Y(couponActiveEffect.getPayment_count())));
            itemModel.setReturnMemberCount(context.getString(R.string.common_placeholder_wei, couponActiveEffect.getReturn_member_count() + ""));
        }

        // Coupon count uses the same common_placeholder_wei template as the returning-member
        // count. It is set outside the status check, so waiting items show it too.
        itemModel.setCouponCount(context.getString(R.string.common_placeholder_wei, couponActiveEffect.getCoupon_count() + ""));

        itemModel.setTheme(mapTheme(couponActiveEffect.getStatus()));

        return itemModel;
    }

    /**
     * Statuses 0, 1 and 2 each get their own text and resource set. Any other value gets the
     * unknown_status text but reuses every drawable and colour of status 2, so it looks like
     * status 2 apart from its label.
     */
    public CouponNotifyItemModel.CouponTheme mapTheme(int status) {
        CouponNotifyItemModel.CouponTheme theme = new CouponNotifyItemModel.CouponTheme();

        switch (status) {
            case 0:
                theme.setStatusText(context.getString(R.string.notify_waiting));
                theme.setIconRes(R.drawable.ic_member_notify_not_send);
                theme.setCornerBgRes(R.drawable.shape_notify_coupon_waiting_corner);
                theme.setStatusColorRes(R.color.palette_notify_coupon_status_waiting);
                theme.setBgRes(R.drawable.shape_notify_coupon_waiting_bg);
                break;
            case 1:
                theme.setStatusText(context.getString(R.string.notify_send));
                theme.setIconRes(R.drawable.ic_member_notify_send);
                theme.setCornerBgRes(R.drawable.shape_notify_coupon_notified_corner);
                theme.setStatusColorRes(R.color.palette_purple_royal);
                theme.setBgRes(R.drawable.shape_notify_coupon_notified_bg);
                break;
            case 2:
                theme.setStatusText(context.getString(R.string.notify_over));
                theme.setIconRes(R.drawable.ic_member_notify_overdue);
                theme.setCornerBgRes(R.drawable.shape_notify_coupon_overed_corner);
                theme.setStatusColorRes(R.color.palette_black_light);
                theme.setBgRes(R.drawable.shape_notify_coupon_overed_bg);
                break;
            default:
                theme.setStatusText(context.getString(R.string.unknown_status));
                theme.setIconRes(R.drawable.ic_member_notify_overdue);
                theme.setCornerBgRes(R.drawable.shape_notify_coupon_overed_corner);
                theme.setStatusColorRes(R.color.palette_black_light);
                theme.setBgRes(R.drawable.shape_notify_coupon_overed_bg);
                break;
        }

        return theme;
    }
}
