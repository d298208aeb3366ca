/*
 * Confirm callback for a single-button dialog shown by the coupon form fragment; pressing confirm
 * only asks that fragment to dismiss its template tip dialog.
 */
package unnamed;

import com.cyrabex.essential.widget.dialog.SingleBtnConfirmDialog;

import in.fenmevan.nearbymerchant.ui.fragment.coupon.CouponCreateFormFragment;

public final class CouponCreateFormConfirmListener implements SingleBtnConfirmDialog.Builder.OnConfirmClickListener {
  private final CouponCreateFormFragment fragment;

  private CouponCreateFormConfirmListener(CouponCreateFormFragment fragment) {
    this.fragment = fragment;
  }

  public static SingleBtnConfirmDialog.Builder.OnConfirmClickListener create(CouponCreateFormFragment fragment) {
    return new CouponCreateFormConfirmListener(fragment);
  }

  @Override
  public void onConfirm() {
    // An instance method is called, so a null fragment given to create fails here with
    // NullPointerException.
    this.fragment.dismissTemplateTipDialog();
  }
}
