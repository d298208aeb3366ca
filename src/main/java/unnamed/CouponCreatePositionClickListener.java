/*
 * Row-click callback for a list dialog in the coupon create fragment, forwarding the clicked
 * position and the dialog to the static handlePositionClick with the captured fragment.
 */
package unnamed;

import android.content.DialogInterface;

import com.cyrabex.essential.widget.dialog.ListDialog;

import in.fenmevan.nearbymerchant.ui.fragment.coupon.CouponCreateFragment;

public final class CouponCreatePositionClickListener implements ListDialog.PositionClickListener {
  private final CouponCreateFragment fragment;

  private CouponCreatePositionClickListener(CouponCreateFragment fragment) {
    this.fragment = fragment;
  }

  public static ListDialog.PositionClickListener create(CouponCreateFragment fragment) {
    return new CouponCreatePositionClickListener(fragment);
  }

  @Override
  public void onClick(int position, Object obj) {
    // obj must be a DialogInterface or null; any other type makes this cast throw
    // ClassCastException.
    CouponCreateFragment.handlePositionClick(this.fragment, position, (DialogInterface) obj);
  }
}
