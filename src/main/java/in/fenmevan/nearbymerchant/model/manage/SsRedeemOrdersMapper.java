/*
 * Turns special-sale order groups into one flat list of redeem-order view models, each linked to a
 * group view model built from its group. The group model carries the date, the day's count and
 * amount text, and a numeric id derived from the date. The count and amount come from string
 * resources formatted with the group's totals and parsed as HTML into styled text. Failures during
 * list mapping are printed and rethrown as ParseDomainDataException carrying the original message.
 */
package in.fenmevan.nearbymerchant.model.manage;

import android.content.Context;
import android.text.Html;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.entity.specialsale.SpecialSaleOrder;
import in.fenmevan.nearbymerchant.data.entity.specialsale.SpecialSaleOrderGroup;
import in.fenmevan.nearbymerchant.exceptions.ParseDomainDataException;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SsRedeemOrdersMapper {

    private Context context;

    @Inject
    public SsRedeemOrdersMapper(Context context) {
        this.context = context;
    }

    /**
     * Output order follows groups and then the orders within each group; a group with no orders
     * adds nothing.
     */
    public List<SsRedeemOrderViewModel> map(List<SpecialSaleOrderGroup> orderGroups) {
        List<SsRedeemOrderViewModel> ssRedeemOrderViewModels = new ArrayList<>();
        try {
            for (SpecialSaleOrderGroup pModel : orderGroups) {
                // Built once per group before the inner loop, so all of that group's orders share
                // the same group object.
                SsRedeemOrderGroupViewModel ssRedeemOrderGroupViewModel = map(pModel);
                for (SpecialSaleOrder sModel : pModel.getOrders()) {
                    SsRedeemOrderViewModel ssRedeemOrderViewModel = map(sModel);
                    ssRedeemOrderViewModel.setGroupViewModel(ssRedeemOrderGroupViewModel);
                    ssRedeemOrderViewModels.add(ssRedeemOrderViewModel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new ParseDomainDataException(e.getMessage());
        }

        return ssRedeemOrderViewModels;
    }

    /**
     * Called on its own, this does not wrap exceptions; a null date throws NullPointerException.
     */
    public SsRedeemOrderGroupViewModel map(SpecialSaleOrderGroup pModel) {
        SsRedeemOrderGroupViewModel groupViewModel = new SsRedeemOrderGroupViewModel();
        String date = pModel.getDate();
        groupViewModel.setDate(date); //日期
        // The totals fill the resource's format arguments, and Html.fromHtml turns any markup in
        // the result into styled text.
        groupViewModel.setDayCount(Html.fromHtml(context.getString(R.string.special_sale_redeem_day_count, pModel.getTotal_count()))); //当日核销总单数
        groupViewModel.setDayMoney(Html.fromHtml(context.getString(R.string.special_sale_redeem_day_money, pModel.getTotal_amount()))); //当日核销总额

        //由日期各字符按位置加权得出分组 id
        long id=0L;
        // Group id is a position-weighted hash of the date's char codes, e.g. "ab" gives
        // 97 * 31 + 98 = 3105. The same date always gives the same id.
        for (char c:date.toCharArray()) {
            // Long arithmetic wraps silently on overflow, so a long date string still produces a
            // value.
            id = id * 31 + c;
        }
        groupViewModel.setId(id);
        return groupViewModel;

    }

    /**
     * Copies six order fields; the group link is set by the list mapper, not here.
     */
    public SsRedeemOrderViewModel map(SpecialSaleOrder pModel) {
        SsRedeemOrderViewModel redeemOrderViewModel = new SsRedeemOrderViewModel();
        redeemOrderViewModel.setOrderId(pModel.getOrderId()); //订单id
        redeemOrderViewModel.setTitle(pModel.getTitle()); //套票标题
        redeemOrderViewModel.setShipTime(pModel.getShip_time()); //发货时间
        redeemOrderViewModel.setRedeemCode(pModel.getRedeem_code()); //核销码
        redeemOrderViewModel.setPrice(pModel.getPrice()); //总价
        redeemOrderViewModel.setTel(pModel.getTel()); //购买人电话
        return redeemOrderViewModel;
    }

}
