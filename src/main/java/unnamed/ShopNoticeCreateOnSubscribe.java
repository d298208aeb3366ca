package unnamed;

import in.fenmevan.nearbymerchant.data.entity.shopnotice.ShopNoticeCreateEntity;
import in.fenmevan.nearbymerchant.presenter.shopnotice.ShopNoticeCreatePresenter;

import rx.Observable;
import rx.Subscriber;

/**
 * On every subscription, starts the draft save for this presenter and entity. The subscriber is
 * passed on, so saveDraft decides what it receives.
 */
public final class ShopNoticeCreateOnSubscribe implements Observable.OnSubscribe<Boolean> {
    private final ShopNoticeCreatePresenter presenter;
    private final ShopNoticeCreateEntity entity;

    private ShopNoticeCreateOnSubscribe(ShopNoticeCreatePresenter presenter, ShopNoticeCreateEntity entity) {
        this.presenter = presenter;
        this.entity = entity;
    }

    public static Observable.OnSubscribe<Boolean> create(ShopNoticeCreatePresenter presenter, ShopNoticeCreateEntity entity) {
        return new ShopNoticeCreateOnSubscribe(presenter, entity);
    }

    @Override
    public void call(Subscriber<? super Boolean> subscriber) {
        presenter.saveDraft(entity, subscriber);
    }
}
