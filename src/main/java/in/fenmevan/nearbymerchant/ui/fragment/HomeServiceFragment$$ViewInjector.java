/*
 * Binds the service container, the swipe-refresh layout and the scroll view of a
 * HomeServiceFragment after the base class binding, and clears the same three fields on reset.
 * Each view is required, so a layout that lacks one of these ids fails during inject, and castView
 * converts each result to the field's declared widget type.
 */
package in.fenmevan.nearbymerchant.ui.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.ui.BaseFragment$$ViewInjector;

public class HomeServiceFragment$$ViewInjector<T extends HomeServiceFragment> extends BaseFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.ll_service_container, "field 'llServiceContainer'");
    target.llServiceContainer = finder.castView(view, R.id.ll_service_container, "field 'llServiceContainer'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.llServiceContainer = null;
    target.refreshLayout = null;
    target.scrollView = null;
  }
}
