/*
 * Shows a ShopTypeFragment. When a type is chosen, the activity finishes with RESULT_OK and puts
 * the chosen ShopTypeInfo in the extra "shop_info". ShopInfoActivity starts this screen for a
 * result, and its presenter receives the returned data.
 */
package in.fenmevan.nearbymerchant.ui.activity.register;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cyrabex.essential.di.HasComponent;

import in.fenmevan.nearbymerchant.di.components.DaggerUserComponent;
import in.fenmevan.nearbymerchant.di.components.UserComponent;
import in.fenmevan.nearbymerchant.di.modules.ActivityModule;
import in.fenmevan.nearbymerchant.di.modules.UserModule;
import in.fenmevan.nearbymerchant.parcelable.register.ShopTypeInfo;
import in.fenmevan.nearbymerchant.ui.BaseActivity;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.fragment.ShopTypeFragment;
import in.fenmevan.nearbymerchant.view.ShopTypeView;

public class ShopTypeActivity extends BaseActivity implements HasComponent<UserComponent>, ShopTypeView.InteractionListener {

    private ShopTypeFragment shopTypeFragment;

    public static Intent getCallIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ShopTypeActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No already attached fragment is looked up first: a new one is created on every onCreate
        // and passed to initFragment.
        shopTypeFragment = ShopTypeFragment.createFragment();
        initFragment(shopTypeFragment);
    }

    @Override
    protected BaseFragment onCreateFragment() {
        return null;
    }

    @Override
    public void onChooseShopType(ShopTypeInfo shopTypeInfo) {
        Intent intent = new Intent();
        // The key "shop_info" is the whole contract with the caller, which must read the same key
        // to get the parcelable back.
        intent.putExtra("shop_info", shopTypeInfo);
        setActivityResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public UserComponent getComponent() {
        return DaggerUserComponent.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(getApplicationComponent())
                .userModule(new UserModule())
                .build();
    }

}
