/*
 * Routes an AppBar left-button click straight to the instance method handleBackClick on the
 * GoodsTypeChooseFragment captured by create, passing the clicked view.
 */
package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.ui.fragment.goods.GoodsTypeChooseFragment;


/**
 * OnLeftClickListener 的 Lambda 实现
 */
public final class GoodsTypeChooseLeftClickListener implements AppBar.OnLeftClickListener {

    /**
     * Fixed at construction, so one listener serves one fragment.
     */
    private final GoodsTypeChooseFragment fragment;

    private GoodsTypeChooseLeftClickListener(GoodsTypeChooseFragment fragment) {
        this.fragment = fragment;
    }

    public static AppBar.OnLeftClickListener create(GoodsTypeChooseFragment fragment) {
        return new GoodsTypeChooseLeftClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.handleBackClick(view);
    }
}
