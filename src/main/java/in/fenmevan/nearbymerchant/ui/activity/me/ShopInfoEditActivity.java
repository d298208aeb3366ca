/*
 * Hosts the shop edit fragment and titles the app bar from a string resource. The base class
 * obtains the fragment through onCreateFragment, which also stores it in a field. onActivityResult
 * uses that field to forward every result to the fragment, and results are ignored while the field
 * is null. getComponent builds a new UserComponent each time from the application component and
 * the base class's activity module.
 */
package in.fenmevan.nearbymerchant.ui.activity.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cyrabex.essential.di.HasComponent;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.di.components.DaggerUserComponent;
import in.fenmevan.nearbymerchant.di.components.UserComponent;
import in.fenmevan.nearbymerchant.di.modules.UserModule;
import in.fenmevan.nearbymerchant.ui.BaseActivity;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.fragment.ShopEditFragment;

public class ShopInfoEditActivity extends BaseActivity implements HasComponent<UserComponent> {

    BaseFragment fragment;

    /**
     * Explicit intent targeting this activity; it carries no extras.
     */
    public static Intent getCallingIntent(Context context){
        Intent intent = new Intent();
        intent.setClass(context, ShopInfoEditActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppBar().setTitle(getString(R.string.shop_edit_title));
    }

    @Override
    protected BaseFragment onCreateFragment() {
        // Each call creates a new instance and stores it in the field, replacing any earlier one,
        // so results go to the most recently created fragment.
        fragment = ShopEditFragment.newInstance();
        return fragment;
    }

    @Override
    public UserComponent getComponent() {
        // A new component is built per call.
        return DaggerUserComponent
                .builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .userModule(new UserModule())
                .build();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(null != fragment){
            // Results are forwarded for every request code; the fragment decides which ones it
            // handles.
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
