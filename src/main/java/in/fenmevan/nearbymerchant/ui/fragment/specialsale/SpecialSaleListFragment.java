/*
 * Lists the shop's special sales through SpecialSaleListAdapter and forwards every tap to the
 * presenter. The presenter loads the data and pushes back the list, the summary header and the
 * create button state. The adapter and the first load are set up in onActivityCreated, where the
 * fragment also registers with the injected StateChangeListenerManager. It unregisters in
 * onDestroyView, so change callbacks only arrive while the view exists. A created sale is handed
 * to the presenter, while a deleted or changed one starts a reload with its own refresh kind.
 */
package in.fenmevan.nearbymerchant.ui.fragment.specialsale;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.di.components.ManageComponent;
import in.fenmevan.nearbymerchant.model.specialsale.SpecialSaleItemModel;
import in.fenmevan.nearbymerchant.presenter.StateChangeListenerManager;
import in.fenmevan.nearbymerchant.presenter.specialsale.SpecialSaleListPresenter;
import in.fenmevan.nearbymerchant.ui.BaseListFragment;
import in.fenmevan.nearbymerchant.ui.adapter.SpecialSaleListAdapter;
import in.fenmevan.nearbymerchant.view.Interaction;
import in.fenmevan.nearbymerchant.view.specialsale.SpecialSaleListView;
import in.fenmevan.nearbymerchant.widget.NotifyListHeaderView;

import java.util.List;

import javax.inject.Inject;

import unnamed.SpecialSaleListRunnable;

/**
 * The shop's special sales with what they sold, the entries to create one and to redeem orders.
 * It reloads when a sale is created, stopped or changed elsewhere.
 */
public class SpecialSaleListFragment extends BaseListFragment<SpecialSaleListPresenter>
        implements SpecialSaleListView, SpecialSaleListAdapter.OnItemClickListener,
        StateChangeListenerManager.StateChangeListener {

    @InjectView(R.id.special_v_header)
    NotifyListHeaderView headerView;
    @InjectView(R.id.special_tv_create)
    TextView tvCreate;

    @Inject
    StateChangeListenerManager stateChangeListenerManager;

    private SpecialSaleListAdapter listAdapter;

    public static SpecialSaleListFragment newInstance() {
        return new SpecialSaleListFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection fills both presenter and stateChangeListenerManager. setView and setListener
        // need the presenter already set, and the activity must implement Interaction.
        getComponent(ManageComponent.class).inject(this);
        presenter.setView(this);
        presenter.setListener((Interaction) getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_special_sale_list, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        listAdapter = new SpecialSaleListAdapter(getContext());
        listAdapter.setListener(this);
        rvBaseListFragment.setAdapter(listAdapter);
        // REFRESH_INIT marks the first load; the change callbacks below use the other refresh
        // kinds.
        presenter.reloadListData(presenter.REFRESH_INIT);
        // Registered after the adapter is set, so a change callback never reloads into a list
        // without one.
        stateChangeListenerManager.registerChangeListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stateChangeListenerManager.unregisterChangeListener(this);
    }

    @Override
    public void onInitAppBar(AppBar appBar) {
        super.onInitAppBar(appBar);
        setHasAppBar(true);
        appBar.setTitle(getString(R.string.notify_special_sale));
        // App bar back goes to the presenter; system back is not handled in this class.
        appBar.setLeftNavigation(R.drawable.btn_back_orange, v -> presenter.handleBack());
        appBar.setShowRight(false);
    }

    @OnClick(R.id.special_tv_create)
    void clickCreate() {
        presenter.createNotify();
    }

    @OnClick(R.id.special_tv_redeem)
    void clickRedeem() {
        presenter.clickExchange();
    }

    @Override
    public void renderList(List<SpecialSaleItemModel> itemModels) {
        listAdapter.setData(itemModels);
    }

    /**
     * The sale is added a moment later, once the list has shown the rest.
     */
    @Override
    public void addSingleMarketModel(SpecialSaleItemModel itemModel) {
        // A Handler created here uses the calling thread's looper, so the runnable runs on that
        // thread after 500 ms.
        new Handler().postDelayed(SpecialSaleListRunnable.create(this, itemModel), 500);
    }

    private void handleModel(SpecialSaleItemModel itemModel) {
        // Skips the add when the list view is gone, which can happen because the add was scheduled
        // half a second earlier.
        if (rvBaseListFragment != null) {
            listAdapter.addData(itemModel);
            // Scrolls to the first row, so the new sale is in view if the adapter puts it at the
            // top.
            rvBaseListFragment.scrollToPosition(0);
        }
    }

    @Override
    public void renderCreateBtnState(boolean enable) {
        // Only the background changes; the button stays clickable and clickCreate still reaches
        // the presenter.
        tvCreate.setBackgroundResource(enable ? R.color.palette_orange : R.color.palette_gray);
    }

    @Override
    public void renderSummary(String leftText, String rightText) {
        headerView.setLeftText(leftText);
        headerView.setRightText(rightText);
    }

    @Override
    public void showTipDialog(String content) {
        // The tip goes out as a toast, not as a dialog.
        showToast(content);
    }

    @Override
    public void clickSeeStatistic(int position) {
        // position is the adapter row, passed on as it is for the presenter to look up.
        presenter.clickItemSeeStatistic(position);
    }

    @Override
    public void clickDetail(int position) {
        presenter.clickItem(position);
    }

    @Override
    public void onMarketCreated() {
        // A new sale goes to the presenter instead of starting a reload here.
        presenter.onMarketCreate();
    }

    @Override
    public void onMarketDeleted() {
        // REFRESH_DELETE tells the presenter this reload follows a deletion.
        presenter.reloadListData(presenter.REFRESH_DELETE);
    }

    @Override
    public void onMarketModified() {
        presenter.reloadListData(presenter.REFRESH_NORMAL);
    }

    /**
     * Static entry that adds one sale to the list through handleModel, including its check for a
     * missing list view.
     */
    public static void invokeHandleModel(SpecialSaleListFragment fragment, SpecialSaleItemModel itemModel) {
        fragment.handleModel(itemModel);
    }
}
