/*
 * Func1 that maps each MemberPayTakeOrderEntity through the static
 * MemberPayDetailPresenter.convertTakeOrder. Each instance holds the presenter given to create.
 */
package unnamed;

import in.fenmevan.nearbymerchant.data.entity.member.MemberPayTakeOrderEntity;
import in.fenmevan.nearbymerchant.presenter.member.MemberPayDetailPresenter;


import rx.functions.Func1;

public final class PayDetailTakeOrderFunc implements Func1 {
    private final MemberPayDetailPresenter presenter;

    private PayDetailTakeOrderFunc(MemberPayDetailPresenter memberPayDetailPresenter) {
        this.presenter = memberPayDetailPresenter;
    }

    public static Func1 create(MemberPayDetailPresenter memberPayDetailPresenter) {
        return new PayDetailTakeOrderFunc(memberPayDetailPresenter);
    }

    @Override
    public Object call(Object obj) {
        // The stored presenter is the helper's first argument; an item that is not a
        // MemberPayTakeOrderEntity fails the cast.
        return MemberPayDetailPresenter.convertTakeOrder(this.presenter, (MemberPayTakeOrderEntity) obj);
    }
}
