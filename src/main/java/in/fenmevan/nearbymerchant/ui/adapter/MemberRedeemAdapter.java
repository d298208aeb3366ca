/*
 * Lists members with their redeem points. Each row shows a nickname with a gender icon, total
 * points and exchange count as HTML-formatted resource strings, current points in a CurrPointView,
 * and an avatar. setViewModels replaces the list and refreshes all rows. ButterKnife.inject in the
 * holder fills its fields through MemberRedeemAdapter$ViewHolder$$ViewInjector.
 */
package in.fenmevan.nearbymerchant.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.model.member.MemberRedeemModel;
import in.fenmevan.nearbymerchant.widget.CurrPointView;

import java.util.List;

public class MemberRedeemAdapter extends RecyclerView.Adapter<MemberRedeemAdapter.ViewHolder> {
    private Context context;
    private List<MemberRedeemModel> models;

    private OnRecycleViewListener onRecycleViewListener;

    public MemberRedeemAdapter(Context context) {
        this.context = context;
    }

    public void setOnRecycleViewListener(OnRecycleViewListener listener) {
        onRecycleViewListener = listener;
    }

    @Override
    public MemberRedeemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.viewholder_member_redeem, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MemberRedeemAdapter.ViewHolder holder, int position) {
        // Positions beyond the item count return with the holder left as it was.
        if (position > getItemCount()) return;
        final MemberRedeemModel viewModel = models.get(position);
        if (!TextUtils.isEmpty(viewModel.getNickname())) {
            holder.tvNickname.setText(viewModel.getNickname());
        } else {
            holder.tvNickname.setText("");
        }
        // Sex 1 and 2 set the boy or girl icon with its minimum-size bounds; any other value
        // clears the compound drawables, so a recycled row loses its old icon.
        if (viewModel.getSex() == 1) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_boy);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable
                    .getMinimumHeight());
                holder.tvNickname.setCompoundDrawables(null, null, drawable, null);
            }
        } else if (viewModel.getSex() == 2) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_girl);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable
                    .getMinimumHeight());
                holder.tvNickname.setCompoundDrawables(null, null, drawable, null);
            }
        } else {
            holder.tvNickname.setCompoundDrawables(null, null, null, null);
        }

        // Each value is placed into its resource text with String.format and then parsed as HTML.
        // The format specifiers in member_total_point and member_exchange_num must therefore match
        // the types that getTotalPoint and getExchangeNum return.
        holder.tvTotalPoint.setText(Html.fromHtml(String.format(context.getString(R.string.member_total_point), viewModel.getTotalPoint())));
        holder.tvExchangeNum.setText(Html.fromHtml(String.format(context.getString(R.string.member_exchange_num), viewModel
            .getExchangeNum())));
        // The current point value is handed to the custom view unchanged.
        holder.curPoint.setTextView(viewModel.getCurPoint());
        if(!TextUtils.isEmpty(viewModel.getAvatar())){
            holder.userAvator.setImageURI(Uri.parse(viewModel.getAvatar()));
        }else{
            // With no avatar, an empty URI still replaces whatever image request a recycled holder
            // had.
            holder.userAvator.setImageURI(Uri.parse(""));
        }

    }

    public void setViewModels(List<MemberRedeemModel> models) {
        this.models = models;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return models == null ? 0 : models.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.root_view)
        View rootView;
        @InjectView(R.id.cur_point)
        CurrPointView curPoint;

        @InjectView(R.id.user_avator)
        SimpleDraweeView         userAvator;
        @InjectView(R.id.tv_nickname)
        TextView                 tvNickname;
        @InjectView(R.id.tv_total_point)
        TextView                 tvTotalPoint;
        @InjectView(R.id.tv_exchange_num)
        TextView                 tvExchangeNum;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the six @InjectView fields from itemView, so viewholder_member_redeem must
            // contain every one of those ids.
            ButterKnife.inject(this, itemView);

        }
    }

    public interface OnRecycleViewListener {
        void onItemClicked(int position);
    }
}
