package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.ui.fragment.member.MemberCardStopFragment;


/**
 * OnLeftClickListener 的 Lambda 实现
 */
public final class MemberCardStopLeftClickListener implements AppBar.OnLeftClickListener {

    /**
     * There is one fragment per listener, and it is never replaced after construction.
     */
    private final MemberCardStopFragment fragment;

    private MemberCardStopLeftClickListener(MemberCardStopFragment fragment) {
        this.fragment = fragment;
    }

    public static AppBar.OnLeftClickListener create(MemberCardStopFragment fragment) {
        return new MemberCardStopLeftClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        // Forwards to the fragment's back handler, and no null check on the fragment happens here.
        fragment.onClickError(view);
    }
}
