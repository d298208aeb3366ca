/*
 * Shows the merchant home screen as one RecyclerView whose rows come from HomeAdapter, while
 * HomePresenter2 loads the data and pushes it back through the HomeView2 callbacks, which forward
 * to the adapter. Taps and pull-down gestures in the adapter arrive through HomeOperateListener
 * and go straight to the presenter. A local broadcast receiver only marks the data stale, and
 * onResume turns that flag into a refresh posted one second later. The lifecycle order matters:
 * onAttach injects and wires the presenter, onCreateView binds views, onActivityCreated registers
 * the receiver, builds the list and calls initData, and onDestroyView unbinds and unregisters.
 */
package in.fenmevan.nearbymerchant.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cyrabex.essential.manager.SpManager;
import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.common.SpKey;
import in.fenmevan.nearbymerchant.di.components.MainComponent;
import in.fenmevan.nearbymerchant.manager.NearStatistic;
import in.fenmevan.nearbymerchant.manager.UpdateManager;
import in.fenmevan.nearbymerchant.model.UpdateInfoModel;
import in.fenmevan.nearbymerchant.model.home.HomeAppConfigModel;
import in.fenmevan.nearbymerchant.model.home.HomeGroupModelData;
import in.fenmevan.nearbymerchant.model.home.MchtAdviceModel;
import in.fenmevan.nearbymerchant.model.home.MchtServiceModel;
import in.fenmevan.nearbymerchant.presenter.HomePresenter2;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.activity.CommonSingleActivity;
import in.fenmevan.nearbymerchant.ui.activity.MainActivity;
import in.fenmevan.nearbymerchant.ui.adapter.HomeAdapter;
import in.fenmevan.nearbymerchant.ui.custom.HomeRvDecoration;
import in.fenmevan.nearbymerchant.ui.custom.diaog.DialogFactory;
import in.fenmevan.nearbymerchant.view.HomeView2;
import in.fenmevan.nearbymerchant.widget.HomePDRRecycleView;

import java.util.List;

import unnamed.HomeRunnable;
import unnamed.HomeStatusChangeConfirmListener;

public class HomeFragmentNew extends BaseFragment<HomePresenter2> implements HomeAdapter.HomeOperateListener, HomeView2 {

    @InjectView(R.id.home_recycle_view)
    HomePDRRecycleView recycleView;
    @InjectView(R.id.home_v_progress)
    View vProgress;
    @InjectView(R.id.iv_beer)
    ImageView ivBeer;
    HomeAdapter mAdapter;
    LinearLayoutManager layoutManager;
    /**
     * Starts true so the first onResume schedules a load; the receiver sets it again and onResume
     * clears it before posting, so several broadcasts between two resumes cause a single refresh.
     */
    private boolean needRefresh = true;

    /**
     * Never refreshes directly; it only sets needRefresh, so changes made on other screens are
     * picked up the next time this fragment resumes.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || presenter == null) {
                return;
            }
            String action = intent.getAction();
            // This list has to match the actions added to the filter in onActivityCreated: an
            // action missing from the filter is never delivered, and one missing here is delivered
            // but ignored.
            if ("in.fenmevan.action.member_pay_success".equals(action)
                    || "in.fenmevan.action.member_free_trail".equals(action)
                    || "in.fenmevan.action.hb_create".equals(action)
                    || "in.fenmevan.action.hb_delete".equals(action)
                    || "in.fenmevan.action.hb_update".equals(action)
                    || "in.fenmevan.action.jd_create".equals(action)
                    || "in.fenmevan.action.jd_delete".equals(action)
                    || "in.fenmevan.action.jd_update".equals(action)
                    || "in.fenmevan.action.tm_create".equals(action)
                    || "in.fenmevan.action.tm_delete".equals(action)
                    || "in.fenmevan.action.tm_update".equals(action)
                    || "in.fenmevan.action.tz_create".equals(action)
                    || "in.fenmevan.action.tz_delete".equals(action)
                    || "in.fenmevan.action.tz_update".equals(action)) {
                needRefresh = true;
            }

        }
    };

    public static HomeFragmentNew newInstance() {
        return new HomeFragmentNew();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home3, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        IntentFilter filter = new IntentFilter();
        filter.addAction("in.fenmevan.action.member_pay_success");
        filter.addAction("in.fenmevan.action.member_free_trail");
        filter.addAction("in.fenmevan.action.tm_create");
        filter.addAction("in.fenmevan.action.tm_delete");
        filter.addAction("in.fenmevan.action.tm_update");
        filter.addAction("in.fenmevan.action.jd_create");
        filter.addAction("in.fenmevan.action.jd_delete");
        filter.addAction("in.fenmevan.action.jd_update");
        filter.addAction("in.fenmevan.action.hb_create");
        filter.addAction("in.fenmevan.action.hb_delete");
        filter.addAction("in.fenmevan.action.hb_update");
        filter.addAction("in.fenmevan.action.tz_create");
        filter.addAction("in.fenmevan.action.tz_delete");
        filter.addAction("in.fenmevan.action.tz_update");

        // Registered with LocalBroadcastManager, so only in-process local broadcasts reach the
        // receiver; it is unregistered in onDestroyView, tying it to the view's lifetime rather
        // than the fragment's.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver, filter);

        layoutManager = new LinearLayoutManager(getContext());
        recycleView.setLayoutManager(layoutManager);
        recycleView.setItemAnimator(new DefaultItemAnimator());
        recycleView.setHasFixedSize(true);
        recycleView.addItemDecoration(new HomeRvDecoration(getContext()));
        
        mAdapter = new HomeAdapter(getContext());
        mAdapter.setListener(this);
        recycleView.setAdapter(mAdapter);

        // The adapter is created and attached before initData, because render callbacks such as
        // renderData and startRefresh use mAdapter without a null check.
        presenter.initData();
        // Reads a stored flag that defaults to false, so ivBeer is visible unless BOOLEAN_IS_JOINT
        // has been saved as true.
        boolean isJoin = SpManager.getInstance(getContext()).getBoolean(SpKey.BOOLEAN_IS_JOINT, false);
        if (isJoin) {
            ivBeer.setVisibility(View.GONE);
        } else {
            ivBeer.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            // Cleared before posting, so a second resume before the delayed refresh runs does not
            // queue another one.
            needRefresh = false;
            postRefresh();
        }
        if (mAdapter != null) {
            // Tells the adapter it is visible again, mirroring onPause, which reports it as
            // hidden.
            mAdapter.onHiddenChanged(false);
        }
    }

    private void postRefresh() {
        // Posted on recycleView's handler, so the runnable runs on the main thread about 1000 ms
        // after the resume.
        recycleView.postDelayed(HomeRunnable.create(this), 1000);
    }

    /**
     * Does nothing once the fragment is detached; with cached data it shows the adapter's refresh
     * indicator over the cached rows, otherwise the full-screen vProgress, and in both cases asks
     * the presenter to reload.
     */
    private void refreshData() {
        if (!isDetached()) {
            if (presenter.hasCacheData()) {
                startRefresh();
            } else {
                showLoading();
            }
            presenter.refreshData();
        }
    }

    /**
     * Unlike refreshData, this always uses the adapter's refresh indicator whether or not a cache
     * exists, and it is skipped while the presenter has not been injected yet.
     */
    public void onNewIntent() {
        if (presenter != null) {
            startRefresh();
            presenter.refreshData();
        }
    }

    @Override
    public void onInitAppBar(AppBar appBar) {
        super.onInitAppBar(appBar);
        setHasAppBar(false);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // The app bar is hidden again each time the fragment becomes visible, because it is
            // hidden in onInitAppBar too and another screen may have shown it in between.
            setHasAppBar(false);
        }
        if (mAdapter != null) {
            mAdapter.onHiddenChanged(hidden);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mAdapter != null) {
            mAdapter.onHiddenChanged(true);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The component injects the presenter here, so no presenter call may run before onAttach;
        // the cast requires the host activity to implement HomeView2.HomeInteractionListener or it
        // throws ClassCastException.
        MainComponent component = getComponent(MainComponent.class);
        component.inject(this);
        if (getActivity() != null) {
            presenter.setView(this);
            presenter.setInteractionListener((HomeView2.HomeInteractionListener) getActivity());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After reset the three bound fields are null, so view callbacks that arrive later find
        // null views; showLoading checks for this.
        ButterKnife.reset(this);
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
    }

    @Override
    public void showLoading() {
        if (vProgress != null) {
            vProgress.setVisibility(View.VISIBLE);
        }
        // Calls the base version directly so the retry text set in this class's override is not
        // applied while the loading view is shown.
        super.setErrorPageVisible(false);
    }

    @Override
    public void hideLoading() {
        vProgress.setVisibility(View.GONE);
    }

    @Override
    public void setErrorPageVisible(boolean visible) {
        super.setErrorPageVisible(visible);
        if (visible) {
            // The error text is replaced with the network retry message only when the page is
            // being shown.
            tvError.setText(getString(R.string.common_net_error_retry));
        }
    }

    @Override
    public void clickErrorView() {
        // A retry from the error page always shows the full-screen progress, even when cached data
        // exists.
        showLoading();
        presenter.refreshData();
    }

    @Override
    public void updateApp(UpdateInfoModel updateInfoModel) {
        UpdateManager.getUpdateManager().startUpdate(getActivity(), updateInfoModel);
    }

    @Override
    public void showAuditUpdateDialog() {
        DialogFactory.getStatusChangeDialogBuilder()
                .setStatusChangeClickListener(HomeStatusChangeConfirmListener.create(this))
                .build(getActivity())
                .show();
    }

    private void openShopInfo() {
        // Opens SignInfoFragment inside CommonSingleActivity with the shop info title, then, when
        // the host is MainActivity, switches that activity to its Me tab.
        Intent intent = CommonSingleActivity.getCallingIntent(getActivity(),
                getActivity().getString(R.string.shop_info_title),
                SignInfoFragment.class.getName());
        startActivity(intent);
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).onTabMeClicked();
        }
    }

    @Override
    public void startRefresh() {
        mAdapter.startRefresh();
    }

    @Override
    public void stopRefresh() {
        mAdapter.stopRefresh();
    }

    @Override
    public void renderHomeService(List<MchtServiceModel> list) {
        mAdapter.renderCachedHomeServices(list);
    }

    @Override
    public void renderData(HomeGroupModelData homeGroupModelData) {
        // The second argument is true only when the presenter reports no cached data.
        mAdapter.notifyDataChanged(homeGroupModelData, !presenter.hasCacheData());
    }

    @Override
    public void refreshAdvice(MchtAdviceModel mchtAdviceModel) {
        mAdapter.refreshAdvice(mchtAdviceModel);
    }

    @Override
    public void setRefreshable(boolean b) {
        mAdapter.setRefreshable(b);
    }

    @Override
    public void renderAppInitInfo(HomeAppConfigModel appConfigModel) {
        mAdapter.renderAppInitInfo(appConfigModel);
    }

    @Override
    public void onClickNotify() {
        presenter.clickNotify();
    }

    @Override
    public void onRefresh() {
        presenter.refreshData();
        // Each pull-down reload is also recorded as a PULL_DOWN_RELOAD statistics event.
        NearStatistic.onSdkEvent(getContext(), "PULL_DOWN_RELOAD");
    }

    @Override
    public void onClickService(int position) {
        presenter.clickHomeService(position);
    }

    @Override
    public void onClickData(int position) {
        presenter.clickDataCard(position);
    }

    @Override
    public void onClickAdvice() {
        presenter.clickAdvice();
    }

    @Override
    public void onClickBanner(int position) {
        presenter.clickBanner(position);
    }

    @Override
    public void onClickNextAdvice() {
        presenter.clickNextAdvice();
    }

    @Override
    public void onClickHeaderBtn(String key) {
        presenter.clickHeaderBtn(key);
    }

    /**
     * These static helpers let other classes call the private refreshData and openShopInfo methods
     * on a given fragment.
     */
    public static void refreshFor(HomeFragmentNew homeFragment) {
        homeFragment.refreshData();
    }

    public static void openShopInfoFor(HomeFragmentNew homeFragment) {
        homeFragment.openShopInfo();
    }
}
