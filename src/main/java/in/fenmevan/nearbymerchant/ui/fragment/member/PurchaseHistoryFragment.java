/*
 * Lists past purchases. On activity creation the presenter refreshes and delivers the list through
 * initRenderList, which builds a new adapter around that list. Later changes to the same list
 * reach the screen through notifyListDataChange. The inner adapter binds each model to a row of
 * six text views, and the view holder binds those views with ButterKnife. The back arrow and the
 * system back key both call presenter.handleBack. The host activity must implement
 * PurchaseHistoryView.InteractionListener.
 */
package in.fenmevan.nearbymerchant.ui.fragment.member;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.di.components.MemberComponent;
import in.fenmevan.nearbymerchant.model.member.PurchaseHistoryModel;
import in.fenmevan.nearbymerchant.presenter.member.PurchaseHistoryPresenter;
import in.fenmevan.nearbymerchant.ui.BaseListFragment;
import in.fenmevan.nearbymerchant.ui.custom.DividerItemDecoration;
import in.fenmevan.nearbymerchant.view.member.PurchaseHistoryView;

import java.util.List;

/**
 * describe 历史购买记录页面
 */
public class PurchaseHistoryFragment extends BaseListFragment<PurchaseHistoryPresenter> implements PurchaseHistoryView {

    private PurchaseHistoryAdapter adapter;

    public static PurchaseHistoryFragment createFragment() {
        return new PurchaseHistoryFragment();
    }

    @Override
    public void onInitAppBar(AppBar appBar) {
        super.onInitAppBar(appBar);
        appBar.setLeftNavigation(R.drawable.btn_back_orange, v -> onBackClick(v));
        appBar.setTitle(getString(R.string.purchase_history_title));
        // No right action is shown, unlike on the renewal page.
        appBar.setShowRight(false);
    }

    public void onBackClick(View v) {
        presenter.handleBack();
    }

    @Override
    protected boolean onFragmentBackPressed() {
        presenter.handleBack();
        // Consumes the back press so that the presenter alone handles it.
        return true;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity != null) {
            getComponent(MemberComponent.class).inject(this);
            presenter.setView(this);
            // Throws ClassCastException if the host activity does not implement
            // PurchaseHistoryView.InteractionListener.
            presenter.setInteractionListener((PurchaseHistoryView.InteractionListener) activity);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_purchase_history_list, null);
        ButterKnife.inject(this, root);
        // tvEmpty and rvBaseListFragment are used after inject, so they are already bound here.
        tvEmpty.setText(R.string.purchase_history_not_records);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), 1, true);
        itemDecoration.setDividerDrawable(R.drawable.shape_divider);
        // The decoration is added once per view creation, so the dividers are not stacked.
        rvBaseListFragment.addItemDecoration(itemDecoration);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading starts only after the views exist, since the callbacks write to them.
        presenter.refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void initRenderList(List<PurchaseHistoryModel> models) {
        // Each call replaces the adapter. setModels keeps the given list reference rather than a
        // copy, so later changes the presenter makes to that list show after notifyListDataChange.
        adapter = new PurchaseHistoryAdapter(getContext());
        adapter.setModels(models);
        rvBaseListFragment.setAdapter(adapter);
    }

    @Override
    public void notifyListDataChange() {
       // Before initRenderList there is no adapter, so this call does nothing.
       if (adapter != null){
           adapter.notifyDataSetChanged();
       }
    }

    /**
     * A non-static inner class, so each adapter holds a reference to the fragment.
     */
    class PurchaseHistoryAdapter extends RecyclerView.Adapter<PurchaseHistoryViewHolder> {
        private List<PurchaseHistoryModel> models;
        private Context context;

        PurchaseHistoryAdapter(Context context) {
            this.context = context;
        }

        public void setModels(List<PurchaseHistoryModel> models) {
            this.models = models;
        }

        @Override
        public PurchaseHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.viewholder_purchase_history, parent, false);
            PurchaseHistoryViewHolder viewHolder = new PurchaseHistoryViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(PurchaseHistoryViewHolder holder, int position) {
            // A null list or an out-of-range position binds nothing, and a recycled holder keeps
            // its old text.
            if (models != null && position < models.size()) {
                PurchaseHistoryModel model = models.get(position);
                holder.tvVhPurchaseHistoryPrice.setText(model.getPriceMoney());
                holder.tvVhPurchaseHistoryTitle.setText(model.getGoodsName());
                holder.tvVhPurchaseHistoryTime.setText(model.getTime());
                holder.tvVhPurchaseHistoryStatus.setText(model.getPayStatusText());
                // setFlags replaces the paint's whole flag set with strike-through, which crosses
                // out the original price.
                holder.tvVhPurchaseHistoryOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                holder.tvVhPurchaseHistoryOriginPrice.setText(model.getOriginPriceMoney());
                // The money label is struck through as well, so the label and the original price
                // read as one crossed-out amount.
                holder.tvVhPurchaseHistoryMoneyLabel.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }

        @Override
        public int getItemCount() {
            // A null list gives zero rows, so the list stays empty until models are set.
            return models != null ? models.size() : 0;
        }
    }

    class PurchaseHistoryViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.tv_vh_purchase_history_money_label)
        TextView tvVhPurchaseHistoryMoneyLabel;
        @InjectView(R.id.tv_vh_purchase_history_origin_price)
        TextView tvVhPurchaseHistoryOriginPrice;
        @InjectView(R.id.tv_vh_purchase_history_price)
        TextView tvVhPurchaseHistoryPrice;
        @InjectView(R.id.tv_vh_purchase_history_title)
        TextView tvVhPurchaseHistoryTitle;
        @InjectView(R.id.tv_vh_purchase_history_time)
        TextView tvVhPurchaseHistoryTime;
        @InjectView(R.id.tv_vh_purchase_history_status)
        TextView tvVhPurchaseHistoryStatus;

        PurchaseHistoryViewHolder(View itemView) {
            super(itemView);
            // Binds the six text views from the inflated row layout.
            ButterKnife.inject(this, itemView);
        }
    }
}
