package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.ui.fragment.register.RegionChooseFragment;


/**
 * App bar left-click listener for region choice. It keeps its fragment and relays each tap to the
 * back handler.
 */
public final class RegionChooseLeftClick implements AppBar.OnLeftClickListener {
    private final RegionChooseFragment fragment;

    private RegionChooseLeftClick(final RegionChooseFragment fragment) {
        this.fragment = fragment;
    }

    public static AppBar.OnLeftClickListener create(final RegionChooseFragment fragment) {
        return new RegionChooseLeftClick(fragment);
    }

    @Override
    public void onClick(final View view) {
        fragment.onFragmentBackPressed();
    }
}
