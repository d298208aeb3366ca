/*
 * Feeds a RecyclerView of cards where every card but the last is an activity card (view type 0)
 * and the last, or a lone card, is a plain card (view type 1). setData keeps the caller's list and
 * refreshes everything, and insertData then appends to that same list object. Binding reads the
 * model by adapter position and sets the card's width from the item count. It also attaches a
 * click listener built from this adapter and that position, and handleItemClickStatic forwards
 * clicks to the registered OnItemClickListener.
 */
package in.fenmevan.nearbymerchant.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.cyrabex.essential.utils.ScreenUtil;

import in.fenmevan.nearbymerchant.model.home.HomeActDataCardModelModel;
import in.fenmevan.nearbymerchant.model.home.HomeDataCardModel;
import in.fenmevan.nearbymerchant.widget.HomeActDataCardView;
import in.fenmevan.nearbymerchant.widget.HomeDataCardView;

import java.util.List;

import unnamed.HomeDataAdapterClickListener;

public class HomeDataAdapter extends RecyclerView.Adapter {
    private OnItemClickListener itemClickListener;

    private List<HomeDataCardModel> data;
    private Context context;

    private int screenWidth;
    private int cardWidth;

    public HomeDataAdapter(Context context) {
        this.context = context;
        screenWidth = ScreenUtil.getScreenWidth(context);
        // Computed only in the constructor, so it is never recomputed after that. For example, a
        // 1080 px wide screen gives 1080 × 0.85 = 918 px cards.
        cardWidth = (int) (screenWidth * 0.85f);
    }

    public void setData(List<HomeDataCardModel> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * New items are always appended to the end. start only feeds the notifications, so callers
     * must pass the old size; the old cards are rebound, as the last one changes its type and a
     * lone card its width. Nothing happens if either list is null, so setData must run first.
     */
    public void insertData(List<HomeDataCardModel> data, int start) {
        if (this.data == null || data == null) return;
        this.data.addAll(data);
        notifyItemRangeChanged(0, start);
        notifyItemRangeInserted(start, data.size());
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        Log.d("HomeDataAdapter", "onCreateViewHolder: viewType = " + type);
        RecyclerView.ViewHolder holder = null;
        // The type values come from getItemViewType; any other value leaves holder null.
        switch (type) {
            case 0:
                HomeActDataCardView homeActDataCardView = new HomeActDataCardView(context);
                holder = new HomeActDataCardViewHolder(homeActDataCardView);
                break;
            case 1:
                HomeDataCardView homeDataCardView = new HomeDataCardView(context);
                holder = new HomeDataCardViewHolder(homeDataCardView);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The model lookup and the click listener both use the holder's adapter position, not the
        // position argument.
        final int adapterPosition = holder.getAdapterPosition();
        Log.d("HomeDataAdapter", "onBindViewHolder: position = " + position);
        if (position < getItemCount()) {
            if (holder instanceof HomeActDataCardViewHolder) {
                // The cast requires every entry except the last to be a HomeActDataCardModelModel;
                // a plain HomeDataCardModel at such a position throws ClassCastException.
                HomeActDataCardModelModel cardModel = (HomeActDataCardModelModel) data.get(adapterPosition);
                ((HomeActDataCardViewHolder) holder).actCardView.setData(cardModel);
            } else if (holder instanceof HomeDataCardViewHolder) {
                HomeDataCardModel cardModel = data.get(adapterPosition);
                ((HomeDataCardViewHolder) holder).cardView.setData(cardModel);
            }

            // The listener is built with this adapter and the position fixed at bind time.
            View.OnClickListener onClickListener = HomeDataAdapterClickListener.create(this, adapterPosition);

            holder.itemView.setOnClickListener(onClickListener);
            // With two or more cards each one is cardWidth wide, while a single card fills the
            // parent's width. Because of this, insertData rebinds the old cards when the count
            // grows.
            if (getItemCount() > 1) {
                holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(cardWidth,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
    }

    /**
     * Does nothing when no listener is set, and view is not passed on.
     */
    private void handleItemClick(int adapterPosition, View view) {
        if(itemClickListener != null) itemClickListener.onItemClick(adapterPosition);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * viewType: 0 活动
     * viewType: 1 普通
     */
    @Override
    public int getItemViewType(int position) {
        // Example with 3 items: positions 0 and 1 return 0 and position 2 returns 1. With 1 item,
        // the only card returns 1.
        if (getItemCount() == 1 || position == getItemCount() - 1) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Static entry point that lets code outside this class reach the private handleItemClick.
     */
    public static void handleItemClickStatic(HomeDataAdapter adapter, int adapterPosition, View view) {
        adapter.handleItemClick(adapterPosition, view);
    }

    class HomeDataCardViewHolder extends RecyclerView.ViewHolder {
        HomeDataCardView cardView;

        public HomeDataCardViewHolder(View itemView) {
            super(itemView);
            // The item view must be the card view itself, as onCreateViewHolder builds it.
            cardView = (HomeDataCardView) itemView;
        }
    }

    class HomeActDataCardViewHolder extends RecyclerView.ViewHolder {
        HomeActDataCardView actCardView;

        public HomeActDataCardViewHolder(View itemView) {
            super(itemView);
            // Same rule for the activity card: the holder only works when its item view is a
            // HomeActDataCardView.
            actCardView = (HomeActDataCardView) itemView;
        }
    }

}
