/*
 * Binds one ActvinfoBean to a click handler: create pairs a MemberDetailFragment with the bean,
 * and each click calls the fragment's onRightsClick with that bean and the clicked view.
 */
package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.data.entity.member.MemberDetailEntity;
import in.fenmevan.nearbymerchant.ui.fragment.member.MemberDetailFragment;


/**
 * ActvinfoBean 条目点击的 Lambda 实现
 */
public final class MemberDetailActvinfoClickListener implements View.OnClickListener {

    private final MemberDetailFragment fragment;

    /**
     * Fixed per listener, so a different bean needs a separate instance from create.
     */
    private final MemberDetailEntity.ActvinfoBean bean;

    private MemberDetailActvinfoClickListener(MemberDetailFragment fragment,
                                              MemberDetailEntity.ActvinfoBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }


    public static View.OnClickListener create(MemberDetailFragment fragment, MemberDetailEntity.ActvinfoBean bean) {
        return new MemberDetailActvinfoClickListener(fragment, bean);
    }


    @Override
    public void onClick(View view) {
        fragment.onRightsClick(bean, view);
    }
}
