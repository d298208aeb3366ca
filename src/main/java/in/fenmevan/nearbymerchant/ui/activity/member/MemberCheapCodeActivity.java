/*
 * Member screen that hosts MemberCheapCodeFragment for a price code and a goods code. As the
 * fragment's listener it wraps the checked code into the result intent and finishes after a delay.
 */
package in.fenmevan.nearbymerchant.ui.activity.member;

import android.content.Intent;

import in.fenmevan.nearbymerchant.parcelable.member.MemberCheapCodePcl;
import in.fenmevan.nearbymerchant.presenter.member.MemberCheapCodeView;
import in.fenmevan.nearbymerchant.ui.fragment.member.MemberCheapCodeFragment;

/**
 * Discount code entry; the checked code goes back as "result_data".
 */
public class MemberCheapCodeActivity extends BaseMemberActivity<MemberCheapCodeFragment>
        implements MemberCheapCodeView.InteractionListener {

    /**
     * Keys of the two extras, used both by getCallIntent and createFragment.
     */
    private static final String ARG_PRICE_CODE = "price_code";
    private static final String ARG_GOODS_CODE = "goods_code";

    /** The caller names this class when it starts the intent. */
    public static Intent getCallIntent(String priceCode, String goodsCode) {
        // No target class is named, and a null code is stored as null.
        return new Intent().putExtra(ARG_PRICE_CODE, priceCode).putExtra(ARG_GOODS_CODE, goodsCode);
    }

    @Override
    protected MemberCheapCodeFragment createFragment() {
        // A missing extra reaches the fragment as null.
        return MemberCheapCodeFragment.createFragment(getIntent().getStringExtra(ARG_PRICE_CODE),
                getIntent().getStringExtra(ARG_GOODS_CODE));
    }

    @Override
    public void setResult(int resultCode, MemberCheapCodePcl pcl) {
        // The parcelable goes under the literal key "result_data", which a caller has to use to
        // read it back.
        setResult(resultCode, new Intent().putExtra("result_data", pcl));
    }

    @Override
    public void finishActivityDelay(long delayMillis) {
        // The int cast selects the base class's int overload; without it this method would call
        // itself. Values above Integer.MAX_VALUE wrap.
        finishActivityDelay((int) delayMillis);
    }
}
