/*
 * App bar left-click listener bound to the MemberRedeemFragment given to create; each tap goes to
 * that class's static back handler.
 */
package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.ui.fragment.member.MemberRedeemFragment;


public final class MemberRedeemLeftClick implements AppBar.OnLeftClickListener {
    private final MemberRedeemFragment fragment;

    private MemberRedeemLeftClick(final MemberRedeemFragment fragment) {
        this.fragment = fragment;
    }

    public static AppBar.OnLeftClickListener create(
          final MemberRedeemFragment fragment) {
        return new MemberRedeemLeftClick(fragment);
    }

    @Override
    public void onClick(final View view) {
        // The static handler takes the held fragment as its first argument, then the tapped view
        // as it arrived.
        MemberRedeemFragment.onBackClick(fragment, view);
    }
}
