/*
 * Binds the RecyclerView rl_list and the indicator view_indicator of a MemberManagePopWindow to
 * its fields. Binding fails through findRequiredView if either id is absent, and reset clears both
 * so the popup stops referencing them.
 */
package in.fenmevan.nearbymerchant.widget;

import android.view.View;

import butterknife.ButterKnife;

import in.fenmevan.nearbymerchant.R;

public class MemberManagePopWindow$$ViewInjector<T extends MemberManagePopWindow> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_list, "field 'rlList'");
    target.rlList = finder.castView(view, R.id.rl_list, "field 'rlList'");
    view = finder.findRequiredView(source, R.id.view_indicator, "field 'indicatorView'");
    target.indicatorView = finder.castView(view, R.id.view_indicator, "field 'indicatorView'");
  }

  @Override public void reset(T target) {
    target.rlList = null;
    target.indicatorView = null;
  }
}
