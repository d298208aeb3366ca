package unnamed;

import android.view.View;
import android.widget.AdapterView;

import in.fenmevan.nearbymerchant.ui.fragment.register.RegionChooseFragment;


/**
 * Region list item listener. It relays parent, view, position and row id unchanged to the
 * fragment's handler, and the position refers to the adapter at click time.
 */
public final class RegionChooseItemClick implements AdapterView.OnItemClickListener {
    private final RegionChooseFragment fragment;

    private RegionChooseItemClick(final RegionChooseFragment fragment) {
        this.fragment = fragment;
    }

    public static AdapterView.OnItemClickListener create(
          final RegionChooseFragment fragment) {
        return new RegionChooseItemClick(fragment);
    }

    @Override
    public void onItemClick(final AdapterView parent, final View view, final int position,
          final long id) {
        fragment.onChooseRegionItemClick(parent, view, position, id);
    }
}
