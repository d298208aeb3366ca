package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.ui.fragment.register.RegionChooseFragment;


/**
 * App bar right-click listener. A tap is relayed, along with the tapped view, to this
 * fragment's relocation handler.
 */
public final class RegionChooseRightClick implements AppBar.OnRightClickListener {
    private final RegionChooseFragment fragment;

    private RegionChooseRightClick(final RegionChooseFragment fragment) {
        this.fragment = fragment;
    }

    public static AppBar.OnRightClickListener create(final RegionChooseFragment fragment) {
        return new RegionChooseRightClick(fragment);
    }

    @Override
    public void onClick(final View view) {
        fragment.onRelocationClick(view);
    }
}
