/*
 * Routes an AppBar left-button click to onClickError on the MemberDetailFragment captured by
 * create, passing the clicked view; the call is on the instance, so no static dispatcher sits
 * between them.
 */
package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.ui.fragment.member.MemberDetailFragment;


/**
 * OnLeftClickListener 的 Lambda 实现
 */
public final class MemberDetailLeftClickListener implements AppBar.OnLeftClickListener {

    private final MemberDetailFragment fragment;

    private MemberDetailLeftClickListener(MemberDetailFragment fragment) {
        this.fragment = fragment;
    }

    public static AppBar.OnLeftClickListener create(MemberDetailFragment fragment) {
        return new MemberDetailLeftClickListener(fragment);
    }


    @Override
    public void onClick(View view) {
        fragment.onClickError(view);
    }

}
