/*
 * Forwards an AppBar left-button click to MemberCardFragment's static dispatchLeftClick with the
 * fragment captured by create and the clicked view; the right-button listener for the same
 * fragment class also captures an AppBar.
 */
package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.ui.fragment.member.MemberCardFragment;


/**
 * OnLeftClickListener 的 Lambda 实现
 */
public final class MemberCardLeftClickListener implements AppBar.OnLeftClickListener {

    private final MemberCardFragment fragment;

    private MemberCardLeftClickListener(MemberCardFragment fragment) {
        this.fragment = fragment;
    }

    public static AppBar.OnLeftClickListener create(MemberCardFragment fragment) {
        return new MemberCardLeftClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        MemberCardFragment.dispatchLeftClick(fragment, view);
    }
}
