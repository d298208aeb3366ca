/*
 * Runs the refund flow as a chain of fragments. It opens on a detail screen for the TradeModel
 * passed in the launching intent. When the detail presenter reports onConfirm, it swaps to a
 * password confirmation, and when the password step reports onConfirmPassword, it swaps to a
 * result screen. The flow ends with RESULT_OK when the result is acknowledged, or when request
 * code 1 comes back with RESULT_OK or 9004. The fragments take their dependencies from the
 * PayComponent built in getComponent.
 */
package in.fenmevan.nearbymerchant.ui.activity.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cyrabex.essential.di.HasComponent;
import com.cyrabex.essential.utils.SnackBarUtils;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.di.components.DaggerPayComponent;
import in.fenmevan.nearbymerchant.di.components.PayComponent;
import in.fenmevan.nearbymerchant.di.modules.ActivityModule;
import in.fenmevan.nearbymerchant.di.modules.PayModule;
import in.fenmevan.nearbymerchant.model.TradeModel;
import in.fenmevan.nearbymerchant.model.pay.RefundResultModel;
import in.fenmevan.nearbymerchant.presenter.pay.PayRefundConfirmPresenter;
import in.fenmevan.nearbymerchant.presenter.pay.PayRefundDetailPresenter;
import in.fenmevan.nearbymerchant.presenter.pay.PayRefundResultPresenter;
import in.fenmevan.nearbymerchant.ui.BaseActivity;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.fragment.pay.PayRefundConfirmFragment;
import in.fenmevan.nearbymerchant.ui.fragment.pay.PayRefundDetailFragment;
import in.fenmevan.nearbymerchant.ui.fragment.pay.PayRefundResultFragment;

import timber.log.Timber;

/**
 * 退款界面
 */

public class PayRefundActivity extends BaseActivity implements HasComponent<PayComponent>,
        PayRefundConfirmPresenter.OnRefundPasswordConfirmListener,
        PayRefundDetailPresenter.OnConfirmRefundListener,
        PayRefundResultPresenter.OnPayRefundResultConfirmListener {

    /**
     * Extra key under which getIntent stores the parcelable TradeModel and onCreate reads it back.
     */
    public static final String ARG_ORDER_MODEL = "order";

    /**
     * Set in onCreate and returned by onCreateFragment; it stays null when the activity starts
     * without an intent.
     */
    private BaseFragment currentFragment;

    public static Intent getIntent(Context context, TradeModel tradeModel) {
        Intent intent = new Intent(context, PayRefundActivity.class);
        intent.putExtra(ARG_ORDER_MODEL, tradeModel);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent orderData = getIntent();

        // Without an intent there is no trade to refund, so a snackbar reports the error and the
        // activity closes. A missing extra is not checked and reaches the fragment as null.
        if (orderData != null) {
            currentFragment = PayRefundDetailFragment.createFragment((TradeModel) orderData.getParcelableExtra(ARG_ORDER_MODEL));
        } else {
            SnackBarUtils.showShortSnackBar(getAppBar(), getString(R.string.data_err_please_try));
            finish();
        }

    }

    @Override
    protected BaseFragment onCreateFragment() {
        return currentFragment;
    }

    //确认退款，显示密码确认
    @Override
    public void onConfirm(TradeModel tradeModel) {
        changeFragment(PayRefundConfirmFragment.createFragment(tradeModel));
    }

    //密码确认，显示退款结果
    @Override
    public void onConfirmPassword(RefundResultModel refundResultModel) {
        changeFragment(PayRefundResultFragment.createFragment(refundResultModel));
    }

    //退款结果确认，返回
    @Override
    public void onPayResultConfirm() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public PayComponent getComponent() {
        // Each call builds a new component with a fresh ActivityModule and PayModule, so callers
        // never share one instance through this method.
        return DaggerPayComponent.builder().applicationComponent(getApplicationComponent())
                .activityModule(new ActivityModule(this))
                .payModule(new PayModule())
                .build();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Timber.d("onActivityResult: the requestCode is %d, the resultCode is %d, the intent is %s", requestCode, resultCode, intent);
        // Only request code 1 is handled: RESULT_OK or 9004 ends the refund as a success for the
        // caller, and any other pair leaves the activity open.
        if (requestCode == 1 && (resultCode == RESULT_OK || resultCode == 9004)) {
            setResult(RESULT_OK);
            finish();
        }
    }

}
