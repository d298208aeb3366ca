/*
 * Maps a GoodsTypeListEntity through GoodsTypePresenter.mapTypes for one presenter, as a raw Rx
 * Func1.
 */
package unnamed;

import in.fenmevan.nearbymerchant.data.entity.goods.GoodsTypeListEntity;
import in.fenmevan.nearbymerchant.presenter.goods.GoodsTypePresenter;

import rx.functions.Func1;

public final class GoodsTypeMapper implements Func1 {

    private final GoodsTypePresenter presenter;

    private GoodsTypeMapper(GoodsTypePresenter goodsTypePresenter) {
        this.presenter = goodsTypePresenter;
    }

    public static Func1 create(GoodsTypePresenter goodsTypePresenter) {
        return new GoodsTypeMapper(goodsTypePresenter);
    }

    @Override // rx.functions.Func1
    public Object call(Object input) {
        // The input type is the same as in GoodsTypeChooseMapper, but this calls a different
        // presenter's mapTypes; null passes the cast, and other types throw ClassCastException.
        return GoodsTypePresenter.mapTypes(this.presenter, (GoodsTypeListEntity) input);
    }
}
