/*
 * Turns off change animations and always reuses the existing holder, so an updated row is rebound
 * in place instead of being swapped for a new view.
 */
package in.fenmevan.nearbymerchant.widget;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;

/**
 * Item animator of the trade list: rows added or removed animate, rows that only change (a
 * customer's name and avatar filled in) are redrawn in place without a cross-fade.
 */
public class TradeItemAnimator extends DefaultItemAnimator {

    public TradeItemAnimator() {
        setSupportsChangeAnimations(false);
    }

    @Override
    public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder) {
        return true;
    }
}
