/*
 * Supplies NewGoodsMapper to Dagger through one shared enum constant; every call to get builds a
 * new mapper.
 */
package in.fenmevan.nearbymerchant.model.goods;

import dagger.internal.Factory;

public enum NewGoodsMapper_Factory implements Factory<NewGoodsMapper> {
   INSTANCE;

  @Override public NewGoodsMapper get() {
    return new NewGoodsMapper();
  }

  public static Factory<NewGoodsMapper> create() {
    return INSTANCE;
  }
}
