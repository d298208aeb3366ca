/*
 * Func1 that turns each MemberServiceChooseEntity into the presenter's result through the static
 * MemberPayDetailPresenter.convertServiceChoose. Each instance holds the presenter given to
 * create.
 */
package unnamed;

import in.fenmevan.nearbymerchant.data.entity.member.MemberServiceChooseEntity;
import in.fenmevan.nearbymerchant.presenter.member.MemberPayDetailPresenter;


import rx.functions.Func1;

public final class PayDetailServiceChooseFunc implements Func1 {
    private final MemberPayDetailPresenter presenter;

    private PayDetailServiceChooseFunc(MemberPayDetailPresenter memberPayDetailPresenter) {
        this.presenter = memberPayDetailPresenter;
    }

    public static Func1 create(MemberPayDetailPresenter memberPayDetailPresenter) {
        return new PayDetailServiceChooseFunc(memberPayDetailPresenter);
    }

    @Override
    public Object call(Object obj) {
        // The presenter is passed explicitly to the static helper; any item of another type throws
        // ClassCastException here.
        return MemberPayDetailPresenter.convertServiceChoose(this.presenter, (MemberServiceChooseEntity) obj);
    }
}
