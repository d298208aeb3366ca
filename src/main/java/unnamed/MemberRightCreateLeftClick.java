package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.ui.fragment.member.MemberRightCreateFragment;


/**
 * App bar left-click listener bound to one fragment. Each tap, with the tapped view, goes to the
 * fragment's back handler.
 */
public final class MemberRightCreateLeftClick implements AppBar.OnLeftClickListener {
    private final MemberRightCreateFragment fragment;

    private MemberRightCreateLeftClick(final MemberRightCreateFragment fragment) {
        this.fragment = fragment;
    }

    public static AppBar.OnLeftClickListener create(
          final MemberRightCreateFragment fragment) {
        return new MemberRightCreateLeftClick(fragment);
    }

    @Override
    public void onClick(final View view) {
        fragment.handleErrorClick(view);
    }
}
