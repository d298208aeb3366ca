/*
 * Per-row view click listener. It is created with a PriceListAdapter and a position, and on click
 * it calls the adapter's dispatchItemClick with that position and the clicked view.
 */
package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.oldmemberpay.fragment.OldMemberPayFragment;

public final class PriceListAdapterClickListener implements View.OnClickListener {
    private final OldMemberPayFragment.PriceListAdapter priceListAdapter;
    private final int position;

    private PriceListAdapterClickListener(OldMemberPayFragment.PriceListAdapter priceListAdapter, int i) {
        this.priceListAdapter = priceListAdapter;
        // Fixed when the listener is created, so if rows shift afterward a click still reports the
        // old position until a new listener is set.
        this.position = i;
    }

    public static View.OnClickListener create(OldMemberPayFragment.PriceListAdapter priceListAdapter, int i) {
        return new PriceListAdapterClickListener(priceListAdapter, i);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The argument order here is position then view, the reverse of onItemClick(view, i).
        this.priceListAdapter.dispatchItemClick(this.position, view);
    }
}
