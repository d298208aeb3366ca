/*
 * Hosts MemberExchangeFragment for one points activity id from the calling intent, and supplies a
 * manage component through HasComponent.
 */
package in.fenmevan.nearbymerchant.ui.activity.member;

import android.content.Context;
import android.content.Intent;

import com.cyrabex.essential.di.HasComponent;

import in.fenmevan.nearbymerchant.di.components.DaggerManageComponent;
import in.fenmevan.nearbymerchant.di.components.ManageComponent;
import in.fenmevan.nearbymerchant.di.modules.ManageModule;
import in.fenmevan.nearbymerchant.ui.BaseActivity;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.fragment.member.MemberExchangeFragment;

/**
 * Exchanges gifts of a points activity for their codes, and lists the gifts exchanged. RESULT_OK
 * once a gift was exchanged.
 */
public class MemberExchangeActivity extends BaseActivity implements HasComponent<ManageComponent> {

    public static Intent getCallingIntent(Context context, String activityId) {
        Intent intent = new Intent(context, MemberExchangeActivity.class);
        // The literal key "activityId" is shared with onCreateFragment, and both have to stay the
        // same.
        intent.putExtra("activityId", activityId);
        return intent;
    }

    @Override
    protected BaseFragment onCreateFragment() {
        // A launch without the extra gives the fragment a null id.
        return MemberExchangeFragment.newInstance(getIntent().getStringExtra("activityId"));
    }

    @Override
    public ManageComponent getComponent() {
        // A new component on every call, built from the application component, this activity's
        // module and a new ManageModule.
        return DaggerManageComponent.builder().applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule()).manageModule(new ManageModule()).build();
    }
}
