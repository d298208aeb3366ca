/*
 * Dialog click listener for the shop info update fragment that holds no state, so one shared
 * instance serves every dialog.
 */
package unnamed;

import android.content.DialogInterface;

import in.fenmevan.nearbymerchant.ui.fragment.ShopInfoUpdateFragment;

public final class ShopInfoUpdateDialogClickListener implements DialogInterface.OnClickListener {
  /**
   * Created eagerly with the class, so getInstance always returns this same object.
   */
  private static final ShopInfoUpdateDialogClickListener instance = new ShopInfoUpdateDialogClickListener();

  private ShopInfoUpdateDialogClickListener() {
  }

  public static DialogInterface.OnClickListener getInstance() {
    return instance;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int which) {
    // The dialog and pressed button go to the static callDismissDialog.
    ShopInfoUpdateFragment.callDismissDialog(dialogInterface, which);
  }
}
