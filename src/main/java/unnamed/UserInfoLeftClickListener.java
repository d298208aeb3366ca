/*
 * Routes the app bar left click to UserInfoFragment.invokeBackClick with the fragment captured by
 * create and the clicked view.
 */
package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.ui.fragment.register.UserInfoFragment;


public final class UserInfoLeftClickListener implements AppBar.OnLeftClickListener {
    private final UserInfoFragment fragment;

    private UserInfoLeftClickListener(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        UserInfoFragment.invokeBackClick(fragment, view);
    }

    /**
     * Unlike the shared UserInfo dialog listener and input filter, this one is made per fragment
     * because it must hold that fragment.
     */
    public static AppBar.OnLeftClickListener create(UserInfoFragment fragment) {
        return new UserInfoLeftClickListener(fragment);
    }
}
