/*
 * Binds the coupon activity list fragment's two views after the base class bindings, and routes
 * taps on the create row to createNewCouponActivity through a debouncing listener; reset clears
 * both fields after the base reset, so the fragment keeps no view references once unbound.
 */
package in.fenmevan.nearbymerchant.ui.fragment.coupon;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.ui.BaseListFragment$$ViewInjector;

public class CouponActivityListFragment$$ViewInjector<T extends CouponActivityListFragment> extends BaseListFragment$$ViewInjector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);
        target.createCouponActivityTip = (View) finder.findRequiredView(source, R.id.view_create_coupon_activity_tip, "field 'createCouponActivityTip'");
        // One lookup serves both the field and the click binding, so the required view is found
        // once and only then cast to LinearLayout.
        View view = (View) finder.findRequiredView(source, R.id.ll_create_new_coupon_activity, "field 'llCreateNewCouponActivity' and method 'createNewCouponActivity'");
        target.llCreateNewCouponActivity = (LinearLayout) finder.castView(view, R.id.ll_create_new_coupon_activity, "field 'llCreateNewCouponActivity'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.createNewCouponActivity();
            }
        });
    }

    @Override
    public void reset(T target) {
        super.reset(target);
        target.createCouponActivityTip = null;
        target.llCreateNewCouponActivity = null;
    }
}
