/*
 * Lists goods types in a RecyclerView and switches each row between a normal layout, with edit and
 * sold-out buttons, and a sort layout that shows only a drag handle. Taps on the two buttons go
 * through dispatchEdit and dispatchSoldOut to a GoodsItemClickListener, together with the row
 * position. Drag reordering arrives through onItemMove, which swaps entries in the shared list and
 * notifies the view. While a row is being dragged, its ViewHolder dims itself.
 */
package in.fenmevan.nearbymerchant.ui.adapter.goods;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.model.goods.GoodsTypeModel;
import in.fenmevan.nearbymerchant.ui.custom.drag.ItemTouchHelperListener;
import in.fenmevan.nearbymerchant.ui.custom.drag.ItemTouchHelperViewHolder;
import in.fenmevan.nearbymerchant.ui.custom.drag.OnStartDragListener;

import java.util.Collections;
import java.util.List;

public class GoodsTypeDetailAdapter extends RecyclerView.Adapter<GoodsTypeDetailAdapter.ViewHolder> implements ItemTouchHelperListener{

    /**
     * Held by reference without copying, so onItemMove also reorders the caller's list. setData
     * must be called before the RecyclerView asks for getItemCount, or that call throws
     * NullPointerException.
     */
    private List<GoodsTypeModel> goodsTypes;

    /**
     * False by default, so rows start with the edit and sold-out buttons. renderAsSortTypeLayout
     * changes this flag but does not notify, so the caller must refresh rows that are already
     * bound.
     */
    private boolean sortMode = false;

    private GoodsItemClickListener itemClickListener;

    private OnStartDragListener dragListener;

    private Context context;

    public GoodsTypeDetailAdapter(Context context){
        this.context = context;
    }

    public void setData(List<GoodsTypeModel> goodsTypes){
        this.goodsTypes = goodsTypes;
    }

    public void setItemClickListener(GoodsItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    public void setDragListener(OnStartDragListener dragListener){
        this.dragListener = dragListener;
    }

    public void renderAsSortTypeLayout(boolean renderAsSort){
        this.sortMode = renderAsSort;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.viewholder_goods_type_detail_list_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GoodsTypeModel goodsTypeModel = goodsTypes.get(position);

        // A null entry skips every step below, so the recycled row keeps whatever it showed when
        // it was last bound.
        if(goodsTypeModel != null){
            // Sort mode hides both buttons and shows only the drag handle. Listeners attached by
            // an earlier normal-mode bind stay on the buttons, but they cannot be tapped while the
            // buttons are GONE.
            if(sortMode){
                holder.ivSortMoveHandle.setVisibility(View.VISIBLE);
                holder.tvGoodsEdit.setVisibility(View.GONE);
                holder.tvGoodsSoldOut.setVisibility(View.GONE);
            }else {
                holder.ivSortMoveHandle.setVisibility(View.GONE);
                holder.tvGoodsEdit.setVisibility(View.VISIBLE);

                holder.tvGoodsEdit.setOnClickListener(v -> dispatchEdit(position, v));
                holder.tvGoodsSoldOut.setVisibility(View.VISIBLE);
                // The button styling depends on availability. An unavailable type gets the
                // goods_available label on an orange solid shape with white text. An available one
                // gets the goods_sold_out label on a gray outline with orange text.
                if(!goodsTypeModel.isAvailable()){
                    holder.tvGoodsSoldOut.setBackgroundResource(R.drawable.shape_orange_solid_circle_half);
                    holder.tvGoodsSoldOut.setTextColor(context.getResources().getColor(R.color.palette_white));
                    holder.tvGoodsSoldOut.setText(R.string.goods_available);
                }else{
                    holder.tvGoodsSoldOut.setBackgroundResource(R.drawable.shape_gray_edge_circle_half);
                    holder.tvGoodsSoldOut.setTextColor(context.getResources().getColor(R.color.palette_orange));
                    holder.tvGoodsSoldOut.setText(R.string.goods_sold_out);
                }

                holder.tvGoodsSoldOut.setOnClickListener(v -> dispatchSoldOut(position, v));
            }

            // In both modes, the title colour follows availability: gray for unavailable, black
            // otherwise.
            if(!goodsTypeModel.isAvailable()){
                holder.tvTypeTitle.setTextColor(context.getResources().getColor(R.color.palette_gray_mid));
            }else{
                holder.tvTypeTitle.setTextColor(context.getResources().getColor(R.color.palette_black));
            }
            holder.tvTypeTitle.setText(goodsTypeModel.getTypeName());
        }


    }

    /**
     * setItemClickListener must be called before any tap, because itemClickListener is used
     * without a null check and would throw NullPointerException; dispatchSoldOut has the same
     * requirement.
     */
    public void dispatchEdit(int position, View v){
        itemClickListener.onEdit(v, position);
    }

    public void dispatchSoldOut(int position, View v){
        itemClickListener.onSoldOut(v, position);
    }


    @Override
    public int getItemCount() {
        return goodsTypes.size();
    }

    /**
     * Collections.swap exchanges only the two entries. For neighbouring positions such as 2 and 3,
     * that is the same as moving one past the other, which matches the notifyItemMoved call.
     * Returns true on every call.
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        Collections.swap(goodsTypes, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onItemDismiss(int position) {

    }

    static class ViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder{
        @InjectView(R.id.tv_goods_sold_out)
        TextView tvGoodsSoldOut;

        @InjectView(R.id.tv_goods_edit)
        TextView tvGoodsEdit;

        @InjectView(R.id.tv_type_title)
        TextView tvTypeTitle;

        @InjectView(R.id.ll_goods_type_root)
        RelativeLayout llGoodsTypeRoot;

        @InjectView(R.id.iv_sort_move_handle)
        ImageView ivSortMoveHandle;

        public ViewHolder(View view){
            super(view);
            ButterKnife.inject(this, view);
        }


        /**
         * Dims the row to 70% opacity while it is picked up; onItemClear restores full opacity.
         */
        @Override
        public void onItemSelected() {
            itemView.setAlpha(0.7f);
        }

        @Override
        public void onItemClear() {
            itemView.setAlpha(1.0f);
        }
    }

    public interface GoodsItemClickListener{
        void onEdit(View v, int position);
        void onSoldOut(View v, int position);
    }
}
