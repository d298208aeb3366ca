/*
 * Lists the merchant's goods types and lets the user reload, add or rename a type, mark one as
 * sold out and drag types into a new order. The presenter drives everything: the fragment forwards
 * refreshes, clicks and row actions to it and only shows what the presenter asks for through
 * GoodsTypeView. The adapter and the drag helper are built on the first render and reused, and
 * sort mode turns the adapter's sort layout and the callback's drag permission on or off together.
 * Setup order matters: onAttach injects and links the presenter, onCreateView binds the views, and
 * onActivityCreated starts the first load.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyrabex.essential.widget.dialog.SimpleEditDialog;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.di.components.ManageComponent;
import in.fenmevan.nearbymerchant.model.goods.GoodsTypeModel;
import in.fenmevan.nearbymerchant.presenter.goods.GoodsTypePresenter;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.adapter.goods.GoodsTypeDetailAdapter;
import in.fenmevan.nearbymerchant.ui.custom.diaog.DialogFactory;
import in.fenmevan.nearbymerchant.ui.custom.drag.OnStartDragListener;
import in.fenmevan.nearbymerchant.ui.custom.drag.SimpleItemTouchHelperCallback;
import in.fenmevan.nearbymerchant.view.goods.GoodsTypeView;

import java.util.List;

public class GoodsTypeFragment extends BaseFragment<GoodsTypePresenter>
        implements SwipeRefreshLayout.OnRefreshListener, OnStartDragListener, GoodsTypeView{

    @InjectView(R.id.ll_goods_type_add_new)
    LinearLayout llGoodsTypeAddNew;
    @InjectView(R.id.ll_goods_type_sort)
    LinearLayout llGoodsTypeSort;
    @InjectView(R.id.ll_goods_type_bottom)
    RelativeLayout llGoodsTypeBottom;
    @InjectView(R.id.tv_goods_type_sort_menu_done)
    TextView tvGoodsTypeSortMenuDone;
    @InjectView(R.id.rl_goods_type_sort_bottom)
    RelativeLayout rlGoodsTypeSortBottom;
    @InjectView(R.id.iv_goods_type_error)
    ImageView ivGoodsTypeError;
    @InjectView(R.id.rv_goods_type_list)
    RecyclerView rvGoodsTypeList;
    @InjectView(R.id.srl_goods_type_list)
    SwipeRefreshLayout srlGoodsTypeList;

    /**
     * Built on the first call to showCreateNewTypeDialog and reused afterwards; only its title and
     * prefilled text change between showings.
     */
    private SimpleEditDialog editDialog;

    /**
     * Both stay null until the first renderGoodsTypeList, where they are created together with
     * typeAdapter.
     */
    private SimpleItemTouchHelperCallback touchHelperCallback;
    private ItemTouchHelper itemTouchHelper;

    /**
     * A non-null adapter means the list has been set up, and it also means touchHelperCallback and
     * itemTouchHelper exist.
     */
    private GoodsTypeDetailAdapter typeAdapter;

    public static GoodsTypeFragment createFragment(){
        return new GoodsTypeFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity != null){
            getComponent(ManageComponent.class).inject(this);
            presenter.setView(this);
            // Throws ClassCastException if the host activity does not implement
            // GoodsTypeView.InteractionListener.
            presenter.setInteractionListener((GoodsTypeView.InteractionListener) activity);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goods_type, container, false);
        // Views must be bound before the refresh layout is set up on the next lines.
        ButterKnife.inject(this, view);
        srlGoodsTypeList.setColorSchemeResources(R.color.palette_orange);
        srlGoodsTypeList.setOnRefreshListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts the first load; onRefresh and clickErrorView call init again to reload.
        presenter.init();
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // A drag requested before the first render is ignored, because no helper exists yet.
        if (itemTouchHelper != null){
            itemTouchHelper.startDrag(viewHolder);
        }
    }

    @Override
    public void renderGoodsTypeList(List<GoodsTypeModel> list) {
        // The first render builds the adapter, wraps it in the touch callback and attaches the
        // helper to the list.
        if (typeAdapter == null){
            typeAdapter = new GoodsTypeDetailAdapter(getContext());
            typeAdapter.setItemClickListener(new GoodsTypeDetailAdapter.GoodsItemClickListener() {
                @Override
                public void onEdit(View view, int position) {
                    presenter.editGoodsTypeName(position);
                }

                @Override
                public void onSoldOut(View view, int position) {
                    presenter.editGoodsTypeAsSoldOut(position);
                }
            });

            touchHelperCallback = new SimpleItemTouchHelperCallback(typeAdapter);
            itemTouchHelper = new ItemTouchHelper(touchHelperCallback);

            itemTouchHelper.attachToRecyclerView(rvGoodsTypeList);
            // Data is set before setAdapter, so the first layout already shows the rows.
            typeAdapter.setData(list);
            rvGoodsTypeList.setLayoutManager(new LinearLayoutManager(getContext()));
            rvGoodsTypeList.setAdapter(typeAdapter);
        }else{
            // Later renders always end sort mode. For example, a pull-to-refresh during sorting
            // returns the rows to the normal layout with dragging off before the new data is
            // shown.
            typeAdapter.renderAsSortTypeLayout(false);
            touchHelperCallback.setCanDrag(false);
            typeAdapter.setData(list);
            typeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void hideBottomMenu() {
        llGoodsTypeBottom.setVisibility(View.GONE);
    }

    @Override
    public void showBottomMenu() {
        llGoodsTypeBottom.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSortBottomMenu() {
        rlGoodsTypeSortBottom.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSortBottomMenu() {
        rlGoodsTypeSortBottom.setVisibility(View.GONE);
    }

    /**
     * Keeps the drag permission and the sort layout in step. Before the first render there is
     * nothing to switch, so the call does nothing.
     */
    @Override
    public void renderGoodsTypeListAsSortLayout(boolean as) {
        if (typeAdapter != null){
            if (as){
                touchHelperCallback.setCanDrag(true);
                typeAdapter.renderAsSortTypeLayout(true);
            }else{
                touchHelperCallback.setCanDrag(false);
                typeAdapter.renderAsSortTypeLayout(false);
            }
            typeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showEmptyLayout() {
        ivGoodsTypeError.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyLayout() {
        ivGoodsTypeError.setVisibility(View.GONE);
    }

    @Override
    public void hideTypeList() {
        rvGoodsTypeList.setVisibility(View.GONE);
    }

    @Override
    public void showTypeList() {
        rvGoodsTypeList.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCreateNewTypeDialog(String goodsType, String title) {
        if (editDialog == null){
            // Typed names are capped at 8 characters, and confirming passes the text to
            // submitNewType.
            editDialog = DialogFactory.getSimpleEditDialogBuilder()
                            .setEditInputMaxLength(8)
                            .setEditHint(getString(R.string.goods_type_dialog_input_hint))
                            .setConfirmClickListener(value -> submitNewType(value))
                            .setTouchOutDismiss(true)
                            .build(getActivity());
        }
        // Title and text are set on every call because the same dialog serves each request.
        editDialog.setDialogTitlle(title);
        editDialog.setEditMsg(goodsType);
        editDialog.show();
    }

    public void submitNewType(String typeName){
        presenter.confirmAddNewType(typeName);
    }

    @Override
    public void hideCreateNewTypeDialog() {
        // The dialog is hidden but kept in editDialog, so later calls show the same instance.
        if (editDialog != null){
            editDialog.hide();
        }
    }

    @Override
    public void showSortSaveDialog() {
        // The fragment builds no dialog here; the request goes back to the presenter.
        presenter.showSortSaveDialog();
    }

    @Override
    public void stopRefreshLayoutProgress() {
        // The presenter may report after onDestroyView, when reset has already set the refresh
        // layout to null.
        if (srlGoodsTypeList != null) {
            srlGoodsTypeList.setRefreshing(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears all eight bound view fields, so view methods called after this would meet null
        // fields.
        ButterKnife.reset(this);
    }

    public void handleBack() {
        // Guards against a back press before onAttach has injected the presenter.
        if (presenter != null) {
            presenter.handleBack();
        }
    }

    @Override
    public void onRefresh() {
        presenter.init();
    }

    @Override
    public void clickErrorView() {
        // The base class handles the error view first, then the list is reloaded.
        super.clickErrorView();
        presenter.init();
    }

    @OnClick(R.id.ll_goods_type_add_new)
    public void onClickAddNewGoodsType(){
        presenter.clickAddNewGoodsType();
    }

    @OnClick(R.id.ll_goods_type_sort)
    public void onClickSortGoodsType(){
        presenter.clickSortGoodsType();
    }

    @OnClick(R.id.tv_goods_type_sort_menu_done)
    public void onClickTypeSortDone(){
        presenter.clickGoodsTypeSortDone();
    }

}
