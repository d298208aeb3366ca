/*
 * Adds and removes list footers through the list's adapter, which must be a
 * HeaderAndFooterRecyclerViewAdapter; any other adapter makes the cast fail with a
 * ClassCastException.
 */
package in.fenmevan.nearbymerchant.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import in.fenmevan.nearbymerchant.widget.HeaderAndFooterRecyclerViewAdapter;

/**
 * Footers of a list whose adapter is a HeaderAndFooterRecyclerViewAdapter.
 */
public class RecyclerViewHelper {

    public static void addFooterView(RecyclerView recyclerView, View footer) {
        ((HeaderAndFooterRecyclerViewAdapter) recyclerView.getAdapter()).addFooterView(footer);
    }

    /** Removes the list's footers. */
    public static void removeFooterView(RecyclerView recyclerView) {
        HeaderAndFooterRecyclerViewAdapter adapter = (HeaderAndFooterRecyclerViewAdapter) recyclerView.getAdapter();
        // Every footer is removed, not just the last one added.
        for (View footer : adapter.getFooterViews()) {
            adapter.removeFooterView(footer);
        }
    }
}
