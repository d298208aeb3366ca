/*
 * Completes a merchant's shop profile before the merchant can go on to the main screen. The shop
 * name and detail address start from UserCache and are replaced by values entered on other
 * screens; region and coordinates come from a region-chooser result; the shop type comes from the
 * picker driven by ShopTypePresenter; the head image comes from a single-image upload helper.
 * clickConfirm validates all of these and then either shows the assembled form text or submits it
 * through the repository. ShopInfoUpdateSubscriber updates the cache and hands off to the listener
 * on success. setView and setListener must be called before init and the click handlers.
 */
package in.fenmevan.nearbymerchant.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.cyrabex.essential.manager.SpManager;
import com.cyrabex.essential.reactive.ReactiveExecutor;
import com.cyrabex.essential.widget.dialog.DoubleBtnConfirmDialog;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.cache.UserCache;
import in.fenmevan.nearbymerchant.data.repository.UserDataRepository;
import in.fenmevan.nearbymerchant.parcelable.register.ShopTypeInfo;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.activity.LoginActivity;
import in.fenmevan.nearbymerchant.ui.custom.CommonUploadImageView;
import in.fenmevan.nearbymerchant.ui.custom.upload.SingleUploadHelperBuilder;
import in.fenmevan.nearbymerchant.ui.custom.upload.UploadImageHelper;
import in.fenmevan.nearbymerchant.ui.custom.upload.UploadImageView;
import in.fenmevan.nearbymerchant.view.ShopInfoUpdateView;

import java.util.List;

import javax.inject.Inject;

/**
 * 商户信息补全
 */
public class ShopInfoUpdatePresenter extends BasePresenter {

    /**
     * Both codes have the value 1, so handleActivityResult treats any result with code 1 as a
     * region choice.
     */
    public static final int REQUEST_CODE_ADDRESS = 1;
    public static final int REQUEST_CODE_REGION_CHOOSE = 1;
    public static final int REQUEST_CODE_SHOP_TYPE_CHOOSE = 3;
    public static final int REQUEST_CODE_SHOP_NAME = 2;

    private ShopInfoUpdateView view;

    private ShopInfoUpdateView.InteractionListener listener;

    private Context context;

    private UserDataRepository userDataRepository;

    /**
     * Filled only by a region-chooser result through saveRegion; regionId must be non-empty before
     * clickConfirm will submit.
     */
    private String regionName;

    private String regionId;

    /**
     * These stay null until a region is chosen.
     */
    private Double longitude;

    private Double latitude;

    /**
     * Set from the shop-type picker's result; clickConfirm requires it to be non-null.
     */
    private ShopTypeInfo shopTypeInfo;

    private String shopName;

    private String detailAddress;

    private UploadImageHelper uploadImageHelper;

    private UploadImageView uploadImageView;


    @Inject
    ShopInfoUpdatePresenter(UserDataRepository userDataRepository, Context context) {
        this.userDataRepository = userDataRepository;
        this.context = context;
    }

    public void setView(ShopInfoUpdateView view) {
        this.view = view;
    }

    public void setListener(ShopInfoUpdateView.InteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Name and address come from UserCache. Region and type are re-rendered only if they are
     * already held, so calling init again shows values chosen earlier.
     */
    public void init() {
        UserCache userCache = UserCache.getInstance(context);
        detailAddress = userCache.getShopAddress();
        if (!TextUtils.isEmpty(detailAddress)) {
            view.renderShopDetailAddress(detailAddress);
        }
        shopName = userCache.getShopName();
        if (!TextUtils.isEmpty(shopName)) {
            view.renderShopName(shopName);
        }
        if (!TextUtils.isEmpty(regionName) && !TextUtils.isEmpty(regionId)) {
            view.setTextToRegionTV(regionName);
        }
        if (shopTypeInfo!=null){
            view.renderShopTypeName(buildShopTypeText());
        }
    }


    /**
     * Builds a single-image helper from the view, which must be a BaseFragment. This must run
     * before clickConfirm reaches its submit branch, because that branch reads the upload URL from
     * the helper without a null check.
     */
    public void setUploadImageView(CommonUploadImageView imageView) {
        this.uploadImageView = imageView;
        SingleUploadHelperBuilder builder = new SingleUploadHelperBuilder();
        uploadImageHelper = builder.setUploadImageView(imageView).build(((BaseFragment) view));
    }

    /**
     * Results for the region and shop-type pickers arrive here; upload-image results go through
     * handleFragmentActivityResult instead.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_REGION_CHOOSE:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String regionName = data.getStringExtra("region_name");
                    String regionId = data.getStringExtra("region_id");
                    String latitude = data.getStringExtra("region_latitude");
                    String longitude = data.getStringExtra("region_longitude");
                    // The coordinate extras must hold numbers, e.g. "12.97" becomes 12.97, because
                    // Double.parseDouble throws on a missing or malformed value. Longitude is
                    // passed before latitude to match saveRegion.
                    saveRegion(regionName, regionId, Double.parseDouble(longitude), Double.parseDouble(latitude));
                }
                break;
            case REQUEST_CODE_SHOP_TYPE_CHOOSE:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // This key is shared with ShopTypePresenter, which builds the ShopTypeInfo.
                    shopTypeInfo = data.getParcelableExtra(ShopTypePresenter.ACTIVITY_RESULT_SHOP_INFO);
                    if (shopTypeInfo!=null){
                        view.renderShopTypeName(buildShopTypeText());
                    }
                }
                break;
        }
    }

    public void handleFragmentActivityResult(int requestCode, int resultCode, Intent data) {
        if (uploadImageHelper != null) {
            uploadImageHelper.handleOnActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Joins the chosen path with ">", e.g. ["Food", "Snacks", "Tea"] gives "Food>Snacks>Tea".
     * Empty entries are skipped, and with no type the result is "".
     */
    @NonNull
    private String buildShopTypeText() {
        if (shopTypeInfo == null) return "";
        StringBuilder stringBuilder = new StringBuilder();
        List<String> choosedList = shopTypeInfo.getChoosedList();
        for (int i = 0; i < choosedList.size(); i++) {
            String value = choosedList.get(i);
            if (!TextUtils.isEmpty(value)) {
                stringBuilder.append(value);
                if (i != choosedList.size() - 1) {
                    stringBuilder.append(">");
                }
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Checks run in this order: name, detail address, region, shop type, pending upload. Only the
     * first failure is shown.
     */
    public void clickConfirm() {
        if (TextUtils.isEmpty(shopName)) {
            view.showError(context.getString(R.string.pelase_input_shop_name));
        } else if (TextUtils.isEmpty(detailAddress)) {
            view.showError(context.getString(R.string.please_input_detail_address));
        } else if (TextUtils.isEmpty(regionId)) {
            view.showError(context.getString(R.string.please_choose_region));
        } else if (shopTypeInfo == null) {
            view.showError(context.getString(R.string.please_choose_shop_type));
        } else if (uploadImageHelper != null && uploadImageHelper.isImageUploading()) {
            view.showError(context.getString(R.string.pic_is_uploading));
        } else {
            // A stored boolean, false when unset, picks the path. When it is true, the labelled
            // field values are assembled into text and handed to the view's dialog instead of
            // being sent; otherwise they are submitted.
            boolean configFilterPostFormWay = SpManager.getInstance(context).getBoolean("config_filter_post_form", false);
            String headImg = uploadImageHelper.getUploadUrl(uploadImageView);
            if (configFilterPostFormWay) {
                String content = context.getString(R.string.shop_id) + regionId +
                        context.getString(R.string.shop_address) + detailAddress +
                        context.getString(R.string.shop_type_id) + shopTypeInfo.getShopTypeId() +
                        context.getString(R.string.pic_upload_url) + headImg +
                        context.getString(R.string.longitude) + longitude +
                        context.getString(R.string.latitude) + latitude +
                        context.getString(R.string.shop_name_) + shopName;
                view.showFormFilterDialog(content);
            } else {
                view.showLoadToast(context.getString(R.string.committing_now));
                // The type id is sent as a string and the coordinates as the Doubles taken from
                // the region result.
                addSubscription(userDataRepository.addShopInfo(regionId, detailAddress, String.valueOf(shopTypeInfo.getShopTypeId())
                        , headImg, longitude, latitude, shopName)
                        .compose(ReactiveExecutor.<Boolean>asycTransformer())
                        .subscribe(new ShopInfoUpdateSubscriber(context)));
            }
        }
    }

    /**
     * Confirming leaves the profile unfinished: the user is logged out, the login screen is
     * started and this activity finishes. Cancel changes nothing.
     */
    public void showExitDialog() {
        interaction.showNormalDialog(context.getString(R.string.sure_exit_edit_shop_info), new DoubleBtnConfirmDialog.DoubleBtnClickListener() {
            @Override
            public void onConfirm() {
                UserCache userCache = UserCache.getInstance(context);
                userCache.logout();
                Intent intent = new Intent(context, LoginActivity.class);
                interaction.startNearActivity(intent);
                interaction.finishActivity();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Receives the Boolean result of addShopInfo.
     */
    class ShopInfoUpdateSubscriber extends DefaultSubscriber<Boolean> {

        @Override
        public void onNext(Boolean result) {
            handleResult(result);
        }

        ShopInfoUpdateSubscriber(Context context) {
            super(context);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            view.loadToastFail();
            if (view != null) {
                view.showError(e.getMessage());
            }
        }

        /**
         * On success, stores the new name and head image in UserCache, clears the need-update
         * flag, and then asks the listener to open the main screen. A false result only shows the
         * failure toast.
         */
        public void handleResult(Boolean result) {
            super.onNext(result);
            if (view != null) {
                if (result) {
                    view.loadToastSuccess();
                    UserCache userCache = UserCache.getInstance(context);
                    String headImg = uploadImageHelper.getUploadUrl(uploadImageView);
                    userCache.setUpdateShopName(shopName);
                    userCache.setHeadUri(Uri.parse(headImg));
                    userCache.setNeedUpdateInfo(false);
                    ShopInfoUpdatePresenter.this.listener.goToMainActivity();
                } else {
                    view.loadToastFail();
                }
            }

        }
    }

    public void clickChooseRegion() {
        listener.goToRegionChooseActivity();
    }

    /**
     * An empty field sends the hint text with true; existing text is sent with false.
     */
    public void clickInputDetailAddress(String detailAddress) {
        if (TextUtils.isEmpty(detailAddress)) {
            String hint = context.getString(R.string.shop_info_update_address_hint);
            listener.goToInputAddressFragment(hint, true);
        } else {
            listener.goToInputAddressFragment(detailAddress, false);
        }
    }

    /**
     * Takes the address entered on another screen, keeps it for clickConfirm and shows it.
     */
    public void setShopDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
        view.renderShopDetailAddress(detailAddress);
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
        view.renderShopName(shopName);
    }

    public void clickInputShopName(String shopName) {
        listener.goToInputShopNameFragment(shopName);
    }

    public void setShopType() {
        listener.goToMerchantTypeChooseFragment();
    }

    /**
     * Keeps the chooser result for clickConfirm and shows the region name.
     */
    private void saveRegion(String regionName, String regionId, Double longitude, Double latitude) {
        this.regionName = regionName;
        this.regionId = regionId;
        this.longitude = longitude;
        this.latitude = latitude;
        view.setTextToRegionTV(regionName);
    }

}
