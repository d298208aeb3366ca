/*
 * Maps a MerchantServiceModuleListEntity through mapModules. Unlike the other home mappers in this
 * package, it is bound to HomeServicePresenter rather than HomePresenter2.
 */
package unnamed;

import in.fenmevan.nearbymerchant.data.entity.MerchantServiceModuleListEntity;
import in.fenmevan.nearbymerchant.presenter.HomeServicePresenter;

import rx.functions.Func1;

public final class HomeServiceModuleMapper implements Func1 {
    private final HomeServicePresenter homeServicePresenter;

    private HomeServiceModuleMapper(HomeServicePresenter homeServicePresenter) {
        this.homeServicePresenter = homeServicePresenter;
    }

    public static Func1 create(HomeServicePresenter homeServicePresenter) {
        return new HomeServiceModuleMapper(homeServicePresenter);
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        // A null element passes the cast and reaches mapModules as null.
        return this.homeServicePresenter.mapModules((MerchantServiceModuleListEntity) obj);
    }
}
