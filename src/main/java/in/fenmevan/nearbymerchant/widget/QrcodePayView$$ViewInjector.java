/*
 * Binds the views of an inflated QR payment panel to the package-private fields of a QrcodePayView
 * and attaches its click handlers. inject looks up each id in turn and casts it where the field
 * has a concrete type. It wraps each handler in ButterKnife's debouncing listener, which filters
 * rapid repeat clicks. reset nulls the same fields so the panel drops its view references.
 */
package in.fenmevan.nearbymerchant.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import in.fenmevan.nearbymerchant.R;

public class QrcodePayView$$ViewInjector<T extends QrcodePayView> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView throws when an id is missing. The description string names the field or
   * method for that error, so every id listed must exist in the inflated layout.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_navigation_header_left, "field 'ivNavigationHeaderLeft' and method 'onClickBack'");
    target.ivNavigationHeaderLeft = finder.castView(view, R.id.iv_navigation_header_left, "field 'ivNavigationHeaderLeft'");
    // target is final so the anonymous listener can call back into the panel on click.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickBack();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_naviation_title, "field 'tvNaviationTitle'");
    target.tvNaviationTitle = finder.castView(view, R.id.tv_naviation_title, "field 'tvNaviationTitle'");
    view = finder.findRequiredView(source, R.id.iv_qr_code, "field 'ivQrcode'");
    target.ivQrcode = finder.castView(view, R.id.iv_qr_code, "field 'ivQrcode'");
    // vLoading, vRefresh and vGuide are plain View fields, so they are assigned without a cast.
    view = finder.findRequiredView(source, R.id.v_qrcode_loading, "field 'vLoading'");
    target.vLoading = view;
    view = finder.findRequiredView(source, R.id.v_qrcode_refresh, "field 'vRefresh' and method 'onClickRetryLoadQrcode'");
    target.vRefresh = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickRetryLoadQrcode();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.rl_qrcode_guide, "field 'vGuide'");
    target.vGuide = view;
    view = finder.findRequiredView(source, R.id.tv_qrcode_tip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tv_qrcode_tip, "field 'tvTip'");
    view = finder.findRequiredView(source, R.id.iv_qrcode_tip, "field 'ivTip'");
    target.ivTip = finder.castView(view, R.id.iv_qrcode_tip, "field 'ivTip'");
    view = finder.findRequiredView(source, R.id.iv_qrcode_guide, "field 'ivGuide'");
    target.ivGuide = finder.castView(view, R.id.iv_qrcode_guide, "field 'ivGuide'");
    view = finder.findRequiredView(source, R.id.tv_look_guide, "field 'tvLookGuide' and method 'onClickGuide'");
    target.tvLookGuide = finder.castView(view, R.id.tv_look_guide, "field 'tvLookGuide'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickGuide();
        }
      });
    // This view and v_qrcode_change get only click handlers; no field keeps them, so reset has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_qrcode_guideconfirm, "method 'onClickGuideConfirm'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickGuideConfirm();
        }
      });
    view = finder.findRequiredView(source, R.id.v_qrcode_change, "method 'onClickChangePayType'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickChangePayType();
        }
      });
  }

  /**
   * Clears field references only; the click listeners stay attached to the views.
   */
  @Override public void reset(T target) {
    target.ivNavigationHeaderLeft = null;
    target.tvNaviationTitle = null;
    target.ivQrcode = null;
    target.vLoading = null;
    target.vRefresh = null;
    target.tvAmount = null;
    target.vGuide = null;
    target.tvTip = null;
    target.ivTip = null;
    target.ivGuide = null;
    target.tvLookGuide = null;
  }
}
