/*
 * Routes the app bar left-button click to the static
 * PrinterChooseFragment.dispatchBackNavigationClick, passing the fragment captured by create and
 * the clicked view. Because the constructor is private, create is the only way to obtain an
 * instance.
 */
package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.ui.fragment.PrinterChooseFragment;

public final class PrinterChooseLeftClickListener implements AppBar.OnLeftClickListener {
  private final PrinterChooseFragment fragment;

  private PrinterChooseLeftClickListener(PrinterChooseFragment fragment) {
    this.fragment = fragment;
  }

  public static AppBar.OnLeftClickListener create(PrinterChooseFragment fragment) {
    return new PrinterChooseLeftClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    PrinterChooseFragment.dispatchBackNavigationClick(fragment, view);
  }
}
