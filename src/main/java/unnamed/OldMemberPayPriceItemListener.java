/*
 * Item-click listener for the price list adapter. It captures an OldMemberPayFragment and a List
 * at creation, and on each click it calls the fragment's onPriceItemClicked with that list, the
 * clicked view and the position.
 */
package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.oldmemberpay.fragment.OldMemberPayFragment;

import java.util.List;

/**
 * Binds a fragment and a price list at creation, then forwards every item click to the fragment's
 * handler.
 */
public final class OldMemberPayPriceItemListener implements OldMemberPayFragment.PriceListAdapter.OnItemClickListener {
    private final OldMemberPayFragment oldMemberPayFragment;
    /**
     * This is the same List object that was given to create, kept by reference. Later changes made
     * to that object are seen on click, but a different list assigned elsewhere is not.
     */
    private final List list;

    private OldMemberPayPriceItemListener(OldMemberPayFragment oldMemberPayFragment, List list) {
        this.oldMemberPayFragment = oldMemberPayFragment;
        this.list = list;
    }

    public static OldMemberPayFragment.PriceListAdapter.OnItemClickListener create(OldMemberPayFragment oldMemberPayFragment, List list) {
        return new OldMemberPayPriceItemListener(oldMemberPayFragment, list);
    }

    @Override // in.fenmevan.nearbymerchant.oldmemberpay.fragment.OldMemberPayFragment.PriceListAdapter.OnItemClickListener
    public void onItemClick(View view, int i) {
        // The arguments are reordered from onItemClick: the list comes first, then the view, then
        // the position.
        this.oldMemberPayFragment.onPriceItemClicked(this.list, view, i);
    }
}
