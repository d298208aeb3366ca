/*
 * Adapts an AdapterView item click to MemberCardCreateFragment: onItemClick passes the parent,
 * item view, position and row id, together with the fragment captured by create, to the static
 * dispatchItemClick.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import in.fenmevan.nearbymerchant.ui.fragment.member.MemberCardCreateFragment;


/**
 * AdapterView.OnItemClickListener 的 Lambda 实现
 */
public final class MemberCardCreateItemClickListener implements AdapterView.OnItemClickListener {

    private final MemberCardCreateFragment fragment;

    private MemberCardCreateItemClickListener(MemberCardCreateFragment fragment) {
        this.fragment = fragment;
    }

    public static AdapterView.OnItemClickListener create(MemberCardCreateFragment fragment) {
        return new MemberCardCreateItemClickListener(fragment);
    }


    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // All four callback values go through unchanged, in the framework's order, after the
        // fragment.
        MemberCardCreateFragment.dispatchItemClick(fragment, parent, view, position, id);
    }
}
