/*
 * Binds a list of PoiSearchModel entries into RecyclerView rows that show a shop name, an address
 * and a pin icon, and reports row taps by position. setViewModels replaces the list and triggers a
 * full rebind. onBindViewHolder styles each row orange or gray according to isLocation() and
 * attaches a click listener tied to that row's position. Taps reach handleItemClick through the
 * static dispatchItemClick, which forwards to the listener set with setOnRecycleViewListener, if
 * there is one.
 */
package in.fenmevan.nearbymerchant.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.model.PoiSearchModel;

import java.util.List;

import unnamed.AMapAdapterClickListener;

public class AMapAdapter extends RecyclerView.Adapter<AMapAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied. It is null until setViewModels is called, and getItemCount
     * treats null as an empty list.
     */
    private List<PoiSearchModel> models;
    private OnRecycleViewListener listener;

    public AMapAdapter(Context context) {
        this.context = context;
    }

    public void setOnRecycleViewListener(OnRecycleViewListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.viewholder_poi_searchitem, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // A position greater than the item count hides the row and binds nothing.
        if (position > getItemCount()) {
            holder.rootView.setVisibility(View.GONE);

            return;
        }

        PoiSearchModel model = models.get(position);
        // A null entry in the list hides its row instead of reaching the getters below.
        if (model == null) {
            holder.rootView.setVisibility(View.GONE);

            return;
        }

        // Rows whose model reports isLocation() get the orange pin and orange text; all other rows
        // get the gray pin, a dark name and a gray address. Both branches set all three views, so
        // a recycled holder never keeps the other row's style.
        if (model.isLocation()) {
            holder.imgLocation.setBackgroundResource(R.drawable.icon_location_orange);
            holder.tvShopName.setTextColor(context.getResources().getColor(R.color.palette_orange));
            holder.tvShopAddress.setTextColor(context.getResources().getColor(R.color.palette_orange));
        } else {
            holder.imgLocation.setBackgroundResource(R.drawable.icon_location_gray);
            holder.tvShopName.setTextColor(context.getResources().getColor(R.color.palette_black_light));
            holder.tvShopAddress.setTextColor(context.getResources().getColor(R.color.palette_gray));
        }

        String shopName = model.getShopName();
        // An empty or null name is written as "" so that a recycled holder does not show the
        // previous row's text. The address below follows the same rule.
        if (!TextUtils.isEmpty(shopName)) {
            holder.tvShopName.setText(shopName);
        } else {
            holder.tvShopName.setText("");
        }

        String shopAddress = model.getShopAddress();
        if (!TextUtils.isEmpty(shopAddress)) {
            holder.tvShopAddress.setText(shopAddress);
        } else {
            holder.tvShopAddress.setText("");
        }

        // The listener captures the position from this bind, so a tap reports the index the row
        // had when it was last bound.
        holder.rootView.setOnClickListener(AMapAdapterClickListener.create(this, position));
    }

    private void handleItemClick(int position, View view) {
        // Taps that arrive before a listener is registered are dropped.
        if (listener != null) {
            listener.onItemClicked(position);
        }
    }

    public void setViewModels(List<PoiSearchModel> models) {
        this.models = models;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return models == null ? 0 : models.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.root_view)
        LinearLayout rootView;

        @InjectView(R.id.v_divider)
        View vDivider;

        @InjectView(R.id.img_location)
        ImageView imgLocation;

        @InjectView(R.id.tv_shop_name)
        TextView tvShopName;

        @InjectView(R.id.tv_shop_address)
        TextView tvShopAddress;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }

    }

    public interface OnRecycleViewListener {
        public void onItemClicked(int position);
    }

    /**
     * Static entry point to the private handleItemClick, so code outside the class can deliver a
     * tap for a given adapter and position.
     */
    public static void dispatchItemClick(AMapAdapter spying, int position, View view) {
        spying.handleItemClick(position, view);
    }

}
