/*
 * Converts a MemberListHeadEntity through MemberListPresenter.convertHead, as a raw Rx Func1 bound
 * to one presenter.
 */
package unnamed;

import in.fenmevan.nearbymerchant.data.entity.member.MemberListHeadEntity;
import in.fenmevan.nearbymerchant.presenter.member.MemberListPresenter;

import rx.functions.Func1;

public final class MemberListHeadMapper implements Func1 {

    private final MemberListPresenter presenter;

    private MemberListHeadMapper(MemberListPresenter memberListPresenter) {
        this.presenter = memberListPresenter;
    }

    public static Func1 create(MemberListPresenter memberListPresenter) {
        return new MemberListHeadMapper(memberListPresenter);
    }

    @Override // rx.functions.Func1
    public Object call(Object input) {
        // Null passes the cast and reaches convertHead, and any other input type throws
        // ClassCastException.
        return MemberListPresenter.convertHead(this.presenter, (MemberListHeadEntity) input);
    }
}
