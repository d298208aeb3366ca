/*
 * Each create call makes a new instance bound to one MemberTimeExtendPresenter, kept for its whole
 * life. Items must be AccountPayStateEntity; any other type fails the cast in call, and an Rx map
 * reports that through onError.
 */
package unnamed;

import in.fenmevan.nearbymerchant.data.entity.account.AccountPayStateEntity;
import in.fenmevan.nearbymerchant.presenter.member.MemberTimeExtendPresenter;


import rx.functions.Func1;

/**
 * Rx map step that holds one presenter and forwards each account pay-state entity to
 * toModel.
 */
public final class TimeExtendPayStateFunc implements Func1 {
    private final MemberTimeExtendPresenter presenter;

    private TimeExtendPayStateFunc(MemberTimeExtendPresenter memberTimeExtendPresenter) {
        this.presenter = memberTimeExtendPresenter;
    }

    public static Func1 create(MemberTimeExtendPresenter memberTimeExtendPresenter) {
        return new TimeExtendPayStateFunc(memberTimeExtendPresenter);
    }

    @Override
    public Object call(Object obj) {
        return this.presenter.toModel((AccountPayStateEntity) obj);
    }
}
