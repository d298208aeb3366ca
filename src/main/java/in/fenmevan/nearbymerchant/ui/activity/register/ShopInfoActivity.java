/*
 * Hosts the shop information step of registration and opens the screens that fill it in: shop
 * type, map address, user info and shop image upload, each started for a result. onActivityResult
 * hands every returned result to the ShopInfoFragment's presenter. That presenter, not this
 * activity, decides what each request code means.
 */
package in.fenmevan.nearbymerchant.ui.activity.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cyrabex.essential.di.HasComponent;

import in.fenmevan.nearbymerchant.di.components.DaggerUserComponent;
import in.fenmevan.nearbymerchant.di.components.UserComponent;
import in.fenmevan.nearbymerchant.di.modules.ActivityModule;
import in.fenmevan.nearbymerchant.di.modules.UserModule;
import in.fenmevan.nearbymerchant.parcelable.register.ShopImageInfo;
import in.fenmevan.nearbymerchant.ui.BaseActivity;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.fragment.register.ShopInfoFragment;
import in.fenmevan.nearbymerchant.view.ShopInfoView;

public class ShopInfoActivity extends BaseActivity implements HasComponent<UserComponent>, ShopInfoView.InteractionListener {

    /**
     * Set in onCreate; onActivityResult goes through it to reach the presenter.
     */
    private ShopInfoFragment shopInfoFragment;

    public static Intent getCallIntent(Context context) {
        return new Intent(context, ShopInfoActivity.class);
    }

    @Override
    protected BaseFragment onCreateFragment() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment that is already attached is reused after recreation; a new one is created and
        // added only when none exists.
        shopInfoFragment = findAddedFragment(ShopInfoFragment.class);
        if (shopInfoFragment == null) {
            shopInfoFragment = ShopInfoFragment.createFragment();
            addFragment(shopInfoFragment);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on without checking the request or result code. If the fragment or
        // its presenter is null, the result is dropped.
        if (shopInfoFragment != null &&
                shopInfoFragment.getPresenter() != null) {
            shopInfoFragment.getPresenter().handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public UserComponent getComponent() {
        return DaggerUserComponent.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(getApplicationComponent())
                .userModule(new UserModule())
                .build();
    }

    @Override
    public void goToShopTypeChooseActivityForResult(int requestCode) {
        startActivityForResult(ShopTypeActivity.getCallIntent(this), 4);
    }

    @Override
    public void goToAddressChooseActivity() {
        // The picked address comes back under request code 2 and goes to the presenter like any
        // other result.
        startActivityForResult(AMapActivity.getCallingIntent(this), 2);
    }

    @Override
    public void goToUserInfoActivityForResult(int requestCode) {
        startActivityForResult(UserInfoActivity.getCallIntent(this), requestCode);
    }

    @Override
    public void goToShopImageUploadActivityForResult(int requestCode) {
        startActivityForResult(ShopImageUploadActivity.getCallIntent(this), requestCode);
    }

    /**
     * Passes the current shop image info into the upload screen's intent; the variant above starts
     * that screen without any.
     */
    @Override
    public void goToShopImageUploadActivityForResultWithImg(int requestCode, ShopImageInfo shopImageInfo) {
        startActivityForResult(ShopImageUploadActivity.getCallIntent(this, shopImageInfo), requestCode);
    }

}
