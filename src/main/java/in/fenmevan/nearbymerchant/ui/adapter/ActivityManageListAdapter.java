/*
 * Shows a merchant's activity items in RecyclerView rows, each with a title, prices, remaining
 * quantity, sale time, image and sales count. Each row also has a collapsible menu of edit, delete
 * and put-down/put-on actions. dataType, set through setDataType, decides what the menu offers: 2
 * (on shelf) offers taking down, 3 (off shelf) offers putting back on, and 1 hides the more icon
 * and the menu. Every tap goes through a static method such as putDownClick to a private handler,
 * which forwards to the OnRecycleViewListener. The handlers call the listener without a null
 * check, so it must be registered before any tap.
 */
package in.fenmevan.nearbymerchant.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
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
import com.cyrabex.essential.exception.NearLogger;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.entity.manage.ActivityInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityManageListAdapterPutDownClickListener;
import unnamed.ActivityManageListAdapterPutOnClickListener;
import unnamed.ActivityManageListAdapterDeleteClickListener;
import unnamed.ActivityManageListAdapterEditClickListener;
import unnamed.ActivityManageListAdapterHolderClickListener;

public class ActivityManageListAdapter extends RecyclerView.Adapter<ActivityManageListAdapter.ViewHolder> {
    /**
     * Never null after the Context-only constructor. The two-argument constructor and setData
     * store whatever list they are given, and getItemCount calls size() on it directly.
     */
    private List<ActivityInfo.Info> items;
    private Context context;
    private OnRecycleViewListener listener;
    /**
     * At the default of 0, onBindViewHolder leaves the put-down button untouched, while
     * onRowClicked still toggles the menu because only the value 1 disables it.
     */
    private int dataType;

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public ActivityManageListAdapter(List<ActivityInfo.Info> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public ActivityManageListAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    public void setOnRecycleViewListener(OnRecycleViewListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the list without notifying the RecyclerView, so the caller must call a notify
     * method afterwards for the rows to refresh.
     */
    public void setData(List<ActivityInfo.Info> items) {
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_activity_manage, parent, false);

        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        try {
            // Positions at or past the end of the list bind nothing.
            if (items.size() <= position) {
                return;
            }
            final ActivityInfo.Info info = items.get(position);
            // Both shelf states show the more icon and re-enable the button. Each state sets its
            // own text and click listener, so a recycled holder does not keep the other state's
            // action.
            if (dataType == 2) {//上架中
                holder.ivViewHolderMore.setVisibility(View.VISIBLE);
                holder.tvActivityPutDown.setEnabled(true);
                holder.tvActivityPutDown.setText(context.getString(R.string.sale_out));
                holder.tvActivityPutDown.setOnClickListener(ActivityManageListAdapterPutDownClickListener.create(this, position));
            } else if (dataType == 3) {//已下架
                holder.ivViewHolderMore.setVisibility(View.VISIBLE);
                holder.tvActivityPutDown.setEnabled(true);
                holder.tvActivityPutDown.setText(R.string.sale_on);
                holder.tvActivityPutDown.setOnClickListener(ActivityManageListAdapterPutOnClickListener.create(this, position));
            } else if (dataType == 1) {//无menu
                holder.ivViewHolderMore.setVisibility(View.GONE);
                holder.rlActivityItemMenu.setVisibility(View.GONE);
            }
            // Delete and edit listeners are attached in every state, including dataType 1, where
            // the menu stays hidden.
            holder.tvActivityDelete.setOnClickListener(ActivityManageListAdapterDeleteClickListener.create(this, position));
            holder.tvActivityEdit.setOnClickListener(ActivityManageListAdapterEditClickListener.create(this, position));
            // Every bind starts with the menu collapsed, so a menu opened on one row does not
            // reappear on the row that reuses its holder.
            holder.rlActivityItemMenu.setVisibility(View.GONE);
            // The holder itself is passed along so that onRowClicked can toggle this row's menu.
            holder.llActivityManage.setOnClickListener(ActivityManageListAdapterHolderClickListener.create(this, position, holder));
            holder.tvTakeoutFoodName.setText(info.title);
            holder.tvTakeoutCheapPrice.setText(context.getString(R.string.money_sign_placeholder, String.valueOf(info.price)));
            // setFlags replaces all of the Paint's flags with only the strike-through flag, and
            // the setting stays on the view across rebinds.
            holder.tvTakeoutOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.tvTakeoutOriginPrice.setText(context.getString(R.string.money_sign_placeholder, String.valueOf(info.origin_price)));
            if (info.quantity == 0) {//0代表份数无限制
                holder.tvTextSurplus.setText(R.string.available_no_limit);
                holder.tvTakeoutSurplus.setVisibility(View.INVISIBLE);
            } else {
                holder.tvTextSurplus.setText(R.string.today_surplus);
                holder.tvTakeoutSurplus.setVisibility(View.VISIBLE);
                holder.tvTakeoutSurplus.setText(String.valueOf(info.quantity));
            }
            // available_time must have at least two entries; a shorter array throws an
            // IndexOutOfBoundsException, which the catch below logs.
            holder.tvSaleTime.setText(context.getString(R.string.avaliable_time_placeholder, info.available_time[0], info.available_time[1]));
            holder.dvFoodImg.setImageURI(Uri.parse(info.image + "_320"));
            holder.tvFoodSaled.setText(String.valueOf(info.sales));
        } catch (IndexOutOfBoundsException e) {
            NearLogger.log(e);
        } catch (NullPointerException e) {
            NearLogger.log(e);
        }
    }

    private void putDown(int position, View view) {
        listener.onPutDownClicked(position, view);
    }

    private void putOn(int position, View view) {
        listener.onPutOnClicked(position, view);
    }

    private void delete(int position, View view) {
        listener.onDeleteClicked(position, view);
    }

    private void edit(int position, View view) {
        listener.onEditClicked(position, view);
    }

    /**
     * Reports the tap with the row's inner rl_activity_manage_item view rather than the clicked
     * view, then toggles the menu unless dataType is 1. isShown() is true only when the menu and
     * all of its ancestors are visible, so a menu inside a hidden parent counts as hidden and gets
     * opened.
     */
    private void onRowClicked(int position, ViewHolder holder, View view) {
        listener.onItemClicked(position, holder.rlActivityManageItem);

        if (dataType != 1) {
            if (holder.rlActivityItemMenu.isShown()) {
                holder.rlActivityItemMenu.setVisibility(View.GONE);
            } else {
                holder.rlActivityItemMenu.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.ll_viewholder_activity_manage)
        LinearLayout llActivityManage;
        @InjectView(R.id.tv_activtiy_status)
        TextView tvActivityStatus;
        @InjectView(R.id.iv_status_icon)
        ImageView ivStatusIcon;
        @InjectView(R.id.tv_takeout_food_name)
        TextView tvTakeoutFoodName;
        @InjectView(R.id.tv_takeout_cheap_price)
        TextView tvTakeoutCheapPrice;
        @InjectView(R.id.tv_takeout_origin_price)
        TextView tvTakeoutOriginPrice;
        @InjectView(R.id.tv_text_surplus)
        TextView tvTextSurplus;
        @InjectView(R.id.tv_takeout_surplus)
        TextView tvTakeoutSurplus;
        @InjectView(R.id.tv_sale_time)
        TextView tvSaleTime;
        @InjectView(R.id.dv_food_img)
        SimpleDraweeView dvFoodImg;
        @InjectView(R.id.tv_food_saled)
        TextView tvFoodSaled;
        @InjectView(R.id.rl_activity_item_menu)
        RelativeLayout rlActivityItemMenu;
        @InjectView(R.id.tv_activity_edit)
        TextView tvActivityEdit;
        @InjectView(R.id.tv_activity_preview)
        TextView tvActivityPreview;
        @InjectView(R.id.tv_activity_delete)
        TextView tvActivityDelete;
        @InjectView(R.id.tv_activity_put_down)
        TextView tvActivityPutDown;
        @InjectView(R.id.iv_view_holder_more)
        ImageView ivViewHolderMore;
        @InjectView(R.id.rl_activity_manage_item)
        RelativeLayout rlActivityManageItem;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    public interface OnRecycleViewListener {
        void onPutDownClicked(int position, View view);

        void onPutOnClicked(int position, View view);

        void onDeleteClicked(int position, View view);

        void onEditClicked(int position, View view);

        void onItemClicked(int position, View view);
    }

    /**
     * This method and the four below are static entry points to the private handlers, so code
     * outside the class can deliver taps for a given adapter, position and view.
     */
    public static void putDownClick(ActivityManageListAdapter spying, int position, View view) {
        spying.putDown(position, view);
    }

    public static void rowClick(ActivityManageListAdapter spying, int position, ViewHolder holder, View view) {
        spying.onRowClicked(position, holder, view);
    }

    public static void putOnClick(ActivityManageListAdapter spying, int position, View view) {
        spying.putOn(position, view);
    }

    public static void deleteClick(ActivityManageListAdapter spying, int position, View view) {
        spying.delete(position, view);
    }

    public static void editClick(ActivityManageListAdapter spying, int position, View view) {
        spying.edit(position, view);
    }
}
