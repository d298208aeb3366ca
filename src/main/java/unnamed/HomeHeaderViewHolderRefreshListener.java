package unnamed;

import in.fenmevan.nearbymerchant.ui.adapter.HomeAdapter;
import in.fenmevan.nearbymerchant.widget.PullDownRefreshView;


/**
 * The refresh callback carries no arguments, so the captured header holder is all that
 * onRefreshClick receives each time a refresh fires.
 */
public final class HomeHeaderViewHolderRefreshListener implements PullDownRefreshView.OnRefreshListener {
    private final HomeAdapter.HeaderViewHolder holder;
    private HomeHeaderViewHolderRefreshListener(final HomeAdapter.HeaderViewHolder _holder) {
        holder = _holder;
    }
    public static PullDownRefreshView.OnRefreshListener create(final HomeAdapter.HeaderViewHolder holder) {
        return new HomeHeaderViewHolderRefreshListener(holder);
    }
    @Override
    public void onRefresh() {
        holder.onRefreshClick();
    }
}
