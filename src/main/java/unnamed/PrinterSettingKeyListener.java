/*
 * Key listener for a dialog in the printer settings fragment that hands every key event, with its
 * code and dialog, to onLoadingKey.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import in.fenmevan.nearbymerchant.ui.fragment.PrinterSettingFragment;

public final class PrinterSettingKeyListener implements DialogInterface.OnKeyListener {
  private final PrinterSettingFragment fragment;

  private PrinterSettingKeyListener(PrinterSettingFragment fragment) {
    this.fragment = fragment;
  }

  public static DialogInterface.OnKeyListener create(PrinterSettingFragment fragment) {
    return new PrinterSettingKeyListener(fragment);
  }

  @Override
  public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
    // Returned as is; for DialogInterface.OnKeyListener, true marks the key consumed, while false
    // lets the dialog handle it, for example Back closing it.
    return this.fragment.onLoadingKey(dialogInterface, keyCode, keyEvent);
  }
}
