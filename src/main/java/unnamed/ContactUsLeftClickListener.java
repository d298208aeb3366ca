/*
 * Routes an app bar left-button click to the static ContactUsFragment.handleLeftClick, passing the
 * fragment captured by create and the clicked view. The private constructor leaves create as the
 * only factory.
 */
package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.ui.fragment.ContactUsFragment;

public final class ContactUsLeftClickListener implements AppBar.OnLeftClickListener {
  private final ContactUsFragment fragment;

  private ContactUsLeftClickListener(ContactUsFragment fragment) {
    this.fragment = fragment;
  }

  public static AppBar.OnLeftClickListener create(ContactUsFragment fragment) {
    return new ContactUsLeftClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    ContactUsFragment.handleLeftClick(fragment, view);
  }
}
