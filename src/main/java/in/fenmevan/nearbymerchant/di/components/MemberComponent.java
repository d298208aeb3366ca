/*
 * Injects the member card, member rights, member payment, notification coupon, and special-sale
 * create and edit screens. Bindings come from ActivityModule, MemberModule and
 * ApplicationComponent's provision methods. Dagger checks at compile time that every @Inject field
 * of each listed fragment can be satisfied from those sources. A fragment is filled only when it
 * is passed to its inject method after the component is built.
 */
package in.fenmevan.nearbymerchant.di.components;

import dagger.Component;
import in.fenmevan.nearbymerchant.di.modules.ActivityModule;
import in.fenmevan.nearbymerchant.di.modules.MemberModule;
import in.fenmevan.nearbymerchant.ui.fragment.notify.NotifyCouponCreateFragment;
import in.fenmevan.nearbymerchant.ui.fragment.notify.NotifyCouponDetailFragment;
import in.fenmevan.nearbymerchant.ui.fragment.notify.NotifyCouponListFragment;
import in.fenmevan.nearbymerchant.ui.fragment.notify.NotifyCouponPreviewFragment;
import in.fenmevan.nearbymerchant.ui.fragment.notify.NotifyCreateGuideFragment;
import in.fenmevan.nearbymerchant.ui.fragment.notify.NotifyFragment;
import in.fenmevan.nearbymerchant.ui.fragment.specialsale.SpecialSaleCreateFragment;
import in.fenmevan.nearbymerchant.ui.fragment.specialsale.SpecialSaleEditFragment;
import in.fenmevan.nearbymerchant.oldmemberpay.fragment.OldMemberPayFragment;
import in.fenmevan.nearbymerchant.oldmemberpay.fragment.OldMemberPayResultFragment;
import in.fenmevan.nearbymerchant.ui.fragment.member.MemberCardCreateFragment;
import in.fenmevan.nearbymerchant.ui.fragment.member.MemberCardCreateGuideFragment;
import in.fenmevan.nearbymerchant.ui.fragment.member.MemberCardFragment;
import in.fenmevan.nearbymerchant.ui.fragment.member.MemberCardPreviewFragment;
import in.fenmevan.nearbymerchant.ui.fragment.member.MemberCardStopFragment;
import in.fenmevan.nearbymerchant.ui.fragment.member.MemberHistoryActFragment;
import in.fenmevan.nearbymerchant.ui.fragment.member.MemberRightCreateFragment;
import in.fenmevan.nearbymerchant.ui.fragment.member.MemberRightDetailFragment;
import in.fenmevan.nearbymerchant.ui.fragment.member.MemberRightGuideFragment;
import in.fenmevan.nearbymerchant.ui.fragment.member.MemberCheapCodeFragment;
import in.fenmevan.nearbymerchant.ui.fragment.member.MemberPayDetailFragment;
import in.fenmevan.nearbymerchant.ui.fragment.member.MemberPayFragment;
import in.fenmevan.nearbymerchant.ui.fragment.member.MemberPayResultFragment;
import in.fenmevan.nearbymerchant.ui.fragment.member.MemberTimeExtendFragment;
import in.fenmevan.nearbymerchant.ui.fragment.member.PurchaseHistoryFragment;

/**
 * Depends on ApplicationComponent, so the generated builder needs that component's instance before
 * build.
 */
@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class, MemberModule.class})
public interface MemberComponent {

    // Special-sale creation and editing resolve against MemberModule, unlike the special-sale list
    // and redemption fragments, which ManageComponent injects.
    void inject(SpecialSaleCreateFragment specialSaleCreateFragment);

    void inject(SpecialSaleEditFragment specialSaleEditFragment);

    // Each member-card screen has its own inject method; Dagger does not inject a subclass through
    // a superclass parameter, so a new card screen needs its own line here.
    void inject(MemberCardFragment memberCardFragment);

    void inject(MemberCardCreateGuideFragment memberCardCreateGuideFragment);

    void inject(MemberCardCreateFragment memberCardCreateFragment);

    void inject(MemberCardPreviewFragment memberCardPreviewFragment);

    void inject(MemberCardStopFragment memberCardStopFragment);

    void inject(MemberHistoryActFragment memberHistoryActFragment);

    void inject(MemberRightGuideFragment memberRightGuideFragment);

    void inject(MemberRightCreateFragment memberRightCreateFragment);

    void inject(MemberRightDetailFragment memberRightDetailFragment);

    void inject(MemberCheapCodeFragment memberCheapCodeFragment);

    void inject(MemberPayDetailFragment memberPayDetailFragment);

    void inject(MemberPayFragment memberPayFragment);

    void inject(MemberPayResultFragment memberPayResultFragment);

    void inject(MemberTimeExtendFragment memberTimeExtendFragment);

    void inject(PurchaseHistoryFragment purchaseHistoryFragment);

    // The two OldMemberPay fragments come from the oldmemberpay package but are injected through
    // the same graph as MemberPayFragment and MemberPayResultFragment.
    void inject(OldMemberPayFragment oldMemberPayFragment);

    void inject(OldMemberPayResultFragment oldMemberPayResultFragment);

    // The notify fragments from here down share this graph with the member screens, so any binding
    // MemberModule adds is visible to all of them.
    void inject(NotifyFragment notifyFragment);

    void inject(NotifyCouponListFragment notifyCouponListFragment);

    void inject(NotifyCouponCreateFragment notifyCouponCreateFragment);

    void inject(NotifyCouponPreviewFragment notifyCouponPreviewFragment);

    void inject(NotifyCouponDetailFragment notifyCouponDetailFragment);

    void inject(NotifyCreateGuideFragment notifyCreateGuideFragment);
}
