/*
 * Each left app bar click in the settings fragment is forwarded, with its view, to the fragment's
 * handleErrorClick; no state beyond the fragment is held.
 */
package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.ui.fragment.SettingFragment;

public final class SettingLeftClickListener implements AppBar.OnLeftClickListener {
  private final SettingFragment fragment;

  private SettingLeftClickListener(SettingFragment fragment) {
    this.fragment = fragment;
  }

  public static AppBar.OnLeftClickListener create(SettingFragment fragment) {
    return new SettingLeftClickListener(fragment);
  }

  @Override
  public void onClick(View v) {
    this.fragment.handleErrorClick(v);
  }
}
