package unnamed;

import in.fenmevan.nearbymerchant.data.entity.wrapper.ResponseDataWrapper;
import in.fenmevan.nearbymerchant.presenter.SettingPresenter;

import rx.functions.Func1;

/**
 * Adapts SettingPresenter.requestLogout to the raw Func1 interface, so the input type is checked
 * only at run time.
 */
public final class SettingResponseMapper implements Func1 {

    private final SettingPresenter presenter;

    private SettingResponseMapper(SettingPresenter settingPresenter) {
        this.presenter = settingPresenter;
    }

    public static Func1 create(SettingPresenter settingPresenter) {
        return new SettingResponseMapper(settingPresenter);
    }

    @Override // rx.functions.Func1
    public Object call(Object input) {
        // Null passes the cast unchanged. Any type other than ResponseDataWrapper throws
        // ClassCastException.
        return this.presenter.requestLogout((ResponseDataWrapper) input);
    }
}
