/*
 * Stateless RxJava mapper that turns an Alipay order entity into the shared CreateOrderModel by
 * handing it to CreateOrderModelMapper.transfer. Every caller gets the same instance.
 */
package unnamed;

import in.fenmevan.nearbymerchant.data.entity.pay.AlipayOrderEntity;
import in.fenmevan.nearbymerchant.model.pay.CreateOrderModel;
import in.fenmevan.nearbymerchant.model.pay.CreateOrderModelMapper;

import rx.functions.Func1;

final class AlipayCreateOrderMapper implements Func1<AlipayOrderEntity, CreateOrderModel> {
    /**
     * One instance is enough because the mapper keeps no state, and the private constructor stops
     * other code from making more.
     */
    private static final AlipayCreateOrderMapper INSTANCE = new AlipayCreateOrderMapper();

    private AlipayCreateOrderMapper() {
    }

    public static Func1<AlipayOrderEntity, CreateOrderModel> getInstance() {
        return INSTANCE;
    }

    @Override
    public CreateOrderModel call(AlipayOrderEntity alipayOrderEntity) {
        return CreateOrderModelMapper.transfer(alipayOrderEntity);
    }
}
