/*
 * List-dialog callback for choosing an effect type in the coupon form: on a row click it passes
 * the labels and list captured at creation, the clicked position and the dialog to the fragment.
 */
package unnamed;

import android.content.DialogInterface;

import com.cyrabex.essential.widget.dialog.ListDialog;

import in.fenmevan.nearbymerchant.ui.fragment.coupon.CouponCreateFormFragment;

import java.util.List;

public final class CouponCreateFormPositionClickListener implements ListDialog.PositionClickListener {
  private final CouponCreateFormFragment fragment;

  private final String[] labels;

  /**
   * Raw List kept by reference as given to create, so later changes to it by the caller are seen
   * at click time.
   */
  private final List list;

  private CouponCreateFormPositionClickListener(CouponCreateFormFragment fragment, String[] labels, List list) {
    this.fragment = fragment;
    this.labels = labels;
    this.list = list;
  }

  public static ListDialog.PositionClickListener create(CouponCreateFormFragment fragment, String[] labels, List list) {
    return new CouponCreateFormPositionClickListener(fragment, labels, list);
  }

  @Override
  public void onClick(int position, Object obj) {
    // If the dialog passes an object that is not a DialogInterface, this cast throws
    // ClassCastException.
    this.fragment.onEffectTypeSelected(this.labels, this.list, position, (DialogInterface) obj);
  }
}
