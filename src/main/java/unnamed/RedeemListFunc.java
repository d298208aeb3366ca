/*
 * Func1 that maps each MemberRedeemListEntity through the static
 * MemberRedeemPresenter.mapListEntity. Each instance holds the presenter given to create.
 */
package unnamed;

import in.fenmevan.nearbymerchant.data.entity.member.MemberRedeemListEntity;
import in.fenmevan.nearbymerchant.presenter.member.MemberRedeemPresenter;


import rx.functions.Func1;

public final class RedeemListFunc implements Func1 {
    private final MemberRedeemPresenter presenter;

    private RedeemListFunc(MemberRedeemPresenter memberRedeemPresenter) {
        this.presenter = memberRedeemPresenter;
    }

    public static Func1 create(MemberRedeemPresenter memberRedeemPresenter) {
        return new RedeemListFunc(memberRedeemPresenter);
    }

    @Override
    public Object call(Object obj) {
        // The presenter is passed explicitly; an item of another type fails the cast.
        return MemberRedeemPresenter.mapListEntity(this.presenter, (MemberRedeemListEntity) obj);
    }
}
