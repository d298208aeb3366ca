/*
 * Turns a CityEntity into the result of the static ShopTypeModelMapper.transfer, through one
 * shared function object.
 */
package unnamed;

import in.fenmevan.nearbymerchant.data.entity.register.CityEntity;
import in.fenmevan.nearbymerchant.model.ShopTypeModelMapper;

import rx.functions.Func1;

public final class ShopTypeTransferFunc implements Func1 {
    /**
     * Built once when the class loads; it has no fields, so all callers can share it.
     */
    private static final ShopTypeTransferFunc INSTANCE = new ShopTypeTransferFunc();

    private ShopTypeTransferFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override // rx.functions.Func1
    public Object call(Object input) {
        // Null passes the cast, and other types throw ClassCastException.
        return ShopTypeModelMapper.transfer((CityEntity) input);
    }
}
