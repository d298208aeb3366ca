package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.ui.fragment.member.MemberTimeExtendFragment;


/**
 * App bar right-click listener for the time extend screen. Taps are forwarded, with the view, to
 * the fragment's right-click handler.
 */
public final class MemberTimeExtendRightClick implements AppBar.OnRightClickListener {
    private final MemberTimeExtendFragment fragment;

    private MemberTimeExtendRightClick(final MemberTimeExtendFragment fragment) {
        this.fragment = fragment;
    }

    public static AppBar.OnRightClickListener create(
          final MemberTimeExtendFragment fragment) {
        return new MemberTimeExtendRightClick(fragment);
    }

    @Override
    public void onClick(final View view) {
        fragment.handleErrorClick(view);
    }
}
