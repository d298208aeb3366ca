/*
 * Routes an AppBar left-button click to handleErrorClick on the NewGoodsEditFragment captured by
 * create, passing the clicked view; the same fragment class also has a Runnable wrapper for
 * scrollToBottom.
 */
package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.ui.fragment.goods.NewGoodsEditFragment;


/**
 * OnLeftClickListener 的 Lambda 实现
 */
public final class NewGoodsEditLeftClickListener implements AppBar.OnLeftClickListener {

    private final NewGoodsEditFragment fragment;

    private NewGoodsEditLeftClickListener(NewGoodsEditFragment fragment) {
        this.fragment = fragment;
    }

    public static AppBar.OnLeftClickListener create(NewGoodsEditFragment fragment) {
        return new NewGoodsEditLeftClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.handleErrorClick(view);
    }

}
