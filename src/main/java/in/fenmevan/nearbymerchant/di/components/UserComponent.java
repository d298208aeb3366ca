/*
 * Dagger component for the welcome, login, registration, shop, settings, shop notice and member
 * screens. A caller builds it with an ActivityModule around its Activity and with the
 * ApplicationComponent, then calls the inject overload for its own class; injected fields stay
 * null until that call returns. Repository fields come from UserModule, which switches to the mock
 * user repository under ConstValue.MOCK_MODE, and Context comes from ApplicationComponent. The
 * component has no scope, so UserModule's providers run again for every injection.
 */
package in.fenmevan.nearbymerchant.di.components;

import dagger.Component;
import in.fenmevan.nearbymerchant.di.modules.ActivityModule;
import in.fenmevan.nearbymerchant.di.modules.UserModule;
import in.fenmevan.nearbymerchant.ui.activity.WelcomeActivity;
import in.fenmevan.nearbymerchant.ui.fragment.BankCardFragment;
import in.fenmevan.nearbymerchant.ui.fragment.CascadeChooseFragment;
import in.fenmevan.nearbymerchant.ui.fragment.ContactUsFragment;
import in.fenmevan.nearbymerchant.ui.fragment.member.MemberDetailFragment;
import in.fenmevan.nearbymerchant.ui.fragment.member.MemberListFragment;
import in.fenmevan.nearbymerchant.ui.fragment.member.MemberScanFragment;
import in.fenmevan.nearbymerchant.ui.fragment.member.MemberSearchFragment;
import in.fenmevan.nearbymerchant.ui.fragment.LoginFragment;
import in.fenmevan.nearbymerchant.ui.fragment.MerchantQrcodeScanFragment;
import in.fenmevan.nearbymerchant.ui.fragment.NearProtocolFragment;
import in.fenmevan.nearbymerchant.ui.fragment.SettingFragment;
import in.fenmevan.nearbymerchant.ui.fragment.ShopEditFragment;
import in.fenmevan.nearbymerchant.ui.fragment.ShopInfoUpdateFragment;
import in.fenmevan.nearbymerchant.ui.fragment.ShopTypeFragment;
import in.fenmevan.nearbymerchant.ui.fragment.SignInfoFragment;
import in.fenmevan.nearbymerchant.ui.fragment.register.AMapFragment;
import in.fenmevan.nearbymerchant.ui.fragment.register.BranchBanksFragment;
import in.fenmevan.nearbymerchant.ui.fragment.register.HeadBanksFragment;
import in.fenmevan.nearbymerchant.ui.fragment.register.IdCardImageUploadFragment;
import in.fenmevan.nearbymerchant.ui.fragment.register.PhoneVerifyFragment;
import in.fenmevan.nearbymerchant.ui.fragment.register.PoiSearchFragment;
import in.fenmevan.nearbymerchant.ui.fragment.register.RegionChooseFragment;
import in.fenmevan.nearbymerchant.ui.fragment.register.RegisterResultFragment;
import in.fenmevan.nearbymerchant.ui.fragment.register.ShopImageUploadFragment;
import in.fenmevan.nearbymerchant.ui.fragment.register.ShopInfoFragment;
import in.fenmevan.nearbymerchant.ui.fragment.register.UserInfoFragment;
import in.fenmevan.nearbymerchant.ui.fragment.member.MemberServiceFragment;
import in.fenmevan.nearbymerchant.ui.fragment.shopnotice.ShopNoticeCreateFragment;
import in.fenmevan.nearbymerchant.ui.fragment.shopnotice.ShopNoticeListFragment;

@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class, UserModule.class})
public interface UserComponent {

    // Dagger injects by the declared parameter type. A subclass of one of these screens passed
    // here gets only the fields of the named class and its superclasses, and a new screen needs
    // its own overload.
    void inject(WelcomeActivity welcomeActivity);

    void inject(LoginFragment loginFragment);

    void inject(ShopInfoUpdateFragment shopInfoUpdateFragment);

    void inject(ShopEditFragment shopEditFragment);

    void inject(ShopTypeFragment shopTypeFragment);

    void inject(SignInfoFragment signInfoFragment);

    void inject(NearProtocolFragment nearProtocolFragment);

    void inject(RegionChooseFragment regionChooseFragment);

    void inject(CascadeChooseFragment cascadeChooseFragment);

    void inject(AMapFragment aMapFragment);

    void inject(PoiSearchFragment poiSearchFragment);

    void inject(PhoneVerifyFragment phoneVerifyFragment);

    void inject(ShopInfoFragment shopInfoFragment);

    void inject(ShopImageUploadFragment shopImageUploadFragment);

    void inject(UserInfoFragment userInfoFragment);

    void inject(IdCardImageUploadFragment idCardImageUploadFragment);

    void inject(HeadBanksFragment headBanksFragment);

    void inject(BranchBanksFragment branchBanksFragment);

    void inject(RegisterResultFragment registerResultFragment);

    void inject(BankCardFragment bankCardFragment);

    void inject(MerchantQrcodeScanFragment merchantQrcodeScanFragment);

    void inject(ContactUsFragment contactUsFragment);

    void inject(ShopNoticeListFragment shopNoticeListFragment);

    void inject(ShopNoticeCreateFragment shopNoticeCreateFragment);

    void inject(SettingFragment settingFragment);

    void inject(MemberDetailFragment memberDetailFragment);

    void inject(MemberListFragment memberListFragment);

    void inject(MemberScanFragment memberScanFragment);

    void inject(MemberSearchFragment memberSearchFragment);

    void inject(MemberServiceFragment memberServiceFragment);
}
