package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.ui.fragment.register.BranchBanksFragment;


/**
 * App bar left-click listener for branch banks. It keeps its fragment and forwards each tap to the
 * back handler.
 */
public final class BranchBanksLeftClick implements AppBar.OnLeftClickListener {
    private final BranchBanksFragment fragment;

    private BranchBanksLeftClick(final BranchBanksFragment fragment) {
        this.fragment = fragment;
    }

    public static AppBar.OnLeftClickListener create(final BranchBanksFragment fragment) {
        return new BranchBanksLeftClick(fragment);
    }

    @Override
    public void onClick(final View view) {
        fragment.handleErrorClick(view);
    }
}
