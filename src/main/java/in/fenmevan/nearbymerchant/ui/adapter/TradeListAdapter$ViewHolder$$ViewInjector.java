/*
 * Binds the twenty-one views of one trade record row into the fields of a
 * TradeListAdapter.ViewHolder, and clears them again. inject runs through the layout ids one by
 * one: it finds each view under the source, casts it to the field's type and assigns it. reset
 * nulls every field that inject set. ViewHolder's constructor calls ButterKnife.inject, so each
 * row holder that is created comes out of this step with all fields filled. TradeListAdapter then
 * reads these fields directly while binding a row, which is why a binding that fails here stops
 * holder creation before any row data is applied.
 */
package in.fenmevan.nearbymerchant.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import in.fenmevan.nearbymerchant.R;

/** Generated class from Butter Knife. Do not modify! */
public class TradeListAdapter$ViewHolder$$ViewInjector<T extends TradeListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is required. If the record layout lacks any of these ids, or holds a view of the
   * wrong type, an exception naming the field is thrown and the holder is never built. The order
   * of the lookups matches the field order in ViewHolder but has no effect on the result.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_pay_type_logo, "field 'ivPayTypeLogo'");
    target.ivPayTypeLogo = (SimpleDraweeView) finder.castView(view, R.id.iv_pay_type_logo, "field 'ivPayTypeLogo'");
    view = finder.findRequiredView(source, R.id.tv_pay_type_name, "field 'tvPayTypeName'");
    target.tvPayTypeName = (TextView) finder.castView(view, R.id.tv_pay_type_name, "field 'tvPayTypeName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_discount_info, "field 'tvDiscountInfo'");
    target.tvDiscountInfo = (TextView) finder.castView(view, R.id.tv_discount_info, "field 'tvDiscountInfo'");
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = (TextView) finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.ll_actual_money, "field 'llActualMoney'");
    target.llActualMoney = (LinearLayout) finder.castView(view, R.id.ll_actual_money, "field 'llActualMoney'");
    view = finder.findRequiredView(source, R.id.tv_amount_origin, "field 'tvAmountOrigin'");
    target.tvAmountOrigin = (TextView) finder.castView(view, R.id.tv_amount_origin, "field 'tvAmountOrigin'");
    view = finder.findRequiredView(source, R.id.ll_origin_money, "field 'llOriginMoney'");
    target.llOriginMoney = (LinearLayout) finder.castView(view, R.id.ll_origin_money, "field 'llOriginMoney'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = (TextView) finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    // tv_money_sign is also bound in the header layout's injector. Each lookup is made only under
    // its own source view, so the shared id causes no clash between header and row.
    view = finder.findRequiredView(source, R.id.tv_money_sign, "field 'tvMoneySign'");
    target.tvMoneySign = (TextView) finder.castView(view, R.id.tv_money_sign, "field 'tvMoneySign'");
    view = finder.findRequiredView(source, R.id.tv_prepay_des, "field 'tvPrepayDes'");
    target.tvPrepayDes = (TextView) finder.castView(view, R.id.tv_prepay_des, "field 'tvPrepayDes'");
    view = finder.findRequiredView(source, R.id.tv_near_give, "field 'tvTradeListNearGive'");
    target.tvTradeListNearGive = (TextView) finder.castView(view, R.id.tv_near_give, "field 'tvTradeListNearGive'");
    view = finder.findRequiredView(source, R.id.tv_merchant_give, "field 'tvTradeListMerchantGive'");
    target.tvTradeListMerchantGive = (TextView) finder.castView(view, R.id.tv_merchant_give, "field 'tvTradeListMerchantGive'");
    view = finder.findRequiredView(source, R.id.ll_trade_list_order_cheap_info, "field 'llTradeListOrderCheapInfo'");
    target.llTradeListOrderCheapInfo = (LinearLayout) finder.castView(view, R.id.ll_trade_list_order_cheap_info, "field 'llTradeListOrderCheapInfo'");
    view = finder.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
    // vDivider, vBlank and vContent are plain View fields, so they are assigned without castView.
    // The adapter changes vDivider's RelativeLayout params and sets a click listener on vContent.
    target.vDivider = view;
    view = finder.findRequiredView(source, R.id.record_v_blank, "field 'vBlank'");
    target.vBlank = view;
    view = finder.findRequiredView(source, R.id.record_v_content, "field 'vContent'");
    target.vContent = view;
    view = finder.findRequiredView(source, R.id.iv_pay_point, "field 'ivNewPoint'");
    target.ivNewPoint = (ImageView) finder.castView(view, R.id.iv_pay_point, "field 'ivNewPoint'");
    view = finder.findRequiredView(source, R.id.trade_sdv_icon, "field 'sdvUserIcon'");
    target.sdvUserIcon = (SimpleDraweeView) finder.castView(view, R.id.trade_sdv_icon, "field 'sdvUserIcon'");
    view = finder.findRequiredView(source, R.id.trade_tv_name, "field 'tvUserName'");
    target.tvUserName = (TextView) finder.castView(view, R.id.trade_tv_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.trade_tv_confirm_code, "field 'tvConfirmCode'");
    target.tvConfirmCode = (TextView) finder.castView(view, R.id.trade_tv_confirm_code, "field 'tvConfirmCode'");
  }

  /**
   * Nulls every field assigned in inject. Keep this list in step with inject when a binding is
   * added or removed.
   */
  @Override public void reset(T target) {
    target.ivPayTypeLogo = null;
    target.tvPayTypeName = null;
    target.tvTime = null;
    target.tvDiscountInfo = null;
    target.tvAmount = null;
    target.llActualMoney = null;
    target.tvAmountOrigin = null;
    target.llOriginMoney = null;
    target.tvStatus = null;
    target.tvMoneySign = null;
    target.tvPrepayDes = null;
    target.tvTradeListNearGive = null;
    target.tvTradeListMerchantGive = null;
    target.llTradeListOrderCheapInfo = null;
    target.vDivider = null;
    target.vBlank = null;
    target.vContent = null;
    target.ivNewPoint = null;
    target.sdvUserIcon = null;
    target.tvUserName = null;
    target.tvConfirmCode = null;
  }
}
