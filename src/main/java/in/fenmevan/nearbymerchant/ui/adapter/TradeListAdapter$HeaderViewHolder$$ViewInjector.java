/*
 * Binds the views of a trade-list group header into the fields of a
 * TradeListAdapter.HeaderViewHolder, and clears those fields again. inject looks up each id under
 * the source through the Finder, casts the view to the field's type and stores it. reset nulls the
 * same nine fields, so the holder no longer references views from that layout. HeaderViewHolder's
 * constructor calls ButterKnife.inject, which is the route by which inject runs for each header
 * that is created.
 */
package in.fenmevan.nearbymerchant.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import in.fenmevan.nearbymerchant.R;

/** Generated class from Butter Knife. Do not modify! */
public class TradeListAdapter$HeaderViewHolder$$ViewInjector<T extends TradeListAdapter.HeaderViewHolder> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView throws when an id is absent from the source, and castView throws when a view
   * has the wrong type. Each call passes the field name in its description string, so a layout
   * that lacks an id, or has a mismatched one, fails on the first such field and names it.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_dateStr, "field 'tvDateStr'");
    target.tvDateStr = (TextView) finder.castView(view, R.id.tv_dateStr, "field 'tvDateStr'");
    view = finder.findRequiredView(source, R.id.today_deal_count, "field 'todayDealCount'");
    target.todayDealCount = (TextView) finder.castView(view, R.id.today_deal_count, "field 'todayDealCount'");
    view = finder.findRequiredView(source, R.id.today_deal_money, "field 'todayDealMoney'");
    target.todayDealMoney = (TextView) finder.castView(view, R.id.today_deal_money, "field 'todayDealMoney'");
    view = finder.findRequiredView(source, R.id.rl_today_income, "field 'rlTodayIncome'");
    target.rlTodayIncome = (RelativeLayout) finder.castView(view, R.id.rl_today_income, "field 'rlTodayIncome'");
    view = finder.findRequiredView(source, R.id.tv_money_sign, "field 'tvMoneySign'");
    target.tvMoneySign = (TextView) finder.castView(view, R.id.tv_money_sign, "field 'tvMoneySign'");
    view = finder.findRequiredView(source, R.id.prepay_rl_income, "field 'vPrepayIncome'");
    // vPrepayIncome is declared as a plain View, so the view found is stored without a cast.
    target.vPrepayIncome = view;
    view = finder.findRequiredView(source, R.id.prepay_tv_count, "field 'tvPrepayCount'");
    target.tvPrepayCount = (TextView) finder.castView(view, R.id.prepay_tv_count, "field 'tvPrepayCount'");
    view = finder.findRequiredView(source, R.id.prepay_tv_money, "field 'tvPrepayMoney'");
    target.tvPrepayMoney = (TextView) finder.castView(view, R.id.prepay_tv_money, "field 'tvPrepayMoney'");
    view = finder.findRequiredView(source, R.id.prepay_tv_actual_money, "field 'tvPrepayActualMoney'");
    target.tvPrepayActualMoney = (TextView) finder.castView(view, R.id.prepay_tv_actual_money, "field 'tvPrepayActualMoney'");
  }

  /**
   * Must null exactly the fields that inject assigns. When a binding is added to inject, add its
   * line here too.
   */
  @Override public void reset(T target) {
    target.tvDateStr = null;
    target.todayDealCount = null;
    target.todayDealMoney = null;
    target.rlTodayIncome = null;
    target.tvMoneySign = null;
    target.vPrepayIncome = null;
    target.tvPrepayCount = null;
    target.tvPrepayMoney = null;
    target.tvPrepayActualMoney = null;
  }
}
