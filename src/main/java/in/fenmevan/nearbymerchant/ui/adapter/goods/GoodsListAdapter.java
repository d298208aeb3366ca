/*
 * Renders a merchant's goods as RecyclerView rows and supports reordering them by drag. setData
 * hands in the list by reference, so it must be set before the RecyclerView asks for getItemCount,
 * and onItemMove later swaps entries in that same list. Each bind chooses between two layouts. The
 * normal layout has edit and sold-out buttons that forward the bound position to the
 * GoodsItemClickListener. The sort layout has a handle that asks the OnStartDragListener to begin
 * a drag on touch-down. The sort flag is read only while binding, so a change shows on rows bound
 * afterwards.
 */
package in.fenmevan.nearbymerchant.ui.adapter.goods;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.model.goods.NewGoodsModel;
import in.fenmevan.nearbymerchant.ui.custom.drag.ItemTouchHelperListener;
import in.fenmevan.nearbymerchant.ui.custom.drag.ItemTouchHelperViewHolder;
import in.fenmevan.nearbymerchant.ui.custom.drag.OnStartDragListener;

import java.util.Collections;
import java.util.List;

public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.ViewHolder> implements ItemTouchHelperListener {

    /**
     * Shared with the caller rather than copied; onItemMove reorders it in place, so the caller
     * sees the new order.
     */
    private List<NewGoodsModel> goodsList;

    private Context context;

    private GoodsItemClickListener itemClickListener;

    private OnStartDragListener dragListener;

    /**
     * Read only in onBindViewHolder; false gives the normal layout with edit and sold-out buttons.
     */
    private boolean sortMode = false;

    public GoodsListAdapter(Context context) {
        this.context = context;
    }

    /**
     * 保存商品列表数据。
     *
     * @param goodsList
     */
    public void setData(List<NewGoodsModel> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * 设置点击编辑按钮的监听器，需要外部设置。
     *
     * @param itemClickListener
     */
    public void setItemClickListener(GoodsItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setDragListener(OnStartDragListener dragListener) {
        this.dragListener = dragListener;
    }

    /**
     * 调整成排序布局。
     */
    public void renderAsSortTypeLayout(boolean sort) {
        // Only stores the flag; rows already on screen keep their layout until they are bound
        // again.
        this.sortMode = sort;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView adds the row view itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.viewholder_goods_list_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        NewGoodsModel goodsModel = goodsList.get(position);
        // A null entry skips every step below, so the recycled holder keeps whatever it last
        // showed.
        if (goodsModel != null) {
            //处理商品图片。
            holder.dvGoodsImg.setImageURI(goodsModel.getImageUri());
            //处理商品名称。
            holder.tvGoodsName.setText(goodsModel.getGoodsName());
            //处理商品价格。
            holder.tvGoodsOriginPriceLabel.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // setFlags replaces the whole paint flag set, so on every bind both labels get
            // strike-through plus anti-aliasing, whether or not they end up visible.
            holder.tvGoodsOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // The cheap-price view always holds the price to pay. Cheap "12" with origin "15"
            // shows 12 next to a struck-through 15. An empty cheap price, or cheap "15" with
            // origin "15", shows 15 alone. The comparison is on the strings, so "15" and "15.00"
            // count as different.
            if (TextUtils.isEmpty(goodsModel.getCheapPrice()) || goodsModel.getCheapPrice().equals(goodsModel.getOriginPrice())) {
                holder.tvGoodsOriginPrice.setVisibility(View.GONE);
                holder.tvGoodsOriginPriceLabel.setVisibility(View.GONE);
                holder.tvGoodsCheapPrice.setText(goodsModel.getOriginPrice());
            } else {
                holder.tvGoodsOriginPrice.setVisibility(View.VISIBLE);
                holder.tvGoodsOriginPriceLabel.setVisibility(View.VISIBLE);
                holder.tvGoodsOriginPrice.setText(goodsModel.getOriginPrice());
                holder.tvGoodsCheapPrice.setText(goodsModel.getCheapPrice());
            }
            //处理商品是否开启了多规格。
            if (goodsModel.getSpecificationModels() != null && goodsModel.getSpecificationModels().size() > 1) {
                holder.tvGoodsMultiSpec.setVisibility(View.VISIBLE);
            } else {
                holder.tvGoodsMultiSpec.setVisibility(View.GONE);
            }
            //处理商品售罄/不售罄显示。
            if (goodsModel.isSoldOut()) {
                holder.ivGoodsSoldOut.setVisibility(View.VISIBLE);
                holder.ivGoodsImgCoverLayer.setVisibility(View.VISIBLE);
                holder.tvGoodsName.setTextColor(context.getResources().getColor(R.color.palette_gray_mid));
                holder.tvGoodsCheapPrice.setTextColor(context.getResources().getColor(R.color.palette_gray_mid));
                holder.tvGoodsCheapPriceLabel.setTextColor(context.getResources().getColor(R.color.palette_gray_mid));
                holder.tvGoodsOriginPrice.setTextColor(context.getResources().getColor(R.color.palette_gray_mid));
                holder.tvGoodsOriginPriceLabel.setTextColor(context.getResources().getColor(R.color.palette_gray_mid));
                holder.tvGoodsMultiSpec.setBackgroundResource(R.drawable.shape_gray_corner_solid);
                //处理售罄按钮的值。
                holder.tvGoodsSoldOut.setText(context.getString(R.string.goods_available));
                holder.tvGoodsSoldOut.setTextColor(context.getResources().getColor(R.color.palette_white));
                holder.tvGoodsSoldOut.setBackgroundResource(R.drawable.shape_orange_solid_circle_half);
            } else {
                holder.ivGoodsSoldOut.setVisibility(View.GONE);
                holder.ivGoodsImgCoverLayer.setVisibility(View.GONE);
                holder.tvGoodsName.setTextColor(context.getResources().getColor(R.color.palette_black));
                holder.tvGoodsCheapPrice.setTextColor(context.getResources().getColor(R.color.palette_orange));
                holder.tvGoodsCheapPriceLabel.setTextColor(context.getResources().getColor(R.color.palette_orange));
                holder.tvGoodsOriginPrice.setTextColor(context.getResources().getColor(R.color.palette_gray));
                holder.tvGoodsOriginPriceLabel.setTextColor(context.getResources().getColor(R.color.palette_gray));
                holder.tvGoodsMultiSpec.setBackgroundResource(R.drawable.shape_orange_corner_solid);
                //处理售罄按钮的值。
                holder.tvGoodsSoldOut.setText(context.getString(R.string.goods_sold_out));
                holder.tvGoodsSoldOut.setTextColor(context.getResources().getColor(R.color.palette_orange));
                holder.tvGoodsSoldOut.setBackgroundResource(R.drawable.shape_gray_edge_circle_half);

            }
            // Runs after the specification check, so sort mode hides the badge even for goods with
            // several specifications.
            if (sortMode) {
                holder.tvGoodsMultiSpec.setVisibility(View.GONE);
                holder.ivSortMoveHandle.setVisibility(View.VISIBLE);
                holder.tvGoodsEdit.setVisibility(View.GONE);
                holder.tvGoodsSoldOut.setVisibility(View.GONE);
                // The handle reacts to a touch rather than a long press, so a drag starts as soon
                // as the handle is pressed.
                holder.ivSortMoveHandle.setOnTouchListener((v, event) -> handleDragTouch(holder, v, event));
            } else {
                holder.ivSortMoveHandle.setVisibility(View.GONE);
                holder.tvGoodsEdit.setVisibility(View.VISIBLE);
                //处理商品编辑监听器。
                holder.tvGoodsEdit.setOnClickListener(v -> dispatchEdit(position, v));
                holder.tvGoodsSoldOut.setVisibility(View.VISIBLE);
                holder.tvGoodsSoldOut.setOnClickListener(v -> dispatchSoldOut(position, v));
            }

        }
    }

    /**
     * getActionMasked strips the pointer index, so only a finger going down starts the drag.
     * Returning false leaves the event unconsumed, so other handlers still receive it.
     */
    public boolean handleDragTouch(ViewHolder holder, View v, MotionEvent event) {
        if (MotionEventCompat.getActionMasked(event) ==
                MotionEvent.ACTION_DOWN) {
            if (dragListener != null) {
                dragListener.onStartDrag(holder);
            }
        }
        return false;
    }

    /**
     * itemClickListener has no null check, so it must be set before any row in the normal layout
     * can be clicked.
     */
    public void dispatchEdit(int position, View v) {
        itemClickListener.onEdit(v, position);
    }

    public void dispatchSoldOut(int position, View v) {
        itemClickListener.onSoldOut(v, position);
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    @Override
    public void onItemDismiss(final int position) {

    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Swaps the two entries and then notifies the RecyclerView, so the data and the animation
        // agree; a move from 2 to 3 exchanges entries 2 and 3. Returning true accepts the move.
        Collections.swap(goodsList, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    /**
     * Holds one row's views, bound by ButterKnife, and dims the row while it is being dragged.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {

        @InjectView(R.id.dv_goods_img)
        SimpleDraweeView dvGoodsImg;

        @InjectView(R.id.iv_goods_img_cover_layer)
        ImageView ivGoodsImgCoverLayer;

        @InjectView(R.id.iv_goods_sold_out)
        ImageView ivGoodsSoldOut;

        @InjectView(R.id.tv_goods_edit)
        TextView tvGoodsEdit;

        @InjectView(R.id.rl_activity_manage_item)
        RelativeLayout rlActivityManageItem;

        @InjectView(R.id.tv_goods_sold_out)
        TextView tvGoodsSoldOut;

        @InjectView(R.id.tv_goods_name)
        TextView tvGoodsName;

        @InjectView(R.id.tv_goods_multi_spec)
        TextView tvGoodsMultiSpec;

        @InjectView(R.id.tv_goods_cheap_price)
        TextView tvGoodsCheapPrice;

        @InjectView(R.id.tv_goods_cheap_price_label)
        TextView tvGoodsCheapPriceLabel;

        @InjectView(R.id.tv_goods_origin_price)
        TextView tvGoodsOriginPrice;

        @InjectView(R.id.tv_goods_origin_price_label)
        TextView tvGoodsOriginPriceLabel;

        @InjectView(R.id.iv_sort_move_handle)
        ImageView ivSortMoveHandle;

        @InjectView(R.id.ll_goods_cheap_price)
        LinearLayout llGoodsCheapPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        @Override
        public void onItemSelected() {
            // Alpha 0.7 marks the row as picked up; onItemClear restores full opacity when the
            // gesture ends.
            itemView.setAlpha(0.7f);
        }

        @Override
        public void onItemClear() {
            itemView.setAlpha(1.0f);
        }
    }

    /**
     * 商品列表项的点击监听器。
     */
    public interface GoodsItemClickListener {
        /**
         * 执行编辑的具体操作，由外部进行自定义。
         *
         * @param v
         * @param position
         */
        void onEdit(View v, int position);

        /**
         * 执行售罄的具体操作，由外部进行自定义。
         *
         * @param v
         * @param position
         */
        void onSoldOut(View v, int position);
    }
}
