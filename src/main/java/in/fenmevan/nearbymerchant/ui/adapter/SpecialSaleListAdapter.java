/*
 * Shows special-sale items as cards with an image, goods name, optional view and purchase counts,
 * exchange and consume counts, exchange time, and a status image with a detail link. The model's
 * shop state decides the status image and the text, color and arrow of the detail link. A tap on
 * the view-count area or the detail link reports the row's current adapter position to
 * OnItemClickListener. addData puts new items at the top.
 */
package in.fenmevan.nearbymerchant.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.model.specialsale.SpecialSaleItemModel;
import in.fenmevan.nearbymerchant.utils.ResourceUtil;

import java.util.List;

import unnamed.SpecialSaleListClickListener;
import unnamed.SpecialSaleListSecondaryClickListener;

public class SpecialSaleListAdapter extends RecyclerView.Adapter<SpecialSaleListAdapter.ViewHolder>
{
    private Context context;
    /**
     * Null until setData stores the caller's list. addData then inserts into that same list.
     */
    private List<SpecialSaleItemModel> models = null;
    private OnItemClickListener        listener;

    public SpecialSaleListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<SpecialSaleItemModel> models) {
        this.models = models;
        notifyDataSetChanged();
    }

    //添加数据后没有追加,是顶部插入
    public void addData(SpecialSaleItemModel model) {
        // Needs a non-null list that supports add. notifyItemInserted(0) shifts the existing rows
        // down by one without rebinding all of them.
        models.add(0, model);
        notifyItemInserted(0);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.viewholder_specialsale_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Binds by the holder's adapter position. Binding is skipped when that position is -1 (no
        // position) or past the end of the list.
        final int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition < models.size() && adapterPosition != -1) {
            SpecialSaleItemModel model = models.get(adapterPosition);
            //加载商品图
            if(model.getShopImage() != null){
                holder.sdvImg.setImageURI(model.getShopImage());
            }

            //查看统计
            if (TextUtils.isEmpty(model.getSeeCount())) {
                // A null or empty count hides the whole view-count area. Its click listener is set
                // only when the area is shown.
                holder.vSeeCount.setVisibility(View.GONE);
            } else {
                holder.vSeeCount.setVisibility(View.VISIBLE);
                holder.tvSeeCount.setText(model.getSeeCount());

                holder.vSeeCount.setOnClickListener(SpecialSaleListClickListener.create(this, holder));
            }

            //商品名称
            holder.tvGoodsName.setText(model.getGoodsName());
            //购买数量
            if (TextUtils.isEmpty(model.getPurchaseCount())) {
                // Purchase count follows the same hide-when-empty rule but has no click listener.
                holder.vPurchaseCount.setVisibility(View.GONE);
            } else {
                holder.vPurchaseCount.setVisibility(View.VISIBLE);
                holder.tvPurchaseCount.setText(model.getPurchaseCount());
            }

            holder.tvExchangeCount.setText(model.getExchangeCount());//兑换数量 num
            holder.tvConsume.setText(model.getConsume());//消耗数量 num
            holder.tvExchangeTime.setText(model.getExchangeTime());//核销时间

            //商品状态图片
            holder.ivGoodStatus.setImageResource(model.getShopState().getShopStatusResourceId());
            // getShopState must not be null, since it is dereferenced four times here. It supplies
            // the status image as well as the detail text, its color and its arrow.
            holder.tvDetail.setText(model.getShopState().getItemDetailText());
            holder.tvDetail.setTextColor(ResourceUtil.getColor(context.getResources(), model.getShopState().getItemDetailTextColorResId()));
            // The arrow goes in the right-hand slot. The intrinsic-bounds variant sizes it, so no
            // setBounds call is needed.
            holder.tvDetail.setCompoundDrawablesWithIntrinsicBounds(0, 0, model.getShopState().getItemDetailArrowResId(), 0);

            // Attached on every bound row, unlike the view-count listener.
            holder.tvDetail.setOnClickListener(SpecialSaleListSecondaryClickListener.create(this, holder));
        }
    }

    private void onSeeStatisticClicked(ViewHolder holder, View view) {
        if (listener != null) {
            // The position is read at tap time, so it stays correct after addData shifts rows. It
            // can be -1 when RecyclerView cannot determine the position.
            listener.clickSeeStatistic(holder.getAdapterPosition());
        }
    }

    private void onDetailClicked(ViewHolder holder, View view) {
        if (listener != null) {
            listener.clickDetail(holder.getAdapterPosition());
        }
    }

    @Override
    public int getItemCount() {
        return models == null ? 0 : models.size();
    }

    // Entry points used by the generated click listeners
    public static void dispatchSeeStatisticClicked(SpecialSaleListAdapter adapter, ViewHolder holder, View view) {
        adapter.onSeeStatisticClicked(holder, view);
    }

    public static void dispatchDetailClicked(SpecialSaleListAdapter adapter, ViewHolder holder, View view) {
        adapter.onDetailClicked(holder, view);
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.special_sdv_img)
        SimpleDraweeView sdvImg;//图片
        @InjectView(R.id.special_tv_goods_name)
        TextView tvGoodsName;//商品名称
        @InjectView(R.id.special_tv_see_count)
        TextView tvSeeCount;//浏览数量
        @InjectView(R.id.special_v_see_count)
        View vSeeCount;//浏览量item主布局
        @InjectView(R.id.special_tv_purchase_count)
        TextView tvPurchaseCount;//购买数量
        @InjectView(R.id.special_v_purchase_count)
        View vPurchaseCount;//购买量item主布局
        @InjectView(R.id.special_tv_consume)
        TextView tvConsume;//消耗数量
        @InjectView(R.id.special_tv_exchange_count)
        TextView tvExchangeCount;
        @InjectView(R.id.special_tv_exchange_time)
        TextView tvExchangeTime;//核销时间
        @InjectView(R.id.special_tv_detail)
        TextView tvDetail;//详情or查看
        @InjectView(R.id.special_tv_goods_status)
        ImageView ivGoodStatus;//商品状态图

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    /**
     * Both callbacks receive the tapped row's adapter position as read at click time.
     */
    public interface OnItemClickListener {
        void clickSeeStatistic(int position);//查看统计

        void clickDetail(int position);//详情
    }
}
