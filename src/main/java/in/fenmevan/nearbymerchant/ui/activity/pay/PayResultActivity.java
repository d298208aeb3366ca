/*
 * Shows the outcome of a payment. The launching intent carries a success flag and the TradeModel,
 * and onCreate builds a PayResultFragment from them, which onCreateFragment returns. getComponent
 * supplies a fresh PayComponent for the fragment's dependencies.
 */
package in.fenmevan.nearbymerchant.ui.activity.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.cyrabex.essential.di.HasComponent;

import in.fenmevan.nearbymerchant.di.components.DaggerPayComponent;
import in.fenmevan.nearbymerchant.di.components.PayComponent;
import in.fenmevan.nearbymerchant.di.modules.ActivityModule;
import in.fenmevan.nearbymerchant.di.modules.PayModule;
import in.fenmevan.nearbymerchant.model.TradeModel;
import in.fenmevan.nearbymerchant.ui.BaseActivity;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.fragment.PayResultFragment;
import in.fenmevan.nearbymerchant.view.Interaction;

/**
 * 收银页面结果界面
 */

public class PayResultActivity extends BaseActivity implements HasComponent<PayComponent>, Interaction {
    private BaseFragment resultFragment;

    public static Intent getIntent(Context context, boolean isSuccess, TradeModel tradeModel) {
        Intent myIntent = new Intent(context, PayResultActivity.class);
        // The "result" and "resultViewModel" keys must match the ones read in onCreate.
        myIntent.putExtra("result", isSuccess);
        myIntent.putExtra("resultViewModel", tradeModel);
        return myIntent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is set on the window and never cleared here, so the screen stays lit for as
        // long as this result is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Intent intent = getIntent();
        // A missing flag defaults to false, so an intent without it shows the failure outcome; a
        // missing trade is passed on as null.
        resultFragment = PayResultFragment.createFragment(intent.getBooleanExtra("result", false),
                (TradeModel) intent.getParcelableExtra("resultViewModel"));
    }

    @Override
    protected BaseFragment onCreateFragment() {
        return resultFragment;
    }


    @Override
    public PayComponent getComponent() {
        // Each call builds a new component rather than returning a stored one.
        return DaggerPayComponent.builder().applicationComponent(getApplicationComponent())
                .activityModule(new ActivityModule(this))
                .payModule(new PayModule())
                .build();
    }


}
