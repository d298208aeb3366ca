package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.ui.adapter.NotifyCouponsAdapter;


/**
 * Sends a check-detail click to the adapter. The index passed is the one given to create and stays
 * fixed for this listener's lifetime.
 */
public final class NotifyCouponsClickListener implements View.OnClickListener {
    private final NotifyCouponsAdapter adapter;
    private final int position;

    private NotifyCouponsClickListener(NotifyCouponsAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    public static View.OnClickListener create(NotifyCouponsAdapter adapter, int i) {
        return new NotifyCouponsClickListener(adapter, i);
    }

    @Override
    public void onClick(View view) {
        NotifyCouponsAdapter.handleCheckDetailClick(this.adapter, this.position, view);
    }
}
