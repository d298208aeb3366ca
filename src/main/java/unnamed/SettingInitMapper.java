/*
 * Converts an AppInitEntity through an instance method of one SettingPresenter; WelcomeInitMapper
 * takes the same entity type but sends it through WelcomePresenter.
 */
package unnamed;

import in.fenmevan.nearbymerchant.data.entity.AppInitEntity;
import in.fenmevan.nearbymerchant.presenter.SettingPresenter;

import rx.functions.Func1;

/**
 * Adapts SettingPresenter.mapAppInit to raw Func1. Holding this function keeps the presenter
 * reachable.
 */
public final class SettingInitMapper implements Func1 {

    private final SettingPresenter presenter;

    private SettingInitMapper(SettingPresenter settingPresenter) {
        this.presenter = settingPresenter;
    }

    public static Func1 create(SettingPresenter settingPresenter) {
        return new SettingInitMapper(settingPresenter);
    }

    @Override // rx.functions.Func1
    public Object call(Object input) {
        // The input is cast on each call: null reaches mapAppInit, and any other type throws
        // ClassCastException.
        return this.presenter.mapAppInit((AppInitEntity) input);
    }
}
