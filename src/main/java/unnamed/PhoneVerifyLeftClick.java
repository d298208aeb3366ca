/*
 * App bar left-click listener holding one PhoneVerifyFragment; each tap goes to that class's
 * static back handler.
 */
package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.ui.fragment.register.PhoneVerifyFragment;


public final class PhoneVerifyLeftClick implements AppBar.OnLeftClickListener {
    private final PhoneVerifyFragment fragment;

    private PhoneVerifyLeftClick(final PhoneVerifyFragment fragment) {
        this.fragment = fragment;
    }

    public static AppBar.OnLeftClickListener create(final PhoneVerifyFragment fragment) {
        return new PhoneVerifyLeftClick(fragment);
    }

    @Override
    public void onClick(final View view) {
        // The static handler takes the held fragment first, then the tapped view unchanged.
        PhoneVerifyFragment.onBackClick(fragment, view);
    }
}
