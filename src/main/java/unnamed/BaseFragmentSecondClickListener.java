/*
 * Click listener that hands each click, with the clicked view, to the static
 * BaseFragment.forwardErrorClickPresenter along with the captured fragment.
 */
package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.ui.BaseFragment;


public final class BaseFragmentSecondClickListener implements View.OnClickListener {
    /**
     * Set once at creation, so every click from one listener targets the same fragment.
     */
    private final BaseFragment fragment;

    private BaseFragmentSecondClickListener(BaseFragment baseFragment) {
        this.fragment = baseFragment;
    }

    public static View.OnClickListener create(BaseFragment baseFragment) {
        return new BaseFragmentSecondClickListener(baseFragment);
    }

    @Override
    public void onClick(View view) {
        BaseFragment.forwardErrorClickPresenter(this.fragment, view);
    }
}
