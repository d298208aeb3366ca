/*
 * Lists coupons in RecyclerView rows, each showing the amount, name, dates, received, total and
 * used counts, and two action buttons. setViewModels replaces the CouponModel list and rebinds it.
 * onBindViewHolder styles a row red for coupon type "20" and orange otherwise. It then shows
 * either the operation buttons and an expiry tip (coupons that are underway) or a reduced layout
 * (all others). When setLoseCustomerCount has been given a value other than -1, buildCouponTip
 * rebuilds the tip for underway coupons from that count instead of taking it from the model. Taps
 * reach private handlers through the static itemClick, checkDetailClick and downloadClick, which
 * forward to the registered listener.
 */
package in.fenmevan.nearbymerchant.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.model.coupon.CouponModel;
import in.fenmevan.nearbymerchant.utils.ResourceUtil;
import in.fenmevan.nearbymerchant.widget.StrokeSpan;

import java.util.List;

import unnamed.CouponListAdapterItemClickListener;
import unnamed.CouponListAdapterCheckDetailClickListener;
import unnamed.CouponListAdapterDownloadMaterialClickListener;

public class CouponListAdapter extends RecyclerView.Adapter<CouponListAdapter.ViewHolder> {

    private Context context;
    private List<CouponModel> models;
    private OnRecycleViewListener listener;
    /**
     * -1 means no count has been set, and underway rows then show the model's own expiry tip. Any
     * other value, 0 included, replaces that tip with text built from this count.
     */
    private int loseCustomerCount = -1;

    public CouponListAdapter(Context context) {
        this.context = context;
    }

    public void setOnRecycleViewListener(OnRecycleViewListener listener) {
        this.listener = listener;
    }

    public void setLoseCustomerCount(int loseCustomerCount) {
        this.loseCustomerCount = loseCustomerCount;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.viewholder_coupon_manager, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Positions past the list bind nothing, and getItemCount treats a null list as empty.
        if (position < getItemCount()) {
            CouponModel model = models.get(position);
            holder.tvCouponMoney.setText(model.getCouponMoneySpan());
            holder.tvCouponName.setText(model.getCouponName());
            // The used count is written to two views; the isUnderWay branch below decides which of
            // them stays visible.
            holder.tvUsedCouponCount.setText(model.getUsedCouponCount());
            holder.tvUsedCouponCount0.setText(model.getUsedCouponCount());
            holder.tvCouponActivityStartAndEndDate.setText(model.getActivityDate());
            holder.tvReceivedCouponCount.setText(model.getCouponReceiveCount());
            holder.tvCouponTotalCount.setText(model.getCouponTotalCount());
            holder.rlCouponMoney.setBackgroundResource(model.getCouponImgResId());
            // Visibility is set before the type branches because they read it back to decide
            // whether to style the tag.
            holder.tvBigMchtCreate.setVisibility(model.isBigMerchantCreate() ? View.VISIBLE : View.GONE);

            //设置红包和优惠券不同状态的界面
            if ("20".equals(model.getCouponType())) {
                // Type "20" rows use the red icon, name color and button outlines. The else branch
                // gives every other type, a null type included, the orange set.
                holder.tvCouponCategory.setImageResource(R.drawable.ic_re_type1);
                holder.tvCouponName.setTextColor(ResourceUtil.getColor(context.getResources(), R.color.palette_hb_red));
                holder.btnCouponDownloadMaterial.setBackgroundResource(R.drawable.shape_hb_red_corner_edge);
                holder.btnCouponDownloadMaterial.setTextColor(ResourceUtil.getColor(context.getResources(), R.color.palette_hb_red));
                holder.btnCouponDataDetail.setBackgroundResource(R.drawable.shape_hb_red_corner_edge);
                holder.btnCouponDataDetail.setTextColor(ResourceUtil.getColor(context.getResources(), R.color.palette_hb_red));
                if (holder.tvBigMchtCreate.getVisibility() == View.VISIBLE) {//大平台创建的红包按钮样式
                    holder.tvBigMchtCreate.setTextColor(ResourceUtil.getColor(context.getResources(), R.color.palette_hb_red));
                    holder.tvBigMchtCreate.setBackgroundResource(R.drawable.shape_corner_big_merchant_tag_consume);
                }
            } else {
                holder.tvCouponCategory.setImageResource(R.drawable.ic_re_type2);
                holder.tvCouponName.setTextColor(ResourceUtil.getColor(context.getResources(), R.color.palette_hb_orange));
                holder.btnCouponDownloadMaterial.setBackgroundResource(R.drawable.shape_hb_orange_corner_edge);
                holder.btnCouponDownloadMaterial.setTextColor(ResourceUtil.getColor(context.getResources(), R.color.palette_hb_orange));
                holder.btnCouponDataDetail.setBackgroundResource(R.drawable.shape_hb_orange_corner_edge);
                holder.btnCouponDataDetail.setTextColor(ResourceUtil.getColor(context.getResources(), R.color.palette_hb_orange));
                if (holder.tvBigMchtCreate.getVisibility() == View.VISIBLE) {
                    holder.tvBigMchtCreate.setTextColor(ResourceUtil.getColor(context.getResources(), R.color.palette_hb_orange));
                    holder.tvBigMchtCreate.setBackgroundResource(R.drawable.shape_corner_big_merchant_tag_share);
                }
            }
            if (model.isUnderWay()) {//进行中
                // Underway rows hide the first used-count pair and show the operate buttons and
                // the divider line.
                holder.tvUsedCouponCount.setVisibility(View.GONE);
                holder.tvUsedCoupon.setVisibility(View.GONE);
                holder.llCouponOperate.setVisibility(View.VISIBLE);
                holder.viewLine1.setVisibility(View.VISIBLE);
                // Starts from the model's tip; a loseCustomerCount that has been set overrides it.
                SpannableStringBuilder couponExpireTip = model.getCouponExpireTip();
                if (loseCustomerCount != -1) {
                    couponExpireTip = buildCouponTip(loseCustomerCount, model.getCouponType());
                }
                // TextUtils.isEmpty also returns true for null, so a missing tip hides the tip
                // view.
                if (!TextUtils.isEmpty(couponExpireTip)) {
                    holder.tvExpireTip.setText(couponExpireTip);
                    holder.tvExpireTip.setVisibility(View.VISIBLE);
                } else {
                    holder.tvExpireTip.setVisibility(View.GONE);
                }
            } else {
                // Rows that are not underway hide the totals, the second used-count pair, the
                // buttons and the divider, which leaves the first used-count pair showing.
                holder.tvCouponTotal.setVisibility(View.GONE);
                holder.tvCouponTotalCount.setVisibility(View.GONE);
                holder.tvUsedCouponCount0.setVisibility(View.GONE);
                holder.tvUsedCoupon0.setVisibility(View.GONE);
                holder.llCouponOperate.setVisibility(View.GONE);

                holder.viewLine1.setVisibility(View.GONE);
            }

            // Click listeners are attached only if a listener was registered before binding. A
            // listener registered later takes effect only when rows are bound again, for example
            // after setViewModels.
            if (listener != null) {
                holder.rlItem.setOnClickListener(CouponListAdapterItemClickListener.create(this, position));
                holder.btnCouponDataDetail.setOnClickListener(CouponListAdapterCheckDetailClickListener.create(this, position));
                holder.btnCouponDownloadMaterial.setOnClickListener(CouponListAdapterDownloadMaterialClickListener.create(this, position));
            }
        }
    }

    /**
     * Each handler passes on only the position; the clicked view is not forwarded.
     */
    private void onRowClicked(int position, View view) {
        listener.onItemClicked(position);
    }

    private void onCheckDetailClicked(int position, View view) {
        listener.onCheckDetailBtnClicked(position);
    }

    private void onDownloadMaterialClicked(int position, View view) {
        listener.onDownLoadMaterialBtnClicked(position);
    }

    public void setViewModels(List<CouponModel> models) {
        this.models = models;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return models == null ? 0 : models.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.tv_coupon_category)
        TextView tvCouponName;
        @InjectView(R.id.tv_coupon_activity_start_and_end_date)
        TextView tvCouponActivityStartAndEndDate;
        @InjectView(R.id.tv_received_coupon_count)
        TextView tvReceivedCouponCount;
        @InjectView(R.id.tv_coupon_total_count)
        TextView tvCouponTotalCount;
        @InjectView(R.id.tv_used_coupon_count)
        TextView tvUsedCouponCount;
        @InjectView(R.id.tv_coupon_total)
        TextView tvCouponTotal;
        @InjectView(R.id.tv_used_coupon)
        TextView tvUsedCoupon;
        @InjectView(R.id.tv_used_coupon_count0)
        TextView tvUsedCouponCount0;
        @InjectView(R.id.tv_used_coupon0)
        TextView tvUsedCoupon0;
        @InjectView(R.id.view_line1)
        View viewLine1;
        @InjectView(R.id.ll_coupon_operate)
        LinearLayout llCouponOperate;
        @InjectView(R.id.btn_coupon_download_material)
        Button btnCouponDownloadMaterial;
        @InjectView(R.id.btn_coupon_data_detail)
        Button btnCouponDataDetail;
        @InjectView(R.id.rl_item)
        RelativeLayout rlItem;
        @InjectView(R.id.rl_coupon_money)
        RelativeLayout rlCouponMoney;
        @InjectView(R.id.tv_coupon_money)
        TextView tvCouponMoney;
        @InjectView(R.id.iv_coupon_category)
        ImageView tvCouponCategory;
        @InjectView(R.id.tv_big_merchant_create)
        TextView tvBigMchtCreate;
        @InjectView(R.id.tv_act_expire_tip)
        TextView tvExpireTip;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    public interface OnRecycleViewListener {
        void onItemClicked(int position);

        void onCheckDetailBtnClicked(int position);

        void onDownLoadMaterialBtnClicked(int position);
    }

    /**
     * 根据不同的优惠券类型组装不同的tip
     *
     * @param loseCustomerCount 待挽回会员人数
     * @param couponType        优惠券类型 20 红包
     * @return 对应的文案
     */
    private SpannableStringBuilder buildCouponTip(int loseCustomerCount, String couponType) {
        StringBuilder sbExpire = new StringBuilder();
        SpannableStringBuilder spanExpire;

        // A count of 0 gives a single plain sentence with no colored span.
        if (loseCustomerCount == 0) {
            spanExpire = new SpannableStringBuilder(sbExpire.append(context.getString(R.string.member_can_not_get_coupon_without_pay)));
        } else {
            // The text is built as str2 + str3 + str4 so that the count's span can be found by
            // lengths alone. It starts at str2.length() and ends at the total length minus
            // str4.length(), which covers exactly str3. Example: if str2 is 3 characters, str3 is
            // "12" plus a 1-character unit, and str4 is 10 characters, the total is 16 and the
            // span is [3, 6).
            String str2 = context.getString(R.string.have) + " ";
            String str3 = loseCustomerCount + context.getString(R.string.count_unit);
            String str4 = " " + context.getString(R.string.count_member_cannot_get_coupon_without_pay);
            sbExpire.append(str2).append(str3).append(str4);
            spanExpire = new SpannableStringBuilder(sbExpire);
            // Type "20" colors the count red and other types color it orange. Both add a
            // StrokeSpan over the same range, and SPAN_EXCLUSIVE_EXCLUSIVE keeps the spans from
            // growing if text is later inserted at their edges.
            if (couponType.equals("20")) {//设置数字颜色为红色并描边
                spanExpire.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(context.getResources(), R.color.palette_hb_red)), str2.length(), (sbExpire.length() - str4.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanExpire.setSpan(new StrokeSpan(context), str2.length(), (sbExpire.length() - str4.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spanExpire.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(context.getResources(), R.color.palette_orange)), str2.length(), (sbExpire.length() - str4.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanExpire.setSpan(new StrokeSpan(context), str2.length(), (sbExpire.length() - str4.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spanExpire;
    }

    /**
     * This method and the two below are static entry points to the private click handlers, so code
     * outside the class can deliver taps for a given adapter and position.
     */
    public static void itemClick(CouponListAdapter spying, int position, View view) {
        spying.onRowClicked(position, view);
    }

    public static void checkDetailClick(CouponListAdapter spying, int position, View view) {
        spying.onCheckDetailClicked(position, view);
    }

    public static void downloadClick(CouponListAdapter spying, int position, View view) {
        spying.onDownloadMaterialClicked(position, view);
    }

}
