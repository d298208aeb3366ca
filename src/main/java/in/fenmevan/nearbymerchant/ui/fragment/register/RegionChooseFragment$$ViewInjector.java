/*
 * Binds the views of the region-choosing layout to a RegionChooseFragment's fields and routes one
 * row's clicks to it. inject runs the parent binding first, then looks up each view by id in the
 * source, casts it and stores it in the matching field. reset mirrors that order: it calls the
 * parent, then nulls the same five fields.
 */
package in.fenmevan.nearbymerchant.ui.fragment.register;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.ui.BaseFragment$$ViewInjector;

public class RegionChooseFragment$$ViewInjector<T extends in.fenmevan.nearbymerchant.ui.fragment.register.RegionChooseFragment> extends in.fenmevan.nearbymerchant.ui.BaseFragment$$ViewInjector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Base-class fields are bound before this class's own, and reset keeps the same parent-first
    // order.
    super.inject(finder, target, source);

    View view;
    // A required lookup stops binding with an error when the id is missing, rather than leaving
    // the field null; the quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.tv_regionchoose_current_locaiton, "field 'tvRegionchooseCurrentLocaiton'");
    target.tvRegionchooseCurrentLocaiton = finder.castView(view, R.id.tv_regionchoose_current_locaiton, "field 'tvRegionchooseCurrentLocaiton'");
    view = finder.findRequiredView(source, R.id.tv_regionchoose_all_region, "field 'tvRegionchooseAllRegion'");
    target.tvRegionchooseAllRegion = finder.castView(view, R.id.tv_regionchoose_all_region, "field 'tvRegionchooseAllRegion'");
    view = finder.findRequiredView(source, R.id.lv_region_choose, "field 'lvRegionChoose'");
    target.lvRegionChoose = finder.castView(view, R.id.lv_region_choose, "field 'lvRegionChoose'");
    view = finder.findRequiredView(source, R.id.ll_regionchoose_current_location, "field 'llRegionchooseCurrentLocation'");
    target.llRegionchooseCurrentLocation = finder.castView(view, R.id.ll_regionchoose_current_location, "field 'llRegionchooseCurrentLocation'");
    view = finder.findRequiredView(source, R.id.tv_located_region_name, "field 'tvLocatedRegionName'");
    target.tvLocatedRegionName = finder.castView(view, R.id.tv_located_region_name, "field 'tvLocatedRegionName'");
    // The rl_located_region_name row is never stored in a field. Only its click is wired, and the
    // description text names the target method instead of a field.
    view = finder.findRequiredView(source, R.id.rl_located_region_name, "method 'onLocationNameClicked'");
    // A debouncing listener drops clicks that follow too soon after one already handled, so a
    // quick double tap calls onLocationNameClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onLocationNameClicked();
        }
      });
  }

  @Override
  public void reset(T target) {
    super.reset(target);

    // Only the five bound fields are cleared. The click listener stays on the row view.
    target.tvRegionchooseCurrentLocaiton = null;
    target.tvRegionchooseAllRegion = null;
    target.lvRegionChoose = null;
    target.llRegionchooseCurrentLocation = null;
    target.tvLocatedRegionName = null;
  }
}
