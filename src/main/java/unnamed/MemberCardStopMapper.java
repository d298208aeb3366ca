package unnamed;

import in.fenmevan.nearbymerchant.data.entity.member.MemberActivityStopEntity;
import in.fenmevan.nearbymerchant.presenter.member.MemberCardStopPresenter;

import rx.functions.Func1;

/**
 * Rx mapping function that converts a MemberActivityStopEntity through
 * MemberCardStopPresenter.transferStopEntity.
 */
public final class MemberCardStopMapper implements Func1 {

    private final MemberCardStopPresenter presenter;

    private MemberCardStopMapper(MemberCardStopPresenter memberCardStopPresenter) {
        this.presenter = memberCardStopPresenter;
    }

    public static Func1 create(MemberCardStopPresenter memberCardStopPresenter) {
        return new MemberCardStopMapper(memberCardStopPresenter);
    }

    @Override // rx.functions.Func1
    public Object call(Object input) {
        // Null passes the cast and reaches transferStopEntity. Any other type throws
        // ClassCastException.
        return this.presenter.transferStopEntity((MemberActivityStopEntity) input);
    }
}
