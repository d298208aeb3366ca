/*
 * Map step that converts a MeTabEntity with the static MePresenter.tabsOf for one bound
 * MePresenter.
 */
package unnamed;

import in.fenmevan.nearbymerchant.data.entity.MeTabEntity;
import in.fenmevan.nearbymerchant.presenter.MePresenter;

import rx.functions.Func1;

public final class MeTabMapper2 implements Func1 {
    private final MePresenter mePresenter;

    private MeTabMapper2(MePresenter mePresenter) {
        this.mePresenter = mePresenter;
    }

    public static Func1 create(MePresenter mePresenter) {
        return new MeTabMapper2(mePresenter);
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        // SettingMeTabMapper takes the same MeTabEntity but calls SettingPresenter.mapMeTabs, so
        // the two are not interchangeable.
        return MePresenter.tabsOf(this.mePresenter, (MeTabEntity) obj);
    }
}
