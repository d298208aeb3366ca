/*
 * Connects ItemTouchHelper to an ItemTouchHelperListener adapter and to rows that implement
 * ItemTouchHelperViewHolder. One flag, canDrag, controls both the long-press start and the allowed
 * directions, so turning it off stops new drags of either kind, and swiping is always off. The
 * helper calls onMove for each step over another row, and the adapter's return value tells it
 * whether the move took. onSelectedChanged and clearView wrap a drag with onItemSelected and
 * onItemClear.
 */
package in.fenmevan.nearbymerchant.ui.custom.drag;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * Lets rows be dragged up and down, by a long press or through OnStartDragListener, while dragging
 * is allowed; a move is handed to the adapter, which reorders its list.
 */
public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final ItemTouchHelperListener adapter;

    /**
     * Starts false, so rows cannot be dragged until setCanDrag(true) is called.
     */
    private boolean canDrag = false;

    public SimpleItemTouchHelperCallback(ItemTouchHelperListener adapter) {
        this.adapter = adapter;
    }

    public void setCanDrag(boolean canDrag) {
        this.canDrag = canDrag;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return canDrag;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // With canDrag false the flags are 0, so even a drag started through OnStartDragListener
        // cannot move the row; otherwise only vertical moves are allowed, and the swipe flags are
        // always 0.
        int dragFlags = canDrag ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : 0;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        return adapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Never reached while isItemViewSwipeEnabled returns false and the swipe flags are 0.
        adapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Idle means the drag has ended; that case is left to clearView, which calls onItemClear.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof ItemTouchHelperViewHolder) {
            ((ItemTouchHelperViewHolder) viewHolder).onItemSelected();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof ItemTouchHelperViewHolder) {
            ((ItemTouchHelperViewHolder) viewHolder).onItemClear();
        }
    }
}
