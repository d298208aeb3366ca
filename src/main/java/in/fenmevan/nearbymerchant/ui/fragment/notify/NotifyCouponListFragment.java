/*
 * Shows the coupon notification list with a header of two totals, acting as the view that
 * NotifyCouponListPresenter drives. Once the activity exists, setupViews builds the adapter,
 * injects the presenter, gives it this view and the expire tip view, and registers a local
 * broadcast receiver that asks the presenter to refresh pay state; onDestroyView unregisters it.
 * The presenter pushes totals, the list and single inserts or removals back through the
 * NotifyCouponListView methods. Clicks on items, the create button, the buy button and the expire
 * dialog are all forwarded to the presenter.
 */
package in.fenmevan.nearbymerchant.ui.fragment.notify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.di.components.MemberComponent;
import in.fenmevan.nearbymerchant.manager.NearStatistic;
import in.fenmevan.nearbymerchant.model.notify.CouponNotifyItemModel;
import in.fenmevan.nearbymerchant.presenter.notify.NotifyCouponListPresenter;
import in.fenmevan.nearbymerchant.ui.BaseListFragment;
import in.fenmevan.nearbymerchant.ui.adapter.NotifyCouponsAdapter;
import in.fenmevan.nearbymerchant.ui.custom.ServiceExpireTipView;
import in.fenmevan.nearbymerchant.ui.custom.diaog.DialogFactory;
import in.fenmevan.nearbymerchant.ui.custom.diaog.OpenServiceDialog;
import in.fenmevan.nearbymerchant.view.notify.NotifyCouponListView;
import in.fenmevan.nearbymerchant.widget.NotifyListHeaderView;

import java.util.List;

public class NotifyCouponListFragment extends BaseListFragment<NotifyCouponListPresenter>
    implements NotifyCouponsAdapter.OnItemClickListener, ServiceExpireTipView.ExpireTipViewListener, NotifyCouponListView {
    @InjectView(R.id.coupon_v_header)
    NotifyListHeaderView   headerView; // 头部

    @InjectView(R.id.view_service_expire_tip)
    ServiceExpireTipView   serviceExpireTipView;

    @InjectView(R.id.iv_back)
    ImageView              ivBack;

    @InjectView(R.id.tv_create_new_act)
    TextView               tvCreateNewAct;

    private NotifyCouponsAdapter adapter;

    /**
     * Ignores null intents and broadcasts that arrive before injection has set the presenter;
     * either of the two action strings triggers a pay state refresh.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }

            if (presenter == null) {
                return;
            }
            if ("in.fenmevan.action.member_pay_success".equals(intent.getAction())
                    || "in.fenmevan.action.member_free_trail".equals(intent.getAction())) {
                presenter.refreshPayState();
            }
        }
    };

    public NotifyCouponListFragment() {
    }

    public static NotifyCouponListFragment newInstance() {
        return new NotifyCouponListFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_member_notify_coupon_list, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupViews();
    }

    /**
     * Order matters here: the presenter field is null until the MemberComponent injection runs, so
     * no presenter call may move above it. setView must also come before initData, so that
     * whatever initData loads has a view to render into.
     */
    private void setupViews() {
        adapter = new NotifyCouponsAdapter(getContext());
        adapter.setListener(this);
        rvBaseListFragment.setAdapter(adapter);
        ivBack.setOnClickListener(v -> onBackClicked(v));
        this.serviceExpireTipView.setOnExpireTipViewListener(this);
        ((MemberComponent)this.getComponent(MemberComponent.class)).inject(this);
        // The host activity is passed on only if it implements InteractionListener; otherwise the
        // presenter is given none.
        if (getActivity() instanceof InteractionListener) {
            presenter.setInteractionListener((InteractionListener) getActivity());
        }
        presenter.setView(this);
        presenter.initData(serviceExpireTipView);
        // Registered here and unregistered in onDestroyView, so the receiver is active only while
        // the view exists.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver, new IntentFilter("in.fenmevan.action.member_pay_success"));
    }

    public void onBackClicked(View v) {
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
    }

    @Override
    public void setTotalSendCouponCount(String totalSendCouponCount) {
        this.headerView.setLeftText(totalSendCouponCount);
    }

    @Override
    public void setTotalSimulateConsume(String totalSimulateConsume) {
        this.headerView.setRightText(totalSimulateConsume);
    }

    @Override
    public void renderList(List<CouponNotifyItemModel> models) {
        adapter.setData(models);
    }

    @Override
    public void delItem(final int position) {
        // Posts the removal 500 ms later on the looper of the calling thread rather than applying
        // it at once. RecyclerView's notifyItemRemoved expects the item to already be gone from
        // the adapter's data by then.
        new Handler().postDelayed(() -> removeItem(position), 500);
    }

    public void removeItem(int position) {
        if (adapter != null) {
            adapter.notifyItemRemoved(position);
        }
    }

    @Override
    public void addItem(final CouponNotifyItemModel model, final int position) {
        new Handler().postDelayed(() -> insertItem(model, position), 500);
    }

    public void insertItem(CouponNotifyItemModel model, int position) {
        // Both are checked because the runnable from addItem runs 500 ms after the call, when they
        // may be null. After inserting, the list scrolls to the top whatever the insert position
        // was.
        if (adapter != null && rvBaseListFragment != null) {
            adapter.addItem(model, position);
            rvBaseListFragment.scrollToPosition(0);
        }
    }

    @Override
    public void showExpireDialog() {
        // Confirming takes the same path as the expire tip view's buy button, onClickBuyBtn; the
        // cancel callback does nothing here.
        DialogFactory.getOpenServiceDialogBuilder()
                .setTitle(getString(R.string.open_service_dialog_title))
                .setContent(getString(R.string.open_service_dialog_content))
                .setClickListener(new OpenServiceDialog.Builder.OpenServiceDialogClickListener() {
                    @Override
                    public void onConfirm() {
                        onClickBuyBtn();
                    }

                    @Override
                    public void onCancel() {
                    }
                }).build(getActivity()).show();
    }

    @Override
    public void showRepeatCreateTipDialog() {
        // Single button dialog with an empty title; its confirm callback is the empty static
        // onRepeatTipConfirm, so confirming has no further effect here.
        DialogFactory.getSingleBtnDialogBuilder()
                .setTitle("")
                .setMsg(getString(R.string.notify_only_create_one_act))
                .setConfirmClickListener(NotifyCouponListFragment::onRepeatTipConfirm)
                .build(getActivity())
                .show();
    }

    public static void onRepeatTipConfirm() {
    }

    @Override
    public void setCreateBtnUsable(boolean isUsable) {
        // Only the background colour switches between orange and gray. The button stays clickable,
        // so onClickCreateNewAct still reaches the presenter either way.
        if (isUsable) {
            tvCreateNewAct.setBackgroundResource(R.color.palette_orange);
        } else {
            tvCreateNewAct.setBackgroundResource(R.color.palette_gray);
        }
    }

    @Override
    public void setCreateBtnVisible(boolean show) {
        tvCreateNewAct.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.tv_create_new_act)
    void onClickCreateNewAct() {
        presenter.clickCreateNewAct();
    }

    @Override
    public void clickCheckDetail(int position) {
        // Records a statistics event before forwarding the adapter position to the presenter.
        NearStatistic.onSdkEvent(getContext(), "NOTIFY_COUPON_DETAILS_COUNT");

        presenter.clickCoupon(position);
    }

    /**
     * Lets the presenter update its list state first, then starts the base list's refresh.
     */
    public void createSuccessCallBack() {
        presenter.createSucRefreshList();
        startRefresh();
    }

    public void delSuccessCallBack(int position) {
        presenter.delCouponFromList(position);
    }

    /**
     * The tip show and hide callbacks need no action from this fragment.
     */
    @Override
    public void onExpireTipShow(int expireDays) {
    }

    @Override
    public void onExpireTipHide() {
    }

    @Override
    public void onClickBuyBtn() {
        presenter.clickBuyBtn();
    }
}
