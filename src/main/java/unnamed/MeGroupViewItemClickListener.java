/*
 * Click listener for one row of a MeGroupView.GroupAdapter. It keeps the adapter, the row's
 * ViewHolder, its position and its MeTabModel, and on a click passes all four and the clicked view
 * to GroupAdapter.invokeItemClick.
 */
package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.model.me.MeTabModel;
import in.fenmevan.nearbymerchant.widget.MeGroupView;


public final class MeGroupViewItemClickListener implements View.OnClickListener {
    private final MeGroupView.GroupAdapter adapter;
    private final MeGroupView.ViewHolder holder;
    /**
     * The position is a copied int, so if rows later move or are removed without a rebind, a click
     * reports the old position.
     */
    private final int position;
    private final MeTabModel model;

    private MeGroupViewItemClickListener(MeGroupView.GroupAdapter adapter, MeGroupView.ViewHolder holder, int position, MeTabModel model) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        MeGroupView.GroupAdapter.invokeItemClick(adapter, holder, position, model, view);
    }

    public static View.OnClickListener create(MeGroupView.GroupAdapter adapter, MeGroupView.ViewHolder holder, int position, MeTabModel model) {
        return new MeGroupViewItemClickListener(adapter, holder, position, model);
    }
}
