/*
 * Func1 that turns each MemberOrderStatusEntity into the presenter's result through the static
 * MemberPayDetailPresenter.convertOrderStatus. Each create call makes a new instance holding one
 * presenter.
 */
package unnamed;

import in.fenmevan.nearbymerchant.data.entity.member.MemberOrderStatusEntity;
import in.fenmevan.nearbymerchant.presenter.member.MemberPayDetailPresenter;


import rx.functions.Func1;

public final class PayDetailOrderStatusFunc implements Func1 {
    private final MemberPayDetailPresenter presenter;

    private PayDetailOrderStatusFunc(MemberPayDetailPresenter memberPayDetailPresenter) {
        this.presenter = memberPayDetailPresenter;
    }

    public static Func1 create(MemberPayDetailPresenter memberPayDetailPresenter) {
        return new PayDetailOrderStatusFunc(memberPayDetailPresenter);
    }

    @Override
    public Object call(Object obj) {
        // The stored presenter goes in as the first argument; any item that is not a
        // MemberOrderStatusEntity fails the cast.
        return MemberPayDetailPresenter.convertOrderStatus(this.presenter, (MemberOrderStatusEntity) obj);
    }
}
