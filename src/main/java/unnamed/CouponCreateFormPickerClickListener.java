/*
 * Dialog button callback that ties a number picker to the coupon form fragment: on each press,
 * onValidDaySelected receives the picker captured at creation, the dialog and the pressed button.
 */
package unnamed;

import android.content.DialogInterface;

import biz.kasual.materialnumberpicker.MaterialNumberPicker;

import in.fenmevan.nearbymerchant.ui.fragment.coupon.CouponCreateFormFragment;

public final class CouponCreateFormPickerClickListener implements DialogInterface.OnClickListener {
  private final CouponCreateFormFragment fragment;

  /**
   * Captured once at creation, so every click passes this same picker instance rather than looking
   * one up.
   */
  private final MaterialNumberPicker materialNumberPicker;

  private CouponCreateFormPickerClickListener(CouponCreateFormFragment fragment, MaterialNumberPicker materialNumberPicker) {
    this.fragment = fragment;
    this.materialNumberPicker = materialNumberPicker;
  }

  public static DialogInterface.OnClickListener create(CouponCreateFormFragment fragment, MaterialNumberPicker materialNumberPicker) {
    return new CouponCreateFormPickerClickListener(fragment, materialNumberPicker);
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int which) {
    // which is the DialogInterface button constant (BUTTON_POSITIVE is -1) or a list item index,
    // passed on unchanged.
    this.fragment.onValidDaySelected(this.materialNumberPicker, dialogInterface, which);
  }
}
