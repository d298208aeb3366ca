/*
 * Copies eight views out of a layout source into the guide activity's package-private fields, and
 * can clear them again. inject looks up each ID with findRequiredView, then castView converts the
 * view to the field's declared type, passing a field description for use in error text. reset sets
 * the same eight fields to null so the target no longer refers to those views.
 */
package in.fenmevan.nearbymerchant.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import in.fenmevan.nearbymerchant.R;

public class NewVersionGuideActivity$$ViewInjector<T extends in.fenmevan.nearbymerchant.ui.activity.NewVersionGuideActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair looks up one ID and assigns the cast view; the order of the pairs does not matter
    // because no field depends on another.
    view = finder.findRequiredView(source, R.id.ll_indicator_container, "field 'llIndicatorContainer'");
    target.llIndicatorContainer = finder.castView(view, R.id.ll_indicator_container, "field 'llIndicatorContainer'");
    view = finder.findRequiredView(source, R.id.vp_guide, "field 'vpGuide'");
    target.vpGuide = finder.castView(view, R.id.vp_guide, "field 'vpGuide'");
    view = finder.findRequiredView(source, R.id.rl_indicator_bg, "field 'rlIndicatorBg'");
    target.rlIndicatorBg = finder.castView(view, R.id.rl_indicator_bg, "field 'rlIndicatorBg'");
    view = finder.findRequiredView(source, R.id.iv_dot1, "field 'ivDot1'");
    target.ivDot1 = finder.castView(view, R.id.iv_dot1, "field 'ivDot1'");
    view = finder.findRequiredView(source, R.id.iv_dot2, "field 'ivDot2'");
    target.ivDot2 = finder.castView(view, R.id.iv_dot2, "field 'ivDot2'");
    view = finder.findRequiredView(source, R.id.iv_dot3, "field 'ivDot3'");
    target.ivDot3 = finder.castView(view, R.id.iv_dot3, "field 'ivDot3'");
    view = finder.findRequiredView(source, R.id.iv_dot4, "field 'ivDot4'");
    target.ivDot4 = finder.castView(view, R.id.iv_dot4, "field 'ivDot4'");
    view = finder.findRequiredView(source, R.id.iv_dot5, "field 'ivDot5'");
    target.ivDot5 = finder.castView(view, R.id.iv_dot5, "field 'ivDot5'");
  }

  @Override public void reset(T target) {
    // Every field filled in by inject is cleared here, so a binding added there needs a matching
    // line here.
    target.llIndicatorContainer = null;
    target.vpGuide = null;
    target.rlIndicatorBg = null;
    target.ivDot1 = null;
    target.ivDot2 = null;
    target.ivDot3 = null;
    target.ivDot4 = null;
    target.ivDot5 = null;
  }
}
