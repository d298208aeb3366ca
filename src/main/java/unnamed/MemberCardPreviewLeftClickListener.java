package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.ui.fragment.member.MemberCardPreviewFragment;


/**
 * OnLeftClickListener 的 Lambda 实现
 */
public final class MemberCardPreviewLeftClickListener implements AppBar.OnLeftClickListener {
    /**
     * Fixed at construction, so the app bar holding this listener keeps the fragment reachable.
     */
    private final MemberCardPreviewFragment fragment;

    private MemberCardPreviewLeftClickListener(MemberCardPreviewFragment fragment) {
        this.fragment = fragment;
    }

    public static AppBar.OnLeftClickListener create(MemberCardPreviewFragment fragment) {
        return new MemberCardPreviewLeftClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        // Routes to the fragment's back handler with the clicked view unchanged.
        fragment.onClickError(view);
    }
}
