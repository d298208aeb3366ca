package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.ui.fragment.member.MemberRightPreFragment;


/**
 * App bar left-click listener tied to the fragment given at creation. Every tap is passed
 * unchanged to the fragment's back handler.
 */
public final class MemberRightPreLeftClick implements AppBar.OnLeftClickListener {
    private final MemberRightPreFragment fragment;

    private MemberRightPreLeftClick(final MemberRightPreFragment fragment) {
        this.fragment = fragment;
    }

    public static AppBar.OnLeftClickListener create(
          final MemberRightPreFragment fragment) {
        return new MemberRightPreLeftClick(fragment);
    }

    @Override
    public void onClick(final View view) {
        fragment.handleErrorClick(view);
    }
}
