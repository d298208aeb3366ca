/*
 * Turns a list of food entries into RecyclerView rows, each showing an image, title, price and id,
 * with delete and edit actions inside a hideable menu. The list comes from a constructor or from
 * setData, which swaps the reference without notifying the adapter, so callers must trigger a
 * refresh themselves. Delete, edit and row taps are forwarded by position to an
 * OnRecycleViewListener, which must be set before any row is tapped because the handlers call it
 * directly. The haveSubItem flag decides both whether the more button shows and whether a row tap
 * toggles the menu.
 */
package in.fenmevan.nearbymerchant.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrabex.essential.exception.NearLogger;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.entity.manage.FoodInfo;

import java.util.ArrayList;
import java.util.List;

public class FoodManagerListAdapter extends RecyclerView.Adapter<FoodManagerListAdapter.ViewHolder> {

    /**
     * Starts empty so getItemCount returns 0 before any data is supplied.
     */
    private List<FoodInfo.Info> foodItems = new ArrayList<>();
    private Context               context;
    private OnRecycleViewListener listener;
    /**
     * Defaults to true, so rows show the more button and toggle their menu unless
     * setHaveSubItem(false) is called.
     */
    private boolean               haveSubItem = true;

    public FoodManagerListAdapter(Context context) {
        this.context = context;
    }

    public FoodManagerListAdapter(List<FoodInfo.Info> mFoodItems, Context mContext) {
        foodItems = mFoodItems;
        context = mContext;
    }

    public void setHaveSubItem(boolean has) {
        haveSubItem = has;
    }

    public void setOnRecycleViewListener(OnRecycleViewListener mListener) {
        listener = mListener;
    }

    public void setData(List<FoodInfo.Info> mFoodItems) {
        foodItems = mFoodItems;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with parent but not attached, letting RecyclerView add the view itself while
        // layout params still come from the parent.
        View view = LayoutInflater.from(context).inflate(R.layout.viewholder_food_manage, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        try {
            // A position past the end of the list leaves the row unbound instead of throwing.
            if (foodItems.size() > position) {
                FoodInfo.Info foodInfo = foodItems.get(position);
                // The suffix is appended to the stored image string, so a head_image of "abc" is
                // loaded from "abc_320".
                holder.dvFoodImg.setImageURI(Uri.parse(foodInfo.head_image + "_320"));
                holder.tvFoodDescription.setText(foodInfo.title);
                holder.tvPrice.setText(context.getString(R.string.money_sign_placeholder, String.valueOf(foodInfo.price)));
                holder.tvFoodId.setText(context.getString(R.string.shop_num, String.valueOf(foodInfo.id)));
                // Each lambda captures the position given at bind time, so if items move without a
                // rebind, the listener receives that older position.
                holder.tvDeleteFood.setOnClickListener(view -> deleteItem(position, view));
                holder.tvEditFood.setOnClickListener(view -> editItem(position, view));
                // Holders are recycled, so the menu is closed on every bind; otherwise a menu
                // opened on one row would reappear on whichever row reuses that holder.
                holder.rlFoodItemMenu.setVisibility(View.GONE);
                holder.rlFoodListItem.setOnClickListener(view -> handleItemClick(position, holder, view));
                if (haveSubItem) {
                    holder.ivMoreBtn.setVisibility(View.VISIBLE);
                } else {
                    holder.ivMoreBtn.setVisibility(View.GONE);
                }
            }

        } catch (IndexOutOfBoundsException | NullPointerException e) {
            // A null list, entry or field is logged rather than crashing the list, leaving the row
            // partly filled.
            NearLogger.log(e);
        }
    }

    public void deleteItem(int position, View view) {
        listener.onDeleteClicked(position);
    }

    public void editItem(int position, View view) {
        listener.onEditClicked(position);
    }

    // Notifies the listener and, when items have a sub menu, toggles its visibility
    public void handleItemClick(int position, ViewHolder holder, View view) {
        listener.onItemClicked(position, holder.rlFoodListItem);
        if (haveSubItem) {
            // isShown also checks ancestor visibility, so the menu opens whenever it or a parent
            // is hidden.
            if (holder.rlFoodItemMenu.isShown()) {
                holder.rlFoodItemMenu.setVisibility(View.GONE);
            } else {
                holder.rlFoodItemMenu.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public int getItemCount() {
        return foodItems.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.dv_food_img)
        SimpleDraweeView dvFoodImg;
        @InjectView(R.id.tv_food_description)
        TextView         tvFoodDescription;
        @InjectView(R.id.tv_price)
        TextView         tvPrice;
        @InjectView(R.id.tv_food_id)
        TextView         tvFoodId;
        @InjectView(R.id.tv_delete_food)
        TextView         tvDeleteFood;
        @InjectView(R.id.tv_edit_food)
        TextView         tvEditFood;
        @InjectView(R.id.rl_food_item_menu)
        RelativeLayout   rlFoodItemMenu;
        @InjectView(R.id.rl_food_list_item)
        RelativeLayout   rlFoodListItem;
        @InjectView(R.id.iv_more_btn)
        ImageView        ivMoreBtn;

        public ViewHolder(View view) {
            super(view);
            // Binds every annotated field from views in the inflated layout, so each id must exist
            // in viewholder_food_manage.
            ButterKnife.inject(this, view);
        }
    }

    public interface OnRecycleViewListener {

        void onDeleteClicked(int position);

        void onEditClicked(int position);

        void onItemClicked(int position, View view);
    }

}
