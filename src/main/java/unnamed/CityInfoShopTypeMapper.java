/*
 * Stateless map step shaped like the cascade mapper, but it casts to CityInfoEntity, so the
 * CityInfoEntity overload of ShopTypeModelMapper.transfer is called.
 */
package unnamed;

import in.fenmevan.nearbymerchant.data.entity.CityInfoEntity;
import in.fenmevan.nearbymerchant.model.ShopTypeModelMapper;

import rx.functions.Func1;

public final class CityInfoShopTypeMapper implements Func1 {
    private static final CityInfoShopTypeMapper instance = new CityInfoShopTypeMapper();

    private CityInfoShopTypeMapper() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        // The cast fixes the transfer overload at compile time; any other entity type throws
        // ClassCastException here.
        return ShopTypeModelMapper.transfer((CityInfoEntity) obj);
    }
}
