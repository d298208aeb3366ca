/*
 * RecyclerView adapter that binds MemberActHistoryModel items to viewholder_member_act_history
 * rows. Each holder finds its five text views once, and each bind copies the model's duration,
 * status, condition, gift and figures into them.
 */
package in.fenmevan.nearbymerchant.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.model.member.MemberActListHistoryModel.MemberActHistoryModel;

import java.util.List;

/**
 * The shop's points activities, one row each.
 */
public class MemberHistoryActAdapter extends RecyclerView.Adapter<MemberHistoryActAdapter.ViewHolder> {
    /**
     * Used only to get a LayoutInflater when holders are created.
     */
    private Context context;
    private List<MemberActHistoryModel> models;

    public MemberHistoryActAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is kept by reference; a null list shows no rows.
     */
    public void setData(List<MemberActHistoryModel> models) {
        this.models = models;
        // A full refresh: there are no per-item notifications, so every swap redraws all rows.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.viewholder_member_act_history, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // RecyclerView binds only positions below getItemCount, which is 0 while models is null,
        // so models is set whenever this runs.
        MemberActHistoryModel model = models.get(position);
        holder.tvDuration.setText(model.getDuration());
        holder.tvStatus.setText(model.getStatus());
        holder.tvCondition.setText(model.getCondition());
        holder.tvGift.setText(model.getGift());
        holder.tvFigures.setText(model.getFigures());
    }

    @Override
    public int getItemCount() {
        return models == null ? 0 : models.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvDuration;
        TextView tvStatus;
        TextView tvCondition;
        TextView tvGift;
        TextView tvFigures;

        /**
         * The views are looked up once per holder and reused on every bind.
         */
        ViewHolder(View itemView) {
            super(itemView);
            tvDuration = (TextView) itemView.findViewById(R.id.act_history_tv_duration);
            tvStatus = (TextView) itemView.findViewById(R.id.act_history_tv_status);
            tvCondition = (TextView) itemView.findViewById(R.id.act_history_tv_condition);
            tvGift = (TextView) itemView.findViewById(R.id.act_history_tv_gift);
            tvFigures = (TextView) itemView.findViewById(R.id.act_history_tv_figures);
        }
    }
}
