/*
 * Lists member exchange records under sticky group headers. Each record carries a header id, and
 * StickyHeaderAdapter code calls getHeaderId to group rows and onBindHeaderViewHolder to fill a
 * header with its group's date and total. A row shows exchange time, redeem code, nickname, gender
 * icon and avatar. The divider under a row runs full width with a blank spacer when the next row
 * belongs to a different group. setViewModels replaces the list and refreshes all rows.
 */
package in.fenmevan.nearbymerchant.ui.adapter;

import android.content.Context;
import android.net.Uri;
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

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.model.member.MemberExchangeModel;

import java.util.List;

public class MemberExchangeAdapter
    extends RecyclerView.Adapter<MemberExchangeAdapter.ViewHolder>
    implements StickyHeaderAdapter<MemberExchangeAdapter.HeaderViewHolder> {

    private Context context;
    private int dividerInset;
    private List<MemberExchangeModel> viewModels;
    private OnRecycleViewListener onRecycleViewListener;

    public MemberExchangeAdapter(Context context) {
        this.context = context;
        // Read once and used as the divider's left margin for rows that are followed by a row of
        // the same group.
        dividerInset = (int) context.getResources().getDimension(R.dimen.spacing_s15);
    }

    @Override
    public long getHeaderId(int position) {
        // Returns 0 for a null or empty list; otherwise position must be in range or get throws.
        return viewModels != null && viewModels.size() > 0 ? viewModels.get(position).getHeaderId() : 0;
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.viewholder_member_exchange_group, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder holder, int position) {
        setHeaderData(holder, position);
    }

    public void setHeaderData(HeaderViewHolder holder, int position) {
        if (viewModels == null || viewModels.size() == 0) return;
        // A header's content comes from the group model of the row at the given position.
        MemberExchangeModel.MemberExchangeGroupModel groupViewModel = viewModels.get(position).getGroupViewModel();

        if (groupViewModel != null) {
            holder.rlTodayIncome.setVisibility(View.VISIBLE);
            holder.tvDateStr.setText(groupViewModel.getDate());
            // The total is turned into a string, placed into the resource text and parsed as HTML,
            // so the string resource can style the number.
            String total = "" + groupViewModel.getTotal();
            String totalStr = String.format(context.getString(R.string.member_total_exchange_num), total);
            holder.todayDealCount.setText(Html.fromHtml(totalStr));

        } else {
            holder.todayDealCount.setVisibility(View.GONE);
        }
    }

    public void setOnRecycleViewListener(OnRecycleViewListener listener) {
        onRecycleViewListener = listener;
    }

    @Override
    public MemberExchangeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.viewholder_member_exchange, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MemberExchangeAdapter.ViewHolder holder, final int position) {
        // Positions beyond the item count hide the row and bind nothing.
        if (position > getItemCount()) {
            holder.rootView.setVisibility(View.GONE);
            return;
        }
        final MemberExchangeModel viewModel = viewModels.get(position);
        // Rows with no model or no customer info are hidden instead of bound.
        if (viewModel == null || viewModel.getCustomerInfo() == null) {
            holder.rootView.setVisibility(View.GONE);
            return;
        }

        holder.tvExchangeTime.setVisibility(View.VISIBLE);
        final MemberExchangeModel.CustomerInfoEntity customerInfoEntity = viewModel.getCustomerInfo();
        holder.tvExchangeTime.setText(customerInfoEntity.getExchangeTime());
        holder.tvRedeemCode.setText(customerInfoEntity.getCode());
        if (!TextUtils.isEmpty(customerInfoEntity.getNickname())) {
            holder.tvNickname.setText(customerInfoEntity.getNickname());
        } else {
            holder.tvNickname.setText("");
        }

        // Sex code 1 shows the boy icon, 2 the girl icon, and any other value hides the icon.
        if (customerInfoEntity.getSex() == 1) {
            holder.ivGender.setVisibility(View.VISIBLE);
            holder.ivGender.setImageResource(R.drawable.ic_boy);
        } else if (customerInfoEntity.getSex() == 2) {
            holder.ivGender.setVisibility(View.VISIBLE);
            holder.ivGender.setImageResource(R.drawable.ic_girl);
        } else {
            holder.ivGender.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(customerInfoEntity.getAvatar())) {
            holder.userAvator.setImageURI(Uri.parse(customerInfoEntity.getAvatar()));
        } else {
            // With no avatar, an empty URI is still set, which replaces the request a recycled
            // holder may still hold.
            holder.userAvator.setImageURI(Uri.parse(""));
        }

        // This changes the divider's existing params object, and the cast requires the divider's
        // parent to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.vDivider.getLayoutParams();

        // Example with header ids [5, 5, 7]. Row 0 is followed by the same group, so its divider
        // is inset and the blank is hidden. Row 1 is followed by group 7, so its divider starts at
        // 0 and the blank shows. Row 2 has no next row and takes the inset branch.
        if (getItemCount() > position + 1 && getHeaderId(position) != getHeaderId(position + 1)) {
            params.leftMargin = 0;
            holder.vDivider.setLayoutParams(params);
            holder.vBlank.setVisibility(View.VISIBLE);
        } else {
            params.leftMargin = dividerInset;
            holder.vDivider.setLayoutParams(params);
            holder.vBlank.setVisibility(View.GONE);
        }
    }

    public void setViewModels(List<MemberExchangeModel> models) {
        viewModels = models;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return viewModels == null ? 0 : viewModels.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.root_view)
        View rootView;

        @InjectView(R.id.iv_gender)
        ImageView                ivGender;
        @InjectView(R.id.tv_redeem_code)
        TextView                 tvRedeemCode;
        @InjectView(R.id.tv_nickname)
        TextView                 tvNickname;
        @InjectView(R.id.user_avator)
        SimpleDraweeView         userAvator;
        @InjectView(R.id.v_divider)
        View                     vDivider;
        @InjectView(R.id.record_v_blank)
        View                     vBlank;
        @InjectView(R.id.tv_exchange_time)
        TextView                 tvExchangeTime;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.today_deal_count)
        TextView                 todayDealCount;

        @InjectView(R.id.rl_today_income)
        RelativeLayout           rlTodayIncome;

        @InjectView(R.id.tv_dateStr)
        TextView                 tvDateStr;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);

        }
    }

    public interface OnRecycleViewListener {
        void onItemClicked(int position);
    }
}
