package unnamed;

import in.fenmevan.nearbymerchant.ui.fragment.register.HeadBanksFragment;
import in.fenmevan.nearbymerchant.widget.BladeView;


/**
 * Letter index listener. The chosen spell string goes unchecked to the fragment's handler,
 * so null or empty input arrives there as it is.
 */
public final class HeadBanksLetterClick implements BladeView.OnItemClickListener {
    private final HeadBanksFragment fragment;

    private HeadBanksLetterClick(final HeadBanksFragment fragment) {
        this.fragment = fragment;
    }

    public static BladeView.OnItemClickListener create(final HeadBanksFragment fragment) {
        return new HeadBanksLetterClick(fragment);
    }

    @Override
    public void onItemClick(final String spell) {
        fragment.onLetterSelected(spell);
    }
}
