/*
 * Forwards an AppBar left-button click to MemberCardCreateFragment's static dispatchLeftClick,
 * passing the fragment captured by create and the clicked view.
 */
package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.ui.fragment.member.MemberCardCreateFragment;


/**
 * OnLeftClickListener 的 Lambda 实现
 */
public final class MemberCardCreateLeftClickListener implements AppBar.OnLeftClickListener {

    /**
     * Set once in the private constructor, so create is the only way other classes can build this
     * listener.
     */
    private final MemberCardCreateFragment fragment;

    private MemberCardCreateLeftClickListener(MemberCardCreateFragment fragment) {
        this.fragment = fragment;
    }

    public static AppBar.OnLeftClickListener create(MemberCardCreateFragment fragment) {
        return new MemberCardCreateLeftClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        MemberCardCreateFragment.dispatchLeftClick(fragment, view);
    }
}
