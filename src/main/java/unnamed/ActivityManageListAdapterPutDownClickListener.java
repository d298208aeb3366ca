/*
 * Routes one row's put-down tap into ActivityManageListAdapter. One instance is made per row
 * through create, and onClick passes the adapter, the stored index and the tapped view to the
 * static putDownClick.
 */
package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.ui.adapter.ActivityManageListAdapter;


/**
 * Sends clicks to putDownClick with the position fixed at creation. If rows move without
 * rebinding, the click still reports the old index.
 */
public final class ActivityManageListAdapterPutDownClickListener implements View.OnClickListener {
    private final int position;
    private final ActivityManageListAdapter adapter;
    private ActivityManageListAdapterPutDownClickListener(final ActivityManageListAdapter _adapter, final int _position) {
        adapter = _adapter;
        position = _position;
    }
    /**
     * Returns only the interface type, and the private constructor leaves this the single way to
     * build one.
     */
    public static View.OnClickListener create(final ActivityManageListAdapter adapter, final int position) {
        return new ActivityManageListAdapterPutDownClickListener(adapter, position);
    }
    @Override
    public void onClick(View view) {
        ActivityManageListAdapter.putDownClick(adapter, position, view);
    }
}
