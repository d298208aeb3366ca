/*
 * Gives the shared upload logic two shop slots, outside first and inside second. setView and
 * setUploadImageView must run before init, which reloads an earlier ShopImageInfo into the slots.
 * clickConfirm maps photo 0 to the outside fields and photo 1 to the inside fields and returns
 * them through finishWith. On back the page either closes at once or asks through the view.
 */
package in.fenmevan.nearbymerchant.presenter.register;

import android.content.Context;
import android.os.Bundle;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.parcelable.register.ShopImageInfo;
import in.fenmevan.nearbymerchant.ui.custom.upload.RegisterUploadImageView;
import in.fenmevan.nearbymerchant.ui.custom.upload.UploadImageView;
import in.fenmevan.nearbymerchant.ui.custom.upload.UploadImgModel;
import in.fenmevan.nearbymerchant.view.register.ShopImageUploadView;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * The shop's outside and inside photos of the sign-up, returned under "shop_upload_img".
 */
public class ShopImageUploadPresenter extends RegisterImageUploadPresenter {

    /**
     * Used both to read the earlier result from the arguments and to return the new one.
     */
    private static final String ARG_SHOP_IMAGE = "shop_upload_img";

    private ShopImageUploadView view;

    @Inject
    ShopImageUploadPresenter(Context context) {
        super(context);
    }

    public void setView(ShopImageUploadView view) {
        this.view = view;
        bindView(view);
    }

    public void setUploadImageView(RegisterUploadImageView outside, RegisterUploadImageView inside) {
        // The list order fixes each photo's index: 0 is outside and 1 is inside, matching
        // clickConfirm.
        bindSlots(Arrays.<UploadImageView>asList(outside, inside));
    }

    public void init(Bundle args) {
        ShopImageInfo info = args == null ? null : args.getParcelable(ARG_SHOP_IMAGE);
        if (info != null) {
            loadUploaded(Arrays.asList(info.shopOutsideImageUrl, info.shopInsideImageUrl),
                    Arrays.asList(info.shopOutsideImageTag, info.shopInsideImageTag));
        }
    }

    public void clickConfirm() {
        // Null when a photo is missing or still uploading; the base class has already shown why.
        List<UploadImgModel> photos = uploadedPhotos(R.string.register_upload_shop_photos_first);
        if (photos != null) {
            ShopImageInfo info = new ShopImageInfo();
            info.shopOutsideImageUrl = photos.get(0).getServerUrl();
            info.shopOutsideImageTag = photos.get(0).getTag();
            info.shopInsideImageUrl = photos.get(1).getServerUrl();
            info.shopInsideImageTag = photos.get(1).getTag();
            finishWith(ARG_SHOP_IMAGE, info);
        }
    }

    public boolean handleBack() {
        if (leaveOrAsk()) {
            view.showConfirmDialog();
        }
        // Always consumes the back press; leaveOrAsk has closed the page when it needs no dialog.
        return true;
    }

    public void showConfirmDialog() {
        showLeaveDialog();
    }
}
