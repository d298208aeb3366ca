/*
 * Forwards an AppBar right-button click to MemberCardFragment's static dispatchRightClick together
 * with an AppBar captured at creation, so the dispatcher gets the bar as well as the clicked view.
 */
package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.ui.fragment.member.MemberCardFragment;


/**
 * OnRightClickListener 的 Lambda 实现
 */
public final class MemberCardRightClickListener implements AppBar.OnRightClickListener {

    private final MemberCardFragment fragment;

    private final AppBar bar;

    private MemberCardRightClickListener(MemberCardFragment fragment, AppBar bar) {
        this.fragment = fragment;
        this.bar = bar;
    }

    /**
     * The basaBar argument is stored as bar and later passed before the view.
     */
    public static AppBar.OnRightClickListener create(MemberCardFragment fragment, AppBar basaBar) {
        return new MemberCardRightClickListener(fragment, basaBar);
    }

    @Override
    public void onClick(View view) {
        MemberCardFragment.dispatchRightClick(fragment, bar, view);
    }
}
