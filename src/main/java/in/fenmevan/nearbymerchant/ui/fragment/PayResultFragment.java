/*
 * Lets PayResultPresenter decide everything: it receives the arguments in onActivityCreated, then
 * calls renderPaySuccess or renderPayFail, and renderCustomerView or hideCustomerInfoLayout.
 * Success fills in the amounts, order id and time, and shows the optional lines only when the
 * model says so. Failure shows the original amount and the reason, and hides every other detail
 * view. Back from the app bar or the system, and both buttons, go to the presenter. Each render
 * sets visibility in both directions, so the page stays consistent even if it is rendered more
 * than once.
 */
package in.fenmevan.nearbymerchant.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyrabex.essential.widget.AppBar;
import com.facebook.drawee.view.SimpleDraweeView;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.di.components.PayComponent;
import in.fenmevan.nearbymerchant.model.TradeModel;
import in.fenmevan.nearbymerchant.model.pay.PayCustomerModel;
import in.fenmevan.nearbymerchant.model.pay.PayResultModel;
import in.fenmevan.nearbymerchant.presenter.PayResultPresenter;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.view.Interaction;
import in.fenmevan.nearbymerchant.view.PayResultView;

import unnamed.PayResultLeftClickListener;

/**
 * The pay result page of PayResultActivity: success with the amounts and the customer, or failure
 * with its reason; print the receipt, go to the trade list.
 */
public class PayResultFragment extends BaseFragment<PayResultPresenter> implements PayResultView {

    @InjectView(R.id.iv_pay_result) ImageView ivResult;
    @InjectView(R.id.tv_pay_result) TextView tvResult;
    @InjectView(R.id.tv_pay_actual_money) TextView tvActualMoney;
    @InjectView(R.id.tv_pay_origin_money) TextView tvOriginMoney;
    @InjectView(R.id.tv_pay_discount) TextView tvDiscount;
    @InjectView(R.id.tv_pay_coupon) TextView tvCoupon;
    @InjectView(R.id.tv_pay_stored_value) TextView tvStoredValue;
    @InjectView(R.id.tv_pay_order_id) TextView tvOrderId;
    @InjectView(R.id.tv_pay_time) TextView tvTime;
    @InjectView(R.id.tv_pay_fail_reason) TextView tvFailReason;
    @InjectView(R.id.ll_pay_customer) View customerLayout;
    @InjectView(R.id.sdv_customer_avatar) SimpleDraweeView sdvAvatar;
    @InjectView(R.id.tv_customer_name) TextView tvCustomerName;
    @InjectView(R.id.tv_customer_pay_info) TextView tvCustomerPayInfo;
    @InjectView(R.id.tv_customer_balance) TextView tvCustomerBalance;
    /**
     * Held as a plain View because only its visibility is changed here.
     */
    @InjectView(R.id.tv_pay_print) View btnPrint;

    /**
     * The presenter reads the outcome under "pay_result" and the trade under "trade_model".
     */
    public static BaseFragment createFragment(boolean isSuccess, TradeModel tradeModel) {
        Bundle args = new Bundle();
        args.putBoolean("pay_result", isSuccess);
        args.putParcelable("trade_model", tradeModel);
        PayResultFragment fragment = new PayResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static void handleLeftClick(PayResultFragment fragment, View view) {
        // Takes the same path as the system back button in onFragmentBackPressed.
        fragment.presenter.handleBack();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If getActivity is null here, the presenter is neither injected nor given a view.
        if (getActivity() != null) {
            ((PayComponent) getComponent(PayComponent.class)).inject(this);
            presenter.setView(this);
            // The activity is cast to Interaction without a check, so every host must implement
            // it.
            presenter.setInteractionListener((Interaction) getActivity());
        }
    }

    @Override
    public void onInitAppBar(AppBar appBar) {
        super.onInitAppBar(appBar);
        appBar.setLeftNavigation(R.drawable.btn_back_orange, PayResultLeftClickListener.create(this));
        appBar.setShowRight(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pay_result, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The views are bound by now, so the presenter can render straight away.
        presenter.init(getArguments());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    protected boolean onFragmentBackPressed() {
        presenter.handleBack();
        // True consumes the press; what back does is left to presenter.handleBack.
        return true;
    }

    @Override
    public void renderHeaderTitle(String title) {
        // There is no null check on appBar, so this relies on the app bar being set up before the
        // presenter calls it.
        appBar.setTitle(title);
    }

    @Override
    public void renderPaySuccess(PayResultModel model) {
        ivResult.setImageResource(R.drawable.ic_success_big);
        tvResult.setText(R.string.pay_result_success);
        // The actual amount is shown exactly as the model formats it, with no added text.
        tvActualMoney.setText(model.getActualMoney());
        tvOriginMoney.setText(getString(R.string.pay_result_origin_money, model.getOriginPayMoney()));
        // Each optional line gets its text even while hidden, through show.
        show(tvDiscount, model.isShowMerchantDiscount(), model.getMerchantDiscount());
        show(tvCoupon, model.isShowMerchantCoupon(), model.getMerchantCoupon());
        // Same pattern: isPrefix700003 decides visibility and getPrefix700003Money supplies the
        // text.
        show(tvStoredValue, model.isPrefix700003(), model.getPrefix700003Money());
        tvOrderId.setText(getString(R.string.pay_result_order_id, model.getOrderId()));
        tvTime.setText(model.getOrderTime());
        // Hidden explicitly in case an earlier failure render left it visible.
        tvFailReason.setVisibility(View.GONE);
        // Print is offered only when the model reports support.
        btnPrint.setVisibility(model.isSupportPrint() ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets visibility and text together; the text is written even when the view is hidden, so it
     * is already correct if the view is shown later.
     */
    private static void show(TextView view, boolean visible, String text) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        view.setText(text);
    }

    @Override
    public void renderPayFail(String originPayMoney, String tradeStatusInfo) {
        ivResult.setImageResource(R.drawable.ic_fail_big);
        tvResult.setText(R.string.pay_result_fail);
        // On failure the headline amount is the original amount passed in.
        tvActualMoney.setText(originPayMoney);
        tvFailReason.setVisibility(View.VISIBLE);
        tvFailReason.setText(tradeStatusInfo);
        // Hides every success-only view, including print; the customer layout is left to
        // hideCustomerInfoLayout.
        for (View view : new View[]{tvOriginMoney, tvDiscount, tvCoupon, tvStoredValue, tvOrderId, tvTime, btnPrint}) {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void renderCustomerView(PayCustomerModel customerModel) {
        // Made visible explicitly, because hideCustomerInfoLayout may have set the layout to GONE.
        customerLayout.setVisibility(View.VISIBLE);
        // An empty avatar leaves the drawee showing whatever image it already had.
        if (!TextUtils.isEmpty(customerModel.getAvatar())) {
            sdvAvatar.setImageURI(customerModel.getAvatar());
        }
        tvCustomerName.setText(customerModel.getNickname());
        // Pay info and balance arrive as HTML and are shown with their markup rendered.
        tvCustomerPayInfo.setText(Html.fromHtml(customerModel.getPayInfo()));
        // An empty or null balance hides its line entirely.
        if (TextUtils.isEmpty(customerModel.getStoredValueBalance())) {
            tvCustomerBalance.setVisibility(View.GONE);
        } else {
            tvCustomerBalance.setVisibility(View.VISIBLE);
            tvCustomerBalance.setText(Html.fromHtml(customerModel.getStoredValueBalance()));
        }
    }

    @Override
    public void hideCustomerInfoLayout() {
        customerLayout.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
    }

    @OnClick(R.id.tv_pay_print)
    void clickPrint() {
        presenter.clickPrint();
    }

    @OnClick(R.id.tv_pay_trade_list)
    void clickTradeList() {
        presenter.clickGoToTradeList();
    }
}
