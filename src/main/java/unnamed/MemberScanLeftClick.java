package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.ui.fragment.member.MemberScanFragment;


/**
 * App bar left-click listener. It holds its fragment for its whole life and forwards each tap to
 * the fragment's back handler.
 */
public final class MemberScanLeftClick implements AppBar.OnLeftClickListener {
    private final MemberScanFragment fragment;

    private MemberScanLeftClick(final MemberScanFragment fragment) {
        this.fragment = fragment;
    }

    public static AppBar.OnLeftClickListener create(
          final MemberScanFragment fragment) {
        return new MemberScanLeftClick(fragment);
    }

    @Override
    public void onClick(final View view) {
        fragment.handleErrorClick(view);
    }
}
