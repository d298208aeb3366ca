/*
 * RxJava map step that hands each emitted List to the bound HomePresenter2's mapServices and emits
 * what it returns.
 */
package unnamed;

import in.fenmevan.nearbymerchant.presenter.HomePresenter2;

import java.util.List;

import rx.functions.Func1;

public final class HomeServiceListMapper implements Func1 {
    private final HomePresenter2 homePresenter2;

    private HomeServiceListMapper(HomePresenter2 homePresenter2) {
        this.homePresenter2 = homePresenter2;
    }

    public static Func1 create(HomePresenter2 homePresenter2) {
        return new HomeServiceListMapper(homePresenter2);
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        // The raw List cast checks only the container, so the element types are not checked here.
        return this.homePresenter2.mapServices((List) obj);
    }
}
