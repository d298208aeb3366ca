/*
 * Turns a list of TradeModel records into RecyclerView rows, plus sticky group headers through
 * StickyHeaderAdapter. Consecutive records that return the same getHeaderId form one group, and a
 * row looks ahead one position to decide whether it closes its group. Each record row is drawn in
 * a normal or a canceled (disabled, gray avatar) state, with its own pay type, promotion labels,
 * new-order dot and avatar. Headers show the group's date, its count and money totals, and an
 * optional prepay summary. Data arrives through initData. Clicks reach the private handlers
 * through the public static dispatch methods, and those handlers forward to OnItemClickListener
 * and record a statistic event.
 */
package in.fenmevan.nearbymerchant.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrabex.essential.manager.SpManager;
import com.cyrabex.essential.utils.FormatUtil;
import com.cyrabex.essential.utils.ScreenUtil;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.manager.NearStatistic;
import in.fenmevan.nearbymerchant.model.TradeGroupModel;
import in.fenmevan.nearbymerchant.model.TradeModel;
import in.fenmevan.nearbymerchant.ui.fragment.pay.TradeListFragment;
import in.fenmevan.nearbymerchant.utils.MoneyUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.TradeListClickListener;
import unnamed.TradeListSecondaryClickListener;

public class TradeListAdapter extends RecyclerView.Adapter<TradeListAdapter.ViewHolder>
        implements StickyHeaderAdapter<TradeListAdapter.HeaderViewHolder> {

    /**
     * Starts as an empty list, so getItemCount is 0 until initData runs. initData stores the
     * caller's list reference as given.
     */
    private List<TradeModel> tradeModels = new ArrayList<>();
    private LayoutInflater inflater;
    private OnItemClickListener onItemClickListener;
    /**
     * Built in the constructor. grayFilter (saturation 0) grays the avatar of canceled trades, and
     * normalFilter (saturation 1) restores full colour when a recycled holder shows a normal
     * trade.
     */
    private ColorMatrixColorFilter grayFilter;
    private ColorMatrixColorFilter normalFilter;
    private Context context;
    /**
     * Left inset in pixels for dividers between rows of the same group. Dividers at a group
     * boundary use 0 instead.
     */
    private int dividerMargin;
    private SpManager spManager;
    /**
     * Set by initData. When false, the new-order dot is never shown.
     */
    private boolean showNewPoint;
    /**
     * Holds the pre-order id that onBindViewHolder reads and clears while deciding whether to show
     * the new-order dot.
     */
    private TradeListFragment tradeListFragment;

    public TradeListAdapter(Context context, TradeListFragment tradeListFragment) {
        this.tradeListFragment = tradeListFragment;
        inflater = LayoutInflater.from(context);
        // getDimension returns pixels as a float, and the cast drops the fraction.
        dividerMargin = (int) context.getResources().getDimension(R.dimen.spacing_s15);
        this.context = context;
        spManager = SpManager.getInstance(context);

        //灰色效果
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        // Saturation 0 maps every colour to its grey level.
        grayFilter = new ColorMatrixColorFilter(cm);

        //非灰色效果
        cm.setSaturation(1);
        normalFilter = new ColorMatrixColorFilter(cm);
    }

    /**
     * The listener may stay unset. The two click handlers then do nothing and send no statistic
     * event.
     */
    public void setOnChildItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Only stores the data and the flag, with no notify call. The caller has to refresh the
     * RecyclerView after calling this.
     */
    public void initData(List<TradeModel> tradeModels, boolean showNewPoint) {
        this.showNewPoint = showNewPoint;
        this.tradeModels = tradeModels;
    }

    @Override
    public long getHeaderId(int position) {
        // A null list or an out-of-range position yields 0. Example: header ids [5,5,5,6] give
        // rows 0–2 one shared header and row 3 a new one.
        return tradeModels != null && tradeModels.size() > position ? tradeModels.get(position).getHeaderId() : 0L;
    }

    private TradeGroupModel getGroupModel(int position) {
        // Returns null for a null list or an out-of-range position. bindHeaderInfo then hides the
        // totals.
        return tradeModels != null && tradeModels.size() > position ? tradeModels.get(position).getGroupViewModel() : null;
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // Inflated without attaching to the parent, so the sticky-header caller decides where the
        // view is placed.
        View view = inflater.inflate(R.layout.viewholder_tradelist_group, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder viewholder, int position) {
        bindHeaderInfo(viewholder, position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same record layout, and viewType is ignored.
        View view = inflater.inflate(R.layout.viewholder_tradelist_record, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Guards against binding a position beyond the current list, which can happen when the
        // data is replaced without a refresh.
        if (tradeModels.size() <= position) return;

        TradeModel tradeModel = tradeModels.get(position);
        // Only a non-null model has its fields bound. The click listener and divider steps below
        // run for every position that passes the size guard.
        if (tradeModels != null && null != tradeModel) {
            if (tradeModel.isTradeCanceled()) {
                bindCanceledState(tradeModel, holder); // 已经撤销
            } else {
                bindNormalState(tradeModel, holder); // 收款成功
            }
            if (tradeModel.isShowTradeFormatId()) {
                holder.tvConfirmCode.setVisibility(View.VISIBLE);
            } else {
                holder.tvConfirmCode.setVisibility(View.GONE);
            }

            // For these two pay type ids the prepay description takes the place of the pay type
            // name. getPayTypeId is dereferenced here, so it must not be null.
            if (tradeModel.getPayTypeId().equals("700000") || tradeModel.getPayTypeId().equals("700003")) {
                holder.tvPrepayDes.setVisibility(View.VISIBLE);
                holder.tvPayTypeName.setVisibility(View.GONE);
            } else {
                holder.tvPrepayDes.setVisibility(View.GONE);
                holder.tvPayTypeName.setVisibility(View.VISIBLE);
            }
            holder.ivPayTypeLogo.setImageURI(tradeModel.getPayTypeLogo());

            // The dot shows only when showNewPoint is set, the fragment holds a non-empty
            // pre-order id, and this row's order differs from it. Any other case hides the dot and
            // clears the fragment's id. Example: id "A" with rows B, C, A bound in that order
            // gives dots on B and C. Binding A clears the id, and every later bind hides the dot
            // until the fragment sets a new id. The outcome therefore depends on the order in
            // which rows are bound.
            if (showNewPoint && !TextUtils.isEmpty(tradeListFragment.getPreOrderId()) && !tradeListFragment.getPreOrderId().equals(tradeModel.getOrderId())) {
                holder.ivNewPoint.setVisibility(View.VISIBLE);
            } else {
                holder.ivNewPoint.setVisibility(View.GONE);
                tradeListFragment.setPreOrderId("");
            }

            // The prepay dialog is requested at most once: after the first request the flag
            // "boolean_show_prepay_trade" is saved as true through SpManager, and later binds skip
            // this branch.
            if (tradeModel.isHasPrepayTrade() && !spManager.getBoolean("boolean_show_prepay_trade", false)) {
                onItemClickListener.showPrepayDialog();
                spManager.save("boolean_show_prepay_trade", true);
            }
            // With no user icon, the pay-type logo fills the avatar slot and the small logo is
            // hidden, so it does not appear twice. The listener is cleared before
            // setClickable(false) because setOnClickListener makes a view clickable again.
            // Clearing also drops a listener left by a recycled holder.
            if (tradeModel.getUserIcon() == null) {
                holder.sdvUserIcon.setImageURI(tradeModel.getPayTypeLogo());
                holder.sdvUserIcon.setOnClickListener(null);
                holder.sdvUserIcon.setClickable(false);
                holder.ivPayTypeLogo.setVisibility(View.GONE);
            } else {
                holder.ivPayTypeLogo.setVisibility(View.VISIBLE);
                holder.sdvUserIcon.setImageURI(tradeModel.getUserIcon());
                // The listener captures the bind-time position, so the click reports the row this
                // holder was last bound to.
                holder.sdvUserIcon.setOnClickListener(TradeListClickListener.create(this, position));
            }
            holder.tvUserName.setText(tradeModel.getUserName());
        }

        // Reset on every bind so a recycled holder reports its current position.
        holder.vContent.setOnClickListener(TradeListSecondaryClickListener.create(this, position));

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.vDivider
                .getLayoutParams();
        // If a next row exists and has a different header id, this row ends its group: the divider
        // runs full width and the blank gap is shown. Otherwise the divider is inset by
        // dividerMargin. Example: header ids [5,5,6] give row 0 an inset divider, row 1 a
        // full-width divider plus gap, and row 2, the last row, an inset divider.
        if (getItemCount() > position + 1 &&
                getHeaderId(position) != getHeaderId(position + 1)) {
            layoutParams.leftMargin = 0;
            holder.vDivider.setLayoutParams(layoutParams);
            holder.vBlank.setVisibility(View.VISIBLE);
        } else {
            layoutParams.leftMargin = dividerMargin;
            holder.vDivider.setLayoutParams(layoutParams);
            holder.vBlank.setVisibility(View.GONE);
        }
    }

    /**
     * Reached through dispatchUserIconClick. The statistic event is sent only when a listener is
     * set.
     */
    private void onUserIconClick(int position, View view){
        if (onItemClickListener != null) {
            onItemClickListener.clickUserIcon(position);
            NearStatistic.onSdkEvent(context, "ORDERLIST_AVATAR_COUNT");
        }
    }

    /**
     * Reached through dispatchContentClick. It passes the clicked view to the listener and then
     * records the list-click event.
     */
    private void onContentClick(int position, View view){
        if (onItemClickListener != null) {
            onItemClickListener.onChildClick(position, view);
            NearStatistic.onSdkEvent(context, "ORDERLIST_LIST_COUNT");
        }
    }

    @Override
    public int getItemCount() {
        return tradeModels != null ? tradeModels.size() : 0;
    }

    /**
     * After the shared field binding, re-enables every text view and restores full avatar colour.
     * A recycled holder may have last shown a canceled trade, so each view is reset here.
     */
    private void bindNormalState(TradeModel tradeModel, TradeListAdapter.ViewHolder holder) {
        ViewHolder newHolder = bindTradeInfo(tradeModel, holder);
        holder.tvConfirmCode.setEnabled(true);
        newHolder.tvTradeListNearGive.setEnabled(true);
        newHolder.tvTradeListMerchantGive.setEnabled(true);
        newHolder.tvMoneySign.setEnabled(true);
        newHolder.tvPayTypeName.setEnabled(true);
        newHolder.tvTime.setEnabled(true);
        newHolder.tvAmount.setEnabled(true);
        newHolder.tvStatus.setVisibility(View.GONE);
        newHolder.tvTime.setEnabled(true);
        newHolder.tvAmountOrigin.setEnabled(true);
        newHolder.tvDiscountInfo.setEnabled(true);
        newHolder.tvPrepayDes.setEnabled(true);
        newHolder.tvUserName.setEnabled(true);

        newHolder.sdvUserIcon.setColorFilter(normalFilter);
    }

    /**
     * Disables the same text views that bindNormalState enables, shows the cancel status text and
     * grays the avatar. These two methods must touch the same set of views, or a recycled holder
     * keeps stale state.
     */
    private void bindCanceledState(TradeModel tradeModel, TradeListAdapter.ViewHolder holder) {
        ViewHolder newHolder = bindTradeInfo(tradeModel, holder);
        holder.tvConfirmCode.setEnabled(false);
        newHolder.tvTradeListNearGive.setEnabled(false);
        newHolder.tvTradeListMerchantGive.setEnabled(false);
        newHolder.tvMoneySign.setEnabled(false);
        newHolder.tvPayTypeName.setEnabled(false);
        newHolder.tvTime.setEnabled(false);
        newHolder.tvAmount.setEnabled(false);
        newHolder.tvStatus.setVisibility(View.VISIBLE);
        newHolder.tvStatus.setText(context.getString(R.string.tradelist_cancel));
        newHolder.tvTime.setEnabled(false);
        newHolder.tvAmountOrigin.setEnabled(false);
        newHolder.tvDiscountInfo.setEnabled(false);
        newHolder.tvPrepayDes.setEnabled(false);
        newHolder.tvUserName.setEnabled(false);

        newHolder.sdvUserIcon.setColorFilter(grayFilter);
    }

    /**
     * 交易列表金额展示，两种状态
     * 1：交易顺利完成，此状态下金额正常显示，无“已取消”提示
     * 2：交易被撤销，此状态下所有文字半透，并显示“已取消”提示，顶部“合计”部分不进行修改
     */
    @SuppressLint("SetTextI18n")
    @NonNull
    private ViewHolder bindTradeInfo(TradeModel tradeModel, @NonNull ViewHolder holder) {
        // Fills only the content and the visibility of rows. The enabled or disabled look is
        // applied afterwards by the two state methods.
        holder.tvAmount.setText(FormatUtil.formatMoneyWithDotNumber(tradeModel.getActualMoney()));
        holder.tvTime.setText(tradeModel.getTradeListOrderTime());
        holder.tvConfirmCode.setText(tradeModel.getTradeListFormatOrderId());
        // The struck-through original amount row appears only when there is discount info or a
        // non-empty merchant coupon.
        if (TextUtils.isEmpty(tradeModel.getDiscountInfo()) && MoneyUtil.isEmpty(tradeModel.getMerchantCoupon())) {
            holder.llOriginMoney.setVisibility(View.GONE);
        } else {
            holder.llOriginMoney.setVisibility(View.VISIBLE);
            // setFlags replaces all paint flags, keeping only anti-aliasing and strike-through.
            holder.tvAmountOrigin.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
            if (!TextUtils.isEmpty(tradeModel.getOriginMoney())) {
                holder.tvAmountOrigin.setText(context.getString(R.string.money_sign_placeholder, FormatUtil.formatMoneyWithDotNumber(tradeModel.getOriginMoney())));
            }
        }
        holder.tvPayTypeName.setText(tradeModel.getPayTypeName());
        // The merchant-give and near-give labels are each shown only when MoneyUtil.isEmpty
        // reports their amount as non-empty.
        if (MoneyUtil.isEmpty(tradeModel.getMerchantCoupon())) {
            holder.tvTradeListMerchantGive.setVisibility(View.GONE);
        } else {
            holder.tvTradeListMerchantGive.setVisibility(View.VISIBLE);
        }
        if (MoneyUtil.isEmpty(tradeModel.getNearSubsidy())) {
            holder.tvTradeListNearGive.setVisibility(View.GONE);
        } else {
            holder.tvTradeListNearGive.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(tradeModel.getDiscountInfo())) {
            holder.tvDiscountInfo.setVisibility(View.GONE);
        } else {
            holder.tvDiscountInfo.setVisibility(View.VISIBLE);
            // The discount info is followed by the R.string.discounts suffix.
            holder.tvDiscountInfo.setText(tradeModel.getDiscountInfo() + context.getString(R.string.discounts));
        }
        // Reads back the visibilities set just above, so it must stay after them. When all three
        // promotion labels are hidden, the name gets 5dp top and 10dp bottom margins, converted to
        // pixels. Otherwise both margins are 0.
        if (holder.tvTradeListMerchantGive.getVisibility() == View.GONE &&
                holder.tvTradeListNearGive.getVisibility() == View.GONE &&
                holder.tvDiscountInfo.getVisibility() == View.GONE) {
            RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) holder.tvUserName.getLayoutParams();
            linearParams.topMargin = ScreenUtil.dip2px(context, 5);
            linearParams.bottomMargin = ScreenUtil.dip2px(context, 10);
            holder.tvUserName.setLayoutParams(linearParams);
        } else {
            RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) holder.tvUserName.getLayoutParams();
            linearParams.topMargin = 0;
            linearParams.bottomMargin = 0;
            holder.tvUserName.setLayoutParams(linearParams);
        }

        return holder;
    }

    /**
     * Binds one group header from the group model at the given position, the first row under that
     * header.
     */
    private void bindHeaderInfo(HeaderViewHolder viewHolder, int position) {

        TradeGroupModel tradeGroupModel = getGroupModel(position);
        if (null != tradeGroupModel) {
            viewHolder.tvDateStr.setText(tradeGroupModel.getTradeListGroupDate());
            // The count sits between the R.string.total and R.string.common_bi strings inside a
            // font colour tag, and Html.fromHtml renders it in that colour.
            viewHolder.todayDealCount.setText(Html.fromHtml(context.getString(R.string.total) + "<font color='#3971E0'>" +
                    tradeGroupModel.getOrderCountSum() + "</font>" + context.getString(R.string.common_bi)));
            viewHolder.todayDealMoney.setText(tradeGroupModel.getOrderMoneySum());
            // The prepay summary is hidden when the prepay count is empty or "0", or when the
            // group is not marked as containing prepay trades.
            if (TextUtils.isEmpty(tradeGroupModel.getPrepayCountSum()) || "0".equals(tradeGroupModel.getPrepayCountSum()) || !tradeGroupModel.isChooseContainPrepay()) {
                viewHolder.vPrepayIncome.setVisibility(View.GONE);
            } else {
                viewHolder.vPrepayIncome.setVisibility(View.VISIBLE);
                viewHolder.tvPrepayCount.setText(context.getString(R.string.trade_prepay_count_sum, tradeGroupModel.getPrepayCountSum()));
                viewHolder.tvPrepayMoney.setText(tradeGroupModel.getPrepayMoneySum());
                viewHolder.tvPrepayActualMoney.setText(tradeGroupModel.getTradeActualMoney());
            }
        } else {
            // A missing group model leaves only the date area. Count, money and currency sign are
            // hidden.
            viewHolder.todayDealCount.setVisibility(View.GONE);
            viewHolder.todayDealMoney.setVisibility(View.GONE);
            viewHolder.tvMoneySign.setVisibility(View.GONE);
        }

        // The income row is made visible on every bind, whatever the group model.
        viewHolder.rlTodayIncome.setVisibility(View.VISIBLE);
    }

    /**
     * Public static entry points that let code outside this class reach the private click handlers
     * for a given adapter and position.
     */
    public static void dispatchUserIconClick(TradeListAdapter adapter, int position, View v){
        adapter.onUserIconClick(position, v);
    }

    public static void dispatchContentClick(TradeListAdapter adapter, int position, View v){
        adapter.onContentClick(position, v);
    }

    /**
     * Holds the record row's views. Fields are package-private because the injector assigns them
     * directly, and all are filled in the constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.iv_pay_type_logo)
        SimpleDraweeView ivPayTypeLogo;
        @InjectView(R.id.tv_pay_type_name)
        TextView tvPayTypeName;
        @InjectView(R.id.tv_time)
        TextView tvTime;
        @InjectView(R.id.tv_discount_info)
        TextView tvDiscountInfo;
        @InjectView(R.id.tv_amount)
        TextView tvAmount;
        @InjectView(R.id.ll_actual_money)
        LinearLayout llActualMoney;
        @InjectView(R.id.tv_amount_origin)
        TextView tvAmountOrigin;
        @InjectView(R.id.ll_origin_money)
        LinearLayout llOriginMoney;
        @InjectView(R.id.tv_status)
        TextView tvStatus;
        @InjectView(R.id.tv_money_sign)
        TextView tvMoneySign;
        @InjectView(R.id.tv_prepay_des)
        TextView tvPrepayDes;
        @InjectView(R.id.tv_near_give)
        TextView tvTradeListNearGive;
        @InjectView(R.id.tv_merchant_give)
        TextView tvTradeListMerchantGive;
        @InjectView(R.id.ll_trade_list_order_cheap_info)
        LinearLayout llTradeListOrderCheapInfo;
        @InjectView(R.id.v_divider)
        View vDivider;
        @InjectView(R.id.record_v_blank)
        View vBlank;
        @InjectView(R.id.record_v_content)
        View vContent;
        @InjectView(R.id.iv_pay_point)
        ImageView ivNewPoint;
        @InjectView(R.id.trade_sdv_icon)
        SimpleDraweeView sdvUserIcon;
        @InjectView(R.id.trade_tv_name)
        TextView tvUserName;
        @InjectView(R.id.trade_tv_confirm_code)
        TextView tvConfirmCode;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Holds one sticky header's views, bound in the constructor like ViewHolder.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.tv_dateStr)
        TextView tvDateStr;
        @InjectView(R.id.today_deal_count)
        TextView todayDealCount;
        @InjectView(R.id.today_deal_money)
        TextView todayDealMoney;
        @InjectView(R.id.rl_today_income)
        RelativeLayout rlTodayIncome;
        @InjectView(R.id.tv_money_sign)
        TextView tvMoneySign;
        @InjectView(R.id.prepay_rl_income)
        View vPrepayIncome;
        @InjectView(R.id.prepay_tv_money)
        TextView tvPrepayMoney;
        @InjectView(R.id.prepay_tv_count)
        TextView tvPrepayCount;
        @InjectView(R.id.prepay_tv_actual_money)
        TextView tvPrepayActualMoney;

        HeaderViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    /**
     * onChildClick receives content clicks and clickUserIcon receives avatar clicks.
     * showPrepayDialog is called during binding, at most once while the saved flag stays true.
     */
    public interface OnItemClickListener {
        void onChildClick(int pos, View v);
        void clickUserIcon(int pos);
        void showPrepayDialog();
    }
}
