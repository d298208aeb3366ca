/*
 * Hooks a row implements so SimpleItemTouchHelperCallback can tell it when a drag starts and when
 * it ends.
 */
package in.fenmevan.nearbymerchant.ui.custom.drag;

/**
 * A row that shows when it is picked up for a drag and when it is put down again.
 */
public interface ItemTouchHelperViewHolder {

    void onItemSelected();

    void onItemClear();
}
