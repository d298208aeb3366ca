/*
 * View click listener that captures a fragment, a service list model and one price entry at
 * creation, and on each click asks the fragment to open that service with them.
 */
package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.data.entity.member.MemberServiceListEntity;
import in.fenmevan.nearbymerchant.model.MemberServiceListModel;
import in.fenmevan.nearbymerchant.ui.fragment.member.MemberServiceFragment;


public final class MemberServiceItemClick implements View.OnClickListener {
    private final MemberServiceFragment fragment;

    private final MemberServiceListModel model;

    /**
     * Fixed per listener, so each price row needs its own instance to open its own price.
     */
    private final MemberServiceListEntity.GoodsBean.PriceBean bean;

    private MemberServiceItemClick(final MemberServiceFragment fragment,
          final MemberServiceListModel model,
          final MemberServiceListEntity.GoodsBean.PriceBean bean) {
        this.fragment = fragment;
        this.model = model;
        this.bean = bean;
    }

    public static View.OnClickListener create(final MemberServiceFragment fragment,
          final MemberServiceListModel model,
          final MemberServiceListEntity.GoodsBean.PriceBean bean) {
        return new MemberServiceItemClick(fragment, model, bean);
    }

    @Override
    public void onClick(final View view) {
        // Model and bean are the values captured by create, not read from the clicked view, which
        // is not used here.
        fragment.openService(model, bean);
    }
}
