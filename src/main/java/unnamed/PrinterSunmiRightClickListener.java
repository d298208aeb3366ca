/*
 * App bar right-button listener for the Sunmi printer fragment, routing each click and its view
 * through the static dispatchRightNavigationClick together with the fragment captured at creation.
 */
package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.ui.fragment.PrinterSunmiFragment;

public final class PrinterSunmiRightClickListener implements AppBar.OnRightClickListener {
  private final PrinterSunmiFragment fragment;

  private PrinterSunmiRightClickListener(PrinterSunmiFragment fragment) {
    this.fragment = fragment;
  }

  public static AppBar.OnRightClickListener create(PrinterSunmiFragment fragment) {
    return new PrinterSunmiRightClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    PrinterSunmiFragment.dispatchRightNavigationClick(this.fragment, view);
  }
}
