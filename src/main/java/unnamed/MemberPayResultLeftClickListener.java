/*
 * Forwards an AppBar left-button click to MemberPayResultFragment's static onBackClick, passing
 * the fragment captured by create first and the clicked view second.
 */
package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.ui.fragment.member.MemberPayResultFragment;


public final class MemberPayResultLeftClickListener implements AppBar.OnLeftClickListener {

    private final MemberPayResultFragment fragment;

    private MemberPayResultLeftClickListener(MemberPayResultFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns the AppBar interface type and builds a new instance on each call.
     */
    public static AppBar.OnLeftClickListener create(MemberPayResultFragment fragment) {
        return new MemberPayResultLeftClickListener(fragment);
    }


    @Override
    public void onClick(View view) {
        MemberPayResultFragment.onBackClick(fragment, view);
    }
}
