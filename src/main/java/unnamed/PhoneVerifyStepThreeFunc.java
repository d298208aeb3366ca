/*
 * Raw Func1 bound to one presenter: each emitted value is cast to Boolean and handed, with the
 * presenter, to the static preSignUpStep, whose result is emitted.
 */
package unnamed;

import in.fenmevan.nearbymerchant.presenter.register.PhoneVerifyPresenter;

import rx.functions.Func1;

public final class PhoneVerifyStepThreeFunc implements Func1 {
    private final PhoneVerifyPresenter presenter;

    private PhoneVerifyStepThreeFunc(PhoneVerifyPresenter presenter) {
        this.presenter = presenter;
    }

    public static Func1 create(PhoneVerifyPresenter presenter) {
        return new PhoneVerifyStepThreeFunc(presenter);
    }

    @Override
    public Object call(Object o) {
        // A value that is not a Boolean fails here with ClassCastException.
        return PhoneVerifyPresenter.preSignUpStep(presenter, (Boolean) o);
    }
}
