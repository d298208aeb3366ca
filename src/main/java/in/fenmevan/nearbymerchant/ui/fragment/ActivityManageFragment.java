/*
 * Shows a merchant's activity list split into tabs, with pull-to-refresh, load-more when the user
 * scrolls to the end, and an empty-state card. The fragment injects its presenter in onAttach and
 * builds the list in onActivityCreated. Every tab choice goes through selectTab, which restyles
 * the tab row, records the choice in tabType and asks the presenter for a first page. The
 * presenter calls back through the view methods to show or hide loading, the empty card, errors
 * and list redraws. Row buttons in the adapter are forwarded to the presenter by item id.
 */
package in.fenmevan.nearbymerchant.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyrabex.essential.utils.SnackBarUtils;
import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.entity.manage.ActivityInfo;
import in.fenmevan.nearbymerchant.di.components.ManageComponent;
import in.fenmevan.nearbymerchant.presenter.ActivityManagePresenter;
import in.fenmevan.nearbymerchant.ui.BaseActivity;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.activity.GoodsChooseActivity;
import in.fenmevan.nearbymerchant.ui.adapter.ActivityManageListAdapter;
import in.fenmevan.nearbymerchant.view.ActivityManageView;

import java.util.List;

import unnamed.ActivityManageFragmentLeftClickListener;
import unnamed.ActivityManageRightClickListener;
import unnamed.ActivityManageRunnable;

/**
 * Acts as the refresh listener, the adapter's row listener and the presenter's view at once, so
 * all three feed the same presenter and the same tabType.
 */
public class ActivityManageFragment extends BaseFragment<ActivityManagePresenter> implements SwipeRefreshLayout.OnRefreshListener, ActivityManageListAdapter.OnRecycleViewListener, ActivityManageView<ActivityInfo.Info> {
    /**
     * Request code for launching the goods chooser; onActivityResult checks it so that only
     * results from that launch switch tabs.
     */
    public static final int REQUEST_CODE_ACTIVITY_OPERATE = 10;
    @InjectView(R.id.tv_empty_hint_msg)
    TextView            tvEmptyHintMsg;
    @InjectView(R.id.tv_empty_btn_msg)
    TextView            tvEmptyBtnMsg;
    @InjectView(R.id.cv_empty_hint)
    CardView            cvEmptyHint;
    @InjectView(R.id.rv_takeout_food_manage)
    RecyclerView rvTakeoutFoodManage;
    @InjectView(R.id.tv_takeout_all)
    TextView            tvTakeoutAll;
    @InjectView(R.id.tv_takeout_onsale)
    TextView            tvTakeoutOnsale;
    @InjectView(R.id.tv_wait_audit)
    TextView            tvWaitAudit;
    @InjectView(R.id.tv_put_down)
    TextView            tvPutDown;
    @InjectView(R.id.ll_activity_top_tab)
    LinearLayout        llActivityTopTab;
    @InjectView(R.id.srl_takeout_food_manage)
    SwipeRefreshLayout srlTakeoutFoodManage;
    private ActivityManageListAdapter listAdapter;
    /**
     * Current tab, 1 to 3, set only in selectTab; onRefresh and initialRenderList reuse it so a
     * refresh reloads the tab on screen and the adapter draws rows for it.
     */
    private int tabType;

    public ActivityManageFragment() {
    }

    @Override
    public void onInitAppBar(AppBar appBar) {
        super.onInitAppBar(appBar);
        // Replaces the passed bar with the host activity's own bar, so the host must be a
        // BaseActivity or this cast throws ClassCastException.
        appBar = ((BaseActivity) getActivity()).getAppBar();
        appBar.setTitle(getString(R.string.takeout_manage_title));
        appBar.setLeftNavigation(R.drawable.btn_back_orange, ActivityManageFragmentLeftClickListener.create(this));
        appBar.setRightNavigation(R.drawable.btn_add, ActivityManageRightClickListener.create(this));
    }

    /**
     * Reached through handleBackClick; the view is ignored and it closes the host activity through
     * onFragmentBackPressed.
     */
    private void onClickErrorView(View view) {
        onFragmentBackPressed();
    }

    /**
     * Reached through handleAddClick; opens the goods chooser under REQUEST_CODE_ACTIVITY_OPERATE,
     * the same launch as onEmptyAddClick.
     */
    private void handleErrorClick(View view) {
        startActivityForResult(GoodsChooseActivity.getIntent(getActivity()),
                REQUEST_CODE_ACTIVITY_OPERATE);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: a cancelled chooser or any other request code leaves the tab as
        // it is, while a successful result selects and reloads tab 1.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_ACTIVITY_OPERATE) {
            selectTab(1);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((ManageComponent) getComponent(ManageComponent.class)).inject(this);
        this.presenter.setView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_take_out_food_manage, container, false);
        // Binds the @InjectView fields to this layout; every later widget call relies on it, and
        // onDestroyView undoes it.
        ButterKnife.inject(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tvEmptyBtnMsg.setText(R.string.add_taoke_out);
        tvEmptyHintMsg.setText(R.string.take_out_hint);
        srlTakeoutFoodManage.setColorSchemeResources(R.color.palette_orange);
        srlTakeoutFoodManage.setOnRefreshListener(this);

        // The adapter reports row button taps back to this fragment through the
        // OnRecycleViewListener methods below.
        listAdapter = new ActivityManageListAdapter(getActivity());
        listAdapter.setOnRecycleViewListener(this);
        rvTakeoutFoodManage.setHasFixedSize(true);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvTakeoutFoodManage.setLayoutManager(layoutManager);
        rvTakeoutFoodManage.setAdapter(listAdapter);
        rvTakeoutFoodManage.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastItem = ((LinearLayoutManager) layoutManager)
                        .findLastVisibleItemPosition();
                // Asks for the next page when the last item is visible and the user scrolls down.
                // Example: with 20 items, index 19 visible and dy 12 triggers loadMore; a dy of 0
                // or less, as on an upward scroll, does not.
                if (lastItem >= layoutManager
                        .getItemCount() - 1 && dy > 0) {
                    presenter.loadMore();
                }
            }
        });
        // Bundle.getInt returns 0 for a missing key, so no arguments, no TabChoice or an explicit
        // 0 all start on tab 2.
        if (getArguments() == null || getArguments().getInt("TabChoice")
                == 0) {
            selectTab(2);
        } else {
            selectTab(getArguments().getInt("TabChoice"));
            // Removing the key makes the choice one-shot: if onActivityCreated runs again with the
            // same arguments, getInt returns 0. Example: TabChoice 3 opens tab 3 once, then tab 2
            // on recreation.
            getArguments().remove("TabChoice");
        }
    }

    /**
     * Restyles first so only the chosen tab stays highlighted, then stores the tab and triggers a
     * fresh load. Values 1, 2 and 3 map to the audit, on-sale and put-down views; any other value,
     * such as 0 from onAllClick, highlights the on-sale view and sets tabType to 2.
     */
    private void selectTab(int type) {
        resetTabStyles();
        if (type == 1) {
            tvWaitAudit.setTextColor(getResources().getColor(R.color.palette_white));
            tvWaitAudit.setBackgroundColor(getResources().getColor(R.color.palette_orange));
            tabType = 1;
        } else if (type == 2) {
            tvTakeoutOnsale.setTextColor(getResources().getColor(R.color.palette_white));
            tvTakeoutOnsale.setBackgroundDrawable(
                    getResources().getDrawable(R.drawable.shape_left_corner_edge));
            tabType = 2;
        } else if (type == 3) {
            tvPutDown.setTextColor(getResources().getColor(R.color.palette_white));
            tvPutDown.setBackgroundDrawable(
                    getResources().getDrawable(R.drawable.shape_right_corner_edge));
            tabType = 3;
        } else {
            tvTakeoutOnsale.setTextColor(getResources().getColor(R.color.palette_white));
            tvTakeoutOnsale.setBackgroundDrawable(
                    getResources().getDrawable(R.drawable.shape_left_corner_edge));
            tabType = 2;
        }
        // Every call reloads from the first page, including re-selecting the tab already shown.
        presenter.initialLoad(tabType);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound widget fields, so view callbacks arriving after this point find them
        // null.
        ButterKnife.reset(this);
        presenter.destroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        presenter = null;
    }

    /**
     * The swipe layout and the empty card are toggled together so exactly one of them is visible.
     */
    @Override
    public void showEmptyLayout() {
        srlTakeoutFoodManage.setVisibility(View.GONE);
        cvEmptyHint.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyLayout() {
        srlTakeoutFoodManage.setVisibility(View.VISIBLE);
        cvEmptyHint.setVisibility(View.GONE);
    }

    @Override
    public void initialRenderList(List<ActivityInfo.Info> list) {
        listAdapter.setData(list);
        // The data type is set together with the list so rows are drawn for the tab current at
        // render time.
        listAdapter.setDataType(tabType);
        listAdapter.notifyDataSetChanged();
    }

    /**
     * Passes no data; the adapter redraws from the list it already holds.
     */
    @Override
    public void onMoreDataRender() {
        listAdapter.notifyDataSetChanged();
    }

    /**
     * Returns true to mark back as handled, finishing the host activity rather than popping the
     * fragment.
     */
    @Override
    protected boolean onFragmentBackPressed() {
        getActivity().finish();
        return true;
    }

    @Override
    public void onDataChangeRender() {
        listAdapter.notifyDataSetChanged();
    }

    /**
     * Lets the presenter switch tabs; the switch also triggers a reload through selectTab.
     */
    @Override
    public void onTabChoose(int module) {
        selectTab(module);
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @OnClick(R.id.tv_takeout_all)
    void onAllClick() {
        // Passes 0, which selectTab treats like tab 2.
        selectTab(0);
    }

    @OnClick(R.id.tv_takeout_onsale)
    void onTakeOutOnSaleClick() {
        selectTab(2);
    }

    @OnClick(R.id.tv_wait_audit)
    void onWaitAuditClick() {
        selectTab(1);
    }

    @OnClick(R.id.tv_put_down)
    void onPutDownClick() {
        selectTab(3);
    }

    /**
     * Same launch as handleErrorClick; a successful result switches to tab 1 in onActivityResult.
     */
    @OnClick(R.id.common_tv_error_btn)
    void onEmptyAddClick() {
        startActivityForResult(GoodsChooseActivity.getIntent(getActivity()),
                REQUEST_CODE_ACTIVITY_OPERATE);
    }

    /**
     * Puts all four tab views back to orange text on a transparent background.
     */
    private void resetTabStyles() {
        tvPutDown.setBackgroundColor(getResources().getColor(R.color.transparent));
        tvPutDown.setTextColor(getResources().getColor(R.color.palette_orange));
        tvTakeoutAll.setBackgroundColor(getResources().getColor(R.color.transparent));
        tvTakeoutAll.setTextColor(getResources().getColor(R.color.palette_orange));
        tvTakeoutOnsale.setBackgroundColor(getResources().getColor(R.color.transparent));
        tvTakeoutOnsale.setTextColor(getResources().getColor(R.color.palette_orange));
        tvWaitAudit.setBackgroundColor(getResources().getColor(R.color.transparent));
        tvWaitAudit.setTextColor(getResources().getColor(R.color.palette_orange));
    }

    /**
     * Pull-to-refresh reloads the current tab from the first page.
     */
    @Override
    public void onRefresh() {
        presenter.initialLoad(tabType);
    }

    /**
     * Row taps are ignored; only the edit, delete, put-down and put-on buttons reach the
     * presenter.
     */
    @Override
    public void onItemClicked(int merchandiseId, View view) {

    }

    @Override
    public void onEditClicked(int merId, View view) {
        presenter.navigateToActivityEditFragment(merId);
    }

    @Override
    public void onDeleteClicked(int merId, View view) {
        presenter.clickDelete(merId);
    }

    @Override
    public void onPutDownClicked(int tag, View view) {
        presenter.clickPutDown(tag);
    }

    @Override
    public void onPutOnClicked(int tag, View view) {
        presenter.clickPutOn(tag);
    }

    @Override
    public void showLoading() {
        // Skips posting when the spinner already shows, as during a user pull; post queues the
        // runnable on the view's UI thread instead of running it now.
        if (!srlTakeoutFoodManage.isRefreshing()) {
            srlTakeoutFoodManage.post(ActivityManageRunnable.create(this));
        }
    }

    /**
     * Reached through postShowRefreshing.
     */
    private void showRefreshing() {
        srlTakeoutFoodManage.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        srlTakeoutFoodManage.setRefreshing(false);
    }

    @Override
    public void showError(String msg) {
        // getView is null once the view is gone, so late errors are dropped instead of shown.
        if (getView() != null) {
            SnackBarUtils.showShortSnackBar(getView(), msg);
        }
    }

    /**
     * Static entry points that forward to private members, so code outside this class can call
     * them with an explicit target.
     */
    public static void postShowRefreshing(ActivityManageFragment target) {
        target.showRefreshing();
    }

    public static void handleBackClick(ActivityManageFragment target, View view) {
        target.onClickErrorView(view);
    }

    public static void handleAddClick(ActivityManageFragment target, View view) {
        target.handleErrorClick(view);
    }
}
