package unnamed;

import in.fenmevan.nearbymerchant.data.entity.member.MemberDetailEntity;
import in.fenmevan.nearbymerchant.presenter.member.MemberDetailPresenter;

import rx.functions.Func1;

/**
 * Rx mapping function that converts a MemberDetailEntity through
 * MemberDetailPresenter.mapDetailEntity.
 */
public final class MemberDetailMapper implements Func1 {

    private final MemberDetailPresenter presenter;

    private MemberDetailMapper(MemberDetailPresenter memberDetailPresenter) {
        this.presenter = memberDetailPresenter;
    }

    public static Func1 create(MemberDetailPresenter memberDetailPresenter) {
        return new MemberDetailMapper(memberDetailPresenter);
    }

    @Override // rx.functions.Func1
    public Object call(Object input) {
        // Null passes the cast and reaches mapDetailEntity. Any other type throws
        // ClassCastException.
        return this.presenter.mapDetailEntity((MemberDetailEntity) input);
    }
}
