package unnamed;

import in.fenmevan.nearbymerchant.data.entity.shopnotice.ShopNoticeList;
import in.fenmevan.nearbymerchant.model.shopnotice.ShopNoticeListModel;
import in.fenmevan.nearbymerchant.presenter.shopnotice.ShopNoticeListPresenter;

import rx.functions.Func1;

/**
 * Typed Func1 bound to one presenter, so no cast is needed. Each notice list entity is converted
 * by toListModel.
 */
public final class ShopNoticeListFunc implements Func1<ShopNoticeList, ShopNoticeListModel> {
    private final ShopNoticeListPresenter presenter;

    private ShopNoticeListFunc(ShopNoticeListPresenter presenter) {
        this.presenter = presenter;
    }

    public static Func1<ShopNoticeList, ShopNoticeListModel> create(ShopNoticeListPresenter presenter) {
        return new ShopNoticeListFunc(presenter);
    }

    @Override
    public ShopNoticeListModel call(ShopNoticeList list) {
        return presenter.toListModel(list);
    }
}
