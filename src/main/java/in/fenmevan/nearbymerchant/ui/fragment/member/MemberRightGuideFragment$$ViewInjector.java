/*
 * Binds the guide screen's back image, title, content container and two action labels into a
 * MemberRightGuideFragment after the base class's bindings. All lookups are required, so a missing
 * id fails during inject. Clicks on the back image, the other-case label and the create label go
 * through debouncing listeners to clickBack, clickOtherCase and clickCreateNow. Only ivBack,
 * tvTitle and vContent are stored as fields.
 */
package in.fenmevan.nearbymerchant.ui.fragment.member;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.ui.BaseFragment$$ViewInjector;

public class MemberRightGuideFragment$$ViewInjector<T extends MemberRightGuideFragment> extends BaseFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'clickBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.clickBack();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.guide_sv_content, "field 'vContent'");
    // vContent is kept as a plain View, so no cast is needed.
    target.vContent = view;
    view = finder.findRequiredView(source, R.id.guide_tv_othercase, "method 'clickOtherCase'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.clickOtherCase();
      }
    });
    view = finder.findRequiredView(source, R.id.guide_tv_create, "method 'clickCreateNow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.clickCreateNow();
      }
    });
  }

  @Override public void reset(T target) {
    super.reset(target);

    // The two click-only labels have no fields, so only these three are cleared.
    target.ivBack = null;
    target.tvTitle = null;
    target.vContent = null;
  }
}
