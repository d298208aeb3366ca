/*
 * Binds the member list fragment's views and click handlers from a view hierarchy. inject looks up
 * each required view by resource id and casts it when the field needs a specific type. It stores
 * the view on the target and attaches debounced click listeners that call the target's methods.
 * reset sets the same fields back to null. Both methods call the superclass first, so the base
 * list fragment's views are handled before these. inject must run before the fragment reads any of
 * these fields.
 */
package in.fenmevan.nearbymerchant.ui.fragment.member;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.ui.BaseListFragment$$ViewInjector;

public class MemberListFragment$$ViewInjector<T extends MemberListFragment> extends BaseListFragment$$ViewInjector<T> {
  /**
   * findRequiredView fails instead of returning null when an id is absent from the layout; the
   * quoted text names the field or method in that failure message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_new, "field 'tvNewMember'");
    target.tvNewMember = finder.castView(view, R.id.tv_new, "field 'tvNewMember'");
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tvMemberCount'");
    target.tvMemberCount = finder.castView(view, R.id.tv_total, "field 'tvMemberCount'");
    view = finder.findRequiredView(source, R.id.tv_total_member, "field 'tvMemberCountLabel'");
    target.tvMemberCountLabel = finder.castView(view, R.id.tv_total_member, "field 'tvMemberCountLabel'");
    view = finder.findRequiredView(source, R.id.ll_top, "field 'topView'");
    // topView, layoutPopup, guideView and mListShade are declared as plain View, so they are
    // stored without castView.
    target.topView = view;
    view = finder.findRequiredView(source, R.id.view_service_expire_tip, "field 'expireTipView'");
    target.expireTipView = finder.castView(view, R.id.view_service_expire_tip, "field 'expireTipView'");
    view = finder.findRequiredView(source, R.id.layout_popup, "field 'layoutPopup' and method 'onPopupClick'");
    target.layoutPopup = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap runs
    // onPopupClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onPopupClick();
        }
      });
    view = finder.findRequiredView(source, R.id.memberlist_v_guide, "field 'guideView'");
    target.guideView = view;
    view = finder.findRequiredView(source, R.id.rl_title_bar, "field 'rlTitleBar'");
    target.rlTitleBar = finder.castView(view, R.id.rl_title_bar, "field 'rlTitleBar'");
    view = finder.findRequiredView(source, R.id.view_sort, "field 'mSortView'");
    target.mSortView = finder.castView(view, R.id.view_sort, "field 'mSortView'");
    view = finder.findRequiredView(source, R.id.view_filter, "field 'mFilterView'");
    target.mFilterView = finder.castView(view, R.id.view_filter, "field 'mFilterView'");
    view = finder.findRequiredView(source, R.id.appbar, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.appbar, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.view_shade, "field 'mListShade'");
    target.mListShade = view;
    // The same lookup serves both the llSearchMember field and its click handler.
    view = finder.findRequiredView(source, R.id.ll_search_member, "field 'llSearchMember' and method 'onClickSearchMember'");
    target.llSearchMember = finder.castView(view, R.id.ll_search_member, "field 'llSearchMember'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickSearchMember();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The QR scan icon, notify text and guide button are bound only for clicks; no field keeps
    // them, so reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ic_qrscan, "method 'onClickQrscan'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickQrscan();
        }
      });
    view = finder.findRequiredView(source, R.id.memberlist_tv_notify, "method 'clickMemberNotify'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickMemberNotify();
        }
      });
    view = finder.findRequiredView(source, R.id.guide_iv_btn, "method 'clickGuideBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickGuideBtn();
        }
      });
  }

  /**
   * Only the view fields are cleared; the click listeners stay on the views themselves.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.tvNewMember = null;
    target.tvMemberCount = null;
    target.tvMemberCountLabel = null;
    target.topView = null;
    target.expireTipView = null;
    target.layoutPopup = null;
    target.guideView = null;
    target.rlTitleBar = null;
    target.mSortView = null;
    target.mFilterView = null;
    target.appBarLayout = null;
    target.toolbar = null;
    target.mListShade = null;
    target.llSearchMember = null;
    target.tvTitle = null;
  }
}
