/*
 * Shows new customers as RecyclerView rows with an avatar and a name. setData swaps in the list
 * and redraws every row. Each bound row's root layout gets the listener returned by
 * NewCustomersClickListener.getInstance(). The item count is 0 until a list is set.
 */
package in.fenmevan.nearbymerchant.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.model.coupon.NewCustomerModel;

import java.util.List;

import unnamed.NewCustomersClickListener;

public class NewCustomersAdapter extends RecyclerView.Adapter<NewCustomersAdapter.ViewHolder> {

    /**
     * Null until setData is called; getItemCount treats that as an empty list.
     */
    private List<NewCustomerModel> customers = null;
    private Context context;

    public NewCustomersAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<NewCustomerModel> customers) {
        this.customers = customers;
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A LayoutInflater is obtained from the stored context on each view creation.
        LayoutInflater li = LayoutInflater.from(context);
        View view = li.inflate(R.layout.viewholder_new_customers, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Binding is skipped for any position not inside the current list.
        if (customers.size() > position) {
            NewCustomerModel model = customers.get(position);
            holder.dvCutomerAvatar.setImageURI(model.getCustomerAvatar());
            holder.tvCustomerName.setText(model.getCustomerName());

            // Unlike the other adapters here, no adapter or position is handed to the click
            // listener.
            holder.llRoot.setOnClickListener(NewCustomersClickListener.getInstance());
        }
    }

    /**
     * Logs a fixed message; the view argument is not used.
     */
    private static void logBinding(View view) {
        Log.i("NewCustomersAdapter", "onBindViewHolder: ");
    }

    /**
     * Public static wrapper around the private logBinding.
     */
    public static void logItemBinding(View view) {
        logBinding(view);
    }

    @Override
    public int getItemCount() {
        return customers == null ? 0 : customers.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.dv_customer_avatar)
        SimpleDraweeView dvCutomerAvatar;
        @InjectView(R.id.tv_customer_name)
        TextView tvCustomerName;
        @InjectView(R.id.ll_root)
        LinearLayout llRoot;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
