/*
 * Shows the outcome of a refund attempt: the amount, order id and shop name, plus a success or
 * failure title and icon. createFragment rejects a null model and stores the model in the
 * arguments. onAttach injects and wires the presenter, and onActivityCreated hands the arguments
 * to presenter.handleArgument; renderDetail is the view callback that fills the screen. The
 * confirm button and the back key both end in presenter.resultConfirm, so leaving this screen
 * always goes through the presenter.
 */
package in.fenmevan.nearbymerchant.ui.fragment.pay;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.di.components.PayComponent;
import in.fenmevan.nearbymerchant.model.pay.RefundResultModel;
import in.fenmevan.nearbymerchant.presenter.pay.PayRefundResultPresenter;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.view.PayRefundResultView;

public class PayRefundResultFragment
        extends BaseFragment<PayRefundResultPresenter> implements PayRefundResultView {
    @InjectView(R.id.rl_brief) RelativeLayout rlBrief;
    @InjectView(R.id.iv_refund_result_icon) ImageView ivRefundResultIcon;
    @InjectView(R.id.tv_refund_result_confirm) TextView tvRefundResultConfirm;
    @InjectView(R.id.tv_refund_result_money) TextView tvRefundResultMoney;
    @InjectView(R.id.tv_refund_result_name) TextView tvRefundResultName;
    @InjectView(R.id.tv_refund_result_order_id) TextView tvRefundResultOrderId;
    @InjectView(R.id.tv_refund_result_shop_name) TextView tvRefundResultShopName;

    /**
     * A null model fails at once with a RuntimeException instead of producing a fragment whose
     * arguments have nothing to show.
     */
    public static PayRefundResultFragment createFragment(RefundResultModel model) {
        if (model == null) {
            throw new RuntimeException("model can not be null");
        }
        Bundle args = new Bundle();
        args.putParcelable("argument_refund_result", model);
        PayRefundResultFragment fragment = new PayRefundResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onInitAppBar(AppBar appBar) {
        super.onInitAppBar(appBar);
        // The app bar is hidden entirely, so this screen has no title and no back arrow.
        appBar.setVisibility(View.GONE);
    }

    /**
     * Uses the Activity overload of onAttach; here the presenter is attached before the view is
     * set, the reverse of the order on the detail screen.
     */
    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        ((PayComponent) getComponent(PayComponent.class)).inject(this);
        presenter.attach(activity);
        presenter.setView(this);
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_refund_result, null);

        ButterKnife.inject(this, view);
        return view;
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The bundle holds the RefundResultModel stored under "argument_refund_result" by
        // createFragment.
        presenter.handleArgument(getArguments());
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * Returning true consumes the back press, so the system does not pop the fragment; the
     * presenter decides what happens next, exactly as with the confirm button.
     */
    @Override protected boolean onFragmentBackPressed() {
        presenter.resultConfirm();
        return true;
    }

    @Override public void showLoading() {

    }

    @Override public void hideLoading() {

    }

    /**
     * isSuccess picks between the two title strings and the two icons, while the money, order id
     * and shop name are shown exactly as the model supplies them, with no formatting.
     */
    @Override public void renderDetail(RefundResultModel refundResultModel) {
        tvRefundResultMoney.setText(refundResultModel.getRefundMoney());
        tvRefundResultOrderId.setText(refundResultModel.getOrderId());
        tvRefundResultShopName.setText(refundResultModel.getShopName());
        if (refundResultModel.isSuccess()) {
            tvRefundResultName.setText(R.string.cancel_trade_success);
            ivRefundResultIcon.setImageResource(R.drawable.ic_success_big);
        } else {
            tvRefundResultName.setText(R.string.cancel_trade_failed);
            ivRefundResultIcon.setImageResource(R.drawable.ic_fail_big);
        }
    }

    @SuppressWarnings("unused") @OnClick(R.id.tv_refund_result_confirm)
    public void onResultConfirm() {
        presenter.resultConfirm();
    }
}
