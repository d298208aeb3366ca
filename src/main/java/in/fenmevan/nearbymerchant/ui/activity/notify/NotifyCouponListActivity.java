/*
 * Lists the coupons sent to members and opens the create and detail pages for a result. A
 * successful create makes the list fragment reload. A successful delete removes the row whose
 * position was saved when its detail page was opened. The member count from the starting intent
 * goes on to the create page.
 */
package in.fenmevan.nearbymerchant.ui.activity.notify;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cyrabex.essential.di.HasComponent;

import in.fenmevan.nearbymerchant.di.components.DaggerMemberComponent;
import in.fenmevan.nearbymerchant.di.components.MemberComponent;
import in.fenmevan.nearbymerchant.di.modules.MemberModule;
import in.fenmevan.nearbymerchant.ui.BaseActivity;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.fragment.notify.NotifyCouponListFragment;
import in.fenmevan.nearbymerchant.view.notify.NotifyCouponListView;

/**
 * The coupons sent to members. A coupon created or deleted on the pages it opens refreshes the
 * list; the list draws its own title bar.
 */
public class NotifyCouponListActivity extends BaseActivity
        implements HasComponent<MemberComponent>, NotifyCouponListView.InteractionListener {

    /**
     * Request codes that tell the two child pages apart in onActivityResult.
     */
    private static final int REQUEST_CREATE = 1;
    private static final int REQUEST_DETAIL = 2;

    private NotifyCouponListFragment listFragment;
    /**
     * Set in gotoCouponDetail and read when the detail page returns. Opening another detail page
     * first overwrites it.
     */
    private int detailPosition;

    public static Intent getCallingIntent(Context context, long memberCount) {
        Intent intent = new Intent(context, NotifyCouponListActivity.class);
        // The create page needs this count, and gotoCouponCreate reads it back from this intent.
        intent.putExtra("member_count", memberCount);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base app bar is hidden because the fragment draws its own title bar.
        setHasAppBar(false);
    }

    @Override
    protected BaseFragment onCreateFragment() {
        listFragment = NotifyCouponListFragment.newInstance();
        return listFragment;
    }

    @Override
    public void gotoCouponCreate() {
        // When the intent has no member count, the create page gets -1.
        startActivityForResult(NotifyCouponCreateActivity.getCallingIntent(this,
                getIntent().getLongExtra("member_count", -1)), REQUEST_CREATE);
    }

    @Override
    public void gotoCouponDetail(String couponId, int position) {
        detailPosition = position;
        startActivityForResult(NotifyCouponDetailActivity.getCallingIntent(this, couponId), REQUEST_DETAIL);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel, or a result that arrives before the fragment exists, leaves the list
        // unchanged.
        if (resultCode != RESULT_OK || listFragment == null) {
            return;
        }
        if (requestCode == REQUEST_CREATE) {
            listFragment.createSuccessCallBack();
        } else if (requestCode == REQUEST_DETAIL) {
            // For example, opening the detail page of row 3 and deleting that coupon removes row
            // 3.
            listFragment.delSuccessCallBack(detailPosition);
        }
    }

    @Override
    public MemberComponent getComponent() {
        // Every call builds a new member component.
        return DaggerMemberComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .memberModule(new MemberModule())
                .build();
    }
}
