/*
 * Forwards an AppBar left-button click to GoodEntryFragment through its static dispatchLeftClick,
 * passing the fragment captured by create and the clicked view.
 */
package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.ui.fragment.goods.GoodEntryFragment;


/**
 * OnLeftClickListener 的 Lambda 实现
 */
public final class GoodEntryLeftClickListener implements AppBar.OnLeftClickListener {

    private final GoodEntryFragment fragment;

    private GoodEntryLeftClickListener(GoodEntryFragment fragment) {
        this.fragment = fragment;
    }


    /**
     * Returns the interface type, so callers never depend on this class directly.
     */
    public static AppBar.OnLeftClickListener create(GoodEntryFragment fragment) {
        return new GoodEntryLeftClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        GoodEntryFragment.dispatchLeftClick(fragment, view);
    }

}
