/*
 * Lists MchtServiceModel entries, each with an icon loaded from a URI, a name and an optional tip
 * label. notifyDataChanged replaces the list and refreshes all rows. Each bind sets a click
 * listener built from this adapter, the holder and the bind position. Through
 * handleItemClickStatic, that listener hides the tapped row's tip and then calls the registered
 * MchtServiceClickListener with the position and view.
 */
package in.fenmevan.nearbymerchant.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.model.home.MchtServiceModel;

import java.util.List;

import unnamed.MchtServiceAdapterHolderClickListener;

public class MchtServiceAdapter extends RecyclerView.Adapter<MchtServiceAdapter.ServiceViewHolder> {

    private List<MchtServiceModel> services;
    private Context context;
    private MchtServiceClickListener clickListener;

    public MchtServiceAdapter(Context context) {
        this.context = context;
    }

    public void notifyDataChanged(List<MchtServiceModel> models) {
        services = models;
        notifyDataSetChanged();
    }

    public void setClickListener(MchtServiceClickListener listener) {
        clickListener = listener;
    }

    @Override
    public ServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View root = LayoutInflater
            .from(context)
            .inflate(R.layout.viewholder_service, parent, false);

        return new ServiceViewHolder(root);
    }

    @Override
    public void onBindViewHolder(ServiceViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // services has no null check here; rows are only bound while getItemCount is above zero,
        // which requires notifyDataChanged to have set a non-null list.
        if (position < services.size()) {
            // The model is looked up by adapter position, while the click listener below captures
            // the bind position.
            final MchtServiceModel model = services.get(holder.getAdapterPosition());
            holder.dvServiceIcon.setImageURI(Uri.parse(model.getIcon()));
            holder.tvServiceName.setText(model.getName());

            // The tip shows only when the model asks for one and its text is non-empty. Every
            // other path sets GONE, so a recycled holder does not keep an earlier row's tip.
            if (model.isHasRecommendView()) {
                String tipText = model.getRecommendText();
                if (!TextUtils.isEmpty(tipText)) {
                    holder.tvTip.setText(tipText);
                    holder.tvTip.setVisibility(View.VISIBLE);
                } else {
                    holder.tvTip.setVisibility(View.GONE);
                }
            } else {
                holder.tvTip.setVisibility(View.GONE);
            }

            holder.llRoot.setOnClickListener(MchtServiceAdapterHolderClickListener.create(this, holder, position));
        }
    }

    private void handleItemClick(ServiceViewHolder holder,  @SuppressLint("RecyclerView") int position, View view) {
        // This method changes only the view; nothing here updates the model.
        holder.tvTip.setVisibility(View.GONE);
        if (clickListener != null) {
            clickListener.onItemClick(position, view);
        }
    }

    @Override
    public int getItemCount() {
        return services == null ? 0 : services.size();
    }

    public static class ServiceViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.dv_service_icon)
        SimpleDraweeView dvServiceIcon;

        @InjectView(R.id.tv_service_name)
        TextView tvServiceName;
        @InjectView(R.id.tv_tip)
        TextView tvTip;

        @InjectView(R.id.ll_root)
        RelativeLayout llRoot;


        ServiceViewHolder(View itemView) {
            super(itemView);
            // Fills the @InjectView fields from itemView, so viewholder_service must contain all
            // four ids.
            ButterKnife.inject(this, itemView);
        }
    }

    public interface MchtServiceClickListener {
        void onItemClick(int position, View view);
    }

    public static void handleItemClickStatic(MchtServiceAdapter adapter, ServiceViewHolder holder, int position, View view) {
        adapter.handleItemClick(holder, position, view);
    }
}
