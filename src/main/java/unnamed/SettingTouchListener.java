/*
 * Touch listener handing every event on its view to the settings fragment's onAppBarTouch and
 * returning that result, where true consumes the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import in.fenmevan.nearbymerchant.ui.fragment.SettingFragment;

public final class SettingTouchListener implements View.OnTouchListener {
  private final SettingFragment fragment;

  private SettingTouchListener(SettingFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnTouchListener create(SettingFragment fragment) {
    return new SettingTouchListener(fragment);
  }

  @Override
  public boolean onTouch(View view, MotionEvent motionEvent) {
    return this.fragment.onAppBarTouch(view, motionEvent);
  }
}
