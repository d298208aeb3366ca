/*
 * RecyclerView adapter for redeemed special-sale orders that also serves as a StickyHeaderAdapter.
 * Each order row shows the title, redeem code, ship time, and price with phone, all through
 * formatted string resources. Each order carries its group view model, whose id is the header id,
 * so neighbouring orders of one group share a header that shows the group's date, count and money.
 * The list must keep each group's orders together for headers to come out right.
 */
package in.fenmevan.nearbymerchant.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.model.manage.SsRedeemOrderGroupViewModel;
import in.fenmevan.nearbymerchant.model.manage.SsRedeemOrderViewModel;

import java.util.List;

/**
 * Redeemed special-sale orders under the header of the day they were redeemed. The list given to
 * setData is kept, so rows the presenter inserts into it show once notified.
 */
public class SsRedeemOrdersAdapter extends RecyclerView.Adapter<SsRedeemOrdersAdapter.ViewHolder>
        implements StickyHeaderAdapter<SsRedeemOrdersAdapter.HeaderViewHolder> {

    private Context context;
    /**
     * Null until setData; getItemCount reports 0 until then.
     */
    private List<SsRedeemOrderViewModel> orders;

    public SsRedeemOrdersAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<SsRedeemOrderViewModel> orders) {
        this.orders = orders;
        // Notifies a full change. Rows inserted into the same list later need a notify of their
        // own.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.viewholder_ss_redeem_order, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SsRedeemOrderViewModel order = orders.get(position);
        holder.tvTitle.setText(order.getTitle());
        // The code, time and price lines come from format strings. special_sale_order_price takes
        // two arguments, price and then phone, in that order.
        holder.tvCode.setText(context.getString(R.string.special_sale_order_code, order.getRedeemCode()));
        holder.tvTime.setText(context.getString(R.string.special_sale_order_time, order.getShipTime()));
        holder.tvPrice.setText(context.getString(R.string.special_sale_order_price, order.getPrice(), order.getTel()));
    }

    @Override
    public int getItemCount() {
        return orders == null ? 0 : orders.size();
    }

    @Override
    public long getHeaderId(int position) {
        // Orders of one group must carry the same group id. For example, ids 7, 7, 7, 8 at
        // positions 0–3 give two headers.
        return orders.get(position).getGroupViewModel().getId();
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.viewholder_ss_redeem_order_group, parent, false));
    }

    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder holder, int position) {
        // Bound from the order at the given position, so all orders in a group should carry the
        // same group data.
        SsRedeemOrderGroupViewModel group = orders.get(position).getGroupViewModel();
        holder.tvDate.setText(group.getDate());
        holder.tvCount.setText(group.getDayCount());
        holder.tvMoney.setText(group.getDayMoney());
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.ss_order_tv_title)
        TextView tvTitle;
        @InjectView(R.id.ss_order_tv_code)
        TextView tvCode;
        @InjectView(R.id.ss_order_tv_time)
        TextView tvTime;
        @InjectView(R.id.ss_order_tv_price)
        TextView tvPrice;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.ss_group_tv_date)
        TextView tvDate;
        @InjectView(R.id.ss_group_tv_count)
        TextView tvCount;
        @InjectView(R.id.ss_group_tv_money)
        TextView tvMoney;

        /**
         * Same injection as for the order rows, for the header's three text views.
         */
        HeaderViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
