package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.oldmemberpay.fragment.OldMemberPayResultFragment;

/**
 * App bar left-button listener that hands the click to the result fragment's back handler.
 * It holds a strong reference to the fragment until the app bar drops the listener.
 */
public final class OldMemberPayResultBackListener implements AppBar.OnLeftClickListener {
    private final OldMemberPayResultFragment oldMemberPayResultFragment;

    private OldMemberPayResultBackListener(OldMemberPayResultFragment oldMemberPayResultFragment) {
        this.oldMemberPayResultFragment = oldMemberPayResultFragment;
    }

    public static AppBar.OnLeftClickListener create(OldMemberPayResultFragment oldMemberPayResultFragment) {
        return new OldMemberPayResultBackListener(oldMemberPayResultFragment);
    }

    @Override // com.cyrabex.essential.widget.AppBar.OnLeftClickListener
    public void onClick(View view) {
        this.oldMemberPayResultFragment.handleErrorClick(view);
    }
}
