/*
 * Binds the eight child views of a MeTabView to its fields and releases them again. inject looks
 * each id up in source with findRequiredView, whose quoted text names the field in the error
 * reported when that id is missing. castView then converts the view to the field's declared type.
 * reset sets every field back to null so the target stops holding the views.
 */
package in.fenmevan.nearbymerchant.widget;

import android.view.View;

import butterknife.ButterKnife;

import in.fenmevan.nearbymerchant.R;

public class MeTabView$$ViewInjector<T extends MeTabView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines below repeats this find-then-cast step for one id.
    view = finder.findRequiredView(source, R.id.metab_sdv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.metab_sdv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.metab_tv_info, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.metab_tv_info, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.metab_iv_divide, "field 'ivDivide'");
    target.ivDivide = finder.castView(view, R.id.metab_iv_divide, "field 'ivDivide'");
    view = finder.findRequiredView(source, R.id.metab_iv_arrow, "field 'ivArrow'");
    target.ivArrow = finder.castView(view, R.id.metab_iv_arrow, "field 'ivArrow'");
    view = finder.findRequiredView(source, R.id.view_new, "field 'viewNew'");
    // viewNew is declared as a plain View, so the found view is assigned without a cast.
    target.viewNew = view;
    view = finder.findRequiredView(source, R.id.metab_tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.metab_tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.switch_tab_right, "field 'switchTabRight'");
    target.switchTabRight = finder.castView(view, R.id.switch_tab_right, "field 'switchTabRight'");
    view = finder.findRequiredView(source, R.id.ll_tab_right, "field 'llTabRight'");
    target.llTabRight = finder.castView(view, R.id.ll_tab_right, "field 'llTabRight'");
  }

  @Override public void reset(T target) {
    target.ivIcon = null;
    target.tvInfo = null;
    target.ivDivide = null;
    target.ivArrow = null;
    target.viewNew = null;
    target.tvRight = null;
    target.switchTabRight = null;
    target.llTabRight = null;
  }
}
