package in.fenmevan.nearbymerchant.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.entity.manage.FoodInfo;
import in.fenmevan.nearbymerchant.di.components.ManageComponent;
import in.fenmevan.nearbymerchant.presenter.GoodsChoosePresenter;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.adapter.FoodManagerListAdapter;
import in.fenmevan.nearbymerchant.view.GoodsChooseView;

import java.util.List;

import unnamed.GoodsChooseLeftClickListener;
import unnamed.GoodsChooseRunnable;

/**
 * Chooses the food a new take-out activity is made of. The host activity must implement
 * GoodsChooseView.InteractionListener.
 */
public class GoodsChooseFragment extends BaseFragment<GoodsChoosePresenter> implements GoodsChooseView<FoodInfo.Info>,
        FoodManagerListAdapter.OnRecycleViewListener, SwipeRefreshLayout.OnRefreshListener {

    @InjectView(R.id.srl_base_list_fragment)
    SwipeRefreshLayout srlFoods;
    @InjectView(R.id.rv_base_list_fragment)
    RecyclerView rvFoods;
    @InjectView(R.id.v_base_list_empty)
    View emptyView;
    @InjectView(R.id.tv_base_list_empty)
    TextView tvEmpty;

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
        getComponent(ManageComponent.class).inject(this);
        presenter.setView(this);
        presenter.setListener((GoodsChooseView.InteractionListener) activity);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_list, container, false);
        ButterKnife.inject(this, view);
        tvEmpty.setText(R.string.takeout_no_food_hint);
        srlFoods.setColorSchemeResources(R.color.palette_orange);
        srlFoods.setOnRefreshListener(this);
        listAdapter = new FoodManagerListAdapter(getActivity());
        listAdapter.setHaveSubItem(false);
        listAdapter.setOnRecycleViewListener(this);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvFoods.setLayoutManager(layoutManager);
        rvFoods.setAdapter(listAdapter);
        rvFoods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1) {
                    presenter.loadMore();
                }
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter.initialLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onRefresh() {
        presenter.initialLoad();
    }

    @Override
    public void initialRenderList(List<FoodInfo.Info> list) {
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
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyLayout() {
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        if (!srlFoods.isRefreshing()) {
            srlFoods.post(GoodsChooseRunnable.create(this));
        }
    }

    @Override
    public void hideLoading() {
        if (srlFoods != null) {
            srlFoods.setRefreshing(false);
        }
    }

    @Override
    public void onItemClicked(int position, View view) {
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
        fragment.getActivity().finish();
    }

    /**
     * Shows the refresh indicator, posted while the list loads.
     */
    public static void runTask(GoodsChooseFragment fragment) {
        if (fragment.srlFoods != null) {
            fragment.srlFoods.setRefreshing(true);
        }
    }
}
