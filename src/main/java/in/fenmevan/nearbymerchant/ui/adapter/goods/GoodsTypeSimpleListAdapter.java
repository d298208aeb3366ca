/*
 * Shows goods types as a single-choice list. One row, tracked by selectedPosition, is drawn with
 * orange text on white, and the rest use the common background with black or gray text depending
 * on availability. A row tap reaches dispatchItemClick, which notifies the GoodsTypeListener first
 * and then records the new selection. It does not re-render, so the caller must notify the adapter
 * for the highlight to move.
 */
package in.fenmevan.nearbymerchant.ui.adapter.goods;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.model.goods.GoodsTypeModel;

import java.util.List;

public class GoodsTypeSimpleListAdapter extends RecyclerView.Adapter<GoodsTypeSimpleListAdapter.ViewHolder> {

    private List<GoodsTypeModel> goodsTypes;

    private GoodsTypeListener typeListener;

    /**
     * Starts at 0, so the first row is highlighted until setCurrentChoosedPositon or a tap changes
     * it. Neither of those triggers a redraw.
     */
    private int selectedPosition = 0;

    private Context context;

    public GoodsTypeSimpleListAdapter(Context context){
        this.context = context;
    }


    public void setData(List<GoodsTypeModel> goodsTypes){
        this.goodsTypes = goodsTypes;
    }


    public void setGoodsTypeListener(GoodsTypeListener typeListener){
        this.typeListener = typeListener;
    }

    public void setCurrentChoosedPositon(int position){
        selectedPosition = position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.viewholder_goods_type_simple_list_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Kept in a final local so that the click lambda and the highlight check below both use
        // the same value.
        final int adapterPosition = holder.getAdapterPosition();
        GoodsTypeModel goodsTypeModel = goodsTypes.get(adapterPosition);
        if(goodsTypeModel != null){
            holder.tvTypeTitle.setText(goodsTypeModel.getTypeName());
            holder.llGoodsTypeRoot.setOnClickListener(v -> dispatchItemClick(adapterPosition, v));

            if(selectedPosition == adapterPosition){
                holder.tvTypeTitle.setTextColor(context.getResources().getColor(R.color.palette_orange));
                holder.llGoodsTypeRoot.setBackgroundColor(context.getResources().getColor(R.color.palette_white));

            }else{
                // Availability only affects unselected rows; the selected row is orange whatever
                // its state.
                if(goodsTypeModel.isAvailable()){
                    holder.tvTypeTitle.setTextColor(context.getResources().getColor(R.color.palette_black));
                }else{
                    holder.tvTypeTitle.setTextColor(context.getResources().getColor(R.color.palette_gray_mid));
                }
                holder.llGoodsTypeRoot.setBackgroundColor(context.getResources().getColor(R.color.common_background_color));
            }

        }
    }

    /**
     * typeListener must be set beforehand, or the null field throws NullPointerException.
     * selectedPosition is updated only after the listener returns.
     */
    public void dispatchItemClick(int position, View v){
        typeListener.onClickItem(v, position);
        selectedPosition = position;
    }

    @Override
    public int getItemCount() {
        return goodsTypes.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.tv_type_title)
        TextView tvTypeTitle;

        @InjectView(R.id.ll_goods_type_root)
        RelativeLayout llGoodsTypeRoot;

        public ViewHolder(View view){
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    public interface GoodsTypeListener{
        void onClickItem(View v, int position);
    }
}
