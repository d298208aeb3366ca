/*
 * Collects the shop details for registration: name, business type, map location, detail address,
 * landline and shop photos. init fills the fields from the shared RegisterInfo, child screens
 * return the photos, location and type through handleActivityResult, and confirm validates
 * everything before saving back to RegisterInfo and opening the user info screen. Going back also
 * saves the current input without validation, so it is restored when the screen is opened again.
 * Choosing a location in a different province clears the stored bank data.
 */
package in.fenmevan.nearbymerchant.presenter.register;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.cyrabex.essential.utils.TouchUtil;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.entity.RegisterInfo;
import in.fenmevan.nearbymerchant.manager.NearStatistic;
import in.fenmevan.nearbymerchant.model.PoiSearchModel;
import in.fenmevan.nearbymerchant.parcelable.register.ShopImageInfo;
import in.fenmevan.nearbymerchant.parcelable.register.ShopTypeInfo;
import in.fenmevan.nearbymerchant.presenter.BasePresenter;
import in.fenmevan.nearbymerchant.view.ShopInfoView;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * 店铺信息
 */
public class ShopInfoPresenter extends BasePresenter {
	/**
	 * Request codes for the photo, address, user info and shop type screens; handleActivityResult
	 * dispatches on them.
	 */
	public static final int REQUEST_CODE_UPLOAD_SHOP_IMG = 1;
	public static final int REQUEST_CODE_ADDRESS_CHOOSE  = 2;
	public static final int REQUEST_CODE_CONFIRM_NEXT    = 3;
	public static final int REQUEST_CODE_SHOP_TYPE       = 4;

	private Context                    context;
	private ShopInfoView               view;
	private ShopInfoView.InteractionListener interactionListener;
	/**
	 * shopImageInfo, shopTypeInfo and poiSearchModel stay null until chosen or restored, and
	 * confirm treats null as missing input.
	 */
	private ShopImageInfo              shopImageInfo;
	private ShopTypeInfo               shopTypeInfo;
	private PoiSearchModel             poiSearchModel;      //选择的结果
	private String                     shopName;
	private String                     landline;
	private String                     detailAddress;

	@Inject
	public ShopInfoPresenter(Context context) {
		this.context = context;
	}

	@Override
	public void create() {
		super.create();
		NearStatistic.onSdkEvent(context, "SIGNUP_SHOP_INFORMATION_COUNT");
	}

	public void setView(ShopInfoView view) {
		this.view = view;
	}

	public void setInteractionListener(ShopInfoView.InteractionListener listener) {
		this.interactionListener = listener;
	}

	/**
	 * Restores saved input before rendering so that returning to this screen shows the earlier
	 * entries; a restored photo record marks the upload as done.
	 */
	public void init(Bundle savedInstanceState) {
		loadFromRegisterInfo();
		view.resumeDataToView(shopName, buildShopTypeText(), buildAddressText(poiSearchModel), detailAddress, landline);
		if(shopImageInfo != null) {
			view.renderUploadSuccess();
		}
	}

	/**
	 * A cancelled photo result keeps any earlier images, and the error icon shows only when none
	 * exist. Address and type results are ignored unless they come with RESULT_OK and data. Result
	 * code 13 from the next screen is passed up, and this screen closes too.
	 */
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == REQUEST_CODE_UPLOAD_SHOP_IMG) {
			// 上传店铺图片
			if(resultCode == Activity.RESULT_OK && data != null) {
				shopImageInfo = data.getParcelableExtra("shop_upload_img");
			}
			if(shopImageInfo == null) {
				view.renderShopImgUploadErrorIcon(true);
				return;
			} else {
				Timber.v("店铺内设图：" + shopImageInfo.shopInsideImageUrl);
				Timber.v("店铺logo：" + shopImageInfo.shopOutsideImageUrl);
				view.renderShopImgUploadErrorIcon(false);
				view.renderUploadSuccess();
			}
		} else if(requestCode == REQUEST_CODE_ADDRESS_CHOOSE) {
			//地址选择
			if(resultCode != Activity.RESULT_OK || data == null) return;
			poiSearchModel = data.getParcelableExtra("result");
			String text = buildAddressText(poiSearchModel);
			view.renderLocationAddress(text);
			view.renderAddressErrorIcon(false);
			// Runs while the stored province id is still the old one, since only
			// saveToRegisterInfo overwrites it.
			checkProvinceChanged(poiSearchModel.getProvinceId());
		} else if(requestCode == REQUEST_CODE_SHOP_TYPE){
			//行业类型选择
			if(resultCode != Activity.RESULT_OK || data == null) return;
			shopTypeInfo = data.getParcelableExtra("shop_info");
			if(shopTypeInfo != null) {
				view.renderShopTypeName(buildShopTypeText());
			}
		} else if(requestCode == REQUEST_CODE_CONFIRM_NEXT) {
			if(resultCode == 13) {
				interactionListener.setActivityResult(13, null);
				interactionListener.finishActivity();
			}
		}

	}


	/**
	 * Compares the first two characters of the new province id with the stored id. For example,
	 * new id 110105 gives prefix 11, so a stored 310000 clears the bank info and 110000 keeps it.
	 * An id of two characters or fewer gives an empty prefix, which every string starts with, so
	 * nothing is cleared.
	 */
	private void checkProvinceChanged(String provId) {
		String provIdSubstr = "";
		if(!TextUtils.isEmpty(provId) && provId.length() > 2) {
			provIdSubstr = provId.substring(0,2);
		}
		RegisterInfo registerInfo = RegisterInfo.getInstance();
		if(!registerInfo.getProvinceId().startsWith(provIdSubstr)) {
			registerInfo.cleanBankInfo();
		}
	}

	@NonNull
	private String buildAddressText(PoiSearchModel poiSearchModel) {
		String text = "";
		if(poiSearchModel != null) {

			Timber.v("address choose:" + poiSearchModel.toString());
			StringBuilder sb = new StringBuilder();
			if(!TextUtils.isEmpty(poiSearchModel.getProvince())) {
				sb.append(poiSearchModel.getProvince());
			}
			if(!TextUtils.isEmpty(poiSearchModel.getCity())) {
				sb.append(poiSearchModel.getCity());
			}
			if(!TextUtils.isEmpty(poiSearchModel.getShopAddress())) {
				sb.append(poiSearchModel.getShopAddress());
			}
			text = sb.toString();
		}
		return text;
	}

	@NonNull
	private String buildShopTypeText() {
		String text = "";
		if (shopTypeInfo != null) {
			StringBuilder sb = new StringBuilder();
			List<String> choosedList = shopTypeInfo.getChoosedList();
			for (int i = 0; i < choosedList.size(); i++) {
				String typeName = choosedList.get(i);
				if (!TextUtils.isEmpty(typeName)){
					sb.append(typeName);
					if( i != (choosedList.size() - 1)) sb.append(">");
				}
			}
			text = sb.toString();
		}
		return text;
	}

	/**
	 * Ignores double taps, stores the typed values, then checks every required field so each
	 * missing one gets its error icon, while only the first message is shown, in the order name,
	 * type, region, detail address, photos. The landline is optional. Valid input is saved to
	 * RegisterInfo before the user info screen opens.
	 */
	public void confirm(String detailAddress, String shopName, String landline) {
		if(TouchUtil.isFastDoubleClick()) return;

		this.detailAddress = detailAddress;
		this.shopName = shopName;
		this.landline = landline;

		String hintMsg = "";
		boolean inputValid = true;
		if (TextUtils.isEmpty(this.shopName)) {
			inputValid = false;
			hintMsg = context.getString(R.string.layout_hint_please_input_shop_name);
			view.renderShopNameErrorIcon(true);
		} else {
			view.renderShopNameErrorIcon(false);
		}

		if(shopTypeInfo == null) {
			view.renderShopTypeErrorIcon(true);
			if(TextUtils.isEmpty(hintMsg)) hintMsg = context.getString(R.string.hint_please_choose_shop_type);
			inputValid = false;
		} else {
			view.renderShopTypeErrorIcon(false);
		}

		if(poiSearchModel == null) {
			view.renderAddressErrorIcon(true);
			if(TextUtils.isEmpty(hintMsg)) hintMsg = context.getString(R.string.layout_please_choose_region);
			inputValid = false;
		} else {
			view.renderAddressErrorIcon(false);
		}

		if(TextUtils.isEmpty(this.detailAddress)) {
			inputValid = false;
			view.renderDetailAddressErrorIcon(true);
			if(TextUtils.isEmpty(hintMsg)) hintMsg = context.getString(R.string.layout_hint_please_input_detail_address);
		} else {
			view.renderDetailAddressErrorIcon(false);
		}

		if(shopImageInfo == null) {
			inputValid = false;
			view.renderShopImgUploadErrorIcon(true);
			if(TextUtils.isEmpty(hintMsg)) hintMsg = context.getString(R.string.shop_info_error);
		} else {
			view.renderShopImgUploadErrorIcon(false);
		}

		if(!inputValid) {
			view.showError(hintMsg);
			return;
		}

		saveToRegisterInfo();

		interactionListener.goToUserInfoActivityForResult(REQUEST_CODE_CONFIRM_NEXT);
	}

	/**
	 * The null checks let handleBack save partial input: the fields of a missing photo, location
	 * or type record keep their earlier RegisterInfo values. Coordinates are stored as strings.
	 */
	private void saveToRegisterInfo() {
		RegisterInfo registerInfo = RegisterInfo.getInstance();
		if(shopImageInfo != null) {
			registerInfo.setShopInsideImgTag(shopImageInfo.shopInsideImageTag);
			registerInfo.setShopInsideImgUrl(shopImageInfo.shopInsideImageUrl);
			registerInfo.setShopOutsideImgTag(shopImageInfo.shopOutsideImageTag);
			registerInfo.setShopOutsideImgUrl(shopImageInfo.shopOutsideImageUrl);
		}
		registerInfo.setShopname(shopName);
		if(poiSearchModel != null) {
			registerInfo.setLongitude("" + poiSearchModel.getLongitude());
			registerInfo.setLatitude("" + poiSearchModel.getLatitude());
			registerInfo.setCurLongitude("" + poiSearchModel.getCurLongitude());
			registerInfo.setCurLatitude("" + poiSearchModel.getCurLatitude());
			registerInfo.setProvince(poiSearchModel.getProvince());
			registerInfo.setProvinceId(poiSearchModel.getProvinceId());
			registerInfo.setCity(poiSearchModel.getCity());
			registerInfo.setAddress(poiSearchModel.getShopAddress());
		}
		if(shopTypeInfo != null) {
			registerInfo.setShoptype(shopTypeInfo.getShopTypeName());
			registerInfo.setShopTypeId("" + shopTypeInfo.getShopTypeId());
			registerInfo.setShopTypeLevelData(shopTypeInfo.getChoosedList());
		}
		registerInfo.setDetailAddress(detailAddress);
		registerInfo.setLandline(landline);
	}

	/**
	 * Each object is rebuilt only when its key field is non-empty (inside image tag, longitude,
	 * type id), so a blank draft leaves it null; coordinates are parsed back with
	 * Double.parseDouble.
	 */
	private void loadFromRegisterInfo() {
		RegisterInfo registerInfo = RegisterInfo.getInstance();
		if (registerInfo != null){
			if(!TextUtils.isEmpty(registerInfo.getShopInsideImgTag())) {
				shopImageInfo = new ShopImageInfo();
				shopImageInfo.shopInsideImageUrl = registerInfo.getShopInsideImgUrl();
				shopImageInfo.shopInsideImageTag = registerInfo.getShopInsideImgTag();
				shopImageInfo.shopOutsideImageTag = registerInfo.getShopOutsideImgTag();
				shopImageInfo.shopOutsideImageUrl = registerInfo.getShopOutsideImgUrl();
			}
			shopName = registerInfo.getShopname();
			if(!TextUtils.isEmpty(registerInfo.getLongitude())) {
				poiSearchModel = new PoiSearchModel();
				poiSearchModel.setLongitude(Double.parseDouble(registerInfo.getLongitude()));
				poiSearchModel.setLatitude(Double.parseDouble(registerInfo.getLatitude()));
				poiSearchModel.setCurLongitude(Double.parseDouble(registerInfo.getCurLongitude()));
				poiSearchModel.setCurLatitude(Double.parseDouble(registerInfo.getCurLatitude()));
				poiSearchModel.setProvince(registerInfo.getProvince());
				poiSearchModel.setProvinceId(registerInfo.getProvinceId());
				poiSearchModel.setCity(registerInfo.getCity());
				poiSearchModel.setShopAddress(registerInfo.getAddress());
			}
			detailAddress = registerInfo.getDetailAddress();
			if(!TextUtils.isEmpty(registerInfo.getShopTypeId())){
				shopTypeInfo = new ShopTypeInfo();
				shopTypeInfo.setShopTypeId(registerInfo.getShopTypeId());
				shopTypeInfo.setShopTypeName(registerInfo.getShoptype());
				shopTypeInfo.setChoosedList(registerInfo.getShopTypeLevelData()); //Load分类层级数据
			}
			landline = registerInfo.getLandline();
		}
	}

	public void clickChooseShopType() {
		interactionListener.goToShopTypeChooseActivityForResult(REQUEST_CODE_SHOP_TYPE);
	}

	public void clickAddressChoose() {
		if(TouchUtil.isFastDoubleClick()) return;
		interactionListener.goToAddressChooseActivity();
	}

	public void clickUploadShopImg() {
		// An existing photo record is handed to the upload screen; otherwise it opens without
		// images.
		if(shopImageInfo != null) {
			interactionListener.goToShopImageUploadActivityForResultWithImg(REQUEST_CODE_UPLOAD_SHOP_IMG, shopImageInfo);
		} else {
			interactionListener.goToShopImageUploadActivityForResult(REQUEST_CODE_UPLOAD_SHOP_IMG);
		}
	}

	/**
	 * Saves whatever was typed, valid or not, before closing so the draft is kept.
	 */
	public void handleBack(String detailAddress, String shopName, String landline) {
		this.detailAddress = detailAddress;
		this.shopName = shopName;
		this.landline = landline;
		saveToRegisterInfo();
		interactionListener.finishActivity();
	}

}
