/*
 * List screen for shop notices, with a summary header and a create button, driven by
 * ShopNoticeListPresenter. onAttach injects dependencies and connects the presenter to this view
 * and to the host activity as an Interaction. onActivityCreated builds the adapter, requests the
 * first load and registers for state changes. The presenter pushes data back through renderList,
 * renderSummary, renderCreateBtnState and addSingleMarketModel, and create and delete events from
 * StateChangeListenerManager each trigger a reload with their own type value.
 */
package in.fenmevan.nearbymerchant.ui.fragment.shopnotice;

import android.content.Context;
import android.content.Intent;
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
import in.fenmevan.nearbymerchant.di.components.UserComponent;
import in.fenmevan.nearbymerchant.model.shopnotice.ShopNoticeItemModel;
import in.fenmevan.nearbymerchant.model.shopnotice.ShopNoticeSummaryModel;
import in.fenmevan.nearbymerchant.presenter.StateChangeListenerManager;
import in.fenmevan.nearbymerchant.presenter.shopnotice.ShopNoticeListPresenter;
import in.fenmevan.nearbymerchant.ui.BaseListFragment;
import in.fenmevan.nearbymerchant.ui.adapter.ShopNoticeListAdapter;
import in.fenmevan.nearbymerchant.view.Interaction;
import in.fenmevan.nearbymerchant.view.shopnotice.ShopNoticeListView;
import in.fenmevan.nearbymerchant.widget.NotifyListHeaderView;

import java.util.List;

import javax.inject.Inject;

public class ShopNoticeListFragment extends BaseListFragment<ShopNoticeListPresenter>
        implements StateChangeListenerManager.StateChangeListener, ShopNoticeListAdapter.OnItemClickListener, ShopNoticeListView {
    /**
     * Created in onActivityCreated, so the render and add calls that use it rely on arriving after
     * that point.
     */
    private ShopNoticeListAdapter listAdapter;

    @InjectView(R.id.market_v_header)
    NotifyListHeaderView headerView;
    @InjectView(R.id.market_tv_create)
    TextView tvCreate;

    @Inject
    StateChangeListenerManager stateChangeListenerManager;

    public static ShopNoticeListFragment newInstance() {
        return new ShopNoticeListFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_shop_notice_list, container, false);
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        listAdapter = new ShopNoticeListAdapter(getContext());
        listAdapter.setListener(this);
        rvBaseListFragment.setAdapter(listAdapter);
        // The first load uses type 0, and onMarketCreated and onMarketDeleted reuse the same path
        // with 1 and 2. The presenter interprets the value.
        reloadListData(0);
        stateChangeListenerManager.registerChangeListener(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection and presenter wiring happen only when an activity is attached. The host
        // activity must implement Interaction, or the cast fails.
        if (getActivity() != null) {
            UserComponent component = getComponent(UserComponent.class);
            component.inject(this);
            presenter.setView(this);
            presenter.setListener((Interaction) getActivity());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stateChangeListenerManager.unregisterChangeListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The null check skips forwarding while no presenter is set. Otherwise the presenter
        // handles the request codes itself.
        if (presenter != null) {
            presenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @OnClick(R.id.titlebarLeft)
    void clickBack() {
        presenter.handleBack();
    }

    @OnClick(R.id.market_tv_create)
    void clickCreate() {
        presenter.createNotifyMarket();
    }

    @Override
    public void renderList(List<ShopNoticeItemModel> shopNoticeItemModelList) {
        listAdapter.setData(shopNoticeItemModelList);
    }

    @Override
    public void addSingleMarketModel(final ShopNoticeItemModel shopNoticeItemModel) {
        // Waits 500 ms on a Handler bound to the calling thread's looper before inserting.
        // addModelToList then checks rvBaseListFragment and skips the insert when it is null.
        new Handler().postDelayed(() -> addModelToList(shopNoticeItemModel), 500);
    }

    public void addModelToList(final ShopNoticeItemModel shopNoticeItemModel) {
        if (rvBaseListFragment != null) {
            listAdapter.addData(shopNoticeItemModel);
            // Scrolling to position 0 after adding brings the top of the list into view.
            rvBaseListFragment.scrollToPosition(0);
        }
    }

    private void reloadListData(int type) {
        presenter.reloadListData(type);
    }

    @Override
    public void renderSummary(ShopNoticeSummaryModel shopNoticeSummaryModel) {
        headerView.setLeftText(shopNoticeSummaryModel.getMemberCount());
        headerView.setRightText(shopNoticeSummaryModel.getPayCount());
    }

    @Override
    public void renderCreateBtnState(boolean enable) {
        // Only the background colour changes, orange when enabled and gray otherwise. Clicks on
        // tvCreate are not blocked here and still reach clickCreate.
        if (enable) {
            tvCreate.setBackgroundColor(getResources().getColor(R.color.palette_orange));
        } else {
            tvCreate.setBackgroundColor(getResources().getColor(R.color.palette_gray));
        }
    }

    @Override
    public void showTipDialog(String content) {
        presenter.showTipDialog(content);
    }

    @Override
    public void onInitAppBar(AppBar appbar) {
        super.onInitAppBar(appbar);
        // This screen has no shared app bar. Back goes through clickBack, which is bound to
        // titlebarLeft.
        setHasAppBar(false);
    }

    @Override
    public void setErrorPageVisible(boolean visible) {
        super.setErrorPageVisible(visible);
        // The create button is hidden while the error page shows and visible otherwise.
        if (visible) {
            tvCreate.setVisibility(View.GONE);
        } else {
            tvCreate.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void clickDelete(int position) {
        // A delete tap from the adapter passes the item position straight to the presenter's
        // confirmation dialog.
        showDeleteConfirm(position);
    }

    private void showDeleteConfirm(int position) {
        presenter.showDelConfirmDialog(position);
    }

    @Override
    public void onMarketCreated() {
        reloadListData(1);
    }

    @Override
    public void onMarketDeleted() {
        reloadListData(2);
    }

    @Override
    public void onMarketModified() {

    }
}
