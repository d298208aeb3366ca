package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.ui.fragment.member.MemberListFragment;


/**
 * View.OnClickListener 的 Lambda 实现
 */
public final class MemberListClickListener implements View.OnClickListener {
    /**
     * Holding the fragment keeps it reachable while the view keeps this listener.
     */
    private final MemberListFragment fragment;

    private MemberListClickListener(MemberListFragment fragment) {
        this.fragment = fragment;
    }


    public static View.OnClickListener create(MemberListFragment fragment) {
        return new MemberListClickListener(fragment);
    }


    @Override
    public void onClick(View view) {
        // Goes to onBackNavigate, while a separate class handles the footer click.
        fragment.onBackNavigate(view);
    }

}
