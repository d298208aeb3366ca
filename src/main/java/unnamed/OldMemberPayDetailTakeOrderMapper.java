/*
 * Map step that feeds each MemberPayTakeOrderEntity, with the bound presenter, to the static
 * OldMemberPayDetailPresenter.handleTakeOrder.
 */
package unnamed;

import in.fenmevan.nearbymerchant.data.entity.member.MemberPayTakeOrderEntity;
import in.fenmevan.nearbymerchant.oldmemberpay.presenter.OldMemberPayDetailPresenter;

import rx.functions.Func1;

public final class OldMemberPayDetailTakeOrderMapper implements Func1 {
    private final OldMemberPayDetailPresenter oldMemberPayDetailPresenter;

    private OldMemberPayDetailTakeOrderMapper(OldMemberPayDetailPresenter oldMemberPayDetailPresenter) {
        this.oldMemberPayDetailPresenter = oldMemberPayDetailPresenter;
    }

    public static Func1 create(OldMemberPayDetailPresenter oldMemberPayDetailPresenter) {
        return new OldMemberPayDetailTakeOrderMapper(oldMemberPayDetailPresenter);
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        // Used inside RxJava's map, an exception from the cast or from handleTakeOrder reaches the
        // subscriber through onError rather than propagating to the caller.
        return OldMemberPayDetailPresenter.handleTakeOrder(this.oldMemberPayDetailPresenter, (MemberPayTakeOrderEntity) obj);
    }
}
