/*
 * Turns an Alipay or WeChat order entity into one CreateOrderModel. Both overloads read the serial
 * and the QR code and pass them to create, so later code does not depend on the channel.
 */
package in.fenmevan.nearbymerchant.model.pay;

import in.fenmevan.nearbymerchant.data.entity.pay.AlipayOrderEntity;
import in.fenmevan.nearbymerchant.data.entity.pay.WeChatOrderEntity;

/**
 * Both channels' order replies reduce to the same model.
 */
public class CreateOrderModelMapper {

    public static CreateOrderModel transfer(AlipayOrderEntity entity) {
        return create(entity.getSyssn(), entity.getQrcode());
    }

    public static CreateOrderModel transfer(WeChatOrderEntity entity) {
        return create(entity.getSyssn(), entity.getQrcode());
    }

    /**
     * The entity's qrcode becomes qrcodeUrl. No value is checked, so a null or empty field passes
     * straight through.
     */
    private static CreateOrderModel create(String syssn, String qrcode) {
        CreateOrderModel model = new CreateOrderModel();
        model.setSyssn(syssn);
        model.setQrcodeUrl(qrcode);
        return model;
    }
}
