/*
 * Stateless RxJava mapper that turns a WeChat cancel entity into the shared CancelOrderModel by
 * handing it to CancelOrderModelMapper.transfer. Every caller gets the same instance.
 */
package unnamed;

import in.fenmevan.nearbymerchant.data.entity.pay.WeChatCancelEntity;
import in.fenmevan.nearbymerchant.model.pay.CancelOrderModel;
import in.fenmevan.nearbymerchant.model.pay.CancelOrderModelMapper;

import rx.functions.Func1;

final class WeChatCancelOrderMapper implements Func1<WeChatCancelEntity, CancelOrderModel> {
    /**
     * One instance is enough because the mapper keeps no state, and the private constructor stops
     * others from being made.
     */
    private static final WeChatCancelOrderMapper INSTANCE = new WeChatCancelOrderMapper();

    private WeChatCancelOrderMapper() {
    }

    public static Func1<WeChatCancelEntity, CancelOrderModel> getInstance() {
        return INSTANCE;
    }

    @Override
    public CancelOrderModel call(WeChatCancelEntity entity) {
        return CancelOrderModelMapper.transfer(entity);
    }
}
