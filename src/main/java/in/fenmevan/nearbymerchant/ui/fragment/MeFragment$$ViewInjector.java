/*
 * Binds MeFragment's views for ButterKnife. inject runs the base injector and then finds each
 * required view by id and casts it into the matching fragment field. It also routes debounced
 * clicks on the shop header container to clickEdit. reset nulls the same fields once the
 * fragment's view is gone.
 */
package in.fenmevan.nearbymerchant.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.ui.BaseFragment$$ViewInjector;

public class MeFragment$$ViewInjector<T extends MeFragment> extends BaseFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // Each view must match the field type declared in MeFragment; castView fails with the given
    // description if it is of another type.
    target.tvShopName = finder.castView(finder.findRequiredView(source, R.id.shop_tv_name, "field 'tvShopName'"), R.id.shop_tv_name, "field 'tvShopName'");
    target.tvShopAccount = finder.castView(finder.findRequiredView(source, R.id.shop_tv_account, "field 'tvShopAccount'"), R.id.shop_tv_account, "field 'tvShopAccount'");
    target.sdvShopHead = finder.castView(finder.findRequiredView(source, R.id.shop_sdv_head, "field 'sdvShopHead'"), R.id.shop_sdv_head, "field 'sdvShopHead'");
    target.sdvShopLogo = finder.castView(finder.findRequiredView(source, R.id.shop_sdv_logo, "field 'sdvShopLogo'"), R.id.shop_sdv_logo, "field 'sdvShopLogo'");
    target.llMeTabGroupContent = finder.castView(finder.findRequiredView(source, R.id.ll_me_tab_group_content, "field 'llMeTabGroupContent'"), R.id.ll_me_tab_group_content, "field 'llMeTabGroupContent'");
    target.tvMerchantRole = finder.castView(finder.findRequiredView(source, R.id.tv_merchant_role, "field 'tvMerchantRole'"), R.id.tv_merchant_role, "field 'tvMerchantRole'");
    target.ivBottomBg = finder.castView(finder.findRequiredView(source, R.id.me_iv_bottombg, "field 'ivBottomBg'"), R.id.me_iv_bottombg, "field 'ivBottomBg'");
    target.srlMeItem = finder.castView(finder.findRequiredView(source, R.id.srl_me_item, "field 'srlMeItem'"), R.id.srl_me_item, "field 'srlMeItem'");
    // The shop header container has a click handler but no field, so reset has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.shop_fl_content, "method 'clickEdit'");
    // Debouncing means a quick double tap starts the edit screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v) {
        target.clickEdit();
      }
    });
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.tvShopName = null;
    target.tvShopAccount = null;
    target.sdvShopHead = null;
    target.sdvShopLogo = null;
    target.llMeTabGroupContent = null;
    target.tvMerchantRole = null;
    target.ivBottomBg = null;
    target.srlMeItem = null;
  }
}
