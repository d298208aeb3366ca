/*
 * A sign-up page for the owner's ID photos. It can be opened empty, or with photos uploaded
 * earlier passed as a parcel, which is then handed to the fragment.
 */
package in.fenmevan.nearbymerchant.ui.activity.register;

import android.content.Context;
import android.content.Intent;

import in.fenmevan.nearbymerchant.parcelable.register.IdCardImageInfo;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.fragment.register.IdCardImageUploadFragment;

/**
 * Sign-up page for the owner's three ID card photos; returns them under "id_card_image_info".
 */
public class IdCardImageUploadActivity extends RegisterPageActivity {

    /**
     * The same key is used for the extra that fills the page in and for the one that is returned.
     */
    private static final String EXTRA_ID_CARD_IMAGE = "id_card_image_info";

    public static Intent getCallIntent(Context context) {
        return new Intent(context, IdCardImageUploadActivity.class);
    }

    /**
     * Opens the page with the photos uploaded before.
     */
    public static Intent getCallIntent(Context context, IdCardImageInfo idCardImageInfo) {
        // The plain intent gets one extra, the earlier photos.
        return getCallIntent(context).putExtra(EXTRA_ID_CARD_IMAGE, idCardImageInfo);
    }

    @Override
    protected BaseFragment onCreateFragment() {
        IdCardImageInfo info = getIntent().getParcelableExtra(EXTRA_ID_CARD_IMAGE);
        // Without the extra the fragment starts empty. With it, the fragment starts from the
        // earlier photos.
        return info == null ? IdCardImageUploadFragment.createFragment() : IdCardImageUploadFragment.createFragment(info);
    }
}
