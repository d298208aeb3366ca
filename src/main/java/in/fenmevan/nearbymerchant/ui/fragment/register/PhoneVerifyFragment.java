/*
 * Sign-up form whose four fields are read as text and passed to PhoneVerifyPresenter on each
 * button tap. The presenter answers through the view methods that drive the SMS code countdown and
 * the per-field error icons. Back, from the key or the app bar arrow, always goes to
 * presenter.showExitDialog. presenter.create runs in onCreateView after the views and uiHelper are
 * set, so it may call the view methods at once.
 */
package in.fenmevan.nearbymerchant.ui.fragment.register;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.di.components.UserComponent;
import in.fenmevan.nearbymerchant.presenter.register.PhoneVerifyPresenter;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.view.register.PhoneVerifyView;

import unnamed.PhoneVerifyLeftClick;

/**
 * First sign-up step: phone number, SMS code, password and referrer phone. Leaving asks first
 * whether to give up the sign-up.
 */
public class PhoneVerifyFragment extends BaseFragment<PhoneVerifyPresenter> implements PhoneVerifyView {
    @InjectView(R.id.et_phone_num)
    EditText etPhoneNum;
    @InjectView(R.id.iv_phone_error_icon)
    ImageView ivPhoneErrorIcon;
    @InjectView(R.id.et_verify_code)
    EditText etVerifyCode;
    @InjectView(R.id.iv_verify_code_error_icon)
    ImageView ivVerifyCodeErrorIcon;
    @InjectView(R.id.tv_count_down)
    TextView tvCountDown;
    @InjectView(R.id.et_password)
    EditText etPassword;
    @InjectView(R.id.iv_password_error_icon)
    ImageView ivPasswordErrorIcon;
    @InjectView(R.id.et_sale_man_phone)
    EditText etSaleManPhone;
    @InjectView(R.id.iv_sale_man_error_icon)
    ImageView ivSaleManErrorIcon;

    private RegisterUiHelper uiHelper;

    public static PhoneVerifyFragment createFragment() {
        return new PhoneVerifyFragment();
    }

    @Override
    public void onInitAppBar(AppBar appBar) {
        super.onInitAppBar(appBar);
        appBar.setTitle(getString(R.string.title_register));
        appBar.setLeftNavigation(R.drawable.btn_back_orange, PhoneVerifyLeftClick.create(this));
        appBar.setShowRight(false);
    }

    @Override
    protected boolean onFragmentBackPressed() {
        presenter.showExitDialog();
        // Returning true marks the key as handled, so the fragment is not popped here.
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        getComponent(UserComponent.class).inject(this);
        presenter.setView(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_phone_verify, container, false);
        ButterKnife.inject(this, v);
        // Set before presenter.create, which may already render error icons.
        uiHelper = RegisterUiHelper.create(getContext().getApplicationContext());
        presenter.create();
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @OnClick(R.id.tv_count_down)
    void onGetVerifyCodeClick() {
        // Only the phone number is needed to ask for a code.
        presenter.clickGetVerifyCode(etPhoneNum.getText().toString());
    }

    @OnClick(R.id.tv_phone_verify_next)
    void onNextClick() {
        // All four fields go as raw text, empty ones included.
        presenter.nextConfirm(etPhoneNum.getText().toString(), etVerifyCode.getText().toString(),
                etPassword.getText().toString(), etSaleManPhone.getText().toString());
    }

    @OnClick(R.id.tv_contact_service)
    void onContactClick() {
        presenter.clickCustomerContact();
    }

    @Override
    public void onTvCountDownEnabled(boolean enabled) {
        // The null check covers calls that arrive after ButterKnife.reset has cleared the views.
        if (tvCountDown != null) {
            tvCountDown.setEnabled(enabled);
        }
    }

    @Override
    public void setCountDownText(String text) {
        if (tvCountDown != null) {
            tvCountDown.setText(text);
        }
    }

    @Override
    public void renderPhoneErrorIcon(boolean isError) {
        // The helper takes the opposite flag, true for a valid field, so isError is negated for
        // each of the four icons.
        uiHelper.renderErrorView(!isError, ivPhoneErrorIcon, etPhoneNum);
    }

    @Override
    public void renderVerifyCodeErrorIcon(boolean isError) {
        uiHelper.renderErrorView(!isError, ivVerifyCodeErrorIcon, etVerifyCode);
    }

    @Override
    public void renderPasswdErrorIcon(boolean isError) {
        uiHelper.renderErrorView(!isError, ivPasswordErrorIcon, etPassword);
    }

    @Override
    public void renderSaleManErrorIcon(boolean isError) {
        uiHelper.renderErrorView(!isError, ivSaleManErrorIcon, etSaleManPhone);
    }

    /**
     * The app bar's back arrow asks the same as the back key.
     */
    public static void onBackClick(PhoneVerifyFragment fragment, View view) {
        // The method is static, so it reaches the presenter through the fragment that is passed
        // in.
        fragment.presenter.showExitDialog();
    }
}
