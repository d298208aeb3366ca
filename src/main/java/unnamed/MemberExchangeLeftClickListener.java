/*
 * Routes an AppBar left-button click to onNavBackClick on the MemberExchangeFragment captured by
 * create, passing the clicked view along.
 */
package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.ui.fragment.member.MemberExchangeFragment;


public final class MemberExchangeLeftClickListener implements AppBar.OnLeftClickListener {

    /**
     * Set once by the private constructor and used for every click.
     */
    private final MemberExchangeFragment fragment;

    private MemberExchangeLeftClickListener(MemberExchangeFragment fragment) {
        this.fragment = fragment;
    }

    public static AppBar.OnLeftClickListener create(MemberExchangeFragment fragment) {
        return new MemberExchangeLeftClickListener(fragment);
    }


    @Override
    public void onClick(View view) {
        fragment.onNavBackClick(view);
    }
}
