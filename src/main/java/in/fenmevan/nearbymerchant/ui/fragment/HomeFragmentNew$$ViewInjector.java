/*
 * Binds the three required views of a HomeFragmentNew after the base class has bound its own
 * views, and clears the same three fields on reset. Each lookup goes through findRequiredView with
 * a field label, so a layout that lacks one of these ids fails inside inject instead of leaving a
 * null field.
 */
package in.fenmevan.nearbymerchant.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.ui.BaseFragment$$ViewInjector;
import in.fenmevan.nearbymerchant.widget.HomePDRRecycleView;

public class HomeFragmentNew$$ViewInjector<T extends HomeFragmentNew> extends BaseFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.home_recycle_view, "field 'recycleView'");
    target.recycleView = finder.castView(view, R.id.home_recycle_view, "field 'recycleView'");
    // vProgress is stored without castView because the field is declared as a plain View.
    view = finder.findRequiredView(source, R.id.home_v_progress, "field 'vProgress'");
    target.vProgress = view;
    view = finder.findRequiredView(source, R.id.iv_beer, "field 'ivBeer'");
    target.ivBeer = finder.castView(view, R.id.iv_beer, "field 'ivBeer'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.recycleView = null;
    target.vProgress = null;
    target.ivBeer = null;
  }
}
