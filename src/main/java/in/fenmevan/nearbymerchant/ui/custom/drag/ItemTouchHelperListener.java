/*
 * Contract the drag callback uses to hand row moves and swipe dismissals to an adapter, addressed
 * by adapter position.
 */
package in.fenmevan.nearbymerchant.ui.custom.drag;

/**
 * An adapter whose rows can be dragged to another place or swiped away.
 */
public interface ItemTouchHelperListener {

    /**
     * Returns true when the row moved.
     */
    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
