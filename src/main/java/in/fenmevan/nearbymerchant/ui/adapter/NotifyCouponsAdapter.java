/*
 * Renders coupon notification records as cards that show counts plus a header styled by theme.
 * setData replaces the list and addItem inserts into it in place. Binding copies five text values,
 * then styles the time label, title background and status badge from the item's CouponTheme. The
 * check-detail label gets a NotifyCouponsClickListener built from the adapter and the holder. The
 * static handleCheckDetailClick forwards to dispatchCheckDetailClick, which calls clickCheckDetail
 * on the listener when one is set.
 */
package in.fenmevan.nearbymerchant.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.model.notify.CouponNotifyItemModel;
import in.fenmevan.nearbymerchant.utils.ResourceUtil;

import java.util.List;

import unnamed.NotifyCouponsClickListener;

public class NotifyCouponsAdapter extends RecyclerView.Adapter<NotifyCouponsAdapter.ViewHolder> {

    private List<CouponNotifyItemModel> coupons = null;
    private Context context;

    public interface OnItemClickListener {
        void clickCheckDetail(int position);
    }

    private OnItemClickListener listener;

    public NotifyCouponsAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<CouponNotifyItemModel> coupons) {
        this.coupons = coupons;
        notifyDataSetChanged();
    }

    /**
     * Changes the list passed to setData directly, so setData must have been given a modifiable
     * list first, and pos must be between 0 and size. notifyItemInserted animates only the new row
     * instead of redrawing all of them.
     */
    public void addItem(CouponNotifyItemModel item, int pos) {
        coupons.add(pos, item);
        notifyItemInserted(pos);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater li = LayoutInflater.from(context);
        View view = null;
        // Every view type inflates the same card layout.
        view = li.inflate(R.layout.viewholder_member_notify_coupon_list, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int pos) {
        if (pos < coupons.size()) {
            CouponNotifyItemModel item = coupons.get(pos);
            holder.tvNotifyTime.setText(item.getNotifyTime());
            holder.tvNotifiedMemberCount.setText(item.getNotifyMemberCount());
            holder.tvCouponUsedCount.setText(item.getCouponUsedCount());
            holder.tvStimulateConsumer.setText(item.getStimulateConsume());
            holder.tvReturnMemberCount.setText(item.getReturnMemberCount());
            // The theme supplies the status text and four resource ids: the time icon, the time
            // color, the title background and the status background.
            CouponNotifyItemModel.CouponTheme theme = item.getCouponTheme();
            Resources resources = context.getResources();
            holder.tvStatus.setText(theme.getStatusText());
            Drawable drawable = ResourceUtil.getDrawable(resources, theme.getNotifyIconId());
            // setCompoundDrawables does not size the drawable itself, so its bounds are set to the
            // drawable's minimum width and height first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // The themed icon goes to the left of the time text.
            holder.tvNotifyTime.setCompoundDrawables(drawable, null, null, null);
            holder.tvNotifyTime.setTextColor(ResourceUtil.getColor(resources, theme.getNotifyTimeColorId()));
            holder.rlCouponItemTitle.setBackgroundResource(theme.getNotifyTitleBgId());
            holder.tvStatus.setBackgroundResource(theme.getNotifyStatusTextBgId());

            // The listener is built from the holder rather than from a fixed position.
            holder.tvCheckCouponDetail.setOnClickListener(NotifyCouponsClickListener.create(this, holder));
        }
    }

    private void dispatchCheckDetailClick(int position, View v) {
        if (listener != null) {
            listener.clickCheckDetail(position);
        }
    }

    /**
     * The first row reports type 0 and every other row type 1. onCreateViewHolder ignores the
     * type, so both inflate the same layout, yet RecyclerView keeps a separate recycle pool for
     * each type.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        return coupons == null ? 0 : coupons.size();
    }

    /**
     * Inner class holding the card's injected views.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.tv_notify_time)
        TextView tvNotifyTime;
        @InjectView(R.id.tv_status)
        TextView tvStatus;
        @InjectView(R.id.rl_coupon_item_title)
        RelativeLayout rlCouponItemTitle;
        @InjectView(R.id.tv_coupon_used_count)
        TextView tvCouponUsedCount;
        @InjectView(R.id.tv_stimulate_consumer)
        TextView tvStimulateConsumer;
        @InjectView(R.id.tv_return_member_count)
        TextView tvReturnMemberCount;
        @InjectView(R.id.tv_notified_member_count)
        TextView tvNotifiedMemberCount;
        @InjectView(R.id.tv_check_coupon_detail)
        TextView tvCheckCouponDetail;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }

    }

    /**
     * Static entry point that reaches the private dispatchCheckDetailClick.
     */
    public static void handleCheckDetailClick(NotifyCouponsAdapter adapter,int position,View v){
        adapter.dispatchCheckDetailClick(position,v);
    }
}
