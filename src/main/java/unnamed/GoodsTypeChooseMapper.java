/*
 * Turns a GoodsTypeListEntity into the result of GoodsTypeChoosePresenter.mapTypes;
 * GoodsTypeMapper and GoodsTypeListMapper take the same entity type but send it to other
 * presenters.
 */
package unnamed;

import in.fenmevan.nearbymerchant.data.entity.goods.GoodsTypeListEntity;
import in.fenmevan.nearbymerchant.presenter.goods.GoodsTypeChoosePresenter;

import rx.functions.Func1;

public final class GoodsTypeChooseMapper implements Func1 {

    private final GoodsTypeChoosePresenter presenter;

    private GoodsTypeChooseMapper(GoodsTypeChoosePresenter goodsTypeChoosePresenter) {
        this.presenter = goodsTypeChoosePresenter;
    }

    public static Func1 create(GoodsTypeChoosePresenter goodsTypeChoosePresenter) {
        return new GoodsTypeChooseMapper(goodsTypeChoosePresenter);
    }

    @Override // rx.functions.Func1
    public Object call(Object input) {
        // Null is passed to mapTypes unchanged, and any other input type throws
        // ClassCastException.
        return GoodsTypeChoosePresenter.mapTypes(this.presenter, (GoodsTypeListEntity) input);
    }
}
