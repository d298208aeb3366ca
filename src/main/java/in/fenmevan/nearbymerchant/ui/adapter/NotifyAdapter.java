/*
 * Lists notification types, each with an icon, a title and a description, and hides the divider
 * under the last row. setData replaces the list. Binding attaches a NotifyClickListener created
 * for the row's position. The static handleItemClick forwards to dispatchItemClick, which calls
 * clickItem on the listener given to setListener when one is set.
 */
package in.fenmevan.nearbymerchant.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.model.notify.NotifyTypeModel;

import java.util.List;

import unnamed.NotifyClickListener;

public class NotifyAdapter extends RecyclerView.Adapter<NotifyAdapter.ViewHolder> {

    private List<NotifyTypeModel> notifies = null;
    private Context context;

    public interface OnItemClickListener {
        void clickItem(int position);
    }

    /**
     * May be null, in which case dispatchItemClick drops the click.
     */
    private OnItemClickListener listener;

    public NotifyAdapter(Context context) {
        this.context = context;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<NotifyTypeModel> notifies) {
        this.notifies = notifies;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater li = LayoutInflater.from(context);
        View view = li.inflate(R.layout.viewholder_notify, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int pos) {
        // Positions outside the list are left unbound.
        if (pos < notifies.size()) {
            final NotifyTypeModel model = notifies.get(pos);
            holder.sdvIcon.setImageURI(model.getIcon());
            holder.tvTitle.setText(model.getTitle());
            holder.tvDes.setText(model.getDes());

            // Inside this holder, itemView is the field injected from notify_v_item, which hides
            // RecyclerView.ViewHolder's own itemView, so the listener goes on that view.
            holder.itemView.setOnClickListener(NotifyClickListener.create(this,pos));

            // The divider is set in both branches because a recycled holder may come from the last
            // row, or go to it.
            if (pos == notifies.size() - 1) {
                holder.ivDivide.setVisibility(View.GONE);
            } else {
                holder.ivDivide.setVisibility(View.VISIBLE);
            }
        }
    }

    private void dispatchItemClick(int postion, View v) {
        if (listener != null) {
            listener.clickItem(postion);
        }
    }

    @Override
    public int getItemCount() {
        return notifies == null ? 0 : notifies.size();
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.member_notify_sdv_icon)
        SimpleDraweeView sdvIcon;
        @InjectView(R.id.notify_tv_title)
        TextView tvTitle;
        @InjectView(R.id.member_notify_tv_limitdes)
        TextView tvLimitDes;
        @InjectView(R.id.member_notify_tv_des)
        TextView tvDes;
        @InjectView(R.id.member_notify_iv_divide)
        ImageView ivDivide;

        /**
         * Same name as the superclass field, so code that uses this holder type reads this
         * injected view, not the row root.
         */
        @InjectView(R.id.notify_v_item)
        View itemView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Static entry point that reaches the private dispatchItemClick.
     */
    public static void handleItemClick(NotifyAdapter adapter,int position,View v){
        adapter.dispatchItemClick(position,v);
    }
}
