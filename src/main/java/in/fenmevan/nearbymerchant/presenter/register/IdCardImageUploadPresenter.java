/*
 * Gives the shared upload logic three ID card slots. setView binds the view in the base class and
 * setUploadImageView builds the helper, so both must come before init. init reloads an earlier
 * result from the arguments into the slots. clickConfirm copies the server URL and tag of photos
 * 0, 1 and 2 into an IdCardImageInfo and returns it through finishWith.
 */
package in.fenmevan.nearbymerchant.presenter.register;

import android.content.Context;
import android.os.Bundle;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.parcelable.register.IdCardImageInfo;
import in.fenmevan.nearbymerchant.ui.custom.upload.UploadImageView;
import in.fenmevan.nearbymerchant.ui.custom.upload.UploadImgModel;
import in.fenmevan.nearbymerchant.view.register.IdCardImageUploadView;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * The owner's ID card photos of the sign-up (front, back, held in hand), returned under
 * "id_card_image_info".
 */
public class IdCardImageUploadPresenter extends RegisterImageUploadPresenter {

    /**
     * The same key reads the incoming arguments and names the returned extra, so a returned result
     * can be passed back in on the next visit.
     */
    private static final String ARG_ID_CARD_IMAGE = "id_card_image_info";

    private IdCardImageUploadView view;

    @Inject
    IdCardImageUploadPresenter(Context context) {
        super(context);
    }

    public void setView(IdCardImageUploadView view) {
        this.view = view;
        bindView(view);
    }

    /**
     * The slots in the order front, back, held in hand.
     */
    public void setUploadImageView(List<UploadImageView> slots) {
        bindSlots(slots);
    }

    public void init(Bundle args) {
        // Null arguments, or arguments without the info, simply leave the slots empty.
        IdCardImageInfo info = args == null ? null : args.getParcelable(ARG_ID_CARD_IMAGE);
        if (info != null) {
            loadUploaded(Arrays.asList(info.idCardFrontImgUrl, info.idCardBackImgUrl, info.idCardHandHoldImgUrl),
                    Arrays.asList(info.idCardFrontImgTag, info.idCardBackImgTag, info.idCardHandHoldImgTag));
        }
    }

    public void clickConfirm() {
        // Null means a photo is still uploading or missing, and the base class has already shown
        // the reason.
        List<UploadImgModel> photos = uploadedPhotos(R.string.register_upload_id_card_photos_first);
        if (photos != null) {
            IdCardImageInfo info = new IdCardImageInfo();
            info.idCardFrontImgUrl = photos.get(0).getServerUrl();
            info.idCardFrontImgTag = photos.get(0).getTag();
            info.idCardBackImgUrl = photos.get(1).getServerUrl();
            info.idCardBackImgTag = photos.get(1).getTag();
            info.idCardHandHoldImgUrl = photos.get(2).getServerUrl();
            info.idCardHandHoldImgTag = photos.get(2).getTag();
            finishWith(ARG_ID_CARD_IMAGE, info);
        }
    }

    /**
     * Always returns true, so the back press is consumed; when leaveOrAsk returns false it has
     * already finished the page.
     */
    public boolean handleBack() {
        if (leaveOrAsk()) {
            view.showExitConfirmDialog();
        }
        return true;
    }

    public void showExitConfirmDialog() {
        // Reached when the view asks for the exit dialog; confirming it finishes the page.
        showLeaveDialog();
    }
}
