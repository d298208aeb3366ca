/*
 * Shows one page of coupon activities, either running or finished, chosen by a boolean argument
 * that newInstance stores and onCreate reads. Injection in onAttach supplies the presenter,
 * onActivityCreated gives it the status (1 running, 2 finished) and starts the first load, and the
 * presenter then calls back through the CouponListView methods to render rows, switch the empty
 * and error states and style the create button. Reloads also follow four local broadcast actions
 * and the parent's createSuccessNotify or deleteSuccessNotify calls. The receiver is registered in
 * onActivityCreated and unregistered in onDestroyView, and a successful creation on the running
 * page may open a guide screen after a short delay.
 */
package in.fenmevan.nearbymerchant.ui.fragment.coupon;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyrabex.essential.manager.SpManager;
import com.cyrabex.essential.utils.ScreenUtil;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.common.SpKey;
import in.fenmevan.nearbymerchant.di.components.ManageComponent;
import in.fenmevan.nearbymerchant.manager.NearStatistic;
import in.fenmevan.nearbymerchant.model.coupon.CouponModel;
import in.fenmevan.nearbymerchant.presenter.coupon.CouponActivityListPresenter;
import in.fenmevan.nearbymerchant.ui.BaseListFragment;
import in.fenmevan.nearbymerchant.ui.activity.coupon.CreateCouponSucGuideActivity;
import in.fenmevan.nearbymerchant.ui.adapter.CouponListAdapter;
import in.fenmevan.nearbymerchant.ui.custom.ServiceExpireTipView;
import in.fenmevan.nearbymerchant.ui.custom.diaog.DialogFactory;
import in.fenmevan.nearbymerchant.ui.custom.diaog.OpenServiceDialog;
import in.fenmevan.nearbymerchant.view.coupon.CouponListView;
import in.fenmevan.nearbymerchant.widget.CouponFreeExpireDialog;

import java.util.List;

import unnamed.CouponActivityListRunnable;

public class CouponActivityListFragment extends BaseListFragment<CouponActivityListPresenter>
        implements CouponListAdapter.OnRecycleViewListener, CouponListView {
    /**
     * Argument key; true selects the finished page and false or absent selects the running page.
     */
    public static final String ARG_IS_COUPON_ACTIVITY_OVER = "is_coupon_activity_over";

    @InjectView(R.id.view_create_coupon_activity_tip)
    View createCouponActivityTip;
    @InjectView(R.id.ll_create_new_coupon_activity)
    LinearLayout llCreateNewCouponActivity;

    /**
     * Must be set before onAttach, because onAttach hands the current value to the presenter and a
     * later call only changes this field.
     */
    private ServiceExpireTipView expireTipView;
    private CouponListAdapter couponListAdapter = null;
    /**
     * May stay null, in which case changeToOverFragment does nothing.
     */
    private CouponsManagerFragment parentFragment;
    private boolean isCouponActivityOver;

    /**
     * Reloads on any of the four actions also added to the filter in onActivityCreated, so both
     * lists must stay in step; it ignores a null intent and any broadcast that arrives before a
     * presenter exists.
     */
    private BroadcastReceiver activityChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || presenter == null) return;
            String action = intent.getAction();
            if ("in.fenmevan.action.member_pay_success".equals(action)
                    || "in.fenmevan.action.member_free_trail".equals(action)
                    || "in.fenmevan.action.hb_create".equals(action)
                    || "in.fenmevan.action.hb_delete".equals(action)) {
                reloadData();
            }
        }
    };

    public static CouponActivityListFragment newInstance(boolean isOver) {
        CouponActivityListFragment fragment = new CouponActivityListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(ARG_IS_COUPON_ACTIVITY_OVER, isOver);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setExpireTipView(ServiceExpireTipView expireTipView) {
        this.expireTipView = expireTipView;
    }

    public void setParentFragment(CouponsManagerFragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupon_activity_list, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Defaults to false, so a fragment built without arguments shows running activities.
            isCouponActivityOver = bundle.getBoolean(ARG_IS_COUPON_ACTIVITY_OVER, false);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((ManageComponent) getComponent(ManageComponent.class)).inject(this);
        presenter.setView(this);
        presenter.setExpireTipView(expireTipView);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 2: finished activities, 1: running activities
        if (isCouponActivityOver) {
            presenter.setActivityStatus(2);
        } else {
            presenter.setActivityStatus(1);
        }

        couponListAdapter = new CouponListAdapter(getActivity());
        couponListAdapter.setOnRecycleViewListener(this);
        rvBaseListFragment.setAdapter(couponListAdapter);
        // Converted once from 5 dp to pixels, so on a screen with density 2.0 the gap is about 10
        // px.
        final int bottomSpacing = ScreenUtil.dip2px(getContext(), 5.0F);
        rvBaseListFragment.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Only the bottom edge is set, so every row, the last one included, gets the gap
                // below it.
                outRect.bottom = bottomSpacing;
            }
        });

        IntentFilter filter = new IntentFilter();
        filter.addAction("in.fenmevan.action.member_pay_success");
        filter.addAction("in.fenmevan.action.member_free_trail");
        filter.addAction("in.fenmevan.action.hb_create");
        filter.addAction("in.fenmevan.action.hb_delete");
        // Each registration here is paired with the unregister in onDestroyView.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(activityChangeReceiver, filter);

        // Runs after setActivityStatus, so the first load already asks for the right status.
        reloadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(activityChangeReceiver);
    }

    /**
     * Does nothing until a presenter exists; otherwise it has the presenter rebuild its data and
     * then starts the base class refresh.
     */
    private void reloadData() {
        if (presenter != null) {
            presenter.initData();
            startRefresh();
        }
    }

    /**
     * The success guide is considered only on the running page, since the finished page never
     * shows new activities.
     */
    public void createSuccessNotify() {
        reloadData();
        if (!isCouponActivityOver) {
            scheduleCreateSuccessGuide();
        }
    }

    public void deleteSuccessNotify() {
        reloadData();
    }

    @Override
    public void setEmptyPageVisible(boolean visibility) {
        // On the running page the empty state is the create tip; only the finished page uses the
        // base empty view.
        if (visibility) {
            if (isCouponActivityOver) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                showCreateCouponActivityTipView();
            }
        } else {
            if (isCouponActivityOver) {
                emptyView.setVisibility(View.GONE);
            } else {
                hideCreateCouponActivityTipView();
            }
        }
    }

    @Override
    public void setErrorPageVisible(boolean visibility) {
        // While the error view shows, the create button is hidden; once it clears, the button
        // comes back only on the running page, because the finished page never shows it.
        if (visibility) {
            errorView.setVisibility(View.VISIBLE);
            hideCreateCouponActivityBtn();
        } else {
            errorView.setVisibility(View.GONE);
            if (!isCouponActivityOver) {
                showCreateCouponActivityBtn();
            }
        }
    }

    @Override
    public void onItemClicked(int position) {
        // Each adapter callback logs its own statistics event before handing the row position to
        // the presenter.
        NearStatistic.onEvent(getContext(), "COUPON_LIST_DETAIL_CLICK");
        presenter.onListItemClick(position);
    }

    @Override
    public void onDownLoadMaterialBtnClicked(int position) {
        NearStatistic.onEvent(getContext(), "COUPON_LIST_PICDOWN_CLICK");
        presenter.onDownLoadMaterialBtnClick(position);
    }

    @Override
    public void onCheckDetailBtnClicked(int position) {
        NearStatistic.onEvent(getContext(), "COUPON_LIST_DBUTTON_CLICK");
        presenter.onCheckDetailBtnClick(position);
    }

    @Override
    public void renderList(List<CouponModel> list) {
        // The adapter is created in onActivityCreated, so this must not be called before that.
        couponListAdapter.setViewModels(list);
    }

    @Override
    public void disableCreateCouponActivityBtn() {
        // Only the background colour changes; the click binding stays active, so taps still reach
        // presenter.createNewCouponActivity.
        llCreateNewCouponActivity.setBackgroundResource(R.color.palette_gray);
    }

    @Override
    public void enableCreateCouponActivityBtn() {
        llCreateNewCouponActivity.setBackgroundResource(R.color.palette_hb_red);
    }

    @Override
    public void hideCreateCouponActivityBtn() {
        llCreateNewCouponActivity.setVisibility(View.GONE);
    }

    @Override
    public void showCreateCouponActivityBtn() {
        llCreateNewCouponActivity.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCreateCouponActivityTipView() {
        createCouponActivityTip.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCreateCouponActivityTipView() {
        createCouponActivityTip.setVisibility(View.GONE);
    }

    @Override
    public void changeToOverFragment() {
        // Switching pages is left to the parent, which holds both list fragments.
        if (parentFragment != null) {
            parentFragment.switchToOverFragment();
        }
    }

    @Override
    public void showAccountPayTipDialog(String title,
                                        String content,
                                        OpenServiceDialog.Builder.OpenServiceDialogClickListener listener) {
        // Builds and shows a new dialog on every call, with the presenter's listener handling the
        // buttons.
        DialogFactory.getOpenServiceDialogBuilder()
                .setTitle(title)
                .setContent(content)
                .setClickListener(listener)
                .build(getContext())
                .show();
    }

    @Override
    public void showAccountFreeExpireDialog() {
        CouponFreeExpireDialog.newInstance(getContext()).show();
    }

    /**
     * The generated injector wires this through a debouncing listener, so quick repeated taps are
     * dropped.
     */
    @OnClick(R.id.ll_create_new_coupon_activity)
    public void createNewCouponActivity() {
        presenter.createNewCouponActivity();
    }

    @Override
    public void setLoseCustomerToAdapter(int loseCustomer) {
        // Passes the presenter's count straight to the adapter, which must already exist.
        couponListAdapter.setLoseCustomerCount(loseCustomer);
    }

    private void scheduleCreateSuccessGuide() {
        // The guide shows only while the stored tip flag is true (true when never stored) and the
        // joint flag is false (false when never stored).
        if (SpManager.getInstance(getContext()).getBoolean("is_show_create_coupon_act_success_tip", true)
                && !SpManager.getInstance(getContext()).getBoolean(SpKey.BOOLEAN_IS_JOINT, false)) {
            // The 300 ms delay runs on the calling thread's looper, and the runnable is built
            // around this fragment.
            new Handler().postDelayed(CouponActivityListRunnable.create(this), 300L);
        }
    }

    private void openCreateSuccessGuide() {
        startActivity(CreateCouponSucGuideActivity.getCallingIntent(getContext()));
    }

    /**
     * A static entry that lets code outside this class open the guide for a given fragment, since
     * openCreateSuccessGuide is private.
     */
    public static void showCreateSuccessGuide(CouponActivityListFragment fragment) {
        fragment.openCreateSuccessGuide();
    }
}
