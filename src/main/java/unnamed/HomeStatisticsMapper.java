/*
 * RxJava map step that converts a UserStatisticsDataListEntity through the bound HomePresenter2's
 * mapDataCards and emits the result.
 */
package unnamed;

import in.fenmevan.nearbymerchant.data.entity.home.UserStatisticsDataListEntity;
import in.fenmevan.nearbymerchant.presenter.HomePresenter2;

import rx.functions.Func1;

public final class HomeStatisticsMapper implements Func1 {
    private final HomePresenter2 homePresenter2;

    private HomeStatisticsMapper(HomePresenter2 homePresenter2) {
        this.homePresenter2 = homePresenter2;
    }

    public static Func1 create(HomePresenter2 homePresenter2) {
        return new HomeStatisticsMapper(homePresenter2);
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        // Inside RxJava's map, any exception thrown here, including a failed cast, becomes an
        // onError for the downstream subscriber.
        return this.homePresenter2.mapDataCards((UserStatisticsDataListEntity) obj);
    }
}
