/*
 * Shows goods types as a single-choice list. The row at currentPosition is highlighted in orange
 * on white; other rows get the common background, with grey text for types that are not available.
 * A click passes the row's position to the GoodsTypeListener and then records it as
 * currentPosition, which onBindViewHolder compares against. Neither the click nor
 * setCurrentChoosedPositon rebinds rows, so the highlight moves only when rows are bound again.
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

public class GoodsTypeChooseListAdapter extends RecyclerView.Adapter<GoodsTypeChooseListAdapter.ViewHolder> {

    private Context context;

    private List<GoodsTypeModel> typeList;

    private GoodsTypeListener typeListener;

    /**
     * Defaults to 0, so the first type is highlighted until another position is set.
     */
    private int currentPosition = 0;

    public GoodsTypeChooseListAdapter(Context context) {
        this.context = context;
    }

    /**
     * 填充数据。
     *
     * @param typeList
     */
    public void setData(List<GoodsTypeModel> typeList) {
        this.typeList = typeList;
    }

    /**
     * 设置监听。
     *
     * @param typeListener
     */
    public void setGoodsTypeListener(GoodsTypeListener typeListener) {
        this.typeListener = typeListener;
    }

    /**
     * 设置当前选中的位置。
     *
     * @param currentPosition
     */
    public void setCurrentChoosedPositon(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.viewholder_goods_type_choose_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // This one position selects the model, is captured by the click lambda and is compared
        // with currentPosition.
        int finalPosition = holder.getAdapterPosition();

        GoodsTypeModel typeModel = typeList.get(finalPosition);
        if (typeModel != null) {
            holder.tvTypeTitle.setText(typeModel.getTypeName());
            holder.llGoodsTypeRoot.setOnClickListener(v -> selectItem(finalPosition, v));
            // Selection takes priority over availability, so the chosen row is orange even if its
            // type is unavailable. With currentPosition 2, row 2 is orange on white, and an
            // unavailable row 0 is grey on the common background.
            if (currentPosition == finalPosition) {
                holder.tvTypeTitle.setTextColor(context.getResources().getColor(R.color.palette_orange));
                holder.llGoodsTypeRoot.setBackgroundColor(context.getResources().getColor(R.color.palette_white));
            } else {
                if (typeModel.isAvailable()) {
                    holder.tvTypeTitle.setTextColor(context.getResources().getColor(R.color.palette_black));
                } else {
                    holder.tvTypeTitle.setTextColor(context.getResources().getColor(R.color.palette_gray_mid));
                }
                holder.llGoodsTypeRoot.setBackgroundColor(context.getResources().getColor(R.color.common_background_color));
            }
        }
    }

    public void selectItem(int finalPosition, View v) {
        // typeListener has no null check, so it must be set before any row is clicked; it is
        // called before currentPosition changes.
        typeListener.onClickItem(v, finalPosition);
        currentPosition = finalPosition;
    }

    @Override
    public int getItemCount() {
        return typeList.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.tv_type_title)
        TextView tvTypeTitle;

        @InjectView(R.id.ll_goods_type_root)
        RelativeLayout llGoodsTypeRoot;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }


    public interface GoodsTypeListener {
        /**
         * 当点击了某一类型标题。
         *
         * @param finalPosition
         */
        void onClickItem(View v, int finalPosition);
    }
}
