/*
 * Keeps only the presenter it was created with and adds no state of its own, so one instance can
 * be reused across subscriptions.
 */
package unnamed;

import in.fenmevan.nearbymerchant.data.entity.shopnotice.ShopNoticeCreateEntity;
import in.fenmevan.nearbymerchant.presenter.shopnotice.ShopNoticeCreatePresenter;

import rx.functions.Action1;

/**
 * Action1 bound to one presenter. Each emitted entity, including null, goes unchanged to
 * restoreDraft.
 */
public final class ShopNoticeCreateEntityAction implements Action1<ShopNoticeCreateEntity> {
    /**
     * Fixed at creation. Every call goes to this one presenter.
     */
    private final ShopNoticeCreatePresenter presenter;

    private ShopNoticeCreateEntityAction(ShopNoticeCreatePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The only way to get an instance, since the constructor is private. Each call returns a new
     * action.
     */
    public static Action1<ShopNoticeCreateEntity> create(ShopNoticeCreatePresenter presenter) {
        return new ShopNoticeCreateEntityAction(presenter);
    }

    @Override
    public void call(ShopNoticeCreateEntity entity) {
        presenter.restoreDraft(entity);
    }
}
