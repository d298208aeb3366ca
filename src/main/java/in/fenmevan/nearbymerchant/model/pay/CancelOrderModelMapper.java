/*
 * Turns an Alipay or WeChat cancel entity into one CancelOrderModel. Each overload reads the
 * entity's respond code and serial and passes them to create, so later code handles both channels
 * the same way.
 */
package in.fenmevan.nearbymerchant.model.pay;

import in.fenmevan.nearbymerchant.data.entity.pay.AlipayCancelEntity;
import in.fenmevan.nearbymerchant.data.entity.pay.WeChatCancelEntity;

/**
 * Both channels' cancel replies reduce to the same model.
 */
public class CancelOrderModelMapper {

    /**
     * A null entity throws NullPointerException at the first getter call.
     */
    public static CancelOrderModel transfer(AlipayCancelEntity entity) {
        return create(entity.getRespondCode(), entity.getSyssn());
    }

    public static CancelOrderModel transfer(WeChatCancelEntity entity) {
        return create(entity.getRespondCode(), entity.getSyssn());
    }

    /**
     * Both overloads share this copy step, so the two channels cannot fill the model differently.
     */
    private static CancelOrderModel create(String respcd, String syssn) {
        CancelOrderModel model = new CancelOrderModel();
        model.setRespcd(respcd);
        model.setSyssn(syssn);
        return model;
    }
}
