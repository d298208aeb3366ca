/*
 * Binds the trade list screen's views and click handlers to a TradeListFragment. inject calls the
 * superclass first so the base list views are bound, then looks up each view by id through the
 * ButterKnife Finder and casts it into the matching field. Views with a handler get a debouncing
 * click listener that forwards to the fragment's click method. reset reverses the field binding,
 * again calling the superclass first.
 */
package in.fenmevan.nearbymerchant.ui.fragment.pay;

import android.view.View;

import butterknife.ButterKnife;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.ui.BaseListFragment$$ViewInjector;

public class TradeListFragment$$ViewInjector<T extends TradeListFragment> extends BaseListFragment$$ViewInjector<T> {
	@Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		super.inject(finder, target, source);

		View view;
		// Because this view feeds both a field and a click handler, it is looked up once into the
		// shared local variable and reused. findRequiredView fails if the id is absent from the
		// inflated layout, so every id here must exist in the fragment's layout.
		view = finder.findRequiredView(source, R.id.trade_ll_newpoint, "field 'llNewTradePoint' and method 'clickNewTradePoint'");
		target.llNewTradePoint = finder.castView(view, R.id.trade_ll_newpoint, "field 'llNewTradePoint'");
		view.setOnClickListener(
				new butterknife.internal.DebouncingOnClickListener() {
					@Override public void doClick(
							android.view.View v
					) {
						target.clickNewTradePoint();
					}
				});
		target.customNotifyBar = finder.castView(finder.findRequiredView(source, R.id.rl_custom_notify_bar, "field 'customNotifyBar'"), R.id.rl_custom_notify_bar, "field 'customNotifyBar'");
		target.tvNotify = finder.castView(finder.findRequiredView(source, R.id.tv_notify, "field 'tvNotify'"), R.id.tv_notify, "field 'tvNotify'");
		target.tvDate = finder.castView(finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'"), R.id.tv_date, "field 'tvDate'");
		view = finder.findRequiredView(source, R.id.iv_filter, "field 'ivFilter' and method 'clickFilter'");
		target.ivFilter = finder.castView(view, R.id.iv_filter, "field 'ivFilter'");
		view.setOnClickListener(
				new butterknife.internal.DebouncingOnClickListener() {
					@Override public void doClick(
							android.view.View v
					) {
						target.clickFilter();
					}
				});
		view = finder.findRequiredView(source, R.id.iv_statistic, "field 'ivStatistic' and method 'clickStatistic'");
		target.ivStatistic = finder.castView(view, R.id.iv_statistic, "field 'ivStatistic'");
		view.setOnClickListener(
				new butterknife.internal.DebouncingOnClickListener() {
					@Override public void doClick(
							android.view.View v
					) {
						target.clickStatistic();
					}
				});
		target.layoutTitle = finder.castView(finder.findRequiredView(source, R.id.rl_title_date, "field 'layoutTitle'"), R.id.rl_title_date, "field 'layoutTitle'");
		// The date content area and the back button get only a click handler and no field, so
		// reset has nothing to clear for them.
		view = finder.findRequiredView(source, R.id.rl_title_date_content, "method 'clickDate'");
		view.setOnClickListener(
				new butterknife.internal.DebouncingOnClickListener() {
					@Override public void doClick(
							android.view.View v
					) {
						target.clickDate();
					}
				});
		view = finder.findRequiredView(source, R.id.iv_back, "method 'clickBack'");
		view.setOnClickListener(
				new butterknife.internal.DebouncingOnClickListener() {
					@Override public void doClick(
							android.view.View v
					) {
						target.clickBack();
					}
				});
	}

	/**
	 * Clears only the seven fields assigned in inject; the click listeners stay on the views
	 * themselves.
	 */
	@Override public void reset(T target) {
		super.reset(target);

		target.llNewTradePoint = null;
		target.customNotifyBar = null;
		target.tvNotify = null;
		target.tvDate = null;
		target.ivFilter = null;
		target.ivStatistic = null;
		target.layoutTitle = null;
	}
}
