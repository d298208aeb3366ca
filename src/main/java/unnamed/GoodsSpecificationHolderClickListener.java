package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.ui.adapter.goods.GoodsSpecificationListAdapter;


/**
 * Holds only the view holder and no adapter. The delete click goes to that holder's delete
 * handler.
 */
public final class GoodsSpecificationHolderClickListener implements View.OnClickListener {
    private final GoodsSpecificationListAdapter.ViewHolder holder;

    private GoodsSpecificationHolderClickListener(GoodsSpecificationListAdapter.ViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    public static View.OnClickListener create(GoodsSpecificationListAdapter.ViewHolder viewHolder) {
        return new GoodsSpecificationHolderClickListener(viewHolder);
    }

    @Override
    public void onClick(View view) {
        holder.onDeleteClick(view);
    }
}
