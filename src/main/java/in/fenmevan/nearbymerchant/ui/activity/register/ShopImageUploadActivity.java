/*
 * A sign-up page for the shop's photos. It can be opened empty, or with photos uploaded earlier
 * passed as a parcel, which is then handed to the fragment.
 */
package in.fenmevan.nearbymerchant.ui.activity.register;

import android.content.Context;
import android.content.Intent;

import in.fenmevan.nearbymerchant.parcelable.register.ShopImageInfo;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.fragment.register.ShopImageUploadFragment;

/**
 * Sign-up page for the shop's two photos; returns them under "shop_upload_img".
 */
public class ShopImageUploadActivity extends RegisterPageActivity {

    /**
     * The same key is used for the extra that fills the page in and for the one that is returned.
     */
    private static final String EXTRA_SHOP_IMAGE = "shop_upload_img";

    public static Intent getCallIntent(Context context) {
        return new Intent(context, ShopImageUploadActivity.class);
    }

    /**
     * Opens the page with the photos uploaded before.
     */
    public static Intent getCallIntent(Context context, ShopImageInfo shopImageInfo) {
        // The plain intent gets one extra, the earlier photos.
        return getCallIntent(context).putExtra(EXTRA_SHOP_IMAGE, shopImageInfo);
    }

    @Override
    protected BaseFragment onCreateFragment() {
        ShopImageInfo info = getIntent().getParcelableExtra(EXTRA_SHOP_IMAGE);
        // Without the extra the fragment starts empty. With it, the fragment starts from the
        // earlier photos.
        return info == null ? ShopImageUploadFragment.createFragment() : ShopImageUploadFragment.createFragment(info);
    }
}
