/*
 * App bar left-button listener for the Sunmi printer fragment, routing each click and its view
 * through the static dispatchLeftNavigationClick together with the fragment captured at creation.
 */
package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.ui.fragment.PrinterSunmiFragment;

public final class PrinterSunmiLeftClickListener implements AppBar.OnLeftClickListener {
  private final PrinterSunmiFragment fragment;

  private PrinterSunmiLeftClickListener(PrinterSunmiFragment fragment) {
    this.fragment = fragment;
  }

  public static AppBar.OnLeftClickListener create(PrinterSunmiFragment fragment) {
    return new PrinterSunmiLeftClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    PrinterSunmiFragment.dispatchLeftNavigationClick(this.fragment, view);
  }
}
