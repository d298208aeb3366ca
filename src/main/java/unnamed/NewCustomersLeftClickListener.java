/*
 * Forwards an AppBar left-button click to NewCustomersFragment's static dispatchLeftClick with the
 * fragment captured by create and the clicked view.
 */
package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.ui.fragment.coupon.NewCustomersFragment;


/**
 * OnLeftClickListener 的 Lambda 实现
 */
public final class NewCustomersLeftClickListener implements AppBar.OnLeftClickListener {

    /**
     * A strong reference held for as long as the AppBar keeps this listener.
     */
    private final NewCustomersFragment fragment;

    private NewCustomersLeftClickListener(NewCustomersFragment fragment) {
        this.fragment = fragment;
    }


    public static AppBar.OnLeftClickListener create(NewCustomersFragment fragment) {
        return new NewCustomersLeftClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        NewCustomersFragment.dispatchLeftClick(fragment, view);
    }
}
