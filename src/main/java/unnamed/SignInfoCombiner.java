/*
 * Joins a SignInfoEntity and an AuditInfoEntity into the result of SignInfoPresenter.combineInfo,
 * as a two-argument Rx function.
 */
package unnamed;

import in.fenmevan.nearbymerchant.data.entity.AuditInfoEntity;
import in.fenmevan.nearbymerchant.data.entity.SignInfoEntity;
import in.fenmevan.nearbymerchant.presenter.SignInfoPresenter;

import rx.functions.Func2;

public final class SignInfoCombiner implements Func2 {

    private final SignInfoPresenter presenter;

    private SignInfoCombiner(SignInfoPresenter signInfoPresenter) {
        this.presenter = signInfoPresenter;
    }

    public static Func2 create(SignInfoPresenter signInfoPresenter) {
        return new SignInfoCombiner(signInfoPresenter);
    }

    @Override // rx.functions.Func2
    public Object call(Object first, Object second) {
        // The casts fix the order: sign info comes first and audit info second, so swapping the
        // sources throws ClassCastException.
        return SignInfoPresenter.combineInfo(this.presenter, (SignInfoEntity) first, (AuditInfoEntity) second);
    }
}
