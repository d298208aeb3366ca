package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.ui.fragment.MerchantQrcodeScanFragment;

/**
 * Sends the app bar's left-button click and the clicked view to the fragment's handler. It
 * keeps the fragment reachable while registered.
 */
public final class MerchantQrcodeScanLeftClickListener implements AppBar.OnLeftClickListener {
  private final MerchantQrcodeScanFragment fragment;

  private MerchantQrcodeScanLeftClickListener(MerchantQrcodeScanFragment fragment) {
    this.fragment = fragment;
  }

  public static AppBar.OnLeftClickListener create(MerchantQrcodeScanFragment fragment) {
    return new MerchantQrcodeScanLeftClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onBackClick(view);
  }
}
