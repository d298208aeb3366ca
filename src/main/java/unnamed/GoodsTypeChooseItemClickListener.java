/*
 * Adapts item clicks from GoodsTypeChooseListAdapter to GoodsTypeChooseFragment: the adapter calls
 * onClickItem with the item view and its position, and the listener calls the fragment's own
 * onItemClick with both.
 */
package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.ui.adapter.goods.GoodsTypeChooseListAdapter;
import in.fenmevan.nearbymerchant.ui.fragment.goods.GoodsTypeChooseFragment;


/**
 * GoodsTypeListener 的 Lambda 实现
 */
public final class GoodsTypeChooseItemClickListener
                          implements GoodsTypeChooseListAdapter.GoodsTypeListener {
    private final GoodsTypeChooseFragment fragment;

    private GoodsTypeChooseItemClickListener(GoodsTypeChooseFragment fragment) {
        this.fragment = fragment;
    }


    public static GoodsTypeChooseListAdapter.GoodsTypeListener create(GoodsTypeChooseFragment fragment) {
        return new GoodsTypeChooseItemClickListener(fragment);
    }

    @Override
    public void onClickItem(View v, int position) {
        // This is an instance call, so a null fragment throws NullPointerException here at click
        // time.
        fragment.onItemClick(v, position);
    }
}
