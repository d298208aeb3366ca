package in.fenmevan.nearbymerchant.ui.activity.register;

import android.content.Context;
import android.content.Intent;

import com.cyrabex.essential.di.HasComponent;

import in.fenmevan.nearbymerchant.di.components.DaggerUserComponent;
import in.fenmevan.nearbymerchant.di.components.UserComponent;
import in.fenmevan.nearbymerchant.di.modules.UserModule;
import in.fenmevan.nearbymerchant.parcelable.register.ShopImageInfo;
import in.fenmevan.nearbymerchant.ui.BaseActivity;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.fragment.register.ShopImageUploadFragment;

/**
 * Sign-up page for the shop's two photos; returns them under "shop_upload_img".
 */
public class ShopImageUploadActivity extends BaseActivity implements HasComponent<UserComponent> {

    private static final String EXTRA_SHOP_IMAGE = "shop_upload_img";

    public static Intent getCallIntent(Context context) {
        return new Intent(context, ShopImageUploadActivity.class);
    }

    /**
     * Opens the page with the photos uploaded before.
     */
    public static Intent getCallIntent(Context context, ShopImageInfo shopImageInfo) {
        return getCallIntent(context).putExtra(EXTRA_SHOP_IMAGE, shopImageInfo);
    }

    @Override
    protected BaseFragment onCreateFragment() {
        ShopImageInfo info = getIntent().getParcelableExtra(EXTRA_SHOP_IMAGE);
        return info == null ? ShopImageUploadFragment.createFragment() : ShopImageUploadFragment.createFragment(info);
    }

    @Override
    public UserComponent getComponent() {
        return DaggerUserComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .userModule(new UserModule())
                .build();
    }
}
