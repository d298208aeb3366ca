/*
 * Shows POI search results as rows with an optional location marker, a shop name, and an address
 * joined from province, city and street parts. setViewModels replaces the list and redraws every
 * row. A null entry hides its row's root layout. Other rows get a PoiSearchClickListener created
 * for their position. The static handleItemClick forwards to dispatchItemClick, which calls
 * onItemClicked on the listener when one is set.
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

import unnamed.PoiSearchClickListener;

public class PoiSearchAdapter extends RecyclerView.Adapter<PoiSearchAdapter.ViewHolder>{

    /**
     * May be null; clicks are then dropped in dispatchItemClick.
     */
    private OnRecycleViewListener listener;
    private List<PoiSearchModel> items;
    private Context context;

    public PoiSearchAdapter(Context context) {
        this.context = context;
    }

    public interface OnRecycleViewListener {
        void onItemClicked(int position);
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
        if (position > getItemCount()) {
            holder.rootView.setVisibility(View.GONE);
        } else {
            PoiSearchModel poiSearchModel = items.get(position);
            // A null entry in the list hides the row's root layout instead of binding text.
            if (poiSearchModel == null) {
                holder.rootView.setVisibility(View.GONE);
            } else {
                //位置标识
                if(poiSearchModel.isLocation()) {
                    holder.imgLocation.setVisibility(View.VISIBLE);
                    // The marker's background is set when shown and cleared when hidden so a
                    // recycled row does not keep it.
                    holder.imgLocation.setBackgroundResource(R.drawable.icon_location_gray);
                } else {
                    holder.imgLocation.setVisibility(View.GONE);
                    holder.imgLocation.setBackgroundDrawable(null);
                }

                //名称
                String name = poiSearchModel.getShopName();

                if(!TextUtils.isEmpty(name)) {
                    holder.tvShopName.setText(name);
                } else {
                    // An empty name is written as "" so recycled rows lose old text.
                    holder.tvShopName.setText("");
                }
                //地址
                StringBuilder location = new StringBuilder("");

                String province = poiSearchModel.getProvince();
                if(!TextUtils.isEmpty(province)) {
                    location.append(province);
                }

                String city = poiSearchModel.getCity();

                // The city is skipped when it equals the text built so far, so the name is not
                // doubled. Example: province "P", city "P", street "S" gives "PS", while province
                // "P", city "C", street "S" gives "PCS". With no province the comparison is
                // against "", so any non-empty city is appended.
                if(!TextUtils.isEmpty(city)
                        && !location.toString().equals(city)) {
                    location.append(city);
                }

                String shopAddress = poiSearchModel.getShopAddress();
                if(!TextUtils.isEmpty(shopAddress)) {
                    location.append(shopAddress);
                }

                holder.tvShopAddress.setText(location.toString());

                // The listener is recreated on each bind with the current position.
                holder.rootView.setOnClickListener(PoiSearchClickListener.create(this,position));
            }
        }
    }

    /**
     * The view argument is not forwarded; only the position reaches the listener.
     */
    private void dispatchItemClick(int position,View v) {
        if(listener != null) {
            listener.onItemClicked(position);
        }
    }



    /**
     * Replaces the list and redraws every row; null gives an empty list through getItemCount.
     */
    public void setViewModels(List<PoiSearchModel> viewModels) {
        this.items = viewModels;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return (items == null) ? 0 : items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.tv_shop_name)
        TextView tvShopName;
        @InjectView(R.id.tv_shop_address)
        TextView tvShopAddress;
        @InjectView(R.id.img_location)
        ImageView imgLocation;
        @InjectView(R.id.v_divider)
        View vDivider;
        @InjectView(R.id.root_view)
        LinearLayout rootView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    /**
     * Static entry point that reaches the private dispatchItemClick.
     */
    public static void handleItemClick(PoiSearchAdapter adapter,int position,View v){
        adapter.dispatchItemClick(position,v);
    }

}
