/*
 * Wraps another adapter and appends footer views after its rows: positions below the inner count
 * belong to the inner adapter unchanged, later ones to footers, which get view types counting up
 * from Integer.MIN_VALUE. The constructor registers an observer that forwards the inner adapter's
 * change events at the same positions.
 */
package in.fenmevan.nearbymerchant.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the rows of the adapter it wraps, then footer views. The wrapped adapter's changes pass
 * through unchanged, since its rows keep their positions.
 */
public class HeaderAndFooterRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** Footer i has the view type TYPE_FOOTER + i. */
    private static final int TYPE_FOOTER = Integer.MIN_VALUE;

    private final RecyclerView.Adapter inner;
    private final List<View> footers = new ArrayList<>();

    public HeaderAndFooterRecyclerViewAdapter(RecyclerView.Adapter inner) {
        this.inner = inner;
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    public void addFooterView(View footer) {
        footers.add(footer);
        // Called after the add, so getItemCount() - 1 is the new footer's position, e.g. 10 rows
        // and 2 footers give position 11.
        notifyItemInserted(getItemCount() - 1);
    }

    public void removeFooterView(View footer) {
        int index = footers.indexOf(footer);
        if (index >= 0) {
            footers.remove(index);
            // Footer index i sits at position inner count + i, e.g. index 0 after 10 rows is
            // position 10.
            notifyItemRemoved(inner.getItemCount() + index);
        }
    }

    public List<View> getFooterViews() {
        // Returns a copy, so changing it does not add or remove footers.
        return new ArrayList<>(footers);
    }

    public int getFooterViewsCount() {
        return footers.size();
    }

    @Override
    public int getItemCount() {
        return inner.getItemCount() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        int rows = inner.getItemCount();
        // Example: with 10 rows, position 11 is footer 1 and gets type Integer.MIN_VALUE + 1.
        return position < rows ? inner.getItemViewType(position) : TYPE_FOOTER + position - rows;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types inside the footer range map back to the footer at that index; every other type is
        // created by the inner adapter.
        if (viewType >= TYPE_FOOTER && viewType < TYPE_FOOTER + footers.size()) {
            return new RecyclerView.ViewHolder(footers.get(viewType - TYPE_FOOTER)) {
            };
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders wrap the footer view directly, so they have nothing to bind.
        if (position < inner.getItemCount()) {
            inner.onBindViewHolder(holder, position);
        }
    }
}
