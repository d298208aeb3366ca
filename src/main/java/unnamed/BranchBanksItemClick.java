package unnamed;

import android.view.View;
import android.widget.AdapterView;

import in.fenmevan.nearbymerchant.ui.fragment.register.BranchBanksFragment;


/**
 * List item listener. It passes parent, view, position and row id unchanged to the fragment's
 * handler, and the position refers to the adapter at click time.
 */
public final class BranchBanksItemClick implements AdapterView.OnItemClickListener {
    private final BranchBanksFragment fragment;

    private BranchBanksItemClick(final BranchBanksFragment fragment) {
        this.fragment = fragment;
    }

    public static AdapterView.OnItemClickListener create(
          final BranchBanksFragment fragment) {
        return new BranchBanksItemClick(fragment);
    }

    @Override
    public void onItemClick(final AdapterView parent, final View view, final int position,
          final long id) {
        fragment.onBranchBankItemClick(parent, view, position, id);
    }
}
