/*
 * Binds the three required views of OldMemberPayFragment by resource id from an inflated source,
 * casting each to its declared widget type, and clears them on reset. In both directions the
 * parent injector runs first, so base-class bindings are set and cleared before these.
 */
package in.fenmevan.nearbymerchant.oldmemberpay.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.cyrabex.essential.widget.BoldTextView;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.ui.BaseFragment$$ViewInjector;
import in.fenmevan.nearbymerchant.ui.custom.NoScrollListView;

public class OldMemberPayFragment$$ViewInjector<T extends OldMemberPayFragment> extends BaseFragment$$ViewInjector<T> {

    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);
        // findRequiredView fails when the id is absent from the layout; the quoted field name is
        // used in that failure message.
        target.lvMemberPayInfo = (NoScrollListView) finder
            .castView((View) finder.findRequiredView(source,
                R.id.lv_member_pay_info, "field 'lvMemberPayInfo'"),
                R.id.lv_member_pay_info, "field 'lvMemberPayInfo'");
        target.tvMemberPayEverydayPriceHint = (BoldTextView) finder
            .castView((View) finder.findRequiredView(source,
                R.id.tv_member_pay_everyday_price_hint, "field 'tvMemberPayEverydayPriceHint'"),
                R.id.tv_member_pay_everyday_price_hint, "field 'tvMemberPayEverydayPriceHint'");
        target.lvMemberPayServiceDes = (NoScrollListView) finder
            .castView((View) finder.findRequiredView(source,
                R.id.lv_member_pay_service_des, "field 'lvMemberPayServiceDes'"),
                R.id.lv_member_pay_service_des, "field 'lvMemberPayServiceDes'");
    }


    @Override public void reset(T target) {
        super.reset(target);

        // Nulling the fields drops references to the destroyed view hierarchy, so the fragment no
        // longer holds it.
        target.lvMemberPayInfo = null;
        target.tvMemberPayEverydayPriceHint = null;
        target.lvMemberPayServiceDes = null;
    }
}
