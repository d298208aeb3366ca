package unnamed;

import in.fenmevan.nearbymerchant.data.entity.home.MerchantAdviceEntity;
import in.fenmevan.nearbymerchant.presenter.HomePresenter2;

import rx.functions.Func1;

/**
 * Maps a merchant advice entity with mapAdvice. HomeAdviceBindMapper takes the same entity type
 * but calls convertAdvice, so keep the two apart.
 */
public final class HomeMerchantAdviceMapper implements Func1 {
    private final HomePresenter2 homePresenter2;

    private HomeMerchantAdviceMapper(HomePresenter2 homePresenter2) {
        this.homePresenter2 = homePresenter2;
    }

    public static Func1 create(HomePresenter2 homePresenter2) {
        return new HomeMerchantAdviceMapper(homePresenter2);
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        return this.homePresenter2.mapAdvice((MerchantAdviceEntity) obj);
    }
}
