/*
 * Shows one coupon activity, which the presenter loads from the activity id in the arguments, and
 * lets a running activity be stopped. renderDetail fills every row from a CouponDetailModel and
 * records whether the activity is active; that flag controls the app bar's stop button. App-bar
 * and dialog taps reach static dispatch methods that call the presenter. Stopping goes through
 * clickStopActivity and, after the dialog's OK, confirmStopActivity.
 */
package in.fenmevan.nearbymerchant.ui.fragment.coupon;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.di.components.ManageComponent;
import in.fenmevan.nearbymerchant.model.coupon.CouponDetailModel;
import in.fenmevan.nearbymerchant.presenter.coupon.CouponDetailInfoPresenter;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.adapter.NewCustomersAdapter;
import in.fenmevan.nearbymerchant.view.coupon.CouponDetailInfoView;
import in.fenmevan.nearbymerchant.widget.CouponActivityDetailFloatView;

import unnamed.CouponDetailDialogClickListener;
import unnamed.CouponDetailLeftClickListener;
import unnamed.CouponDetailRightClickListener;

/**
 * One coupon activity: time, coupon, budget, its figures and its first new customers; a running
 * one can be ended from the app bar.
 */
public class CouponDetailInfoFragment extends BaseFragment<CouponDetailInfoPresenter> implements CouponDetailInfoView {

    private static final String ARG_ACTIVITY_ID = "activity_id";

    private View root;
    private NewCustomersAdapter customersAdapter;
    /**
     * Whether the stop button may show. It is false until the first renderDetail, so the button
     * stays hidden while loading.
     */
    private boolean active;

    public static CouponDetailInfoFragment newInstance(String activityId) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_ACTIVITY_ID, activityId);
        CouponDetailInfoFragment fragment = new CouponDetailInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        getComponent(ManageComponent.class).inject(this);
        presenter.setView(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_coupon_detail_info, container, false);
        RecyclerView customers = (RecyclerView) root.findViewById(R.id.rv_coupon_detail_customers);
        // New customers scroll in one horizontal row. The adapter is kept so renderDetail can
        // replace its data.
        customers.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        customersAdapter = new NewCustomersAdapter(getContext());
        customers.setAdapter(customersAdapter);
        root.findViewById(R.id.tv_coupon_detail_customers).setOnClickListener(v -> presenter.clickNewCustomers());
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading starts only after the view exists, because renderDetail writes into root.
        presenter.init(getArguments().getString(ARG_ACTIVITY_ID));
    }

    @Override
    public void onInitAppBar(AppBar appBar) {
        super.onInitAppBar(appBar);
        appBar.setTitle(R.string.title_coupon_detail);
        appBar.setLeftNavigation(R.drawable.btn_back_orange, CouponDetailLeftClickListener.create(this));
        appBar.setRightNavigation(getString(R.string.coupon_detail_stop), CouponDetailRightClickListener.create(this));
        // The app bar may be set up before or after the detail arrives, so both this method and
        // renderDetail apply the stored flag.
        appBar.setShowRight(active);
    }

    @Override
    public void renderDetail(CouponDetailModel model) {
        active = model.isActive();
        // appBar is null when the detail arrives before the app bar is set up; onInitAppBar then
        // applies the stored flag.
        if (appBar != null) {
            appBar.setShowRight(active);
        }
        text(R.id.tv_coupon_detail_title, model.getTitle());
        text(R.id.tv_coupon_detail_time, model.getActivityTimeText());
        text(R.id.tv_coupon_detail_duration, model.getActivityDuration());
        text(R.id.tv_coupon_detail_amount, model.getCouponAmountText());
        text(R.id.tv_coupon_detail_count, model.getCouponCountHint());
        // The budget reads remaining over total: 30 and 100 give "30 / 100".
        text(R.id.tv_coupon_detail_budget, model.getRemainingBudget() + " / " + model.getTotalBudget());
        // The customer count fills the placeholder in the coupon_detail_customers string.
        text(R.id.tv_coupon_detail_customers, getString(R.string.coupon_detail_customers, model.getCustomerNum()));
        ((CouponActivityDetailFloatView) root.findViewById(R.id.view_coupon_detail_figures))
                .setData(model.getCouponCountHint(), model.getReceivedNum(), model.getUseNum(), model.getCouponType());
        customersAdapter.setData(model.getNewCustomers());
    }

    private void text(int id, CharSequence text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    @Override
    public void showStopActivityDialog() {
        new AlertDialog.Builder(getContext())
                .setMessage(R.string.coupon_detail_tv_finish_coupon_activity)
                .setPositiveButton(android.R.string.ok, CouponDetailDialogClickListener.create(this))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static void dispatchDialogClick(CouponDetailInfoFragment fragment, DialogInterface dialog, int which) {
        // Only OK stops the activity; cancel has no listener and just closes the dialog.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            fragment.presenter.confirmStopActivity();
        }
    }

    public static void dispatchLeftClick(CouponDetailInfoFragment fragment, View view) {
        fragment.presenter.handleBack();
    }

    public static void dispatchRightClick(CouponDetailInfoFragment fragment, View view) {
        fragment.presenter.clickStopActivity();
    }
}
