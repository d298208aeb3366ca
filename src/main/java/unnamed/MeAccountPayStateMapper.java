/*
 * RxJava map step that turns an AccountPayStateEntity into whatever the static
 * MePresenter.memberTimeOf returns for the bound presenter.
 */
package unnamed;

import in.fenmevan.nearbymerchant.data.entity.account.AccountPayStateEntity;
import in.fenmevan.nearbymerchant.presenter.MePresenter;

import rx.functions.Func1;

public final class MeAccountPayStateMapper implements Func1 {
    private final MePresenter mePresenter;

    private MeAccountPayStateMapper(MePresenter mePresenter) {
        this.mePresenter = mePresenter;
    }

    public static Func1 create(MePresenter mePresenter) {
        return new MeAccountPayStateMapper(mePresenter);
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        // The presenter is passed in as the first argument of a static method rather than used as
        // the receiver of an instance call.
        return MePresenter.memberTimeOf(this.mePresenter, (AccountPayStateEntity) obj);
    }
}
