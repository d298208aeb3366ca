/*
 * Registration form for shop details: name, type, location address, detailed address, contacts and
 * an image upload. The presenter validates the form and calls the render*ErrorIcon methods.
 * Editing a field or tapping its row clears that field's error icon again. Back from the app bar
 * or the hardware key hands the current texts to the presenter, and resumeDataToView can fill them
 * back in later. The next-step button is exposed to BaseSoftKeyBoardFragment through getNextView.
 */
package in.fenmevan.nearbymerchant.ui.fragment.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.di.components.UserComponent;
import in.fenmevan.nearbymerchant.presenter.register.ShopInfoPresenter;
import in.fenmevan.nearbymerchant.view.ShopInfoView;

public class ShopInfoFragment extends BaseSoftKeyBoardFragment<ShopInfoPresenter> implements ShopInfoView{
    @InjectView(R.id.et_shop_name)
    EditText etShopName;
    @InjectView(R.id.tv_shop_type_name)
    TextView tvShopTypeName;
    @InjectView(R.id.tv_shop_address)
    TextView tvShopAddress;
    @InjectView(R.id.iv_shop_address_error_icon)
    ImageView ivShopAddressErrorIcon;
    @InjectView(R.id.rl_shop_detail_address_click)
    RelativeLayout rlShopDetailAddressClick;
    @InjectView(R.id.et_shopinfo_contacts)
    EditText etShopinfoContacts;
    @InjectView(R.id.tv_shop_img_label)
    TextView tvShopImgLabel;
    @InjectView(R.id.iv_shop_name_error_icon)
    ImageView ivShopNameErrorIcon;
    @InjectView(R.id.iv_shop_detai_address_error_icon)
    ImageView ivShopDetaiAddressErrorIcon;
    @InjectView(R.id.tv_shopinfo_next_step)
    TextView tvShopinfoNextStep;
    @InjectView(R.id.tv_shop_name_error_icon)
    ImageView tvShopNameErrorIcon;
    @InjectView(R.id.tv_shop_name_label)
    TextView tvShopNameLabel;
    @InjectView(R.id.tv_shop_type_label)
    TextView tvShopTypeLabel;
    @InjectView(R.id.iv_shop_type_error_icon)
    ImageView ivShopTypeErrorIcon;
    @InjectView(R.id.tv_shop_address_label)
    TextView tvShopAddressLabel;
    @InjectView(R.id.et_shop_detail_address)
    EditText etShopDetailAddress;
    @InjectView(R.id.tv_shop_img_upload)
    TextView tvShopImgUpload;
    @InjectView(R.id.iv_shop_img_error_icon)
    ImageView ivShopImgErrorIcon;
    @InjectView(R.id.tv_detail_address_hint)
    TextView tvDetailAddressHint;
    @InjectView(R.id.tv_shop_contacts_label)
    TextView tvShopContactsLabel;
    @InjectView(R.id.tv_shop_detail_address)
    TextView tvShopDetailAddress;
    @InjectView(R.id.rl_shop_img_upload)
    RelativeLayout rlShopImgUpload;
    @InjectView(R.id.linearLayout)
    LinearLayout linearLayout;
    @InjectView(R.id.rl_set_food_type)
    RelativeLayout rlSetFoodType;
    @InjectView(R.id.ll_part_food)
    LinearLayout llPartFood;
    @InjectView(R.id.rl_address_choose)
    RelativeLayout rlAddressChoose;

    /**
     * Created in onActivityCreated. Every render*ErrorIcon call goes through it, so those calls
     * need it to exist first.
     */
    private RegisterUiHelper uiHelper;

    public static ShopInfoFragment createFragment() {
        return new ShopInfoFragment();
    }

    @Override
    public void onInitAppBar(AppBar bar) {
        super.onInitAppBar(bar);
        bar.setTitle(getString(R.string.title_add_you_shop_info));
        // The app bar arrow and onFragmentBackPressed share handleBackWithFields, so both routes
        // pass the typed text to the presenter.
        bar.setLeftNavigation(R.drawable.btn_back_orange, view -> handleBackWithFields());
        bar.setShowRight(false);
    }

    @Override
    protected boolean onFragmentBackPressed() {
        handleBackWithFields();
        // Returns true so the base class treats the back press as handled.
        return true;
    }

    public void handleBackWithFields(){
        // A field that is already null, for example after reset, is sent as an empty string. The
        // argument order is detail address, shop name, contacts.
        String detailAddress = null != etShopDetailAddress ? etShopDetailAddress.getText().toString() : "";
        String shopName = null != etShopName ? etShopName.getText().toString() : "";
        String shopContacts = null != etShopinfoContacts ? etShopinfoContacts.getText().toString() : "";
        presenter.handleBack(detailAddress, shopName, shopContacts);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (null != activity) {
            UserComponent userComponent = getComponent(UserComponent.class);
            userComponent.inject(this);
            presenter.setView(this);
            // The host activity must implement InteractionListener, or this cast throws
            // ClassCastException.
            presenter.setInteractionListener((InteractionListener) activity);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_shop_info, container, false);
        ButterKnife.inject(this, v);
        // The shop name field takes focus as soon as the layout is bound.
        etShopName.requestFocus();
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The helper is built from the application context, so it does not keep a reference to the
        // activity.
        uiHelper = RegisterUiHelper.create(getContext().getApplicationContext());
        tvDetailAddressHint.setText(android.text.Html.fromHtml(getString(R.string.layout_hint_detail_address_demo)));
        // init runs after uiHelper exists, so presenter callbacks that render error icons can use
        // it.
        presenter.init(getArguments());
    }

    @Override
    public View getNextView(){
        return tvShopinfoNextStep;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only when a presenter is present, and all request codes go
        // through.
        if(null != presenter){
            presenter.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is destroyed before ButterKnife.reset nulls the views.
        presenter.destroy();
        ButterKnife.reset(this);
    }

    @Override
    public void renderUploadSuccess() {
        tvShopImgUpload.setText(getString(R.string.upload_already));
    }

    @Override
    public void renderLocationAddress(String address) {
        tvShopAddress.setText(address);
    }

    @Override
    public void renderShopNameErrorIcon(boolean showError) {
        // The helper receives the inverse of showError. For example,
        // renderShopNameErrorIcon(false) passes true together with the icon and the name field.
        uiHelper.renderErrorView(!showError, ivShopNameErrorIcon, etShopName);
    }

    @Override
    public void renderShopTypeErrorIcon(boolean showError) {
        uiHelper.renderErrorView(!showError, ivShopTypeErrorIcon, tvShopTypeName);
    }

    @Override
    public void renderAddressErrorIcon(boolean showError) {
        uiHelper.renderErrorView(!showError, ivShopAddressErrorIcon, tvShopAddress);
    }

    @Override
    public void renderDetailAddressErrorIcon(boolean showError) {
        uiHelper.renderErrorView(!showError, ivShopDetaiAddressErrorIcon, etShopDetailAddress);
    }

    @Override
    public void resumeDataToView(String shopName, String shopType, String locaAddress, String detailedAddress, String shopContacts) {
        // Each value replaces its field only when it is non-empty, so a null or "" value leaves
        // the current text or hint in place.
        if(!TextUtils.isEmpty(shopName)){
            etShopName.setText(shopName);
        }
        if(!TextUtils.isEmpty(shopType)){
            tvShopTypeName.setText(shopType);
        }
        if(!TextUtils.isEmpty(locaAddress)){
            tvShopAddress.setText(locaAddress);
        }
        if(!TextUtils.isEmpty(detailedAddress)){
            etShopDetailAddress.setText(detailedAddress);
        }
        if(!TextUtils.isEmpty(shopContacts)){
            etShopinfoContacts.setText(shopContacts);
        }
    }

    @Override
    public void renderShopImgUploadErrorIcon(boolean showError) {
        uiHelper.renderErrorView(!showError, ivShopImgErrorIcon, tvShopImgUpload);
    }

    @Override
    public void renderShopTypeName(String shopType) {
        if(null != tvShopTypeName){
            tvShopTypeName.setText(shopType);
        }
    }

    @OnTextChanged(R.id.et_shop_name)
    public void onTextChangeShopName(CharSequence text){
        // 取消显示错误icon
        if(null != etShopName){
            renderShopNameErrorIcon(false);
        }
    }

    @OnClick(R.id.rl_set_food_type)
    void onSetFoodTypeClick() {
        // The type row clears its error icon before the presenter opens the type choice.
        renderShopTypeErrorIcon(false);
        presenter.clickChooseShopType();
    }


    @OnClick(R.id.rl_address_choose)
    void onAddressChoose() {
        // The address row clears its error icon before the presenter starts the address choice.
        renderAddressErrorIcon(false);
        presenter.clickAddressChoose();
    }

    @OnTextChanged(R.id.et_shop_detail_address)
    public void onTextChangeDetailAddress(CharSequence text){
        // 取消显示错误icon
        if(null != etShopDetailAddress){
            // Every edit to the detailed address hides its error icon.
            renderDetailAddressErrorIcon(false);
        }
    }

    @OnClick(R.id.rl_shop_img_upload)
    public void onClickUploadShopImg() {
        // The upload row clears its error icon before the presenter starts the upload.
        renderShopImgUploadErrorIcon(false);
        presenter.clickUploadShopImg();
    }

    @OnClick(R.id.tv_shopinfo_next_step)
    void onNextStepClick() {
        // The texts are read without null checks. They use the same order as handleBack: detail
        // address, shop name, contacts.
        presenter.confirm(etShopDetailAddress.getText().toString(), etShopName.getText().toString(), etShopinfoContacts.getText().toString());
    }
}
