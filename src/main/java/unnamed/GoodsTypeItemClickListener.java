/*
 * Adapts item clicks from GoodsTypeSimpleListAdapter to GoodsFragment: onClickItem receives the
 * item view and position and hands them, with the fragment captured by create, to the static
 * dispatchTypeItemClick.
 */
package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.ui.adapter.goods.GoodsTypeSimpleListAdapter;
import in.fenmevan.nearbymerchant.ui.fragment.goods.GoodsFragment;


/**
 * GoodsTypeSimpleListAdapter.GoodsTypeListener 的 Lambda 实现
 */
public final class GoodsTypeItemClickListener implements GoodsTypeSimpleListAdapter.GoodsTypeListener {

    private final GoodsFragment fragment;

    private GoodsTypeItemClickListener(GoodsFragment fragment) {
        this.fragment = fragment;
    }


    public static GoodsTypeSimpleListAdapter.GoodsTypeListener create(GoodsFragment fragment) {
        return new GoodsTypeItemClickListener(fragment);
    }


    @Override
    public void onClickItem(View v, int position) {
        // No range check on position happens here; the value is passed unchanged.
        GoodsFragment.dispatchTypeItemClick(fragment, v, position);
    }

}
