/*
 * List adapter that shows branch-bank names in item_bank rows. The list is held by reference and
 * replaced whole by setData, which redraws at once. The row layout is the same one the head-bank
 * list uses, so its letter group is hidden here.
 */
package in.fenmevan.nearbymerchant.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.entity.BranchBankInfo;

import java.util.List;

/**
 * The branches of a head bank by name; setData swaps in the list that matches the search.
 */
public class BranchBanksAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied: later changes to the caller's list show after the next
     * notify.
     */
    private List<BranchBankInfo.RecordsEntity> branches;
    private final Context context;

    public BranchBanksAdapter(List<BranchBankInfo.RecordsEntity> branches, Context context) {
        this.branches = branches;
        this.context = context;
    }

    /**
     * Notifies at once, so unlike ChooseAdapter the caller needs no separate notifyDataSetChanged.
     */
    public void setData(List<BranchBankInfo.RecordsEntity> branches) {
        this.branches = branches;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return branches.size();
    }

    @Override
    public Object getItem(int position) {
        return branches.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_bank, parent, false);
        // item_bank carries a letter group that this list never shows, so it is hidden on every
        // bind.
        view.findViewById(R.id.ll_bank_group).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.tv_bank_item_name)).setText(branches.get(position).getName());
        return view;
    }
}
