package unnamed;

import android.view.View;
import android.widget.AdapterView;

import in.fenmevan.nearbymerchant.ui.fragment.register.HeadBanksFragment;


/**
 * List item listener for head banks. It passes parent, view, position and row id unchanged to the
 * fragment's item handler.
 */
public final class HeadBanksItemClick implements AdapterView.OnItemClickListener {
    private final HeadBanksFragment fragment;

    private HeadBanksItemClick(final HeadBanksFragment fragment) {
        this.fragment = fragment;
    }

    public static AdapterView.OnItemClickListener create(final HeadBanksFragment fragment) {
        return new HeadBanksItemClick(fragment);
    }

    @Override
    public void onItemClick(final AdapterView parent, final View view, final int position,
          final long id) {
        fragment.onBankItemClick(parent, view, position, id);
    }
}
