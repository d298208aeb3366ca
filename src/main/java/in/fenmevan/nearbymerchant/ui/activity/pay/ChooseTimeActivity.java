/*
 * Hosts the picker for the trade list's custom time range. All extras from the caller's bundle go
 * through the intent to the fragment, and the fragment receives a pay dependency component.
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
import in.fenmevan.nearbymerchant.ui.fragment.pay.ChooseTimeFragment;

/**
 * The custom range of the trade list; the extras (start_time, end_time) bound the choice.
 */
public class ChooseTimeActivity extends BaseActivity implements HasComponent<PayComponent> {

    public static Intent getCallingIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, ChooseTimeActivity.class);
        // Every entry of the bundle is copied into the intent's extras.
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected BaseFragment onCreateFragment() {
        // The fragment gets the same extras, including any start_time and end_time that bound the
        // choice.
        return ChooseTimeFragment.createFragment(getIntent().getExtras());
    }

    @Override
    public PayComponent getComponent() {
        // Each call builds a new component with its own ActivityModule for this activity.
        return DaggerPayComponent.builder().applicationComponent(getApplicationComponent())
                .activityModule(new ActivityModule(this))
                .payModule(new PayModule())
                .build();
    }
}
