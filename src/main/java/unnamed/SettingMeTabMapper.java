/*
 * Map step that turns each MeTabEntity into the result of the bound SettingPresenter's mapMeTabs.
 */
package unnamed;

import in.fenmevan.nearbymerchant.data.entity.MeTabEntity;
import in.fenmevan.nearbymerchant.presenter.SettingPresenter;

import rx.functions.Func1;

public final class SettingMeTabMapper implements Func1 {
    private final SettingPresenter settingPresenter;

    private SettingMeTabMapper(SettingPresenter settingPresenter) {
        this.settingPresenter = settingPresenter;
    }

    public static Func1 create(SettingPresenter settingPresenter) {
        return new SettingMeTabMapper(settingPresenter);
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        // This is an instance call on the presenter, whereas MeTabMapper2 maps the same entity
        // type through the static MePresenter.tabsOf.
        return this.settingPresenter.mapMeTabs((MeTabEntity) obj);
    }
}
