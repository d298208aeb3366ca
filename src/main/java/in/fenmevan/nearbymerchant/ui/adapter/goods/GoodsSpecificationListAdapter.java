/*
 * Backs an editable list of goods specifications, with one row per GoodsSpecificationModel holding
 * a title, an original price and a cheap price. onBindViewHolder copies a model into its row. Text
 * watchers, installed once per holder, copy every edit back into the shared list at the holder's
 * current adapter position and then call SpecListener.onContentCheck so the host can validate. The
 * delete button only reports the position through onDelete, leaving removal and notification to
 * the listener. setListener must be called before any typing, because the watchers call the
 * listener without a null check.
 */
package in.fenmevan.nearbymerchant.ui.adapter.goods;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyrabex.essential.utils.TextEditUtil;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.model.goods.GoodsSpecificationModel;
import in.fenmevan.nearbymerchant.widget.NearTextWatcher;

import java.util.ArrayList;
import java.util.List;

public class GoodsSpecificationListAdapter extends RecyclerView.Adapter<GoodsSpecificationListAdapter.ViewHolder> {

    private Context context;

    /**
     * Starts empty, so getItemCount returns 0 before setData is called.
     */
    private List<GoodsSpecificationModel> specifications = new ArrayList<>(0);

    private SpecListener specListener;

    public GoodsSpecificationListAdapter(Context context) {
        this.context = context;
    }

    /**
     * 保存规格数据。
     *
     * @param specifications
     */
    public void setData(List<GoodsSpecificationModel> specifications) {
        // Kept by reference; text typed into the rows is written straight into these models.
        this.specifications = specifications;
    }

    /**
     * 设置判断规格内容是否输入符合规范需要。
     *
     * @param specListener
     */
    public void setListener(SpecListener specListener) {
        this.specListener = specListener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.viewholder_goods_edit_specification, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The model comes from the holder's adapter position, while the label below uses position,
        // the index passed to this bind.
        GoodsSpecificationModel specificationModel = specifications.get(holder.getAdapterPosition());
        if (specificationModel != null) {
            // The label is 1-based: the row at index 0 gets goods_specification_title formatted
            // with 1.
            String specIndexTitle = context.getString(R.string.goods_specification_title, position + 1);
            holder.tvGoodsSpecificationTitleLabel.setText(specIndexTitle);
            // Each field is set even when the model value is null or empty, so a recycled row
            // never shows the previous specification's text.
            if (!TextUtils.isEmpty(specificationModel.getTitle())) {
                holder.etGoodsSpecificationTitle.setText(specificationModel.getTitle());
            } else {
                holder.etGoodsSpecificationTitle.setText("");
            }
            if (!TextUtils.isEmpty(specificationModel.getCheapPrice())) {
                holder.etGoodsCheapPrice.setText(specificationModel.getCheapPrice());
            } else {
                holder.etGoodsCheapPrice.setText("");
            }
            if (!TextUtils.isEmpty(specificationModel.getOriginPrice())) {
                holder.etGoodsPrice.setText(specificationModel.getOriginPrice());
            } else {
                holder.etGoodsPrice.setText("");
            }

        }
    }

    @Override
    public int getItemCount() {
        return specifications.size();
    }

    /**
     * An inner, non-static class, so its watchers and click handlers reach the adapter's
     * specifications list and listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.tv_goods_specification_title_label)
        TextView tvGoodsSpecificationTitleLabel;

        @InjectView(R.id.et_goods_specification_title)
        EditText etGoodsSpecificationTitle;

        @InjectView(R.id.rl_goods_specification_title)
        RelativeLayout rlGoodsSpecificationTitle;

        @InjectView(R.id.tv_goods_price)
        EditText etGoodsPrice;

        @InjectView(R.id.rl_goods_price)
        RelativeLayout rlGoodsPrice;

        @InjectView(R.id.et_goods_cheap_price)
        EditText etGoodsCheapPrice;

        @InjectView(R.id.rl_goods_cheap_price)
        RelativeLayout rlGoodsCheapPrice;

        @InjectView(R.id.ll_goods_delete_specification)
        LinearLayout llGoodsDeleteSpecification;

        public ViewHolder(View itemView) {
            super(itemView);
            // Injection must run first because the setup below uses the bound fields. Listeners
            // and watchers are attached here, once per holder, so rebinding never stacks
            // duplicates on the same view.
            ButterKnife.inject(this, itemView);
            //处理相关输入框是否为价格输入框的设置。
            TextEditUtil.setPricePoint(etGoodsPrice);
            TextEditUtil.setPricePoint(etGoodsCheapPrice);
            //监听删除规格的按钮。
            llGoodsDeleteSpecification.setOnClickListener(v -> onDeleteClick(v));
            //监听标题输入框。
            etGoodsSpecificationTitle.addTextChangedListener(new NearTextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    super.onTextChanged(s, start, before, count);
                    // A holder whose row has been removed or is awaiting layout reports
                    // NO_POSITION (-1), which would fail as a list index, so the edit is dropped.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The title is stored from onTextChanged on every keystroke, while the price
                    // fields below use afterTextChanged; both store the full current text.
                    specifications.get(getAdapterPosition()).setTitle(s.toString());
                    // Called after the model is updated, so the listener's check sees the new
                    // value.
                    specListener.onContentCheck();
                }
            });
            //监听销售价格输入框。
            etGoodsCheapPrice.addTextChangedListener(new NearTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    super.afterTextChanged(s);
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // An emptied field is stored as an empty string, not null.
                    specifications.get(getAdapterPosition()).setCheapPrice(s.toString());
                    specListener.onContentCheck();
                }
            });
            //监听原价输入框。
            etGoodsPrice.addTextChangedListener(new NearTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    super.afterTextChanged(s);
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    specifications.get(getAdapterPosition()).setOriginPrice(s.toString());
                    specListener.onContentCheck();
                }
            });
        }

        /**
         * getAdapterPosition may be NO_POSITION here and is passed on as it is; this adapter does
         * not change the list itself.
         */
        public void onDeleteClick(View v) {
            if (specListener != null) {
                specListener.onDelete(getAdapterPosition());
            }
        }

        @OnClick(R.id.rl_goods_specification_title)
        public void onClickSpecTitle() {
            // A tap anywhere on the title container focuses the field. For non-empty text the
            // cursor then moves to the end, so for "Large" it sits at index 5.
            etGoodsSpecificationTitle.requestFocus();
            if (etGoodsSpecificationTitle.getText() != null && !TextUtils.isEmpty(etGoodsSpecificationTitle.getText().toString())) {
                etGoodsSpecificationTitle.setSelection(etGoodsSpecificationTitle.getText().toString().length());
            }
        }

        @OnClick(R.id.rl_goods_price)
        public void onClickPrice() {
            etGoodsPrice.requestFocus();
            if (etGoodsPrice.getText() != null && !TextUtils.isEmpty(etGoodsPrice.getText().toString())) {
                etGoodsPrice.setSelection(etGoodsPrice.getText().toString().length());
            }
        }

        @OnClick(R.id.rl_goods_cheap_price)
        public void onClickCheapPrice() {
            etGoodsCheapPrice.requestFocus();
            if (etGoodsCheapPrice.getText() != null && !TextUtils.isEmpty(etGoodsCheapPrice.getText().toString())) {
                etGoodsCheapPrice.setSelection(etGoodsCheapPrice.getText().toString().length());
            }
        }
    }

    /**
     * 提供接口用来告诉外部判断条件。
     */
    public interface SpecListener {
        /**
         * 删除了某个规格。
         *
         * @param adapterPosition ViewHolder 的位置。
         */
        void onDelete(int adapterPosition);

        /**
         * 规格内容发生变化，需要检查内容。
         */
        void onContentCheck();

    }
}
