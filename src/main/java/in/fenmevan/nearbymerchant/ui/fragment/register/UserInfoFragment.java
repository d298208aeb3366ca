/*
 * Shows the owner and bank account form while a presenter owns the data and the checks. Typing,
 * taps and commit go to the presenter as raw strings or clicks. The presenter answers through the
 * render methods, which fill fields, set error marks through a RegisterUiHelper, show a message
 * dialog, open a wheel chooser or open the dialer. The presenter is injected and wired in onAttach
 * and the views are bound in onCreateView. presenter.init runs in onActivityCreated, so the
 * presenter's first render calls find the views in place. System back hands the typed text to the
 * presenter's handleBack.
 */
package in.fenmevan.nearbymerchant.ui.fragment.register;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.di.components.UserComponent;
import in.fenmevan.nearbymerchant.presenter.UserInfoPresenter;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.custom.diaog.WheelDialog;
import in.fenmevan.nearbymerchant.view.UserInfoView;

import java.util.List;
import java.util.Map;

import unnamed.UserInfoDialogClickListener;
import unnamed.UserInfoInputFilter;
import unnamed.UserInfoLeftClickListener;

/**
 * Owner and bank account step of the sign-up. Each ErrorIcon method takes whether the field is
 * right: false shows its error mark.
 */
public class UserInfoFragment extends BaseFragment<UserInfoPresenter> implements UserInfoView {
    @InjectView(R.id.et_shop_owner_name)
    EditText etShopOwnerName;
    @InjectView(R.id.iv_shop_owner_name_error_icon)
    ImageView ivShopOwnerNameErrorIcon;
    @InjectView(R.id.et_id_card_num)
    EditText etIdCardNum;
    @InjectView(R.id.iv_id_card_error_icon)
    ImageView ivIdCardErrorIcon;
    @InjectView(R.id.tv_id_card_img_status)
    TextView tvIdCardImgStatus;
    @InjectView(R.id.iv_id_card_img_error_icon)
    ImageView ivIdCardImgErrorIcon;
    @InjectView(R.id.tv_bank_user_name)
    TextView tvBankUserName;
    @InjectView(R.id.et_bank_card_num)
    EditText etBankCardNum;
    @InjectView(R.id.iv_bank_card_num_error_icon)
    ImageView ivBankCardNumErrorIcon;
    @InjectView(R.id.tv_bank_contacts)
    TextView tvBankContacts;
    @InjectView(R.id.tv_bank_area)
    TextView tvBankArea;
    @InjectView(R.id.iv_bank_area_error_icon)
    ImageView ivBankAreaErrorIcon;
    @InjectView(R.id.tv_bank_name)
    TextView tvBankName;
    @InjectView(R.id.iv_bank_choose_error_icon)
    ImageView ivBankChooseErrorIcon;
    @InjectView(R.id.et_bank_bind_phone)
    EditText etBankBindPhone;
    @InjectView(R.id.iv_bank_bind_phone_error_icon)
    ImageView ivBankBindPhoneErrorIcon;

    /**
     * Built in onCreateView, so any error icon render call made before the view exists would meet
     * null here.
     */
    private RegisterUiHelper uiHelper;

    public static UserInfoFragment createFragment() {
        return new UserInfoFragment();
    }

    @Override
    public void onInitAppBar(AppBar appBar) {
        super.onInitAppBar(appBar);
        appBar.setTitle(getString(R.string.title_register));
        appBar.setLeftNavigation(R.drawable.btn_back_orange, UserInfoLeftClickListener.create(this));
        appBar.setShowRight(false);
    }

    @Override
    protected boolean onFragmentBackPressed() {
        // Passes the owner name, ID number and bank card number as they stand; the bound phone is
        // not passed on back, only on commit.
        handleBackWithFields();
        return true;
    }

    /**
     * The presenter keeps what was typed, so coming back shows it again.
     */
    private void handleBackWithFields() {
        presenter.handleBack(etShopOwnerName.getText().toString(), etIdCardNum.getText().toString(),
                etBankCardNum.getText().toString());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Injection must come first, because presenter is only set once the component has injected
        // it and the next two lines use it.
        getComponent(UserComponent.class).inject(this);
        presenter.setView(this);
        // The host activity must implement InteractionListener, or this cast throws
        // ClassCastException when the fragment attaches.
        presenter.setInteractionListener((InteractionListener) activity);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_user_info, container, false);
        // Binds the @InjectView fields and the @OnClick and @OnTextChanged handlers to this
        // layout; every later line that touches a view depends on this call.
        ButterKnife.inject(this, v);
        // The helper keeps only the two colors it reads, not the context, so the application
        // context is enough here.
        uiHelper = RegisterUiHelper.create(getContext().getApplicationContext());
        // setFilters replaces any filters the layout gave this field, such as a length limit, with
        // this single one.
        etIdCardNum.setFilters(new InputFilter[]{UserInfoInputFilter.getInstance()});
        presenter.create();
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the views are bound, so whatever the presenter renders lands in live views;
        // getArguments is null when the fragment came from createFragment, which sets no
        // arguments.
        presenter.init(getArguments());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views so the fragment holds nothing of the destroyed hierarchy; render
        // calls that arrive after this would find null fields.
        ButterKnife.reset(this);
    }

    /**
     * Fires on every change, including the setText calls in the render methods below, so the
     * presenter also hears about values it supplied itself.
     */
    @OnTextChanged(R.id.et_shop_owner_name)
    void onShopOwnerNameChanged(CharSequence text) {
        presenter.textChangeShopOwnerName(text);
    }

    @OnTextChanged(R.id.et_id_card_num)
    void onIdCardNumChanged(CharSequence text) {
        presenter.textChangeIdCardNum(text);
    }

    @OnTextChanged(R.id.et_bank_card_num)
    void onBankCardNumChanged(CharSequence text) {
        presenter.textChangeBankCardNum(text);
    }

    @OnTextChanged(R.id.et_bank_bind_phone)
    void onBankBindPhoneChanged(CharSequence text) {
        presenter.textChangeBankBindPhone(text);
    }

    @OnClick(R.id.ll_id_card_img)
    void onIdCardImgClick() {
        presenter.clickUploadIdCard();
    }

    @OnClick(R.id.tv_bank_contacts)
    void onBankContactsClick() {
        presenter.clickDialBankContacts();
    }

    @OnClick(R.id.ll_bank_area)
    void onBankAreaClick() {
        presenter.clickChooseBankArea();
    }

    @OnClick(R.id.ll_bank_name)
    void onBankNameClick() {
        presenter.clickChooseBank();
    }

    @OnClick(R.id.tv_user_info_commit)
    void onCommitClick() {
        // Only the four typed fields are read from the views at the moment of the tap; the chosen
        // area reaches the presenter earlier, through chooseArea.
        presenter.clickConfirm(etShopOwnerName.getText().toString(), etIdCardNum.getText().toString(),
                etBankCardNum.getText().toString(), etBankBindPhone.getText().toString());
    }

    @Override
    public void renderShopOwnerName(String name) {
        // Setting the text also fires onShopOwnerNameChanged, so the presenter's check runs again
        // on the value it gave.
        etShopOwnerName.setText(name);
    }

    @Override
    public void renderIdCardNum(String cardNum) {
        // The ID filter also applies to setText, so any character other than a digit or X is
        // dropped here as well.
        etIdCardNum.setText(cardNum);
        // setText leaves the cursor at the start; moving it to the end lets the user carry on
        // typing after a restored number.
        etIdCardNum.setSelection(etIdCardNum.length());
    }

    @Override
    public void renderBankChooseErrorIcon(boolean enable) {
        uiHelper.renderErrorView(enable, ivBankChooseErrorIcon, tvBankName);
    }

    @Override
    public void renderBankCardNumErrorIcon(boolean enable) {
        uiHelper.renderErrorView(enable, ivBankCardNumErrorIcon, etBankCardNum);
    }

    @Override
    public void renderShopOwnerNameErrorIcon(boolean enable) {
        uiHelper.renderErrorView(enable, ivShopOwnerNameErrorIcon, etShopOwnerName);
    }

    @Override
    public void renderIdCardErrorIcon(boolean enable) {
        uiHelper.renderErrorView(enable, ivIdCardErrorIcon, etIdCardNum);
    }

    @Override
    public void renderIdCardImgByStatus(boolean isVerified) {
        // When the image is not verified, the status text is cleared rather than showing a
        // message.
        tvIdCardImgStatus.setText(isVerified ? getString(R.string.register_id_card_img_uploaded) : "");
    }

    @Override
    public void showFormFilterDialog(String msg) {
        // A new dialog is built on each call with a single confirm button; nothing in this method
        // reports back to the presenter when it closes.
        new AlertDialog.Builder(getContext())
                .setMessage(msg)
                .setPositiveButton(R.string.confirm, UserInfoDialogClickListener.getInstance())
                .show();
    }

    @Override
    public void renderIdCardImgErrorIcon(boolean enable) {
        // The status text, empty until the image is verified, is the view whose color marks this
        // error.
        uiHelper.renderErrorView(enable, ivIdCardImgErrorIcon, tvIdCardImgStatus);
    }

    @Override
    public void renderBankName(String bankName) {
        tvBankName.setText(bankName);
    }

    @Override
    public void renderBankArea(String area) {
        tvBankArea.setText(area);
    }

    @Override
    public void renderBankAccountNum(String accountNum) {
        // Like the other setText calls on bound fields, this fires onBankCardNumChanged for the
        // new value.
        etBankCardNum.setText(accountNum);
    }

    @Override
    public void renderBankUserName(String bankUserName) {
        tvBankUserName.setText(bankUserName);
    }

    @Override
    public void renderBankContacts(String bankContacts) {
        tvBankContacts.setText(bankContacts);
    }

    @Override
    public void renderBankBindPhone(String bankBindPhone) {
        // This fires onBankBindPhoneChanged, so the presenter checks the phone it just supplied.
        etBankBindPhone.setText(bankBindPhone);
    }

    @Override
    public void renderBankBindPhoneErrorIcon(boolean enable) {
        uiHelper.renderErrorView(enable, ivBankBindPhoneErrorIcon, etBankBindPhone);
    }

    @Override
    public void renderBankAreaErrorIcon(boolean enable) {
        uiHelper.renderErrorView(enable, ivBankAreaErrorIcon, tvBankArea);
    }

    @Override
    public void startActionForDial(String phone) {
        // TextUtils.isEmpty is true for null as well as an empty string, so neither one opens the
        // dialer. ACTION_DIAL only fills in the number and the user still places the call, so no
        // call permission is needed.
        if (!TextUtils.isEmpty(phone)) {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
        }
    }

    /**
     * Provinces on the first wheel, their cities on the second.
     */
    @Override
    public void showWheelChooseDialog(Map<String, List<String>> bankData) {
        // Positions, not names, go back to the presenter, which has to read them against the same
        // data it passed in. Cancel leaves the current area as it was.
        WheelDialog.builder()
                .setData(bankData)
                .setListener(new WheelDialog.ClickListener() {
                    @Override
                    public void onConfirm(View v, int firstPos, int secondPos) {
                        presenter.chooseArea(firstPos, secondPos);
                    }

                    @Override
                    public void onCancel(View v) {
                    }
                })
                .build(getActivity())
                .show();
    }

    /**
     * Static entry to the same path as system back, so both hand the typed fields to the
     * presenter; the view argument is ignored.
     */
    public static void invokeBackClick(UserInfoFragment fragment, View view) {
        fragment.handleBackWithFields();
    }

    /**
     * Lets only digits and the letter X into the ID card number.
     */
    public static CharSequence filterInput(CharSequence source, int start, int end, Spanned dest,
                                           int destStart, int destEnd) {
        StringBuilder kept = new StringBuilder();
        // Only the inserted range of source, from start up to end, is checked; dest and its range
        // are never read, so text already in the field is left alone.
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (Character.isDigit(c) || c == 'x' || c == 'X') {
                kept.append(c);
            }
        }
        // Returning null tells the InputFilter caller to accept the source as typed; otherwise the
        // kept characters are inserted instead. For example, typing 7 keeps one of one character
        // and returns null, while pasting 12a4x keeps 124x, four of five characters, so 124x is
        // inserted.
        return kept.length() == end - start ? null : kept;
    }

    public static void invokeDialogClick(DialogInterface dialog, int which) {
        // Closes the dialog whichever button was pressed; which is never read.
        dialog.dismiss();
    }
}
