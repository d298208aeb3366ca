package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.ui.fragment.member.MemberTimeExtendFragment;


/**
 * App bar left-click listener for the time extend screen. Each tap and its view go to the
 * fragment's back handler.
 */
public final class MemberTimeExtendLeftClick implements AppBar.OnLeftClickListener {
    private final MemberTimeExtendFragment fragment;

    private MemberTimeExtendLeftClick(final MemberTimeExtendFragment fragment) {
        this.fragment = fragment;
    }

    public static AppBar.OnLeftClickListener create(
          final MemberTimeExtendFragment fragment) {
        return new MemberTimeExtendLeftClick(fragment);
    }

    @Override
    public void onClick(final View view) {
        fragment.onClickErrorView(view);
    }
}
