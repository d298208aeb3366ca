/*
 * Hosts the trade list. onCreateFragment creates a TradeListFragment and keeps a reference to it,
 * so that activity results arriving here can be forwarded to the fragment's handleActivityResult.
 * getComponent builds the PayComponent the fragment draws on.
 */
package in.fenmevan.nearbymerchant.ui.activity.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cyrabex.essential.di.HasComponent;

import in.fenmevan.nearbymerchant.di.components.DaggerPayComponent;
import in.fenmevan.nearbymerchant.di.components.PayComponent;
import in.fenmevan.nearbymerchant.di.modules.ActivityModule;
import in.fenmevan.nearbymerchant.di.modules.PayModule;
import in.fenmevan.nearbymerchant.ui.BaseActivity;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.fragment.pay.TradeListFragment;

/**
 * 交易列表界面
 */

public class TradeListActivity extends BaseActivity implements HasComponent<PayComponent> {
    /**
     * Null until onCreateFragment runs; onActivityResult checks for that before forwarding.
     */
    private TradeListFragment tradeListFragment;

    public static Intent getIntent(Context context) {
        return new Intent(context, TradeListActivity.class);
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected BaseFragment onCreateFragment() {
        tradeListFragment = TradeListFragment.createFragment();
        return tradeListFragment;
    }

    @Override
    public PayComponent getComponent() {

        return DaggerPayComponent.builder().applicationComponent(getApplicationComponent())
                .activityModule(new ActivityModule(this))
                .payModule(new PayModule())
                .build();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only once the fragment exists; before that, they get only the base
        // handling.
        if (null != tradeListFragment){
            tradeListFragment.handleActivityResult(requestCode, resultCode, data);
        }

    }
}
