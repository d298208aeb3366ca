/*
 * Click listener for one item of a MemberManagePopWindow.MyAdapter that holds the adapter, the
 * item's ViewHolder and its position. A click calls dispatchItemClick on that adapter with them
 * and the clicked view.
 */
package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.widget.MemberManagePopWindow;


public final class MemberManagePopWindowAdapterClickListener implements View.OnClickListener {
    private final MemberManagePopWindow.MyAdapter adapter;
    private final MemberManagePopWindow.MyAdapter.ViewHolder holder;
    private final int position;

    private MemberManagePopWindowAdapterClickListener(MemberManagePopWindow.MyAdapter adapter, MemberManagePopWindow.MyAdapter.ViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // This is an instance call, so a null adapter fails with NullPointerException at click
        // time; create does not check for it.
        adapter.dispatchItemClick(holder, position, view);
    }

    public static View.OnClickListener create(MemberManagePopWindow.MyAdapter adapter, MemberManagePopWindow.MyAdapter.ViewHolder holder, int position) {
        return new MemberManagePopWindowAdapterClickListener(adapter, holder, position);
    }
}
