/*
 * Each left app bar click in the scan fragment is forwarded, with its view, to the fragment's
 * handleErrorClick; no state beyond the fragment is held.
 */
package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.ui.fragment.ScanFragment;

public final class ScanLeftClickListener implements AppBar.OnLeftClickListener {
  private final ScanFragment fragment;

  private ScanLeftClickListener(ScanFragment fragment) {
    this.fragment = fragment;
  }

  public static AppBar.OnLeftClickListener create(ScanFragment fragment) {
    return new ScanLeftClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    this.fragment.handleErrorClick(view);
  }
}
