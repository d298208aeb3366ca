/*
 * Hosts MemberRightPreFragment for the draft that arrives in the calling intent, and supplies a
 * manage component through HasComponent.
 */
package in.fenmevan.nearbymerchant.ui.activity.member;

import android.content.Context;
import android.content.Intent;

import com.cyrabex.essential.di.HasComponent;

import in.fenmevan.nearbymerchant.data.entity.member.MemberRightCreateEntity;
import in.fenmevan.nearbymerchant.di.components.DaggerManageComponent;
import in.fenmevan.nearbymerchant.di.components.ManageComponent;
import in.fenmevan.nearbymerchant.di.modules.ManageModule;
import in.fenmevan.nearbymerchant.ui.BaseActivity;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.fragment.member.MemberRightPreFragment;

/**
 * Previews a member right's draft and saves it.
 */
public class MemberRightPreActivity extends BaseActivity implements HasComponent<ManageComponent> {

    public static Intent getCallingIntent(Context context, MemberRightCreateEntity entity) {
        Intent intent = new Intent(context, MemberRightPreActivity.class);
        // The draft goes under the fragment's ARG_ACT_DATA key, which onCreateFragment reads back.
        intent.putExtra(MemberRightPreFragment.ARG_ACT_DATA, entity);
        return intent;
    }

    @Override
    protected BaseFragment onCreateFragment() {
        // A launch without the extra passes null to the fragment as it is.
        MemberRightCreateEntity entity = getIntent().getParcelableExtra(MemberRightPreFragment.ARG_ACT_DATA);
        return MemberRightPreFragment.newInstance(entity);
    }

    @Override
    public ManageComponent getComponent() {
        // A new component on every call, built from the application component, this activity's
        // module and a new ManageModule.
        return DaggerManageComponent.builder().applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule()).manageModule(new ManageModule()).build();
    }
}
