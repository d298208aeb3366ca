/*
 * Renders the refund result carried in the arguments and passes the confirm click on to the
 * hosting activity. attach must be called before resultConfirm, and setView before handleArgument,
 * because both use their fields without a null check.
 */
package in.fenmevan.nearbymerchant.presenter.pay;

import android.app.Activity;
import android.os.Bundle;

import in.fenmevan.nearbymerchant.model.pay.RefundResultModel;
import in.fenmevan.nearbymerchant.presenter.BasePresenter;
import in.fenmevan.nearbymerchant.view.PayRefundResultView;

import javax.inject.Inject;

/**
 * Shows the refund's result and, once confirmed, tells the host activity the refund flow is done.
 */
public class PayRefundResultPresenter extends BasePresenter {

    private PayRefundResultView view;
    private OnPayRefundResultConfirmListener confirmListener;

    @Inject
    PayRefundResultPresenter() {
    }

    /** The activity must implement OnPayRefundResultConfirmListener. */
    public void attach(Activity activity) {
        // The cast throws ClassCastException when the activity does not implement the listener.
        confirmListener = (OnPayRefundResultConfirmListener) activity;
    }

    public void setView(PayRefundResultView view) {
        this.view = view;
    }

    public void handleArgument(Bundle arguments) {
        // The model is read under "argument_refund_result", which is the key the caller must use.
        RefundResultModel model = arguments.getParcelable("argument_refund_result");
        view.renderDetail(model);
    }

    public void resultConfirm() {
        confirmListener.onPayResultConfirm();
    }

    public interface OnPayRefundResultConfirmListener {
        void onPayResultConfirm();
    }
}
