/*
 * Routes an AppBar left-button click to onNavBackClick on the MemberHistoryActFragment captured by
 * create, with the clicked view passed through.
 */
package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.ui.fragment.member.MemberHistoryActFragment;


public final class MemberHistoryActLeftClickListener implements AppBar.OnLeftClickListener {

    private final MemberHistoryActFragment fragment;

    private MemberHistoryActLeftClickListener(MemberHistoryActFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each call returns a new listener bound to the given fragment.
     */
    public static AppBar.OnLeftClickListener create(MemberHistoryActFragment fragment) {
        return new MemberHistoryActLeftClickListener(fragment);
    }


    @Override
    public void onClick(View view) {
        fragment.onNavBackClick(view);
    }
}
