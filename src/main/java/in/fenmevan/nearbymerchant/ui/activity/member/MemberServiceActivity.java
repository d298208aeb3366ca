/*
 * Hosts MemberServiceFragment and supplies it a user component built for this activity.
 */
package in.fenmevan.nearbymerchant.ui.activity.member;

import com.cyrabex.essential.di.HasComponent;

import in.fenmevan.nearbymerchant.di.components.DaggerUserComponent;
import in.fenmevan.nearbymerchant.di.components.UserComponent;
import in.fenmevan.nearbymerchant.di.modules.UserModule;
import in.fenmevan.nearbymerchant.ui.BaseActivity;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.fragment.member.MemberServiceFragment;

/**
 * The member service's recharge list (app link nearmcht://view-member-service, e.g. from a web
 * page): choose a price, pay it, hear whether it was paid.
 */
public class MemberServiceActivity extends BaseActivity implements HasComponent<UserComponent> {

    @Override
    protected BaseFragment onCreateFragment() {
        // Built with its constructor and no arguments, so no intent data reaches it.
        return new MemberServiceFragment();
    }

    @Override
    public UserComponent getComponent() {
        // Each call builds a new component from the application component, this activity's module
        // and a new UserModule.
        return DaggerUserComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .userModule(new UserModule())
                .build();
    }
}
