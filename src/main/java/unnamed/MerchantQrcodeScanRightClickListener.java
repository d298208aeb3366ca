package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.ui.fragment.MerchantQrcodeScanFragment;

/**
 * Sends the app bar's right-button click and the clicked view to the fragment's handler. It
 * keeps the fragment reachable while registered.
 */
public final class MerchantQrcodeScanRightClickListener implements AppBar.OnRightClickListener {
  private final MerchantQrcodeScanFragment fragment;

  private MerchantQrcodeScanRightClickListener(MerchantQrcodeScanFragment fragment) {
    this.fragment = fragment;
  }

  public static AppBar.OnRightClickListener create(MerchantQrcodeScanFragment fragment) {
    return new MerchantQrcodeScanRightClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onHelpClick(view);
  }
}
