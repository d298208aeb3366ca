/*
 * Stateless RxJava map step that converts a CascadeShopTypeEntity with
 * ShopTypeModelMapper.transfer; one shared instance serves every caller.
 */
package unnamed;

import in.fenmevan.nearbymerchant.data.entity.register.CascadeShopTypeEntity;
import in.fenmevan.nearbymerchant.model.ShopTypeModelMapper;

import rx.functions.Func1;

public final class CascadeShopTypeMapper implements Func1 {
    /**
     * Built eagerly when the class loads, and it has no fields, so sharing it across streams and
     * threads carries no state.
     */
    private static final CascadeShopTypeMapper instance = new CascadeShopTypeMapper();

    private CascadeShopTypeMapper() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        return ShopTypeModelMapper.transfer((CascadeShopTypeEntity) obj);
    }
}
