package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.ui.fragment.member.MemberListFragment;


/**
 * View.OnClickListener 的另一个 Lambda 实现
 */
public final class MemberListSecondClickListener implements View.OnClickListener {

    private final MemberListFragment fragment;

    private MemberListSecondClickListener(MemberListFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(MemberListFragment fragment) {
        return new MemberListSecondClickListener(fragment);
    }


    @Override
    public void onClick(View view) {
        // Goes to onBuyFooterClick, not onBackNavigate, so the two listeners must not be
        // swapped when assigned.
        fragment.onBuyFooterClick(view);
    }
}
