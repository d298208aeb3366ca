/*
 * Same shape as CouponCreateDateSetListener but routes the picked date to onEndDateSet instead of
 * onStartDateSet, so attaching the two listeners to each other's pickers would swap the start and
 * end dates.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import in.fenmevan.nearbymerchant.ui.fragment.coupon.CouponCreateFragment;

public final class CouponCreateSecondDateSetListener implements DatePickerDialog.OnDateSetListener {
  private final CouponCreateFragment fragment;

  private CouponCreateSecondDateSetListener(CouponCreateFragment fragment) {
    this.fragment = fragment;
  }

  public static DatePickerDialog.OnDateSetListener create(CouponCreateFragment fragment) {
    return new CouponCreateSecondDateSetListener(fragment);
  }

  @Override
  public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
    // Year, zero-based month and day are forwarded unchanged.
    CouponCreateFragment.onEndDateSet(this.fragment, datePicker, year, month, dayOfMonth);
  }
}
