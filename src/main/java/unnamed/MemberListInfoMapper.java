/*
 * Converts a MemberListInfoEntity through MemberListPresenter.convertList, as a raw Rx Func1 bound
 * to one presenter.
 */
package unnamed;

import in.fenmevan.nearbymerchant.data.entity.member.MemberListInfoEntity;
import in.fenmevan.nearbymerchant.presenter.member.MemberListPresenter;

import rx.functions.Func1;

public final class MemberListInfoMapper implements Func1 {

    private final MemberListPresenter presenter;

    private MemberListInfoMapper(MemberListPresenter memberListPresenter) {
        this.presenter = memberListPresenter;
    }

    public static Func1 create(MemberListPresenter memberListPresenter) {
        return new MemberListInfoMapper(memberListPresenter);
    }

    @Override // rx.functions.Func1
    public Object call(Object input) {
        // Null passes the cast and reaches convertList, and any other input type throws
        // ClassCastException.
        return MemberListPresenter.convertList(this.presenter, (MemberListInfoEntity) input);
    }
}
