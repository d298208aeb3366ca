/*
 * RxJava map step bound to one HomePresenter2 that turns each MerchantAdviceEntity into the value
 * of that presenter's instance method convertAdvice.
 */
package unnamed;

import in.fenmevan.nearbymerchant.data.entity.home.MerchantAdviceEntity;
import in.fenmevan.nearbymerchant.presenter.HomePresenter2;

import rx.functions.Func1;

/**
 * Uses convertAdvice, not mapAdvice as HomeMerchantAdviceMapper does, even though both take
 * a MerchantAdviceEntity.
 */
public final class HomeAdviceBindMapper implements Func1 {
    private final HomePresenter2 homePresenter2;

    private HomeAdviceBindMapper(HomePresenter2 homePresenter2) {
        this.homePresenter2 = homePresenter2;
    }

    public static Func1 create(HomePresenter2 homePresenter2) {
        return new HomeAdviceBindMapper(homePresenter2);
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        // This is an instance call, so a null presenter given to create fails here with
        // NullPointerException on the first element, not at creation.
        return this.homePresenter2.convertAdvice((MerchantAdviceEntity) obj);
    }
}
