/*
 * Binds ShopEditFragment's eight annotated view fields and its shop-address click handler. inject
 * runs the base binding first. It then looks up each id in source, casts the view to the field's
 * declared type and stores it; the logo and header fields take the custom update image views. The
 * address row gets a debounced click listener that calls onClickShopAddress. reset nulls the same
 * eight fields after the base reset.
 */
package in.fenmevan.nearbymerchant.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import in.fenmevan.nearbymerchant.R;

public class ShopEditFragment$$ViewInjector<T extends in.fenmevan.nearbymerchant.ui.fragment.ShopEditFragment> extends in.fenmevan.nearbymerchant.ui.BaseFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // castView fails with the quoted field description when the view in the layout is not of the
    // field's type, for example if this id is not a ShopLogoUpdateImageView.
    view = finder.findRequiredView(source, R.id.shopedit_v_logo, "field 'vShopEditLogo'");
    target.vShopEditLogo = finder.castView(view, R.id.shopedit_v_logo, "field 'vShopEditLogo'");
    view = finder.findRequiredView(source, R.id.shopedit_v_head, "field 'vShopEditHead'");
    target.vShopEditHead = finder.castView(view, R.id.shopedit_v_head, "field 'vShopEditHead'");
    view = finder.findRequiredView(source, R.id.et_shop_mobile, "field 'etShopMobile'");
    target.etShopMobile = finder.castView(view, R.id.et_shop_mobile, "field 'etShopMobile'");
    view = finder.findRequiredView(source, R.id.tv_shop_address, "field 'tvShopAddress'");
    target.tvShopAddress = finder.castView(view, R.id.tv_shop_address, "field 'tvShopAddress'");
    view = finder.findRequiredView(source, R.id.et_shop_add_detail, "field 'etShopAddDetail'");
    target.etShopAddDetail = finder.castView(view, R.id.et_shop_add_detail, "field 'etShopAddDetail'");
    view = finder.findRequiredView(source, R.id.rl_add_detail, "field 'rlAddDetail'");
    target.rlAddDetail = finder.castView(view, R.id.rl_add_detail, "field 'rlAddDetail'");
    view = finder.findRequiredView(source, R.id.iv_add_detail_line, "field 'ivAddDetailLine'");
    target.ivAddDetailLine = finder.castView(view, R.id.iv_add_detail_line, "field 'ivAddDetailLine'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
    // The address row is only a click target, so it is looked up without being stored in a field.
    view = finder.findRequiredView(source, R.id.rl_shop_address, "method 'onClickShopAddress'");
    // The debounced listener ignores rapid repeat taps, so one burst of taps makes a single
    // presenter.clickShopAddress call.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickShopAddress();
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    // Clears exactly the eight fields that inject set; the address row's listener is not touched.
    target.vShopEditLogo = null;
    target.vShopEditHead = null;
    target.etShopMobile = null;
    target.tvShopAddress = null;
    target.etShopAddDetail = null;
    target.rlAddDetail = null;
    target.ivAddDetailLine = null;
    target.tvShopName = null;
  }
}
