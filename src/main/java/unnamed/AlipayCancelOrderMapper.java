/*
 * Stateless RxJava mapper that turns an Alipay cancel entity into the shared CancelOrderModel by
 * handing it to CancelOrderModelMapper.transfer. Every caller gets the same instance.
 */
package unnamed;

import in.fenmevan.nearbymerchant.data.entity.pay.AlipayCancelEntity;
import in.fenmevan.nearbymerchant.model.pay.CancelOrderModel;
import in.fenmevan.nearbymerchant.model.pay.CancelOrderModelMapper;

import rx.functions.Func1;

final class AlipayCancelOrderMapper implements Func1<AlipayCancelEntity, CancelOrderModel> {
    /**
     * One instance is enough because the mapper keeps no state, and the private constructor stops
     * others from being made.
     */
    private static final AlipayCancelOrderMapper INSTANCE = new AlipayCancelOrderMapper();

    private AlipayCancelOrderMapper() {
    }

    public static Func1<AlipayCancelEntity, CancelOrderModel> getInstance() {
        return INSTANCE;
    }

    @Override
    public CancelOrderModel call(AlipayCancelEntity entity) {
        return CancelOrderModelMapper.transfer(entity);
    }
}
