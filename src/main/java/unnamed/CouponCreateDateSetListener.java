/*
 * Adapts the platform date-picker callback to the coupon create fragment: each chosen date is
 * handed, with its picker, to the static onStartDateSet along with the fragment captured at
 * creation.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import in.fenmevan.nearbymerchant.ui.fragment.coupon.CouponCreateFragment;

public final class CouponCreateDateSetListener implements DatePickerDialog.OnDateSetListener {
  private final CouponCreateFragment fragment;

  private CouponCreateDateSetListener(CouponCreateFragment fragment) {
    this.fragment = fragment;
  }

  public static DatePickerDialog.OnDateSetListener create(CouponCreateFragment fragment) {
    return new CouponCreateDateSetListener(fragment);
  }

  @Override
  public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
    // The month comes from DatePickerDialog zero-based (0 is January) and is forwarded unchanged.
    CouponCreateFragment.onStartDateSet(this.fragment, datePicker, year, month, dayOfMonth);
  }
}
