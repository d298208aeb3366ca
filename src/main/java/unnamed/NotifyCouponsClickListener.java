package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import in.fenmevan.nearbymerchant.ui.adapter.NotifyCouponsAdapter;


/**
 * Sends a check-detail click to the adapter. The index passed is the holder's position at click
 * time, so it follows rows shifted by insertions and removals above them.
 */
public final class NotifyCouponsClickListener implements View.OnClickListener {
    private final NotifyCouponsAdapter adapter;
    private final RecyclerView.ViewHolder holder;

    private NotifyCouponsClickListener(NotifyCouponsAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public static View.OnClickListener create(NotifyCouponsAdapter adapter, RecyclerView.ViewHolder holder) {
        return new NotifyCouponsClickListener(adapter, holder);
    }

    @Override
    public void onClick(View view) {
        NotifyCouponsAdapter.handleCheckDetailClick(this.adapter, this.holder.getAdapterPosition(), view);
    }
}
