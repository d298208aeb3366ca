/*
 * Sends a click on a search result row to the static PoiSearchAdapter.handleItemClick, passing the
 * adapter, the index stored at creation and the view.
 */
package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.ui.adapter.PoiSearchAdapter;


public final class PoiSearchClickListener implements View.OnClickListener {
    private final PoiSearchAdapter adapter;
    /**
     * Final; a row moved later still reports this index.
     */
    private final int position;

    private PoiSearchClickListener(PoiSearchAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    public static View.OnClickListener create(PoiSearchAdapter adapter, int i) {
        return new PoiSearchClickListener(adapter, i);
    }

    @Override
    public void onClick(View view) {
        PoiSearchAdapter.handleItemClick(this.adapter, this.position, view);
    }
}
