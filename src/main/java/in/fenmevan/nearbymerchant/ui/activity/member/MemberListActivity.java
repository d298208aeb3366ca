/*
 * Hosts MemberListFragment and supplies it a user component built for this activity.
 */
package in.fenmevan.nearbymerchant.ui.activity.member;

import com.cyrabex.essential.di.HasComponent;

import in.fenmevan.nearbymerchant.di.components.DaggerUserComponent;
import in.fenmevan.nearbymerchant.di.components.UserComponent;
import in.fenmevan.nearbymerchant.di.modules.UserModule;
import in.fenmevan.nearbymerchant.ui.BaseActivity;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.fragment.member.MemberListFragment;

/**
 * The shop's members (nearmcht://view-member-activity), with their search and scan on top.
 */
public class MemberListActivity extends BaseActivity implements HasComponent<UserComponent> {

    @Override
    protected BaseFragment onCreateFragment() {
        // No intent data is read, so every launch shows the same list.
        return MemberListFragment.newInstance();
    }

    @Override
    public UserComponent getComponent() {
        // Each call builds a new component from the application component, this activity's module
        // and a new UserModule.
        return DaggerUserComponent.builder().applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule()).userModule(new UserModule()).build();
    }
}
