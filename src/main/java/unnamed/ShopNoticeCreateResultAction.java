package unnamed;

import in.fenmevan.nearbymerchant.presenter.shopnotice.ShopNoticeCreatePresenter;

import rx.functions.Action1;

/**
 * Action1 bound to one presenter. It passes each emitted Boolean straight to onDraftSaved
 * without a null check.
 */
public final class ShopNoticeCreateResultAction implements Action1<Boolean> {
    private final ShopNoticeCreatePresenter presenter;

    private ShopNoticeCreateResultAction(ShopNoticeCreatePresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1<Boolean> create(ShopNoticeCreatePresenter presenter) {
        return new ShopNoticeCreateResultAction(presenter);
    }

    @Override
    public void call(Boolean isScuuess) {
        presenter.onDraftSaved(isScuuess);
    }
}
