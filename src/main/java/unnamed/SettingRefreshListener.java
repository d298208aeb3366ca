/*
 * Swipe-to-refresh listener for the settings fragment; each refresh triggered by the pull gesture
 * calls reloadSettings.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import in.fenmevan.nearbymerchant.ui.fragment.SettingFragment;

public final class SettingRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  private final SettingFragment fragment;

  private SettingRefreshListener(SettingFragment fragment) {
    this.fragment = fragment;
  }

  public static SwipeRefreshLayout.OnRefreshListener create(SettingFragment fragment) {
    return new SettingRefreshListener(fragment);
  }

  @Override
  public void onRefresh() {
    // SwipeRefreshLayout keeps showing its spinner until setRefreshing(false) is called; this
    // listener does not call it.
    this.fragment.reloadSettings();
  }
}
