/*
 * Reuses BaseListFragment's swipe-refresh list with a FoodManagerListAdapter that has sub-items
 * turned off, and leaves paging and the choice itself to GoodsChoosePresenter. The first load and
 * a pull-to-refresh both call initialLoad, scrolling further calls loadMore, and the presenter
 * answers through the render and empty-layout methods. A row tap reports only its position; delete
 * and edit taps from the shared adapter do nothing here.
 */
package in.fenmevan.nearbymerchant.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.entity.manage.FoodInfo;
import in.fenmevan.nearbymerchant.di.components.ManageComponent;
import in.fenmevan.nearbymerchant.presenter.GoodsChoosePresenter;
import in.fenmevan.nearbymerchant.ui.BaseListFragment;
import in.fenmevan.nearbymerchant.ui.adapter.FoodManagerListAdapter;
import in.fenmevan.nearbymerchant.view.GoodsChooseView;

import java.util.List;

import unnamed.GoodsChooseLeftClickListener;
import unnamed.GoodsChooseRunnable;

/**
 * Chooses the food a new take-out activity is made of. The host activity must implement
 * GoodsChooseView.InteractionListener.
 */
public class GoodsChooseFragment extends BaseListFragment<GoodsChoosePresenter> implements GoodsChooseView<FoodInfo.Info>,
        FoodManagerListAdapter.OnRecycleViewListener {

    private FoodManagerListAdapter listAdapter;

    public static GoodsChooseFragment newInstance() {
        return new GoodsChooseFragment();
    }

    @Override
    public void onInitAppBar(AppBar appBar) {
        super.onInitAppBar(appBar);
        appBar.setTitle(getString(R.string.takeout_choose_food_title));
        appBar.setLeftNavigation(R.drawable.btn_back_orange, GoodsChooseLeftClickListener.create(this));
        appBar.setShowRight(false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Injection has to come before setView and setListener, because presenter is not set until
        // the component fills it.
        getComponent(ManageComponent.class).inject(this);
        presenter.setView(this);
        presenter.setListener((GoodsChooseView.InteractionListener) activity);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super builds the base list layout that provides tvEmpty and the list fields used below,
        // so it must run first.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        tvEmpty.setText(R.string.takeout_no_food_hint);
        srlBaseListFragment.setColorSchemeResources(R.color.palette_orange);
        listAdapter = new FoodManagerListAdapter(getActivity());
        // False turns off the adapter's sub-items for every row.
        listAdapter.setHaveSubItem(false);
        listAdapter.setOnRecycleViewListener(this);
        rvBaseListFragment.setAdapter(listAdapter);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs once the view and adapter exist, so results can be rendered straight into the list.
        presenter.initialLoad();
    }

    @Override
    public void refreshData() {
        // Pull-to-refresh reuses the same first load.
        presenter.initialLoad();
    }

    @Override
    protected void loadMoreData() {
        presenter.loadMore();
    }

    @Override
    public void initialRenderList(List<FoodInfo.Info> list) {
        // The first page is handed to the adapter here; later changes only notify it, without
        // passing data again.
        listAdapter.setData(list);
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDataChangeRender() {
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void onMoreDataRender() {
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void showEmptyLayout() {
        setEmptyPageVisible(true);
    }

    @Override
    public void hideEmptyLayout() {
        setEmptyPageVisible(false);
    }

    @Override
    public void showLoading() {
        // Skipped when the indicator is already showing, for example during a user's
        // pull-to-refresh.
        if (!srlBaseListFragment.isRefreshing()) {
            // Posted so that starting the indicator happens after the layout is ready, not during
            // the current call.
            srlBaseListFragment.post(GoodsChooseRunnable.create(this));
        }
    }

    @Override
    public void hideLoading() {
        stopRefresh();
    }

    @Override
    public void onItemClicked(int position, View view) {
        // Only the row index goes on; the clicked view is not used.
        presenter.chooseFood(position);
    }

    @Override
    public void onDeleteClicked(int position) {
    }

    @Override
    public void onEditClicked(int position) {
    }

    /**
     * Back leaves the screen.
     */
    public static void handleLeftClick(GoodsChooseFragment fragment, View view) {
        // Finishes the whole host activity without choosing anything.
        fragment.getActivity().finish();
    }

    /**
     * Shows the refresh indicator, posted while the list loads.
     */
    public static void runTask(GoodsChooseFragment fragment) {
        fragment.startRefresh();
    }
}
