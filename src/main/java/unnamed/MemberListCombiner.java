/*
 * Merges a MemberHeadModel, an AccountPayStateModel and a MemberListModel into the result of
 * MemberListPresenter.buildResult, as a three-argument Rx function.
 */
package unnamed;

import in.fenmevan.nearbymerchant.model.account.AccountPayStateModel;
import in.fenmevan.nearbymerchant.model.member.MemberHeadModel;
import in.fenmevan.nearbymerchant.model.member.MemberListModel;
import in.fenmevan.nearbymerchant.presenter.member.MemberListPresenter;

import rx.functions.Func3;

public final class MemberListCombiner implements Func3 {

    private final MemberListPresenter presenter;

    private MemberListCombiner(MemberListPresenter memberListPresenter) {
        this.presenter = memberListPresenter;
    }

    public static Func3 create(MemberListPresenter memberListPresenter) {
        return new MemberListCombiner(memberListPresenter);
    }

    @Override // rx.functions.Func3
    public Object call(Object first, Object second, Object third) {
        // The casts fix the source order: head first, pay state second and list third, so
        // reordering the sources where this is used throws ClassCastException.
        return MemberListPresenter.buildResult(this.presenter, (MemberHeadModel) first, (AccountPayStateModel) second, (MemberListModel) third);
    }
}
