/*
 * Func1 that maps each MemberRightDetailEntity through the static
 * MemberRightDetailPresenter.mapDetailEntity. Each create call makes a new instance holding one
 * presenter.
 */
package unnamed;

import in.fenmevan.nearbymerchant.data.entity.member.MemberRightDetailEntity;
import in.fenmevan.nearbymerchant.presenter.member.MemberRightDetailPresenter;


import rx.functions.Func1;

public final class RightDetailFunc implements Func1 {
    private final MemberRightDetailPresenter presenter;

    private RightDetailFunc(MemberRightDetailPresenter memberRightDetailPresenter) {
        this.presenter = memberRightDetailPresenter;
    }

    public static Func1 create(MemberRightDetailPresenter memberRightDetailPresenter) {
        return new RightDetailFunc(memberRightDetailPresenter);
    }

    @Override
    public Object call(Object obj) {
        // The stored presenter is the helper's first argument; an item that is not a
        // MemberRightDetailEntity fails the cast.
        return MemberRightDetailPresenter.mapDetailEntity(this.presenter, (MemberRightDetailEntity) obj);
    }
}
