/*
 * Click listener that hands each click, with the clicked view, to the static
 * BaseFragment.forwardErrorClick along with the fragment captured at creation.
 */
package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.ui.BaseFragment;


public final class BaseFragmentClickListener implements View.OnClickListener {
    private final BaseFragment fragment;

    private BaseFragmentClickListener(BaseFragment baseFragment) {
        this.fragment = baseFragment;
    }

    /**
     * The constructor is private, so instances come only from here.
     */
    public static View.OnClickListener create(BaseFragment baseFragment) {
        return new BaseFragmentClickListener(baseFragment);
    }

    @Override
    public void onClick(View view) {
        BaseFragment.forwardErrorClick(this.fragment, view);
    }
}
