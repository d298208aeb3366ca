/*
 * Click listener for one member row: it keeps the adapter and the row index given at creation and
 * passes both, with the clicked view, to the static MemberListAdapter.handleItemClickStatic.
 */
package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.ui.adapter.MemberListAdapter;


public final class MemberListAdapterClickListener implements View.OnClickListener {
    private final int position;
    private final MemberListAdapter adapter;
    private MemberListAdapterClickListener(final MemberListAdapter _adapter, final int _position) {
        adapter = _adapter;
        position = _position;
    }
    public static View.OnClickListener create(final MemberListAdapter adapter, final int position) {
        return new MemberListAdapterClickListener(adapter, position);
    }
    @Override
    public void onClick(View view) {
        // The index is fixed at creation, so a row that moves without being rebound reports its
        // old position.
        MemberListAdapter.handleItemClickStatic(adapter, position, view);
    }
}
