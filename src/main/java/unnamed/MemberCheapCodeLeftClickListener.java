/*
 * Routes an AppBar left-button click to the instance method onClickError on the
 * MemberCheapCodeFragment captured by create, passing the clicked view unchanged.
 */
package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.ui.fragment.member.MemberCheapCodeFragment;


/**
 * OnLeftClickListener 的 Lambda 实现
 */
public final class MemberCheapCodeLeftClickListener implements AppBar.OnLeftClickListener {

    private final MemberCheapCodeFragment fragment;

    private MemberCheapCodeLeftClickListener(MemberCheapCodeFragment fragment) {
        this.fragment = fragment;
    }

    public static AppBar.OnLeftClickListener create(MemberCheapCodeFragment fragment) {
        return new MemberCheapCodeLeftClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        // This is an instance call, so a null fragment throws NullPointerException here when
        // clicked.
        fragment.onClickError(view);
    }
}
