/*
 * RxJava map step that passes each MemberOrderStatusEntity, with the bound
 * OldMemberPayDetailPresenter, to that class's static handleOrderStatus and emits the return
 * value.
 */
package unnamed;

import in.fenmevan.nearbymerchant.data.entity.member.MemberOrderStatusEntity;
import in.fenmevan.nearbymerchant.oldmemberpay.presenter.OldMemberPayDetailPresenter;

import rx.functions.Func1;

public final class OldMemberPayDetailStatusMapper implements Func1 {
    private final OldMemberPayDetailPresenter oldMemberPayDetailPresenter;

    private OldMemberPayDetailStatusMapper(OldMemberPayDetailPresenter oldMemberPayDetailPresenter) {
        this.oldMemberPayDetailPresenter = oldMemberPayDetailPresenter;
    }

    public static Func1 create(OldMemberPayDetailPresenter oldMemberPayDetailPresenter) {
        return new OldMemberPayDetailStatusMapper(oldMemberPayDetailPresenter);
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        // OldMemberPayDetailTakeOrderMapper binds the same presenter type but takes
        // MemberPayTakeOrderEntity and calls handleTakeOrder, so placing the wrong mapper on a
        // stream makes this cast throw.
        return OldMemberPayDetailPresenter.handleOrderStatus(this.oldMemberPayDetailPresenter, (MemberOrderStatusEntity) obj);
    }
}
