/*
 * Maps a GoodsTypeListEntity through GoodsPresenter.mapGoodsTypes, which gives GoodsPresenter a
 * separate Func1 for its type list.
 */
package unnamed;

import in.fenmevan.nearbymerchant.data.entity.goods.GoodsTypeListEntity;
import in.fenmevan.nearbymerchant.presenter.goods.GoodsPresenter;

import rx.functions.Func1;

public final class GoodsTypeListMapper implements Func1 {

    private final GoodsPresenter presenter;

    private GoodsTypeListMapper(GoodsPresenter goodsPresenter) {
        this.presenter = goodsPresenter;
    }

    public static Func1 create(GoodsPresenter goodsPresenter) {
        return new GoodsTypeListMapper(goodsPresenter);
    }

    @Override // rx.functions.Func1
    public Object call(Object input) {
        // The cast is checked at run time: null goes through to mapGoodsTypes, and any other type
        // throws ClassCastException.
        return GoodsPresenter.mapGoodsTypes(this.presenter, (GoodsTypeListEntity) input);
    }
}
