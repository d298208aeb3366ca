/*
 * Shows one paid order to the merchant and lets them cancel (refund) it or print a receipt, with a
 * presenter deciding which actions are open. The static factory stores the TradeModel in the
 * arguments; onAttach injects the presenter and hands it this view, onCreateView binds the layout,
 * and onActivityCreated passes the arguments to presenter.initData and builds the gray and normal
 * color filters. The render methods are the PayRefundDetailView callbacks: renderOrderDetail fills
 * every row, while the three refund ones decide whether the confirm button and the hint line
 * appear. Taps on confirm, print and the user row all go back to the presenter.
 */
package in.fenmevan.nearbymerchant.ui.fragment.pay;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrabex.essential.utils.DeviceUtil;
import com.cyrabex.essential.utils.FormatUtil;
import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.di.components.PayComponent;
import in.fenmevan.nearbymerchant.manager.NearStatistic;
import in.fenmevan.nearbymerchant.model.TradeModel;
import in.fenmevan.nearbymerchant.presenter.pay.PayRefundDetailPresenter;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.utils.MoneyUtil;
import in.fenmevan.nearbymerchant.utils.SettingConfigUtils;
import in.fenmevan.nearbymerchant.view.PayRefundDetailView;
import in.fenmevan.nearbymerchant.widget.MeTabView;

/** 可退单的订单页 */
public class PayRefundDetailFragment
        extends BaseFragment<PayRefundDetailPresenter> implements PayRefundDetailView {

    /**
     * Set by ButterKnife in onCreateView and cleared in onDestroyView; they are null outside that
     * window.
     */
    @InjectView(R.id.detail_rl_user) View userView;
    @InjectView(R.id.detail_sdv_icon) SimpleDraweeView sdvIcon;
    @InjectView(R.id.detail_tv_name) TextView tvName;
    @InjectView(R.id.iv_pay_type_icon) SimpleDraweeView ivPayTypeIcon;
    @InjectView(R.id.tv_pay_type_name) TextView tvPayTypeName;
    @InjectView(R.id.tv_pay_actual_money) TextView tvPayActualMoney;
    @InjectView(R.id.tv_refund_confirm) TextView tvRefundConfirm;
    @InjectView(R.id.tv_refund_cannot_do) TextView tvRefundCannotDoHint;
    @InjectView(R.id.tv_pay_money_sign) TextView tvMoneySign;
    @InjectView(R.id.tv_pay_actual_money_txt) TextView tvPayActualMoneyTxt;
    @InjectView(R.id.detail_tabv_origin) MeTabView tabvOrigin;
    @InjectView(R.id.detail_tabv_confirm_code) MeTabView tabvConfirmCode;
    @InjectView(R.id.detail_tabv_discount) MeTabView tabvDiscount;
    @InjectView(R.id.detail_tabv_coupon) MeTabView tabvCoupon;
    @InjectView(R.id.detail_tabv_subsidy) MeTabView tabvSubsidy;
    @InjectView(R.id.detail_tabv_pay_status) MeTabView tabvPayStatus;
    @InjectView(R.id.detail_tabv_pay_time) MeTabView tabvPayTime;
    @InjectView(R.id.detail_tabv_order_id) MeTabView tabvOrderId;
    @InjectView(R.id.ll_print) LinearLayout llPrintView;
    @InjectView(R.id.ll_print_button) LinearLayout llPrintButton;
    /**
     * grayFilter desaturates the customer avatar of a canceled order and normalFilter restores
     * full color; both stay null until onActivityCreated builds them.
     */
    private ColorMatrixColorFilter grayFilter;
    private ColorMatrixColorFilter normalFilter;

    /**
     * The model travels in the arguments bundle under the key "order" rather than in a field, so
     * it survives the fragment being recreated; the whole bundle reaches the presenter in
     * onActivityCreated.
     */
    public static PayRefundDetailFragment createFragment(TradeModel model) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("order", model);
        PayRefundDetailFragment fragment = new PayRefundDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onInitAppBar(AppBar appBar) {
        super.onInitAppBar(appBar);
        appBar.setTitle(getString(R.string.trade_detail));
        // The back arrow finishes the whole host activity rather than popping only this fragment.
        appBar.setLeftNavigation(R.drawable.btn_back_orange, v -> handleErrorClick(v));
        appBar.setShowRight(false);
    }

    /**
     * Guarded on getActivity() so injection and presenter setup run only when an activity is
     * present; setView is called before attach.
     */
    @Override public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() != null) {
            ((PayComponent) getComponent(PayComponent.class)).inject(this);
            presenter.setView(this);
            presenter.attach(getActivity());
        }
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_pay_refund, container, false);
        ButterKnife.inject(this, v);

        // The print row starts out shown only when printing is supported; renderOrderDetail later
        // re-evaluates it against the order's status and pay type.
        llPrintView.setVisibility(SettingConfigUtils.isSupportPrint(getActivity()) ? View.VISIBLE : View.GONE);

        return v;
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter receives the bundle built in createFragment, which contains the order to
        // show.
        presenter.initData(getArguments());
        // Saturation 0 makes the avatar grayscale and saturation 1 leaves colors unchanged, so a
        // single ColorMatrix is set to each value in turn to build the pair of filters.
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        grayFilter = new ColorMatrixColorFilter(cm);
        cm.setSaturation(1);
        normalFilter = new ColorMatrixColorFilter(cm);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view so the fragment does not keep the destroyed hierarchy alive.
        ButterKnife.reset(this);
    }

    @Override public void renderOrderDetail(TradeModel order) {
        // A null order leaves the screen exactly as it was.
        if (order != null) {
            // A missing customer id, or the literal text "None" in any letter case, hides the
            // whole user row.
            if (TextUtils.isEmpty(order.getCustomerId()) || order.getCustomerId()
                    .equalsIgnoreCase("None")) {
                userView.setVisibility(View.GONE);
            } else {
                userView.setVisibility(View.VISIBLE);
                // With a user icon, the avatar shows it and the small pay-type badge is visible;
                // without one, the pay-type logo takes the avatar's place and the badge is hidden
                // so the logo does not appear twice.
                if (order.getUserIcon() != null) {
                    sdvIcon.setImageURI(order.getUserIcon());
                    ivPayTypeIcon.setVisibility(View.VISIBLE);
                } else {
                    sdvIcon.setImageURI(order.getPayTypeLogo());
                    ivPayTypeIcon.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(order.getUserName())) {
                    tvName.setText(order.getUserName());
                }
            }
            // The badge image is set even when the badge is hidden, so it is ready if the
            // visibility changes.
            ivPayTypeIcon.setImageURI(order.getPayTypeLogo());
            // A canceled trade switches every text and tab row into its disabled style and grays
            // the avatar.
            setContentEnabled(!order.isTradeCanceled());
            tvPayTypeName.setText(order.getPayTypeName());
            String originMoney = order.getOriginMoney();

            // An empty original amount hides its row; otherwise the amount is formatted and placed
            // into the money-sign string.
            if (TextUtils.isEmpty(originMoney)) {
                tabvOrigin.setVisibility(View.GONE);
            } else {
                tabvOrigin.setVisibility(View.VISIBLE);
                tabvOrigin.setRightText(getString(R.string.money_sign_placeholder,
                        FormatUtil.formatMoneyWithDotNumber(originMoney)));
            }
            String actualMoney = order.getActualMoney();
            String payTypeId = order.getPayTypeId();

                // For pay type ids that start with either prefix, the displayed actual amount is
                // forced to 0; for example, an id beginning "700003" with an actual money of
                // "25.00" shows the formatted 0 instead.
                if (!TextUtils.isEmpty(payTypeId) && (payTypeId.startsWith("700000") || payTypeId
                        .startsWith("700003"))) {
                    actualMoney = "0";
                }
                tvPayActualMoney.setText(FormatUtil.formatMoneyWithDotNumber(actualMoney));

            // The discount and coupon rows appear only when MoneyUtil reports a non-empty amount,
            // and both use the same format string; the subsidy row below uses a different one.
            if (MoneyUtil.isEmpty(order.getMerchantDiscount())) {
                tabvDiscount.setVisibility(View.GONE);
            } else {
                tabvDiscount.setVisibility(View.VISIBLE);
                tabvDiscount.setRightText(
                        getString(R.string.strigula_money_sign_placeholder, order.getMerchantDiscount()));
            }

            if (MoneyUtil.isEmpty(order.getMerchantCoupon())) {
                tabvCoupon.setVisibility(View.GONE);
            } else {
                tabvCoupon.setVisibility(View.VISIBLE);
                tabvCoupon.setRightText(
                        getString(R.string.strigula_money_sign_placeholder, order.getMerchantCoupon()));
            }

            // The order-id row's divider follows the subsidy row: it is shown when the subsidy row
            // is visible and hidden otherwise, while the subsidy row itself never shows its
            // divider.
            if (MoneyUtil.isEmpty(order.getNearSubsidy())) {
                tabvSubsidy.setVisibility(View.GONE);
                tabvOrderId.showDivide(false);
            } else {
                tabvSubsidy.setVisibility(View.VISIBLE);
                tabvOrderId.showDivide(true);
                tabvSubsidy.showDivide(false);
                tabvSubsidy.setRightText(
                        getString(R.string.common_money_sign_placeholder, order.getNearSubsidy()));
            }
            tabvConfirmCode.setRightText(order.getTradeListFormatOrderId());
            tabvOrderId.setRightText(order.getOrderId());
            tabvPayTime.setRightText(order.getOrderTime());

            // Canceled orders never offer printing; for others, the print row repeats the
            // onCreateView check on whether printing is supported.
            if (order.isTradeCanceled()) {
                tabvPayStatus.setRightText(getString(R.string.trade_cancel));
                llPrintView.setVisibility(View.GONE);
            } else {
                tabvPayStatus.setRightText(getString(R.string.trade_consume));
                llPrintView.setVisibility(SettingConfigUtils.isSupportPrint(getActivity()) ? View.VISIBLE : View.GONE);
            }

            // Runs after the status check so it has the final say: an id starting with "0000"
            // hides the print row on any device that is not an A8 POS, even for an order that is
            // not canceled.
            if (order.getPayTypeId().startsWith("0000") && !DeviceUtil.isA8posDevice()) {
                llPrintView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * One flag switches the whole detail between normal and disabled styling; how a disabled view
     * looks comes from each view's own enabled-state handling, while the avatar is handled here by
     * swapping color filters.
     */
    private void setContentEnabled(boolean enabled) {
        tvPayTypeName.setEnabled(enabled);
        tvPayActualMoney.setEnabled(enabled);
        tabvOrigin.setTabInfoEnable(enabled);
        tabvConfirmCode.setTabInfoEnable(enabled);
        tabvDiscount.setTabInfoEnable(enabled);
        tabvCoupon.setTabInfoEnable(enabled);
        tabvSubsidy.setTabInfoEnable(enabled);
        tabvPayStatus.setTabInfoEnable(enabled);
        tabvPayTime.setTabInfoEnable(enabled);
        tabvOrderId.setTabInfoEnable(enabled);
        tvRefundCannotDoHint.setEnabled(enabled);
        tvMoneySign.setEnabled(enabled);
        tvPayActualMoneyTxt.setEnabled(enabled);
        tabvOrigin.setRightTextEnable(enabled);
        tabvConfirmCode.setRightTextEnable(enabled);
        tabvDiscount.setRightTextEnable(enabled);
        tabvCoupon.setRightTextEnable(enabled);
        tabvSubsidy.setRightTextEnable(enabled);
        tabvPayStatus.setRightTextEnable(enabled);
        tabvPayTime.setRightTextEnable(enabled);
        tabvOrderId.setRightTextEnable(enabled);
        if (enabled) {
            sdvIcon.setColorFilter(normalFilter);
        } else {
            sdvIcon.setColorFilter(grayFilter);
        }
        tvName.setEnabled(enabled);
    }

    /**
     * The hint text takes the confirm button's place, so no refund can be started from this state.
     */
    @Override public void renderAlreadyClearMoney(CharSequence txt) {
        tvRefundCannotDoHint.setText(txt);
        tvRefundCannotDoHint.setVisibility(View.VISIBLE);
        tvRefundConfirm.setVisibility(View.GONE);
    }

    /**
     * The confirm button is always shown here and the hint is optional; with hint true, a note
     * appears while the button stays usable.
     */
    @Override public void renderCanRefund(boolean hint, CharSequence txt) {
        if (hint) {
            tvRefundCannotDoHint.setVisibility(View.VISIBLE);
            tvRefundCannotDoHint.setText(txt);
        } else {
            tvRefundCannotDoHint.setVisibility(View.GONE);
        }
        tvRefundConfirm.setVisibility(View.VISIBLE);
    }

    /**
     * Both the hint and the button are hidden, leaving no refund action on screen.
     */
    @Override public void renderAlreadyRefund() {
        tvRefundCannotDoHint.setVisibility(View.GONE);
        tvRefundConfirm.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_refund_confirm)
    public void onRefundConfirmClick() {
        // Logs the "CLICK_REPEAL" event before handing the refund to the presenter.
        NearStatistic.onEvent(getContext(), "CLICK_REPEAL");
        presenter.confirm();
    }

    @OnClick(R.id.ll_print_button)
    public void onPrintButtonClick(){
        presenter.print();
    }

    /**
     * Finishes the host activity; the clicked view is not used.
     */
    public void handleErrorClick(View v) {
        getActivity().finish();
    }

    /**
     * Package-private because only the injector in the same package calls it.
     */
    @OnClick(R.id.detail_rl_user) void clickUser() {
        presenter.clickUser();
    }
}
