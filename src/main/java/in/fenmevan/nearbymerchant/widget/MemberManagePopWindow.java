/*
 * Shows a list of BasePopWindowModel entries in a full-width PopupWindow, together with an
 * indicator view whose arrow position is set through setArrowX. initView binds the views,
 * configures the popup and gives the RecyclerView a MyAdapter that reports row taps back to this
 * popup's onItemClick. onItemClick closes the popup, tells the OperationListener which position
 * was chosen, and marks only that entry as selected so it is highlighted when the rows are bound
 * again. Closing in any way runs notifyDismiss, which forwards to the listener's onDismiss.
 */
package in.fenmevan.nearbymerchant.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.model.BasePopWindowModel;

import java.util.List;

/**
 * 会员管理弹窗，点击条目后回调并更新选中状态
 */
public class MemberManagePopWindow extends PopupWindow implements AdapterView.OnItemClickListener {

    @InjectView(R.id.rl_list)
    RecyclerView rlList;
    @InjectView(R.id.view_indicator)
    MemberPopWindowIndicatorView indicatorView;

    private MyAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * The same list object is handed to MyAdapter, so selection flags set in onItemClick also
     * change the caller's models.
     */
    private List<BasePopWindowModel> items;
    private OperationListener operationListener;


    public MemberManagePopWindow(Context context, List<BasePopWindowModel> items) {
        super();
        this.items = items;
        initView(context);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dismissal comes first and happens even with no listener set; selection state is only
        // updated when a listener exists.
        dismiss();
        if (operationListener != null) {
            operationListener.clickItem(position);
            final int count = adapter.getItemCount();
            // Example: with four items and position 2, item 2 becomes selected and items 0, 1 and
            // 3 are cleared, then the whole list is rebound.
            for (int i = 0; i < count; i++) {
                final BasePopWindowModel model = adapter.getData().get(i);             // 遍历 adapter item,设置选中状态
                if (i == position) {
                    model.setSelected(true);
                } else {
                    model.setSelected(false);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    public void setArrowX(int arrowX) {
        indicatorView.setArrowX(arrowX);
    }

    private void initView(Context context) {
        final View view = LayoutInflater.from(context).inflate(R.layout.popwindow_member_list, null);
        // Binding has to come before the setup below, which uses rlList.
        ButterKnife.inject(this, view);

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touches and focus let the popup close on a tap outside it or on back. The
        // transparent background keeps the window itself invisible apart from its layout.
        setOutsideTouchable(true);
        setFocusable(true);
        setOnDismissListener(() -> notifyDismiss());
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));

        layoutManager = new LinearLayoutManager(context);
        rlList.setLayoutManager(layoutManager);
        adapter = new MyAdapter(context, items);
        // The listener is set before setAdapter so it is present when rows are first bound;
        // onBindViewHolder attaches click handlers only if it is non-null at bind time.
        adapter.setOnItemClickListener(this);
        rlList.setAdapter(adapter);
    }

    public void notifyDismiss() {
        if (operationListener != null) {
            operationListener.onDismiss();
        }
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    public static class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
        private List<BasePopWindowModel> items;
        private Context context;
        private AdapterView.OnItemClickListener itemClickListener;

        public MyAdapter(Context context, List<BasePopWindowModel> items) {
            this.context = context;
            this.items = items;
        }

        public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
            itemClickListener = onItemClickListener;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_member_popwindow, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // getItemCount returns 0 for a null list, so binding only happens when a list exists.
            // The size check skips any position past the end.
            if (position < items.size()) {

                final BasePopWindowModel model = items.get(position);

                holder.tvItem.setText(model.getText());
                holder.tvItem.setSelected(model.isSelected());

                if (itemClickListener != null) {
                    // The lambda captures the bound position; a row that is rebound later gets a
                    // new handler with its new position.
                    holder.rlRoot.setOnClickListener(v -> dispatchItemClick(holder, position, v));
                }
            }
        }

        public void dispatchItemClick(ViewHolder holder, int position, View v) {
            // There is no AdapterView here, so parent is null and the row root's view id is passed
            // as the item id.
            itemClickListener.onItemClick(null, holder.rlRoot, position, holder.rlRoot.getId());
        }

        public List<BasePopWindowModel> getData() {
            return items;
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {
            public RelativeLayout rlRoot;
            public TextView tvItem;

            public ViewHolder(View itemView) {
                super(itemView);
                tvItem = (TextView) itemView.findViewById(R.id.tv_item);
                rlRoot = (RelativeLayout) itemView.findViewById(R.id.rl_root);
            }
        }
    }

    public interface OperationListener {
        void clickItem(int position);

        void onDismiss();
    }
}
