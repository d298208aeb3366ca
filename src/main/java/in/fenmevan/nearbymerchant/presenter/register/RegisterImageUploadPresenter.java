/*
 * Holds the upload helper and the slot count shared by the sign-up photo pages. A subclass calls
 * bindView, then bindSlots, and may then call loadUploaded. The page forwards its onActivityResult
 * to handleActivityResult, so picked photos reach the helper. On confirm, uploadedPhotos checks
 * the helper and finishWith returns the parcel as RESULT_OK. On back, leaveOrAsk and
 * showLeaveDialog decide whether to ask first, and destroy releases the helper.
 */
package in.fenmevan.nearbymerchant.presenter.register;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.cyrabex.essential.widget.dialog.DoubleBtnConfirmDialog;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.presenter.BasePresenter;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.custom.upload.UploadImageHelper;
import in.fenmevan.nearbymerchant.ui.custom.upload.UploadImageView;
import in.fenmevan.nearbymerchant.ui.custom.upload.UploadImgModel;
import in.fenmevan.nearbymerchant.view.BaseUiLogicView;

import java.util.List;

/**
 * What the photo upload pages of the sign-up share: their slots upload through one helper, and
 * the page returns the uploaded photos, in slot order, once every slot has one.
 */
public abstract class RegisterImageUploadPresenter extends BasePresenter {

    protected final Context context;
    private BaseUiLogicView view;
    private UploadImageHelper uploadImageHelper;
    /**
     * Set by bindSlots. uploadedPhotos needs at least this many photos: 2 on the shop page and 3
     * on the ID card page.
     */
    private int slotCount;

    RegisterImageUploadPresenter(Context context) {
        this.context = context;
    }

    void bindView(BaseUiLogicView view) {
        this.view = view;
    }

    /**
     * The view is the page's fragment, which picks the photos.
     */
    void bindSlots(List<UploadImageView> slots) {
        slotCount = slots.size();
        // The cast requires bindView to have received a BaseFragment, because the helper is built
        // on it. Every helper call below assumes bindSlots has run; before that uploadImageHelper
        // is null.
        uploadImageHelper = UploadImageHelper.uploadMultipleImg()
                .setUploadImageViewList(slots)
                .build((BaseFragment) view);
    }

    /**
     * Shows the photos uploaded on an earlier visit, in slot order.
     */
    void loadUploaded(List<String> urls, List<String> tags) {
        // urls and tags are matched by position with the slots given to bindSlots.
        uploadImageHelper.loadUrls(urls, tags);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        uploadImageHelper.handleOnActivityResult(requestCode, resultCode, data);
    }

    /**
     * The photos in slot order, or null, with the reason shown, while one is still uploading or
     * missing.
     */
    List<UploadImgModel> uploadedPhotos(int missingHint) {
        // The upload check comes first, so a slot still in progress reports pic_is_uploading
        // rather than the missing-photo hint.
        if (uploadImageHelper.isImageUploading()) {
            view.showError(context.getString(R.string.pic_is_uploading));
            return null;
        }
        List<UploadImgModel> photos = uploadImageHelper.getUploadImgInfo();
        // Example: two slots with one finished photo give size 1, which is below 2, so missingHint
        // is shown and null returned.
        if (photos.size() < slotCount) {
            view.showError(context.getString(missingHint));
            return null;
        }
        return photos;
    }

    void finishWith(String key, Parcelable photos) {
        Intent data = new Intent();
        data.putExtra(key, photos);
        interaction.setActivityResult(Activity.RESULT_OK, data);
        interaction.finishActivity();
    }

    /**
     * Leaves at once when no photo was chosen; else asks first.
     */
    boolean leaveOrAsk() {
        // With no photo picked there is nothing to lose, so the page closes without asking and the
        // caller gets false.
        if (uploadImageHelper.getUploadImageSize() == 0) {
            interaction.finishActivity();
            return false;
        }
        return true;
    }

    void showLeaveDialog() {
        interaction.showNormalDialog(context.getString(R.string.register_exit_image_upload),
                new DoubleBtnConfirmDialog.DoubleBtnClickListener() {
                    @Override
                    public void onConfirm() {
                        interaction.finishActivity();
                    }

                    // Cancel only closes the dialog, and the user stays on the page.
                    @Override
                    public void onCancel() {
                    }
                });
    }

    @Override
    public void destroy() {
        super.destroy();
        // The helper exists only after bindSlots, hence the null check on teardown.
        if (uploadImageHelper != null) {
            uploadImageHelper.release();
        }
    }
}
