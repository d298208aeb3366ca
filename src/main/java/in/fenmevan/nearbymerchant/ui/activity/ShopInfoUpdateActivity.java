/*
 * Lets the user edit shop details on a ShopInfoUpdateFragment and handles that fragment's
 * navigation requests. Choosing a region or a shop type opens another activity for a result, and
 * every result is handed unchanged to the fragment's presenter. Entering a detail address or a
 * shop name hides the info fragment and adds a DescriptionFragment tagged with a type. The entered
 * text comes back through onCompleteDescription, and the back press comes back through
 * onDescriptionFragmentPopBack, which shows the info fragment again.
 */
package in.fenmevan.nearbymerchant.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cyrabex.essential.di.HasComponent;

import in.fenmevan.nearbymerchant.di.components.DaggerUserComponent;
import in.fenmevan.nearbymerchant.di.components.UserComponent;
import in.fenmevan.nearbymerchant.di.modules.ActivityModule;
import in.fenmevan.nearbymerchant.di.modules.UserModule;
import in.fenmevan.nearbymerchant.ui.BaseActivity;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.activity.register.RegionChooseActivity;
import in.fenmevan.nearbymerchant.ui.activity.register.ShopTypeActivity;
import in.fenmevan.nearbymerchant.ui.fragment.DescriptionFragment;
import in.fenmevan.nearbymerchant.ui.fragment.ShopInfoUpdateFragment;
import in.fenmevan.nearbymerchant.view.ShopInfoUpdateView;

public class ShopInfoUpdateActivity extends BaseActivity implements HasComponent<UserComponent>, DescriptionFragment.InteractionListener,
        ShopInfoUpdateView.InteractionListener {
    private ShopInfoUpdateFragment shopInfoFragment;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, ShopInfoUpdateActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Looks for a fragment already added, such as after the activity is recreated, so that a
        // second copy is not stacked on top.
        shopInfoFragment = findAddedFragment(ShopInfoUpdateFragment.class);
        if (shopInfoFragment == null) {
            shopInfoFragment = new ShopInfoUpdateFragment();
            addFragment(shopInfoFragment);
        }
    }

    @Override
    protected BaseFragment onCreateFragment() {
        return null;
    }

    @Override
    public void goToRegionChooseActivity() {
        // Request code 1 marks region results and 3 marks shop type results; the presenter gets
        // the raw code and has to tell them apart.
        startActivityForResult(RegionChooseActivity.getCallIntent(this), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded whatever their request or result code, and are dropped only if the
        // fragment or its presenter is missing.
        if (shopInfoFragment != null && shopInfoFragment.getPresenter() != null) {
            shopInfoFragment.getPresenter().handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void goToMerchantTypeChooseFragment() {
        startActivityForResult(ShopTypeActivity.getCallIntent(this), 3);

    }

    @Override
    public void goToInputAddressFragment(String hint, boolean isCompanyDetailAddress) {
        if (shopInfoFragment != null){
            this.hideFragment(shopInfoFragment);
        }
        // Type 1 means detail address here and type 2 means shop name below; onCompleteDescription
        // routes the text back by these same numbers.
        addFragment(DescriptionFragment.createFragment(hint, 1, isCompanyDetailAddress));
    }

    @Override
    public void goToInputShopNameFragment(String hint) {
        if (shopInfoFragment != null){
            this.hideFragment(shopInfoFragment);
        }
        addFragment(DescriptionFragment.createFragment(hint, 2, false));

    }

    @Override
    public void goToMainActivity() {
        startActivity(MainActivity.getCallingIntent(this));
        finish();

    }

    @Override
    public UserComponent getComponent() {
        // A new UserComponent is built on every call, so callers that need one instance have to
        // keep the one they got.
        return DaggerUserComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(new ActivityModule(this))
                .userModule(new UserModule())
                .build();
    }

    @Override
    public void onCompleteDescription(String description, int type) {

        // Any type other than 1 or 2 is ignored.
        if (shopInfoFragment != null && type == 1){
            shopInfoFragment.presenter.setShopDetailAddress(description);
        }

        if (shopInfoFragment != null && type == 2){
            shopInfoFragment.presenter.setShopName(description);
        }

    }

    @Override
    public void onDescriptionFragmentPopBack() {
        if (shopInfoFragment != null){
            this.showFragment(shopInfoFragment);
            // The info fragment sets up the app bar again and becomes the selected fragment, so
            // the screen's bar and selection belong to it once more.
            shopInfoFragment.onInitAppBar(getAppBar());
            setSelectedFragment(shopInfoFragment);
        }
    }
}
