/*
 * Hosts the user information step of registration and routes its fragment's navigation requests.
 * Bank choice and ID card upload are started for a result, while login, further shop info and the
 * register result are plain launches. Every result that comes back is forwarded to the
 * UserInfoFragment's presenter, which interprets it. The login and shop info exits finish this
 * activity with result code 13 for its own caller.
 */
package in.fenmevan.nearbymerchant.ui.activity.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cyrabex.essential.di.HasComponent;

import in.fenmevan.nearbymerchant.di.components.DaggerUserComponent;
import in.fenmevan.nearbymerchant.di.components.UserComponent;
import in.fenmevan.nearbymerchant.di.modules.ActivityModule;
import in.fenmevan.nearbymerchant.di.modules.UserModule;
import in.fenmevan.nearbymerchant.parcelable.register.IdCardImageInfo;
import in.fenmevan.nearbymerchant.ui.BaseActivity;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.activity.LoginActivity;
import in.fenmevan.nearbymerchant.ui.activity.ShopInfoUpdateActivity;
import in.fenmevan.nearbymerchant.ui.fragment.register.UserInfoFragment;
import in.fenmevan.nearbymerchant.view.UserInfoView;

public class UserInfoActivity extends BaseActivity implements HasComponent<UserComponent>, UserInfoView.InteractionListener {

    private UserInfoFragment userInfoFragment;

    @Override
    protected BaseFragment onCreateFragment() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new fragment is created on every onCreate and handed to initFragment, without looking
        // for one that is already attached.
        userInfoFragment = UserInfoFragment.createFragment();
        initFragment(userInfoFragment);
    }

    @Override
    public UserComponent getComponent() {
        return DaggerUserComponent.builder()
                .activityModule(new ActivityModule(this))
                .userModule(new UserModule())
                .applicationComponent(getApplicationComponent())
                .build();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are not filtered by request code here. When the fragment or its presenter is
        // null, the result is lost.
        if (userInfoFragment != null &&
                userInfoFragment.getPresenter() != null) {
            userInfoFragment.getPresenter().handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void goToBankChooseActivity(int requestCode) {
        // The caller's request code goes into the bank chooser's intent, while the result itself
        // returns under request code 2.
        startActivityForResult(BankChooseActivity.getCallIntent(this, requestCode), 2);
    }

    @Override
    public void goToBankChooseActivityWithAdviceInfo(int requestCode, String adviceInfo, int suggestedBankId) {
        startActivityForResult(BankChooseActivity.getCallIntent(this, requestCode, adviceInfo,
                suggestedBankId), 2);
    }

    @Override
    public void goInformationAdditionalActivity() {
        // The next screen is started before the result is set and the activity finishes, so this
        // activity's caller receives 13 rather than the default RESULT_CANCELED.
        startActivity(new Intent(this, ShopInfoUpdateActivity.class));
        setResult(13);
        finish();
    }

    @Override
    public void goToRegisterResultActivity() {
        // Started without finishing, so this screen stays beneath the register result screen.
        startActivity(RegisterResultActivity.getCallIntent(this));
    }

    @Override
    public void goToLoginActivity() {
        startActivity(new Intent(this, LoginActivity.class));
        setResult(13);
        finishActivity();
    }

    @Override
    public void goToIdCardUploadActivity() {
        // ID card upload results return under request code 1, both with and without existing image
        // info.
        startActivityForResult(IdCardImageUploadActivity.getCallIntent(this), 1);
    }

    @Override
    public void goToIdCardUploadActivityWithInfo(IdCardImageInfo idCardImageInfo) {
        startActivityForResult(IdCardImageUploadActivity.getCallIntent(this, idCardImageInfo), 1);
    }

    public static Intent getCallIntent(Context context) {
        return new Intent(context, UserInfoActivity.class);
    }
}
