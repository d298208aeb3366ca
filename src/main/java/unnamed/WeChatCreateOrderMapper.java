/*
 * Stateless RxJava mapper that turns a WeChat order entity into the shared CreateOrderModel by
 * handing it to CreateOrderModelMapper.transfer. Every caller gets the same instance.
 */
package unnamed;

import in.fenmevan.nearbymerchant.data.entity.pay.WeChatOrderEntity;
import in.fenmevan.nearbymerchant.model.pay.CreateOrderModel;
import in.fenmevan.nearbymerchant.model.pay.CreateOrderModelMapper;

import rx.functions.Func1;

final class WeChatCreateOrderMapper implements Func1<WeChatOrderEntity, CreateOrderModel> {
    /**
     * One instance is enough because the mapper keeps no state, and the private constructor stops
     * other code from making more.
     */
    private static final WeChatCreateOrderMapper INSTANCE = new WeChatCreateOrderMapper();

    private WeChatCreateOrderMapper() {
    }

    public static Func1<WeChatOrderEntity, CreateOrderModel> getInstance() {
        return INSTANCE;
    }

    @Override
    public CreateOrderModel call(WeChatOrderEntity weChatOrderEntity) {
        return CreateOrderModelMapper.transfer(weChatOrderEntity);
    }
}
