package unnamed;

import in.fenmevan.nearbymerchant.data.entity.member.MemberExchangeListEntity;
import in.fenmevan.nearbymerchant.presenter.member.MemberExchangePresenter;

import rx.functions.Func1;

/**
 * Rx mapping function that converts a MemberExchangeListEntity through
 * MemberExchangePresenter.mapListEntity.
 */
public final class MemberExchangeMapper implements Func1 {

    private final MemberExchangePresenter presenter;

    private MemberExchangeMapper(MemberExchangePresenter memberExchangePresenter) {
        this.presenter = memberExchangePresenter;
    }

    public static Func1 create(MemberExchangePresenter memberExchangePresenter) {
        return new MemberExchangeMapper(memberExchangePresenter);
    }

    @Override // rx.functions.Func1
    public Object call(Object input) {
        // Null passes the cast and reaches mapListEntity. Any other type throws
        // ClassCastException.
        return this.presenter.mapListEntity((MemberExchangeListEntity) input);
    }
}
