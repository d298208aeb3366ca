/*
 * Func1 that maps each MemberServiceEntity through the static MemberPayPresenter.mapServiceEntity,
 * passing the presenter captured when create built this instance.
 */
package unnamed;

import in.fenmevan.nearbymerchant.data.entity.member.MemberServiceEntity;
import in.fenmevan.nearbymerchant.presenter.member.MemberPayPresenter;


import rx.functions.Func1;

public final class PayServiceFunc implements Func1 {
    private final MemberPayPresenter presenter;

    private PayServiceFunc(MemberPayPresenter memberPayPresenter) {
        this.presenter = memberPayPresenter;
    }

    public static Func1 create(MemberPayPresenter memberPayPresenter) {
        return new PayServiceFunc(memberPayPresenter);
    }

    @Override
    public Object call(Object obj) {
        // An item that is not a MemberServiceEntity throws ClassCastException, which an Rx map
        // delivers as onError.
        return MemberPayPresenter.mapServiceEntity(this.presenter, (MemberServiceEntity) obj);
    }
}
