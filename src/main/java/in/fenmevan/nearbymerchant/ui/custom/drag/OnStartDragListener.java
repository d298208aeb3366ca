/*
 * Callback a row uses to pass its own ViewHolder up, so that a drag of that row can begin.
 */
package in.fenmevan.nearbymerchant.ui.custom.drag;

import android.support.v7.widget.RecyclerView;

/**
 * Starts dragging a row, e.g. when its handle is touched.
 */
public interface OnStartDragListener {

    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
