/*
 * Login screen fragment that takes a phone number and password and hands user actions to a
 * LoginPresenter. The presenter calls back through the LoginLogicView methods to render saved
 * credentials, field errors and failure dialogs. onAttach injects the presenter from the
 * UserComponent and links it to this view and to the host activity. onCreateView binds views and
 * listeners, and onActivityCreated starts the presenter with init. Touches on either input post a
 * delayed scroll to the bottom, and keyboard state changes show or hide the header image.
 */
package in.fenmevan.nearbymerchant.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.cyrabex.essential.widget.dialog.DoubleBtnConfirmDialog;
import com.rey.material.widget.CheckBox;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.di.components.UserComponent;
import in.fenmevan.nearbymerchant.presenter.LoginPresenter;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.activity.WebActivity;
import in.fenmevan.nearbymerchant.ui.custom.AdjustSoftInputLinearLayout;
import in.fenmevan.nearbymerchant.ui.custom.diaog.DialogFactory;
import in.fenmevan.nearbymerchant.view.LoginLogicView;
import in.fenmevan.nearbymerchant.widget.NearTextWatcher;

import timber.log.Timber;

import unnamed.LoginRunnable;
import unnamed.LoginSecondaryTouchListener;
import unnamed.LoginTouchListener;

public class LoginFragment extends BaseFragment<LoginPresenter> implements AdjustSoftInputLinearLayout
        .KeyBoardStateListener, LoginLogicView {
    @InjectView(R.id.iv_login_head_bear)
    ImageView     ivLoginHeadBear;
    @InjectView(R.id.scrollView)
    ScrollView    scrollView;
    @InjectView(R.id.et_phoneNum)
    EditText      tvUserName;
    @InjectView(R.id.password)
    EditText      tvPassWord;
    @InjectView(R.id.button)
    TextView      button;
    @InjectView(R.id.cb_remember_passwd)
    CheckBox      cbRememberPasswd;
    @InjectView(R.id.tv_login_register)
    View          registerView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast assumes getComponent returns a UserComponent, and inject must fill presenter
        // before the calls below use it.
        UserComponent component = (UserComponent) getComponent(UserComponent.class);
        component.inject(this);
        // The activity cast throws ClassCastException if the host does not implement
        // LoginLogicView.InteractionListener.
        if (activity != null) {
            presenter.setView(this);
            presenter.setListener((LoginLogicView.InteractionListener) activity);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        // Binding must come before the listener setup below, since the fields are null until
        // inject runs; the next line also requires the layout root to be an
        // AdjustSoftInputLinearLayout.
        ButterKnife.inject(this, view);
        ((AdjustSoftInputLinearLayout) view).setKeyBoardStateListener(this);

        tvUserName.addTextChangedListener(new NearTextWatcher() {
            @Override
            public void afterTextChanged(final Editable s) {
                // Emptying the phone number also wipes the password, so a remembered password does
                // not stay beside a new number.
                if (s != null && s.length() == 0) {
                    tvPassWord.setText("");
                }
            }
        });


        tvUserName.setOnTouchListener(LoginTouchListener.create(this));
        tvPassWord.setOnTouchListener(LoginSecondaryTouchListener.create(this));

        return view;
    }

    /**
     * Returns false so the EditText still handles the touch itself, taking focus and showing the
     * keyboard.
     */
    private boolean onUsernameTouch(View v, MotionEvent event) {
        postScrollToBottom();
        return false;
    }

    private boolean onPasswordTouch(View v, MotionEvent event) {
        postScrollToBottom();
        return false;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasAppBar(false);

        presenter.init();
    }

    /**
     * new Handler() binds to the calling thread's looper, the UI thread for touch events, and the
     * runnable runs 100 ms later rather than at once.
     */
    private void postScrollToBottom() {
        new Handler().postDelayed(LoginRunnable.create(this), 100);
    }

    private void scrollToBottom() {
        // scrollView is null after ButterKnife.reset, so a scroll still queued when the view is
        // destroyed does nothing.
        if (scrollView != null) {
            // ScrollView clamps scrollTo to its maximum range, so asking for y = height lands at
            // the bottom whenever content is taller than the viewport.
            scrollView.scrollTo(0, scrollView.getHeight());
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    public static LoginFragment createFragment() {
        return new LoginFragment();
    }

    @Override
    public void showLoginFailDialog(String loginFailChReason) {
        DoubleBtnConfirmDialog.Builder builder = DialogFactory.getDoubleBtnDialogBuilder()
                .setTitle(getString(R.string.login_fail))
                .setMsg(loginFailChReason)
                .setConfirmBtnText(getString(R.string.i_know_it));
        // The cancel button gets empty text and an empty onCancel, so only confirm has an effect,
        // reported to the presenter through clickIKnow.
        builder.setCancelBtnText("")
                .setDoubleBtnClickListener(new DoubleBtnConfirmDialog.DoubleBtnClickListener() {
                    @Override
                    public void onConfirm() {
                        presenter.clickIKnow();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
        builder.build(getActivity())
                .show();
    }

    @Override
    public void renderLasLoginUserInfo(String lastLoginUser, String lastLoginPassword, boolean rememberPassword) {
        // An empty saved user leaves the field untouched; otherwise the cursor moves to the end,
        // e.g. an 11-digit number puts the selection at 11.
        if (!TextUtils.isEmpty(lastLoginUser)) {
            tvUserName.setText(lastLoginUser);
            tvUserName.setSelection(lastLoginUser.length());
        }

        // The password is set even when empty, so it replaces whatever text was there.
        tvPassWord.setText(lastLoginPassword);

        if (rememberPassword) {
            cbRememberPasswd.setChecked(true);
        } else {
            cbRememberPasswd.setChecked(false);
        }
    }

    /**
     * Both error paths hide loading, focus the bad field, clear the other field's error and
     * re-enable the login button so the user can retry.
     */
    @Override
    public void setUsernameError() {
        hideLoading();
        tvUserName.requestFocus();
        tvUserName.setError(getString(R.string.username_error));
        tvPassWord.setError(null);
        button.setEnabled(true);
    }

    @Override
    public void setPasswordError() {
        hideLoading();
        tvPassWord.requestFocus();
        tvPassWord.setError(getString(R.string.password_error));
        tvUserName.setError(null);
        button.setEnabled(true);
    }

    /**
     * Only re-enables the button; unlike the failure paths it does not call hideLoading.
     */
    @Override
    public void onSuccess() {
        button.setEnabled(true);
    }

    @Override
    public void onFailed(String message) {
        button.setEnabled(true);
        hideLoading();
        // A null or empty message falls back to the generic login-failure string.
        showToast(TextUtils.isEmpty(message) ? getString(R.string.text_login_fail) : message);
    }

    @Override
    public void onHasRegisterView(final String merName) {
        // The register entry is visible only when the presenter passes a non-empty merchant name.
        registerView.setVisibility(TextUtils.isEmpty(merName) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected boolean onFragmentBackPressed() {
        // Delegates to handleBack and returns true, so the presenter decides what back does here.
        presenter.handleBack();
        return true;
    }

    // 根据键盘状态显示或隐藏头部图片
    @Override
    public void stateChange(int state) {
        Timber.v("state---" + state);
        // Any state other than 0 or 1 leaves the image's visibility unchanged.
        if (state == 0) {
            ivLoginHeadBear.setVisibility(View.VISIBLE);
        }
        if (state == 1) {
            ivLoginHeadBear.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tv_forget_pwd)
    void clickForgetPwd() {
        // Opens a fixed password-reset web page in WebActivity directly, without going through the
        // presenter.
        startActivity(WebActivity.getIntent(getContext(), "https://wx.merchant.example/near-v2/pwd-reset.html", "", true));
    }

    @OnClick(R.id.tv_login_register)
    public void onRegisterClick() {
        presenter.clickRegister();
    }

    @OnClick(R.id.button)
    public void onClickLogin() {
        // Text is passed untrimmed together with the checkbox state, and checking it is left to
        // the presenter.
        String userName = tvUserName.getText().toString();
        String passWord = tvPassWord.getText().toString();
        presenter.login(userName, passWord, cbRememberPasswd.isChecked());
    }

    @OnCheckedChanged(R.id.cb_remember_passwd)
    void onCheckedRememberPass(boolean isChecked) {
        // Saved on every toggle, including when renderLasLoginUserInfo calls setChecked and the
        // state actually changes.
        presenter.saveIsRememberPass(isChecked);
    }

    @OnTouch(R.id.iv_login_head_bear)
    public boolean onTouchLogo(View v, MotionEvent event) {
        // The presenter's return value decides whether the logo consumes the touch.
        return presenter.touchLogo(event);
    }

    // 供触摸监听和延迟任务回调使用
    public static void runScrollToBottom(LoginFragment fragment) {
        fragment.scrollToBottom();
    }

    /**
     * Static bridges let other classes reach the private touch handlers, and each only forwards
     * its arguments.
     */
    public static boolean dispatchUsernameTouch(LoginFragment fragment, View view, MotionEvent event) {
        return fragment.onUsernameTouch(view, event);
    }

    public static boolean dispatchPasswordTouch(LoginFragment fragment, View view, MotionEvent event) {
        return fragment.onPasswordTouch(view, event);
    }
}
