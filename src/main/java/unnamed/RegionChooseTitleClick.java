package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.ui.fragment.register.RegionChooseFragment;


/**
 * App bar title listener. Tapping the title forwards the tapped view to the fragment's city
 * choice handler, bound to this one fragment.
 */
public final class RegionChooseTitleClick implements AppBar.OnTitleClickListener {
    private final RegionChooseFragment fragment;

    private RegionChooseTitleClick(final RegionChooseFragment fragment) {
        this.fragment = fragment;
    }

    public static AppBar.OnTitleClickListener create(final RegionChooseFragment fragment) {
        return new RegionChooseTitleClick(fragment);
    }

    @Override
    public void onClick(final View view) {
        fragment.onCityChooseClick(view);
    }
}
