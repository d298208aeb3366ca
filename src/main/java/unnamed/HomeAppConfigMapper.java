/*
 * RxJava map step that passes each AppConfigEntity to the bound HomePresenter2's mapAppConfig and
 * emits the result.
 */
package unnamed;

import in.fenmevan.nearbymerchant.data.entity.AppConfigEntity;
import in.fenmevan.nearbymerchant.presenter.HomePresenter2;

import rx.functions.Func1;

public final class HomeAppConfigMapper implements Func1 {
    private final HomePresenter2 homePresenter2;

    private HomeAppConfigMapper(HomePresenter2 homePresenter2) {
        this.homePresenter2 = homePresenter2;
    }

    public static Func1 create(HomePresenter2 homePresenter2) {
        return new HomeAppConfigMapper(homePresenter2);
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        // Every element goes to the same captured presenter, which stays referenced for as long as
        // the stream holds this function.
        return this.homePresenter2.mapAppConfig((AppConfigEntity) obj);
    }
}
