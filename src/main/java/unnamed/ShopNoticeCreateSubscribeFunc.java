package unnamed;

import in.fenmevan.nearbymerchant.data.entity.shopnotice.ShopNoticeCreateEntity;
import in.fenmevan.nearbymerchant.presenter.shopnotice.ShopNoticeCreatePresenter;

import rx.Observable;
import rx.Subscriber;

/**
 * On every subscription, reads the draft for this presenter. The subscriber is passed on, so
 * readCachedDraft decides what is emitted and when.
 */
public final class ShopNoticeCreateSubscribeFunc implements Observable.OnSubscribe<ShopNoticeCreateEntity> {
    private final ShopNoticeCreatePresenter presenter;

    private ShopNoticeCreateSubscribeFunc(ShopNoticeCreatePresenter presenter) {
        this.presenter = presenter;
    }

    public static Observable.OnSubscribe<ShopNoticeCreateEntity> create(ShopNoticeCreatePresenter presenter) {
        return new ShopNoticeCreateSubscribeFunc(presenter);
    }

    @Override
    public void call(Subscriber<? super ShopNoticeCreateEntity> subscriber) {
        presenter.readCachedDraft(subscriber);
    }
}
