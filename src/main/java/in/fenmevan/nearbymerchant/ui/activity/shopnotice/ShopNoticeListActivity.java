/*
 * Hosts ShopNoticeListFragment and keeps a reference to it, so that results of screens started
 * through this activity reach the fragment. It also gives a UserComponent to its fragments through
 * HasComponent.
 */
package in.fenmevan.nearbymerchant.ui.activity.shopnotice;

import android.content.Context;
import android.content.Intent;

import com.cyrabex.essential.di.HasComponent;

import in.fenmevan.nearbymerchant.di.components.DaggerUserComponent;
import in.fenmevan.nearbymerchant.di.components.UserComponent;
import in.fenmevan.nearbymerchant.di.modules.UserModule;
import in.fenmevan.nearbymerchant.ui.BaseActivity;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.fragment.shopnotice.ShopNoticeListFragment;

/**
 * The shop's notices to members. The list's own title bar replaces the app bar.
 */
public class ShopNoticeListActivity extends BaseActivity implements HasComponent<UserComponent> {

    /**
     * Set in onCreateFragment. It stays null until the base class asks for the fragment, which is
     * why onActivityResult checks it.
     */
    private ShopNoticeListFragment listFragment;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, ShopNoticeListActivity.class);
    }

    @Override
    protected BaseFragment onCreateFragment() {
        listFragment = ShopNoticeListFragment.newInstance();
        return listFragment;
    }

    /**
     * The list opens the create screen through this activity, so its result is handed on.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base call runs first. Then the same request code, result code and intent go
        // unchanged to the fragment, which decides whether the result belongs to it.
        super.onActivityResult(requestCode, resultCode, data);
        if (listFragment != null) {
            listFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public UserComponent getComponent() {
        // A new component is built on each call, from the application component, this activity's
        // module and a new UserModule.
        return DaggerUserComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .userModule(new UserModule())
                .build();
    }
}
