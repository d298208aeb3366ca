/*
 * Routes one row's edit tap into ActivityManageListAdapter. Each row gets its own instance from
 * create, and onClick hands the adapter, the stored index and the tapped view to the static
 * editClick.
 */
package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.ui.adapter.ActivityManageListAdapter;


/**
 * Sends clicks to editClick with the position fixed at creation. If rows move without rebinding,
 * the click still reports the old index.
 */
public final class ActivityManageListAdapterEditClickListener implements View.OnClickListener {
    private final int position;
    private final ActivityManageListAdapter adapter;
    private ActivityManageListAdapterEditClickListener(final ActivityManageListAdapter _adapter, final int _position) {
        adapter = _adapter;
        position = _position;
    }
    /**
     * Returns only the interface type, and the private constructor leaves this the single way to
     * build one.
     */
    public static View.OnClickListener create(final ActivityManageListAdapter adapter, final int position) {
        return new ActivityManageListAdapterEditClickListener(adapter, position);
    }
    @Override
    public void onClick(View view) {
        ActivityManageListAdapter.editClick(adapter, position, view);
    }
}
