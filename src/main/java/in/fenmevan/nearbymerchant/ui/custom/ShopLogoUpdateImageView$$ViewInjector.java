/*
 * Binds the six child views of a ShopLogoUpdateImageView to its annotated fields by resource id
 * during ButterKnife.inject, and clears them again in reset. Each lookup goes through
 * findRequiredView, so a layout that lacks one of these ids fails at injection with the quoted
 * field name in the message.
 */
package in.fenmevan.nearbymerchant.ui.custom;

import android.view.View;

import butterknife.ButterKnife;

import in.fenmevan.nearbymerchant.R;

public class ShopLogoUpdateImageView$$ViewInjector<T extends ShopLogoUpdateImageView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // castView converts the found View to the field's declared type, such as SimpleDraweeView or
    // ProgressBar, while the two plain View fields take the raw lookup.
    target.sdvUploadImg = finder.castView((View) finder.findRequiredView(source, R.id.upload_sdv_img, "field 'sdvUploadImg'"), R.id.upload_sdv_img, "field 'sdvUploadImg'");
    target.vUploadAdd = (View) finder.findRequiredView(source, R.id.upload_v_add, "field 'vUploadAdd'");
    target.vShadowUploadBg = (View) finder.findRequiredView(source, R.id.upload_v_shadowbg, "field 'vShadowUploadBg'");
    target.pbUploadProgress = finder.castView((View) finder.findRequiredView(source, R.id.upload_pb_progress, "field 'pbUploadProgress'"), R.id.upload_pb_progress, "field 'pbUploadProgress'");
    target.ivUploadError = finder.castView((View) finder.findRequiredView(source, R.id.upload_iv_error, "field 'ivUploadError'"), R.id.upload_iv_error, "field 'ivUploadError'");
    target.tvShopLogoUploadState = finder.castView((View) finder.findRequiredView(source, R.id.tv_shop_logo_upload_state, "field 'tvShopLogoUploadState'"), R.id.tv_shop_logo_upload_state, "field 'tvShopLogoUploadState'");
  }

  @Override public void reset(T target) {
    // Nulling every bound field drops the target's references to the inflated views.
    target.sdvUploadImg = null;
    target.vUploadAdd = null;
    target.vShadowUploadBg = null;
    target.pbUploadProgress = null;
    target.ivUploadError = null;
    target.tvShopLogoUploadState = null;
  }
}
