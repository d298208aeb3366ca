/*
 * Gives MemberCardPresenter.toModel the raw Func1 form, bound to one presenter, for places where
 * Rx expects a mapping function.
 */
package unnamed;

import in.fenmevan.nearbymerchant.data.entity.member.MemberCardDetailEntity;
import in.fenmevan.nearbymerchant.presenter.member.MemberCardPresenter;

import rx.functions.Func1;

/**
 * Rx mapping function that converts a MemberCardDetailEntity through
 * MemberCardPresenter.toModel.
 */
public final class MemberCardDetailMapper implements Func1 {

    private final MemberCardPresenter presenter;

    private MemberCardDetailMapper(MemberCardPresenter memberCardPresenter) {
        this.presenter = memberCardPresenter;
    }

    public static Func1 create(MemberCardPresenter memberCardPresenter) {
        return new MemberCardDetailMapper(memberCardPresenter);
    }

    @Override // rx.functions.Func1
    public Object call(Object input) {
        // The cast runs on each call: a null entity reaches toModel, and any other input type
        // throws ClassCastException before toModel runs.
        return this.presenter.toModel((MemberCardDetailEntity) input);
    }
}
