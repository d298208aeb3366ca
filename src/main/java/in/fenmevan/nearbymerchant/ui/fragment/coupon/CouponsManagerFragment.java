/*
 * Hosts two CouponActivityListFragment children, ongoing and ended, in one container. It switches
 * between them by showing one, hiding the other and colouring the matching tab. The children are
 * looked up by tag first, so after recreation the restored ones are reused instead of being added
 * twice. Either way, each gets the shared expiry tip view and this fragment as parent. A
 * successful create-guide result brings the ongoing list forward and tells it to show the success
 * notice.
 */
package in.fenmevan.nearbymerchant.ui.fragment.coupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.activity.coupon.CreateCouponGuideActivity;
import in.fenmevan.nearbymerchant.ui.custom.ServiceExpireTipView;

/**
 * The coupon activities: the ongoing and the ended list under the member service's expiry tip.
 * A coupon created from the ongoing list's guide shows there, with the success guide.
 */
public class CouponsManagerFragment extends BaseFragment implements ServiceExpireTipView.ExpireTipViewListener {

    private CouponActivityListFragment ongoing;
    private CouponActivityListFragment over;
    private TextView tvOngoing;
    private TextView tvOver;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupons_manager, container, false);
        ServiceExpireTipView tipView = (ServiceExpireTipView) view.findViewById(R.id.view_service_expire_tip);
        tipView.setOnExpireTipViewListener(this);
        tvOngoing = (TextView) view.findViewById(R.id.tv_coupon_ongoing);
        tvOver = (TextView) view.findViewById(R.id.tv_coupon_over);
        tvOngoing.setOnClickListener(v -> show(ongoing, over));
        tvOver.setOnClickListener(v -> switchToOverFragment());
        ongoing = (CouponActivityListFragment) getChildFragmentManager().findFragmentByTag("coupon_ongoing");
        over = (CouponActivityListFragment) getChildFragmentManager().findFragmentByTag("coupon_over");
        // Reuse needs both tags to be found. Otherwise two new lists are created and added, with
        // the ended one hidden.
        boolean restored = ongoing != null && over != null;
        if (!restored) {
            ongoing = CouponActivityListFragment.newInstance(false);
            over = CouponActivityListFragment.newInstance(true);
        }
        for (CouponActivityListFragment list : new CouponActivityListFragment[]{ongoing, over}) {
            list.setExpireTipView(tipView);
            list.setParentFragment(this);
        }
        if (!restored) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fl_coupon_list, ongoing, "coupon_ongoing")
                    .add(R.id.fl_coupon_list, over, "coupon_over")
                    .hide(over)
                    .commit();
        }
        // After a restore the tab colours follow whichever list is still visible; a fresh start
        // always highlights ongoing.
        if (restored && !over.isHidden()) {
            select(tvOver, tvOngoing);
        } else {
            select(tvOngoing, tvOver);
        }
        return view;
    }

    public void switchToOverFragment() {
        show(over, ongoing);
    }

    private void show(CouponActivityListFragment shown, CouponActivityListFragment hidden) {
        getChildFragmentManager().beginTransaction().show(shown).hide(hidden).commit();
        // The shown list's tab turns red and the other black, e.g. showing over colours tvOver red
        // and tvOngoing black.
        select(shown == ongoing ? tvOngoing : tvOver, shown == ongoing ? tvOver : tvOngoing);
    }

    private void select(TextView selected, TextView other) {
        selected.setTextColor(getResources().getColor(R.color.palette_hb_red));
        other.setTextColor(getResources().getColor(R.color.palette_black));
    }

    /** A coupon activity was created through the guide: the ongoing list shows it. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CreateCouponGuideActivity.ARG_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // The ongoing list is brought forward before it is notified, so the new activity
            // appears in the list that is showing.
            show(ongoing, over);
            ongoing.createSuccessNotify();
        }
    }

    @Override
    public void onExpireTipShow(int expireHeight) {
    }

    @Override
    public void onExpireTipHide() {
    }

    @Override
    public void onClickBuyBtn() {
        // The buy tap from the tip view is handled by the ongoing list's presenter, whichever list
        // is on screen.
        ongoing.presenter.clickBuyBtn();
    }
}
