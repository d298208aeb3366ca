/*
 * Receives the confirm callback of a StatusChangeDialog and hands the captured HomeFragmentNew to
 * its static openShopInfoFor. Only onConfirm is implemented in this class, so confirmation is the
 * one dialog event it forwards.
 */
package unnamed;

import in.fenmevan.nearbymerchant.ui.custom.diaog.StatusChangeDialog;
import in.fenmevan.nearbymerchant.ui.fragment.HomeFragmentNew;

public final class HomeStatusChangeConfirmListener implements StatusChangeDialog.Builder.StatusChangeClickListener {
  private final HomeFragmentNew fragment;

  private HomeStatusChangeConfirmListener(HomeFragmentNew fragment) {
    this.fragment = fragment;
  }

  public static StatusChangeDialog.Builder.StatusChangeClickListener create(HomeFragmentNew fragment) {
    return new HomeStatusChangeConfirmListener(fragment);
  }

  @Override
  public void onConfirm() {
    HomeFragmentNew.openShopInfoFor(fragment);
  }
}
