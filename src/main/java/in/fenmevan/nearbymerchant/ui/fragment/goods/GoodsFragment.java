/*
 * Runs the goods screen: a list of goods types, the goods of the chosen type, empty and sold-out
 * hints, and bottom menus for adding and sorting. Taps go to GoodsPresenter. The presenter then
 * calls the render, show and hide methods here to decide what is visible, so the fragment keeps no
 * list state beyond its two adapters. A first start and a pull-to-refresh both run presenter.init.
 * In sort mode rows are reordered by dragging: the goods adapter asks for a drag through
 * OnStartDragListener, and an ItemTouchHelper moves the row. That helper's callback only allows
 * dragging while sort mode is on.
 */
package in.fenmevan.nearbymerchant.ui.fragment.goods;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.di.components.ManageComponent;
import in.fenmevan.nearbymerchant.model.goods.GoodsTypeModel;
import in.fenmevan.nearbymerchant.model.goods.NewGoodsModel;
import in.fenmevan.nearbymerchant.presenter.goods.GoodsPresenter;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.adapter.goods.GoodsListAdapter;
import in.fenmevan.nearbymerchant.ui.adapter.goods.GoodsTypeSimpleListAdapter;
import in.fenmevan.nearbymerchant.ui.custom.drag.OnStartDragListener;
import in.fenmevan.nearbymerchant.ui.custom.drag.SimpleItemTouchHelperCallback;
import in.fenmevan.nearbymerchant.view.goods.GoodsView;

import java.util.List;

import unnamed.GoodsTypeItemClickListener;

/**
 * Goods tab of GoodsActivity: the types on the left, the goods of the chosen one on the right, with
 * add and sort below. The host activity must implement GoodsView.InteractionListener.
 */
public class GoodsFragment extends BaseFragment<GoodsPresenter>
        implements GoodsView, OnStartDragListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * These views are bound by ButterKnife in onCreateView and cleared in onDestroyView, so they
     * are null outside that span.
     */
    @InjectView(R.id.ll_goods_list_layout)
    View llGoodsListLayout;
    @InjectView(R.id.rv_goods_classify)
    RecyclerView rvGoodsClassify;
    @InjectView(R.id.srl_goods_list)
    SwipeRefreshLayout srlGoodsList;
    @InjectView(R.id.rv_goods_list)
    RecyclerView rvGoodsList;
    @InjectView(R.id.tv_goods_list_empty)
    View tvGoodsListEmpty;
    @InjectView(R.id.tv_goods_sold_out_hint)
    View tvGoodsSoldOutHint;
    @InjectView(R.id.ll_goods_empty)
    View llGoodsEmpty;
    @InjectView(R.id.ll_goods_bottom)
    View llGoodsBottom;
    @InjectView(R.id.rl_goods_sort_bottom)
    View rlGoodsSortBottom;

    private GoodsTypeSimpleListAdapter typeAdapter;
    private GoodsListAdapter goodsAdapter;
    /**
     * Kept as a field so renderGoodsListAsSortType can switch dragging on and off later through
     * setCanDrag.
     */
    private SimpleItemTouchHelperCallback touchHelperCallback;
    private ItemTouchHelper itemTouchHelper;

    public static GoodsFragment createFragment() {
        return new GoodsFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        getComponent(ManageComponent.class).inject(this);
        presenter.setView(this);
        // The host activity is cast here, so a host that does not implement
        // GoodsView.InteractionListener fails with ClassCastException at attach time.
        presenter.setInteractionListener((GoodsView.InteractionListener) activity);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goods, container, false);
        // Binding has to happen before any injected field is used, and the lines below use
        // srlGoodsList and both recycler views.
        ButterKnife.inject(this, view);
        srlGoodsList.setColorSchemeResources(R.color.palette_orange);
        srlGoodsList.setOnRefreshListener(this);

        typeAdapter = new GoodsTypeSimpleListAdapter(getContext());
        typeAdapter.setGoodsTypeListener(GoodsTypeItemClickListener.create(this));
        // No adapter is set yet. renderClassifyList attaches it when the first types arrive, so
        // the type list is empty until the presenter renders.
        rvGoodsClassify.setLayoutManager(new LinearLayoutManager(getContext()));

        goodsAdapter = new GoodsListAdapter(getContext());
        goodsAdapter.setDragListener(this);
        // Row buttons report only the row position; the presenter receives that index and not a
        // model object.
        goodsAdapter.setItemClickListener(new GoodsListAdapter.GoodsItemClickListener() {
            @Override
            public void onEdit(View v, int position) {
                presenter.clickEditGoods(position);
            }

            @Override
            public void onSoldOut(View v, int position) {
                presenter.clickSoldOut(position);
            }
        });
        // The callback wraps the goods adapter so that drag moves reach it. Attaching the helper
        // to rvGoodsList here means the list can be reordered as soon as setCanDrag turns dragging
        // on.
        touchHelperCallback = new SimpleItemTouchHelperCallback(goodsAdapter);
        itemTouchHelper = new ItemTouchHelper(touchHelperCallback);
        itemTouchHelper.attachToRecyclerView(rvGoodsList);
        rvGoodsList.setLayoutManager(new LinearLayoutManager(getContext()));
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter.init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views of the destroyed layout; from here on every injected field is
        // null.
        ButterKnife.reset(this);
    }

    public void handleBack() {
        // The presenter is only injected in onAttach, so a back press forwarded by the host before
        // that point is dropped rather than throwing.
        if (presenter != null) {
            presenter.handleBack();
        }
    }

    @Override
    public void onRefresh() {
        // A refresh reloads everything through init, the same path as first start. The spinner
        // keeps turning until the presenter calls stopRefreshLayoutProgress.
        presenter.init();
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // The goods adapter gets this fragment as its drag listener in onCreateView, and this
        // hands the row to the ItemTouchHelper to start the drag.
        itemTouchHelper.startDrag(viewHolder);
    }

    @Override
    public void renderClassifyList(List<GoodsTypeModel> goodsTypeModels) {
        // The data is set before the adapter is attached, so the first layout already shows it.
        // Later calls keep the same adapter and only notify it.
        typeAdapter.setData(goodsTypeModels);
        if (rvGoodsClassify.getAdapter() == null) {
            rvGoodsClassify.setAdapter(typeAdapter);
        } else {
            typeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void renderGoodsList(List<NewGoodsModel> list) {
        goodsAdapter.setData(list);
        if (rvGoodsList.getAdapter() == null) {
            rvGoodsList.setAdapter(goodsAdapter);
        } else {
            goodsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void renderGoodsListAsSortType(boolean isSortType) {
        // The touch callback and the row layout are switched together so that drag handles and
        // draggability agree. The full notify then redraws every row in the other layout.
        touchHelperCallback.setCanDrag(isSortType);
        goodsAdapter.renderAsSortTypeLayout(isSortType);
        goodsAdapter.notifyDataSetChanged();
    }

    @Override
    public void renderChoosedType(int choosedPosition) {
        // Moving the highlight redraws the whole type list, because only the adapter knows which
        // row was highlighted before.
        typeAdapter.setCurrentChoosedPositon(choosedPosition);
        typeAdapter.notifyDataSetChanged();
    }

    @Override
    public void showEmptyView() {
        llGoodsEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyView() {
        llGoodsEmpty.setVisibility(View.GONE);
    }

    @Override
    public void showGoodsListEmptyView() {
        tvGoodsListEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideGoodsListEmptyView() {
        tvGoodsListEmpty.setVisibility(View.GONE);
    }

    @Override
    public void showListLayout() {
        llGoodsListLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideListLayout() {
        llGoodsListLayout.setVisibility(View.GONE);
    }

    @Override
    public void showSoldOutHintView() {
        tvGoodsSoldOutHint.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSoldOutHintView() {
        tvGoodsSoldOutHint.setVisibility(View.GONE);
    }

    @Override
    public void showBottomMenu() {
        llGoodsBottom.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideBottomMenu() {
        llGoodsBottom.setVisibility(View.GONE);
    }

    @Override
    public void showBottomSortMenu() {
        rlGoodsSortBottom.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideBottomSortMenu() {
        rlGoodsSortBottom.setVisibility(View.GONE);
    }

    @Override
    public void showSortSaveDialog() {
        presenter.showSortSaveDialog();
    }

    @Override
    public void stopRefreshLayoutProgress() {
        // After onDestroyView the refresh layout is null, so a late call here does nothing instead
        // of throwing.
        if (srlGoodsList != null) {
            srlGoodsList.setRefreshing(false);
        }
    }

    @OnClick(R.id.ll_goods_empty)
    public void onClickEmptyView() {
        presenter.clickEmptyView();
    }

    @OnClick(R.id.ll_goods_add_new)
    public void onClickAddNewGoods() {
        presenter.clickAddNewGoods();
    }

    @OnClick(R.id.ll_goods_sort)
    public void onClickSortGoods() {
        presenter.clickSortGoods();
    }

    @OnClick(R.id.tv_goods_sort_menu_done)
    public void onClickSortDone() {
        presenter.clickSortDone();
    }

    /**
     * A tapped type, from the type list's listener.
     */
    public static void dispatchTypeItemClick(GoodsFragment fragment, View view, int position) {
        fragment.presenter.clickType(position);
    }
}
