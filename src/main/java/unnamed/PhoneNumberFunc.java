/*
 * Shared stateless Func1: each phone string goes to PhoneVerifyPresenter.setUploadImageUserId2,
 * and whatever that returns is emitted as an Object.
 */
package unnamed;

import in.fenmevan.nearbymerchant.presenter.register.PhoneVerifyPresenter;

import rx.functions.Func1;

public final class PhoneNumberFunc implements Func1<String, Object> {
    private static final PhoneNumberFunc INSTANCE = new PhoneNumberFunc();

    private PhoneNumberFunc() {
    }

    public static Func1<String, Object> getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(String phone) {
        return PhoneVerifyPresenter.setUploadImageUserId2(phone);
    }
}
