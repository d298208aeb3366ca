package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.ui.fragment.register.HeadBanksFragment;


/**
 * App bar left-click listener for head banks. It keeps its fragment and forwards each tap to the
 * back handler.
 */
public final class HeadBanksLeftClick implements AppBar.OnLeftClickListener {
    private final HeadBanksFragment fragment;

    private HeadBanksLeftClick(final HeadBanksFragment fragment) {
        this.fragment = fragment;
    }

    public static AppBar.OnLeftClickListener create(final HeadBanksFragment fragment) {
        return new HeadBanksLeftClick(fragment);
    }

    @Override
    public void onClick(final View view) {
        fragment.handleErrorClick(view);
    }
}
