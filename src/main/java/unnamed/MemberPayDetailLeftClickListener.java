/*
 * Forwards an AppBar left-button click to MemberPayDetailFragment's static onBackClick, passing
 * the fragment captured by create and the clicked view; the same fragment class also gets refresh
 * callbacks through a separate listener.
 */
package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.ui.fragment.member.MemberPayDetailFragment;


/**
 * OnLeftClickListener 的 Lambda 实现
 */
public final class MemberPayDetailLeftClickListener implements AppBar.OnLeftClickListener {

    private final MemberPayDetailFragment fragment;

    private MemberPayDetailLeftClickListener(MemberPayDetailFragment fragment) {
        this.fragment = fragment;
    }

    public static AppBar.OnLeftClickListener create(MemberPayDetailFragment fragment) {
        return new MemberPayDetailLeftClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        MemberPayDetailFragment.onBackClick(fragment, view);
    }

}
