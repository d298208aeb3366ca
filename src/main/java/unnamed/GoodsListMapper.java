/*
 * Maps a GoodsListEntity through GoodsPresenter.mapGoods, while GoodsListAltMapper sends the same
 * input type to mapGoodsAlt.
 */
package unnamed;

import in.fenmevan.nearbymerchant.data.entity.goods.GoodsListEntity;
import in.fenmevan.nearbymerchant.presenter.goods.GoodsPresenter;

import rx.functions.Func1;

public final class GoodsListMapper implements Func1 {

    private final GoodsPresenter presenter;

    private GoodsListMapper(GoodsPresenter goodsPresenter) {
        this.presenter = goodsPresenter;
    }

    public static Func1 create(GoodsPresenter goodsPresenter) {
        return new GoodsListMapper(goodsPresenter);
    }

    @Override // rx.functions.Func1
    public Object call(Object input) {
        // The raw input is cast on each call, so null reaches mapGoods and a wrong type throws
        // ClassCastException.
        return GoodsPresenter.mapGoods(this.presenter, (GoodsListEntity) input);
    }
}
