/*
 * Shows shop notices as cards with time, content, validity, three counters and an optional delete
 * button. A model may carry an ItemTheme that supplies the time icon and color, the title
 * background and a status label. Without a theme, the card goes back to the look its layout had
 * when inflated, which each ViewHolder captures once. A delete tap reports the row's current
 * adapter position to OnItemClickListener. addData inserts at the top and shifts the other rows
 * down.
 */
package in.fenmevan.nearbymerchant.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.model.shopnotice.ShopNoticeItemModel;
import in.fenmevan.nearbymerchant.utils.ResourceUtil;

import java.util.List;

import unnamed.ShopNoticeListClickListener;

public class ShopNoticeListAdapter extends RecyclerView.Adapter<ShopNoticeListAdapter.ViewHolder> {

    private Context context;
    /**
     * Null until setData is called. After that it holds the caller's list itself, and addData
     * edits that list in place.
     */
    private List<ShopNoticeItemModel> models = null;
    private OnItemClickListener listener;

    public ShopNoticeListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ShopNoticeItemModel> models) {
        this.models = models;
        notifyDataSetChanged();
    }

    //添加数据后没有追加,是顶部插入
    public void addData(ShopNoticeItemModel model) {
        // setData must first have supplied a non-null list that supports add, or this throws.
        // notifyItemInserted(0) lets RecyclerView shift existing rows down by one instead of
        // rebinding all of them.
        models.add(0, model);
        notifyItemInserted(0);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.viewholder_shop_notice_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final int size = models.size();
        if (position < size) {
            ShopNoticeItemModel model = models.get(position);

            holder.tvNotifyTime.setText(model.getCreateTime());
            holder.tvNotifyContent.setText(model.getNotifyContent());
            holder.tvValidTime.setText(model.getValidTime());

            ShopNoticeItemModel.ItemTheme itemTheme = model.getItemTheme();
            // Status label, icon, time color and title background all come from the theme. Without
            // a theme, the status label is hidden and the layout's original visuals are restored.
            if (itemTheme != null) {
                //有主题数据
                Resources resources = context.getResources();

                Drawable drawable = ResourceUtil.getDrawable(resources, itemTheme.getNotifyIconId());
                // setCompoundDrawables draws with the drawable's current bounds, so the bounds
                // must be set first. Here they are set to the drawable's minimum size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.tvNotifyTime.setCompoundDrawables(drawable, null, null, null);

                holder.tvNotifyTime.setTextColor(ResourceUtil.getColor(resources, itemTheme.getNotifyTimeColorId()));

                holder.vTitle.setBackgroundResource(itemTheme.getNotifyTitleBgId());

                holder.tvStatus.setVisibility(View.VISIBLE);
                holder.tvStatus.setText(itemTheme.getStatusText());
                holder.tvStatus.setBackgroundResource(itemTheme.getNotifyStatusTextBgId());
            } else {
                //无主题数据
                Drawable[] d = holder.defaultTimeDrawables;
                // Holders are recycled and may have shown a themed notice before. Each themed
                // property is therefore reset from the snapshots taken in the constructor;
                // skipping one would carry a previous card's look over. The array order is left,
                // top, right, bottom.
                holder.tvNotifyTime.setCompoundDrawables(d[0], d[1], d[2], d[3]);
                holder.tvNotifyTime.setTextColor(holder.defaultTimeColors);
                holder.vTitle.setBackgroundDrawable(holder.defaultTitleBg);
                holder.tvStatus.setVisibility(View.GONE);
            }

            holder.tvMemberCount.setText(model.getMemberCount());
            holder.tvTradeCount.setText(model.getTradeCount());
            holder.tvPayCount.setText(model.getPayCount());

            // Only state 1 shows a delete button. The listener is attached only then, since a
            // hidden button cannot be tapped.
            int state = model.getState();
            if (state == 1) {
                holder.tvDelete.setVisibility(View.VISIBLE);
                holder.tvDelete.setOnClickListener(ShopNoticeListClickListener.create(this, holder));
            } else {
                holder.tvDelete.setVisibility(View.GONE);
            }
        }
    }

    private void onDeleteClicked(ViewHolder holder, View view) {
        if (listener != null) {
            // Reads the position at tap time rather than bind time, so it stays correct after
            // addData shifts rows. RecyclerView returns -1 (NO_POSITION) when the position cannot
            // be determined, and clickDelete then receives -1.
            listener.clickDelete(holder.getAdapterPosition());
        }
    }

    @Override
    public int getItemCount() {
        return models == null ? 0 : models.size();
    }

    // Entry point used by the generated click listener of the delete button
    public static void dispatchDeleteClicked(ShopNoticeListAdapter adapter, ViewHolder holder, View view) {
        adapter.onDeleteClicked(holder, view);
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.market_rl_title)
        View vTitle;
        @InjectView(R.id.market_tv_notify_time)
        TextView tvNotifyTime;
        @InjectView(R.id.market_tv_notify_content)
        TextView tvNotifyContent;
        @InjectView(R.id.market_tv_notify_status)
        TextView tvStatus;
        @InjectView(R.id.market_tv_valid_time)
        TextView tvValidTime;
        @InjectView(R.id.market_tv_member_count)
        TextView tvMemberCount;
        @InjectView(R.id.market_tv_trade_count)
        TextView tvTradeCount;
        @InjectView(R.id.market_tv_pay_count)
        TextView tvPayCount;
        @InjectView(R.id.market_tv_delete)
        TextView tvDelete;
        @InjectView(R.id.notify_v_item)
        View itemView;

        /**
         * Snapshots of tvNotifyTime and vTitle taken before any binding. They are used to undo
         * theme changes on recycled holders.
         */
        Drawable[] defaultTimeDrawables;
        ColorStateList defaultTimeColors;
        Drawable defaultTitleBg;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            defaultTimeDrawables = tvNotifyTime.getCompoundDrawables();
            // This is a ColorStateList, so the colors for every view state are restored, not just
            // a single color.
            defaultTimeColors = tvNotifyTime.getTextColors();
            defaultTitleBg = vTitle.getBackground();
        }
    }

    public interface OnItemClickListener {

        /**
         * position is the row's adapter position at the moment of the tap, or -1.
         */
        void clickDelete(int position);
    }

}
