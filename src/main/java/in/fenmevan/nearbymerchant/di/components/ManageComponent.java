/*
 * Injects the management screens: goods and goods types, activity management and editing, coupon
 * activities, member exchange and redemption, shop notice preview, and special-sale lists and
 * redemption. Dagger generates one members-injection method per listed fragment, using
 * ActivityModule, ManageModule and whatever ApplicationComponent exposes. Adding a fragment means
 * declaring another inject here, and a binding missing from all three sources fails at compile
 * time.
 */
package in.fenmevan.nearbymerchant.di.components;

import dagger.Component;
import in.fenmevan.nearbymerchant.di.modules.ActivityModule;
import in.fenmevan.nearbymerchant.di.modules.ManageModule;
import in.fenmevan.nearbymerchant.ui.fragment.SpecialSaleRedeemFragment;
import in.fenmevan.nearbymerchant.ui.fragment.SpecialSaleRedeemScanFragment;
import in.fenmevan.nearbymerchant.ui.fragment.coupon.CouponActivityListFragment;
import in.fenmevan.nearbymerchant.ui.fragment.coupon.CouponCreateFormFragment;
import in.fenmevan.nearbymerchant.ui.fragment.coupon.CouponCreateFragment;
import in.fenmevan.nearbymerchant.ui.fragment.coupon.CouponDetailInfoFragment;
import in.fenmevan.nearbymerchant.ui.fragment.coupon.NewCustomersFragment;
import in.fenmevan.nearbymerchant.ui.fragment.ActivityEditFragment;
import in.fenmevan.nearbymerchant.ui.fragment.ActivityManageFragment;
import in.fenmevan.nearbymerchant.ui.fragment.GoodsChooseFragment;
import in.fenmevan.nearbymerchant.ui.fragment.WebLogicFragment;
import in.fenmevan.nearbymerchant.ui.fragment.member.MemberExchangeFragment;
import in.fenmevan.nearbymerchant.ui.fragment.member.MemberExchangeScanFragment;
import in.fenmevan.nearbymerchant.ui.fragment.member.MemberRedeemFragment;
import in.fenmevan.nearbymerchant.ui.fragment.member.MemberRightPreFragment;
import in.fenmevan.nearbymerchant.ui.fragment.shopnotice.ShopNoticePreFragment;
import in.fenmevan.nearbymerchant.ui.fragment.goods.GoodsFragment;
import in.fenmevan.nearbymerchant.ui.fragment.goods.GoodsTypeChooseFragment;
import in.fenmevan.nearbymerchant.ui.fragment.goods.GoodsTypeFragment;
import in.fenmevan.nearbymerchant.ui.fragment.goods.NewGoodsEditFragment;
import in.fenmevan.nearbymerchant.ui.fragment.specialsale.SpecialSaleListFragment;
import in.fenmevan.nearbymerchant.ui.fragment.specialsale.SpecialSalePreOrDetailFragment;

/**
 * No scope annotation is declared; the builder needs the ApplicationComponent instance, plus any
 * module that cannot be constructed without arguments.
 */
@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class, ManageModule.class})
public interface ManageComponent {

    // Shared with MainComponent, so WebLogicFragment's injected fields must be satisfiable from
    // ManageModule as well as from MainModule.
    void inject(WebLogicFragment webLogicFragment);

    void inject(MemberExchangeFragment memberExchangeFragment);

    void inject(MemberExchangeScanFragment memberExchangeScanFragment);

    void inject(MemberRedeemFragment memberRedeemFragment);

    void inject(MemberRightPreFragment memberRightPreFragment);

    void inject(ShopNoticePreFragment shopNoticePreFragment);

    void inject(GoodsFragment goodsFragment);

    void inject(GoodsTypeFragment goodsTypeFragment);

    void inject(GoodsTypeChooseFragment goodsTypeChooseFragment);

    void inject(NewGoodsEditFragment newGoodsEditFragment);

    // The special-sale list is injected here, while its create and edit screens are injected by
    // MemberComponent.
    void inject(SpecialSaleListFragment specialSaleListFragment);

    void inject(SpecialSalePreOrDetailFragment specialSalePreOrDetailFragment);

    void inject(SpecialSaleRedeemFragment specialSaleRedeemFragment);

    // The scan and non-scan redeem fragments are separate classes, and each needs its own inject
    // method because Dagger matches the exact parameter type.
    void inject(SpecialSaleRedeemScanFragment specialSaleRedeemScanFragment);

    void inject(CouponActivityListFragment couponActivityListFragment);

    // CouponCreateFormFragment and CouponCreateFragment are injected separately; injecting one
    // does not inject the other.
    void inject(CouponCreateFormFragment couponCreateFormFragment);

    void inject(CouponCreateFragment couponCreateFragment);

    void inject(CouponDetailInfoFragment couponDetailInfoFragment);

    void inject(NewCustomersFragment newCustomersFragment);
    void inject(ActivityManageFragment activityManageFragment);

    void inject(GoodsChooseFragment goodsChooseFragment);

    void inject(ActivityEditFragment activityEditFragment);
}
