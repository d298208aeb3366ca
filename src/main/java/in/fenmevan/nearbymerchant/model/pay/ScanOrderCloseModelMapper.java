/*
 * Wraps the syssn from either a WeChat close-order response or an Alipay cancel response, so both
 * kinds of closing yield the same ScanOrderCloseModel type.
 */
package in.fenmevan.nearbymerchant.model.pay;

import in.fenmevan.nearbymerchant.data.entity.pay.AlipayCancelEntity;
import in.fenmevan.nearbymerchant.data.entity.pay.WeChatCloseOrderEntity;

import javax.inject.Inject;

public class ScanOrderCloseModelMapper {

    @Inject
    public ScanOrderCloseModelMapper() {
    }

    /**
     * Only syssn is copied; no other field of either response reaches the model.
     */
    public ScanOrderCloseModel transfer(WeChatCloseOrderEntity weChatCloseOrderEntity) {
        ScanOrderCloseModel model = new ScanOrderCloseModel();
        model.setSyssn(weChatCloseOrderEntity.getSyssn());
        return model;
    }

    public ScanOrderCloseModel transfer(AlipayCancelEntity alipayCancelEntity) {
        ScanOrderCloseModel model = new ScanOrderCloseModel();
        model.setSyssn(alipayCancelEntity.getSyssn());
        return model;
    }
}
