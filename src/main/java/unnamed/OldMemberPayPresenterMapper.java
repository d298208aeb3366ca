/*
 * Map step that passes each OldMemberPayEntity, with the bound OldMemberPayPresenter, to the
 * static handleMemberPay and returns its result.
 */
package unnamed;

import in.fenmevan.nearbymerchant.data.entity.oldmemberpay.OldMemberPayEntity;
import in.fenmevan.nearbymerchant.oldmemberpay.presenter.OldMemberPayPresenter;

import rx.functions.Func1;

public final class OldMemberPayPresenterMapper implements Func1 {
    private final OldMemberPayPresenter oldMemberPayPresenter;

    private OldMemberPayPresenterMapper(OldMemberPayPresenter oldMemberPayPresenter) {
        this.oldMemberPayPresenter = oldMemberPayPresenter;
    }

    public static Func1 create(OldMemberPayPresenter oldMemberPayPresenter) {
        return new OldMemberPayPresenterMapper(oldMemberPayPresenter);
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        // This function holds the presenter strongly, so any stream that still holds the function
        // keeps the presenter reachable.
        return OldMemberPayPresenter.handleMemberPay(this.oldMemberPayPresenter, (OldMemberPayEntity) obj);
    }
}
