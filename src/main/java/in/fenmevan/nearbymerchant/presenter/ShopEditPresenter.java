/*
 * Edits an existing shop's logo, head image, phone number and address, then saves them to the
 * server and to the local cache. init wires the two image views into one multi-image upload helper
 * and fills the form from the cached shop info. handleActivityResult passes every result to that
 * helper and also takes map-picker results for the address. changeShopInfo validates and submits
 * through the repository, and SaveShopSubscriber writes the cache and notifies the view on
 * success. A shared hasChanged flag records each kind of edit and is read through isChange; init
 * must run before the other methods, since they use the view and helper it sets.
 */
package in.fenmevan.nearbymerchant.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.cyrabex.essential.reactive.ReactiveExecutor;
import com.cyrabex.essential.widget.dialog.DoubleBtnConfirmDialog;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.cache.UserCache;
import in.fenmevan.nearbymerchant.data.entity.UserLoginEntity;
import in.fenmevan.nearbymerchant.data.repository.UserDataRepository;
import in.fenmevan.nearbymerchant.manager.NearStatistic;
import in.fenmevan.nearbymerchant.model.PoiSearchModel;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.activity.register.AMapActivity;
import in.fenmevan.nearbymerchant.ui.custom.ShopHeadUpdateImageView;
import in.fenmevan.nearbymerchant.ui.custom.ShopLogoUpdateImageView;
import in.fenmevan.nearbymerchant.ui.custom.upload.MultipleUploadHelperBuilder;
import in.fenmevan.nearbymerchant.ui.custom.upload.UploadImageHelper;
import in.fenmevan.nearbymerchant.ui.custom.upload.UploadImageView;
import in.fenmevan.nearbymerchant.view.ShopEditView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class ShopEditPresenter extends BasePresenter implements UploadImageHelper.ImageChangeListener {

    /**
     * Extra keys for the Intent built by getActivityResultIntent; each value is present only when
     * that method finds it set.
     */
    public static final String EXTRA_LOGO_URL = "logoUrl";
    public static final String EXTRA_HEAD_URL = "headImage";
    public static final String EXTRA_MOBILE = "mobile";
    public static final String EXTRA_SHOP_NAME = "shopName";
    public static final String EXTRA_PROVINCE = "province";
    public static final String EXTRA_CITY = "city";
    public static final String EXTRA_ADDRESS = "shopAddress";
    public static final String EXTRA_LONGITUDE = "longitude";
    public static final String EXTRA_LATITUDE = "latitude";

    /**
     * Used both to launch the map picker in clickShopAddress and to recognise its result in
     * handleActivityResult.
     */
    private final int requestCode = 1;

    private ShopEditView shopEditView;

    private UserDataRepository userDataRepository;

    private UserCache userCache;

    private Context context;

    private UploadImageHelper uploadImageHelper;

    private ShopLogoUpdateImageView logoImageView;

    private ShopHeadUpdateImageView headImageView;

    /**
     * Form state: mobile, shopAddress, province and city start from the cache in init. longitude,
     * latitude and provinceId are set only by a map-picker result, and detailAddress only by
     * changeShopInfo, so each stays null until then.
     */
    private String mobile, detailAddress, shopAddress, province, city, longitude, latitude, provinceId;

    /**
     * Set to true by an address pick, an image change reported through onChanged, or a phone edit
     * that differs from the stored number; no method resets it to false.
     */
    private boolean hasChanged = false;

    @Inject
    ShopEditPresenter(Context context, UserDataRepository userDataRepository) {
        this.context = context;
        this.userDataRepository = userDataRepository;
        userCache = UserCache.getInstance(context);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the upload helper first, whatever its request code; only an OK
        // result carrying this presenter's request code is then read as a map pick.
        if (uploadImageHelper != null) {
            uploadImageHelper.handleOnActivityResult(requestCode, resultCode, data);
        }
        if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode) {
            // The picker returns a PoiSearchModel under "result". Coordinates are kept as strings,
            // e.g. 12.5 becomes "12.5", because they are sent and returned in that form.
            PoiSearchModel poiSearchModel = data.getParcelableExtra("result");
            shopAddress = poiSearchModel.getShopAddress();

            longitude = String.valueOf(poiSearchModel.getLongitude());
            latitude = String.valueOf(poiSearchModel.getLatitude());
            provinceId = poiSearchModel.getProvinceId();
            province = poiSearchModel.getProvince();
            city = poiSearchModel.getCity();
            Timber.d("选择地址：%s", shopAddress);
            Timber.d("经度：%s", longitude);
            Timber.d("纬度：%s", latitude);
            // Show the new address and reveal the detail-address input before marking the form
            // changed.
            shopEditView.updateShopAddress(province, city, shopAddress);
            shopEditView.showAddDetail();
            hasChanged = true;
        }
    }

    public void init(ShopEditView view, ShopLogoUpdateImageView logoImageView, ShopHeadUpdateImageView headImageView) {
        this.shopEditView = view;
        this.headImageView = headImageView;
        this.logoImageView = logoImageView;
        final MultipleUploadHelperBuilder builder = new MultipleUploadHelperBuilder();
        // Views are listed logo first, then head, and the URL list below uses the same order so
        // each cached URL sits at its view's position.
        final List<UploadImageView> uploadImageViewList = new ArrayList<>();
        uploadImageViewList.add(logoImageView);
        uploadImageViewList.add(headImageView);
        // The view passed to init must be a BaseFragment, since the helper is built from it
        // through a cast that otherwise throws ClassCastException.
        uploadImageHelper = builder.setUploadImageViewList(uploadImageViewList).takePhotoWithCrop(false).build(((BaseFragment) shopEditView));
        uploadImageHelper.setChangeListener(this);
        // With no cached shop info, the images and fields stay empty and mobile and shopAddress
        // stay null.
        UserLoginEntity.ShopInfoEntity shopInfoEntity = userCache.getShopInfo();
        if (shopInfoEntity != null) {
            String logoUrl = shopInfoEntity.getLogo_url();
            String headUrl = shopInfoEntity.getHead_img();
            ArrayList<String> urlList = new ArrayList<>();
            urlList.add(logoUrl);
            urlList.add(headUrl);
            uploadImageHelper.loadUrls(urlList);
            String shopName = shopInfoEntity.getShopname();
            mobile = shopInfoEntity.getTelephone();
            shopAddress = shopInfoEntity.getAddress();
            province=shopInfoEntity.getProvince();
            city=shopInfoEntity.getCity();
            shopEditView.renderShopInfo(shopName, mobile, shopAddress, province, city);
        }
    }

    public void changeShopInfo(String mobile, String detailAddress) {
        NearStatistic.onSdkEvent(context, "MYPAGE_REVISE_SAVE");
        // Only a non-empty number shorter than 10 characters is rejected: "98765" (5 characters)
        // fails, while "" and "9876543210" pass, so an empty number is submitted as is.
        if (!TextUtils.isEmpty(mobile) && mobile.length() < 10) {
            shopEditView.showToast(context.getString(R.string.shop_edit_mobile_error));
        } else if (uploadImageHelper.isImageUploading()) {
            shopEditView.showToast(context.getString(R.string.shop_info_update_ing));
        } else {
            String logoUrl = uploadImageHelper.getUploadUrl(logoImageView);
            String headImg = uploadImageHelper.getUploadUrl(headImageView);
            // The accepted values are stored before the request, so saveLocalShopInfo and
            // getActivityResultIntent later see exactly what was submitted.
            this.mobile = mobile;
            this.detailAddress = detailAddress;
            shopEditView.showLoading(context.getString(R.string.shop_info_update_ing));
            // The loading indicator shown above is hidden by SaveShopSubscriber on completion or
            // on error; the subscription is registered with the base presenter through
            // addSubscription.
            addSubscription(userDataRepository.changeShopInfo(logoUrl, headImg, shopAddress, this.detailAddress, this.mobile, longitude, latitude, province, city, provinceId)
                    .compose(ReactiveExecutor.<Boolean>asycTransformer())
                    .subscribe(new SaveShopSubscriber(context)));
        }
    }

    /**
     * Builds the result for the calling screen, holding only the values that are present.
     */
    public Intent getActivityResultIntent() {
        Intent result = new Intent();
        String logoUrl = uploadImageHelper.getUploadUrl(logoImageView);
        String headUrl = uploadImageHelper.getUploadUrl(headImageView);
        String mobile = this.mobile;
        if (!TextUtils.isEmpty(logoUrl)) {
            result.putExtra(EXTRA_LOGO_URL, logoUrl);
        }
        if (!TextUtils.isEmpty(headUrl)) {
            result.putExtra(EXTRA_HEAD_URL, headUrl);
        }
        // mobile is added whenever it is non-null, even if empty; the other fields need non-empty
        // text.
        if (mobile != null) {
            result.putExtra(EXTRA_MOBILE, mobile);
        }
        if (!TextUtils.isEmpty(province)) {
            result.putExtra(EXTRA_PROVINCE, province);
        }
        if (!TextUtils.isEmpty(city)) {
            result.putExtra(EXTRA_CITY, city);
        }
        // The address is added only after changeShopInfo has set detailAddress. The two parts are
        // joined with no separator, e.g. "Main Rd" + "No 5" gives "Main RdNo 5", while
        // saveLocalShopInfo inserts a space.
        if (!TextUtils.isEmpty(shopAddress) && detailAddress != null) {
            result.putExtra(EXTRA_ADDRESS, shopAddress + detailAddress);
        }
        if (!TextUtils.isEmpty(longitude)) {
            result.putExtra(EXTRA_LONGITUDE, longitude);
        }
        if (!TextUtils.isEmpty(latitude)) {
            result.putExtra(EXTRA_LATITUDE, latitude);
        }
        return result;
    }

    /**
     * Called by the upload helper when an image changes; only the flag is updated, and the URL is
     * not used.
     */
    @Override
    public void onChanged(String url) {
        hasChanged = true;
    }

    /**
     * On back press, a dialog asks whether to keep the edits: confirm hands control to the view's
     * confirmChange, and cancel finishes the activity without saving anything here.
     */
    public void onFragmentBackPress() {
        interaction.showNormalDialog("", context.getString(R.string.shop_edit_dialog_msg),
                context.getString(R.string.shop_edit_dialog_ok),
                context.getString(R.string.shop_edit_dialog_cancel), new DoubleBtnConfirmDialog.DoubleBtnClickListener() {
            @Override
            public void onConfirm() {
                shopEditView.confirmChange();
            }

            @Override
            public void onCancel() {
                interaction.finishActivity();
            }
        });
    }

    /**
     * Opens the map picker; its result comes back through handleActivityResult under requestCode.
     */
    public void clickShopAddress() {
        NearStatistic.onSdkEvent(context, "MYPAGE_REVISE_ADDRESS");
        Intent intent = AMapActivity.getCallingIntent(context);
        interaction.startNearActivityForResult(intent, requestCode);
    }

    /**
     * Compared case-insensitively with the number from init or the last save. A null mobile never
     * equals a non-null input, so any input then marks a change.
     */
    public void onShopMobileChanged(String editable) {
        if (editable != null && !editable.equalsIgnoreCase(mobile)) {
            hasChanged = true;
        }
    }

    /**
     * Mirrors a successful save into UserCache; it is called only from SaveShopSubscriber after
     * the server reports success.
     */
    private void saveLocalShopInfo() {
        String logo = uploadImageHelper.getUploadUrl(logoImageView);
        String head = uploadImageHelper.getUploadUrl(headImageView);
        String mobile = this.mobile;
        // Concatenation always yields at least the space, so the emptiness check below always
        // passes and the cached address is always replaced.
        String address = this.shopAddress + " " + this.detailAddress;
        // Image URLs are stored as a Uri, and only a non-empty URL replaces the cached value.
        if (!TextUtils.isEmpty(logo)) {
            Uri uri = Uri.parse(logo);
            userCache.setLogoUri(uri);
        }
        if (!TextUtils.isEmpty(head)) {
            Uri uri = Uri.parse(head);
            userCache.setHeadUri(uri);
        }
        if (mobile != null) {
            userCache.updateLocalShopTel(mobile);
        }
        if (!TextUtils.isEmpty(address)) {
            userCache.updateLocalShopAddress(address);
        }
    }

    /**
     * Releases the upload helper after the base cleanup; the null check covers a presenter
     * destroyed before init.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (uploadImageHelper != null) {
            uploadImageHelper.release();
        }
    }

    public boolean isChange() {
        return hasChanged;
    }

    /**
     * Handles the Boolean save result: true writes the cache and tells the view, false does
     * neither, and loading is hidden on completion or error.
     */
    class SaveShopSubscriber extends DefaultSubscriber<Boolean> {

        @Override
        public void onNext(Boolean isSuccess) {
            handleResult(isSuccess);
        }

        public SaveShopSubscriber(Context context) {
            super(context);
        }

        public void handleResult(Boolean isSuccess) {
            super.onNext(isSuccess);
            // The cache is written before editSuccess, so it already holds the new values when the
            // view reacts.
            if (isSuccess) {
                saveLocalShopInfo();
                shopEditView.editSuccess();
            }
        }

        @Override
        public void onCompleted() {
            super.onCompleted();
            shopEditView.hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            String message = e.getMessage();
            // The error text is shown only if non-empty, but loading is hidden in either case.
            if (!TextUtils.isEmpty(message)) {
                shopEditView.showToast(message);
            }
            shopEditView.hideLoading();
        }
    }
}
