/*
 * Map step that feeds each UserMainServiceConfigAndStateEntity to mapHomeConfig on the bound
 * HomePresenter2.
 */
package unnamed;

import in.fenmevan.nearbymerchant.data.entity.home.UserMainServiceConfigAndStateEntity;
import in.fenmevan.nearbymerchant.presenter.HomePresenter2;

import rx.functions.Func1;

public final class HomeUserConfigStateMapper implements Func1 {
    private final HomePresenter2 homePresenter2;

    private HomeUserConfigStateMapper(HomePresenter2 homePresenter2) {
        this.homePresenter2 = homePresenter2;
    }

    public static Func1 create(HomePresenter2 homePresenter2) {
        return new HomeUserConfigStateMapper(homePresenter2);
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        // The cast is the only type check, because the result type is left to mapHomeConfig and
        // goes downstream as Object.
        return this.homePresenter2.mapHomeConfig((UserMainServiceConfigAndStateEntity) obj);
    }
}
