/*
 * Converts a MemberActListEntity through MemberActHistoryPresenter.mapActList, as an Rx Func1 that
 * keeps one presenter.
 */
package unnamed;

import in.fenmevan.nearbymerchant.data.entity.member.MemberActListEntity;
import in.fenmevan.nearbymerchant.presenter.member.MemberActHistoryPresenter;

import rx.functions.Func1;

public final class MemberActHistoryMapper implements Func1 {

    private final MemberActHistoryPresenter presenter;

    private MemberActHistoryMapper(MemberActHistoryPresenter memberActHistoryPresenter) {
        this.presenter = memberActHistoryPresenter;
    }

    public static Func1 create(MemberActHistoryPresenter memberActHistoryPresenter) {
        return new MemberActHistoryMapper(memberActHistoryPresenter);
    }

    @Override // rx.functions.Func1
    public Object call(Object input) {
        // Func1 is raw, so the cast happens on each call: null reaches mapActList, and any other
        // type throws ClassCastException.
        return MemberActHistoryPresenter.mapActList(this.presenter, (MemberActListEntity) input);
    }
}
