/*
 * RxJava map step bound to one BankCardPresenter that turns each BankCardListEntity into what the
 * static toBankCardModelOf returns for that presenter.
 */
package unnamed;

import in.fenmevan.nearbymerchant.data.entity.BankCardListEntity;
import in.fenmevan.nearbymerchant.presenter.BankCardPresenter;

import rx.functions.Func1;

public final class BankCardListMapper implements Func1 {
    private final BankCardPresenter bankCardPresenter;

    private BankCardListMapper(BankCardPresenter bankCardPresenter) {
        this.bankCardPresenter = bankCardPresenter;
    }

    public static Func1 create(BankCardPresenter bankCardPresenter) {
        return new BankCardListMapper(bankCardPresenter);
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        // A value of any other type fails this cast with ClassCastException, and RxJava's map
        // passes that to the subscriber's onError.
        return BankCardPresenter.toBankCardModelOf(this.bankCardPresenter, (BankCardListEntity) obj);
    }
}
