/*
 * Converts special sale entities into client models. mapper builds the full model for one sale;
 * the two transfer overloads build the list header and the list page; item and shopState build
 * each row. Money amounts pass through MoneyUtil.changeF2Y. Counts and times become localized text
 * through string resources from the injected Context. The shop's name, address and image come from
 * UserCache instead of the entity.
 */
package in.fenmevan.nearbymerchant.model.specialsale;

import android.content.Context;
import android.net.Uri;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.cache.UserCache;
import in.fenmevan.nearbymerchant.data.entity.specialsale.SpecialSaleEntity;
import in.fenmevan.nearbymerchant.data.entity.specialsale.SpecialSaleList;
import in.fenmevan.nearbymerchant.data.entity.specialsale.SpecialSaleSummary;
import in.fenmevan.nearbymerchant.utils.MoneyUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Maps special sale entities to the models of the list and of the pages of one sale, fen to yuan.
 */
public class SpecialSaleModelMapper {

    /**
     * The same injected Context serves every call, both for resource strings and for
     * UserCache.getInstance.
     */
    private Context context;

    @Inject
    SpecialSaleModelMapper(Context context) {
        this.context = context;
    }

    /**
     * One sale with the shop it is sold in, as the preview page shows it. Only a sale on sale
     * (state 1) can be closed.
     */
    public SpecialSaleModel mapper(SpecialSaleEntity entity) {
        SpecialSaleModel model = new SpecialSaleModel();
        model.setId(entity.getId());
        model.setGoods_title(entity.getGoods_title());
        model.setAct_desc(entity.getAct_desc());
        model.setGoods_image(entity.getGoods_image());
        model.setOrigin_price(MoneyUtil.changeF2Y(entity.getOrigin_price()));
        model.setDiscount_price(MoneyUtil.changeF2Y(entity.getDiscount_price()));
        model.setQuantity(entity.getQuantity());
        model.setShopPhone(entity.getShop_phone());
        model.setServer_time(entity.getServer_time());
        model.setBuyCount(entity.getBuy_count());
        // A null avatar list is skipped, so the model keeps its empty default instead of null.
        if (entity.getBuyer_avatars() != null) {
            model.setBuyerAvatars(entity.getBuyer_avatars());
        }
        model.setStart_time(entity.getStart_time());
        model.setEnd_time(entity.getEnd_time());
        model.setRedeem_start_time(entity.getRedeem_start_time());
        model.setRedeem_end_time(entity.getRedeem_end_time());
        model.setCouldClose(entity.getState() == 1);
        // Shop details are read from the cache at mapping time. A model built earlier keeps
        // whatever the cache held then.
        UserCache userCache = UserCache.getInstance(context);
        model.setShopName(userCache.getShopName());
        model.setShopAddress(userCache.getShopAddress());
        Uri head = userCache.getHeadUri();
        // When there is no head Uri, shopImageUrl is left null.
        if (head != null) {
            model.setShopImageUrl(head.toString());
        }
        return model;
    }

    public SpecialSaleSummaryModel transfer(SpecialSaleSummary summary) {
        SpecialSaleSummaryModel model = new SpecialSaleSummaryModel();
        // A plain number string, for example a buy count of 12 gives "12".
        model.setLeftText(String.valueOf(summary.getBuy_count()));
        // The payment total goes through the same money conversion as the prices.
        model.setRightText(MoneyUtil.changeF2Y(summary.getPayment_count()));
        return model;
    }

    public SpecialSaleListModel transfer(SpecialSaleList list) {
        SpecialSaleListModel model = new SpecialSaleListModel();
        model.setAllowCreate(list.isAllow_create());
        // Always a new list. An empty activity list gives an empty, non-null row list.
        List<SpecialSaleItemModel> items = new ArrayList<>();
        for (SpecialSaleEntity entity : list.getActivity_list()) {
            items.add(item(entity));
        }
        model.setItemModels(items);
        return model;
    }

    /**
     * A sale nobody has looked at yet shows no view count, one nobody bought no purchase count.
     */
    private SpecialSaleItemModel item(SpecialSaleEntity entity) {
        SpecialSaleItemModel item = new SpecialSaleItemModel();
        item.setId(entity.getId());
        item.setState(entity.getState());
        item.setCheckErrorInfo(entity.getAudit_info());
        item.setShopImage(entity.getGoods_image());
        item.setGoodsName(entity.getGoods_title());
        item.setSeeCount(entity.getVisit_count() == 0 ? ""
                : context.getString(R.string.special_sale_see_count, entity.getVisit_count()));
        item.setPurchaseCount(entity.getBuy_count() == 0 ? ""
                : context.getString(R.string.special_sale_purchase_count, entity.getBuy_count()));
        // Unlike the view and purchase counts, the redeem count is shown even when it is 0.
        item.setExchangeCount(context.getString(R.string.special_sale_exchange_count, entity.getRedeem_count()));
        // Passes two arguments, pieces left (quantity minus buy count) and the total. For example,
        // quantity 50 with 20 bought gives 30 and 50. If the buy count exceeds quantity, the first
        // number is negative.
        item.setConsume(context.getString(R.string.special_sale_consume,
                entity.getQuantity() - entity.getBuy_count(), entity.getQuantity()));
        // Both redeem times are inserted exactly as the entity returns them, with no reformatting.
        item.setExchangeTime(context.getString(R.string.special_sale_exchange_time,
                entity.getRedeem_start_time(), entity.getRedeem_end_time()));
        item.setShopState(shopState(entity.getState()));
        return item;
    }

    /**
     * A sale that failed the audit links to re-editing in red; the others to their details.
     */
    private SpecialSaleItemModel.ShopState shopState(int state) {
        // States 1, 3 and 4 each get their own image and colour. Any other value, such as 0 or 2,
        // gets the overdue image in light black. All four cases use the same black arrow.
        switch (state) {
            case 1:
                return new SpecialSaleItemModel.ShopState(R.drawable.ic_member_notify_send,
                        context.getString(R.string.special_sale_see_detail), R.color.palette_orange, R.drawable.ic_arrow_black);
            case 3:
                return new SpecialSaleItemModel.ShopState(R.drawable.ic_member_notify_fail,
                        context.getString(R.string.common_re_edit), R.color.palette_red, R.drawable.ic_arrow_black);
            case 4:
                return new SpecialSaleItemModel.ShopState(R.drawable.ic_member_notify_stop,
                        context.getString(R.string.special_sale_see_detail), R.color.palette_black_light, R.drawable.ic_arrow_black);
            default:
                return new SpecialSaleItemModel.ShopState(R.drawable.ic_member_notify_overdue,
                        context.getString(R.string.special_sale_see_detail), R.color.palette_black_light, R.drawable.ic_arrow_black);
        }
    }
}
