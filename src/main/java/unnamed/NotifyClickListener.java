/*
 * On click, calls the static NotifyAdapter.handleItemClick with the adapter, the row index fixed
 * at creation and the clicked view.
 */
package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.ui.adapter.NotifyAdapter;


public final class NotifyClickListener implements View.OnClickListener {
    private final NotifyAdapter adapter;
    /**
     * Not refreshed after binding, so it reflects the row's index at that time.
     */
    private final int position;

    private NotifyClickListener(NotifyAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    public static View.OnClickListener create(NotifyAdapter adapter, int i) {
        return new NotifyClickListener(adapter, i);
    }

    @Override
    public void onClick(View view) {
        NotifyAdapter.handleItemClick(this.adapter, this.position, view);
    }
}
