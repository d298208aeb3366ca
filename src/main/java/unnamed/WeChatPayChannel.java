/*
 * WeChat variant of the amount-based pay channel: it returns resource ids and preference keys for
 * the screen. It maps repository create and cancel results into CreateOrderModel and
 * CancelOrderModel through the shared WeChat mappers. It holds no context, so the caller resolves
 * the resource ids.
 */
package unnamed;

import com.fenmevan.wyshb.R;

import in.fenmevan.nearbymerchant.data.repository.PayDataRepository;
import in.fenmevan.nearbymerchant.model.pay.CancelOrderModel;
import in.fenmevan.nearbymerchant.model.pay.CreateOrderModel;

import rx.Observable;

public class WeChatPayChannel implements PayChannel {
    private PayDataRepository repository;

    public WeChatPayChannel(PayDataRepository repository) {
        this.repository = repository;
    }

    @Override
    public int getLogoRes() {
        return R.drawable.icon_wechat_logo3;
    }

    @Override
    public int getTitleRes() {
        return R.string.title_wx_pay;
    }

    @Override
    public int getPayType() {
        return 2;
    }

    @Override
    public int getTipRes() {
        return R.string.please_let_consumer_scan_wx;
    }

    @Override
    public int getGuideImageRes() {
        return R.drawable.img_sys_round;
    }

    @Override
    public int getMaskRes() {
        return R.drawable.mask_wechat;
    }

    @Override
    public String getFirstUseKey() {
        // This method only returns the key. Unlike the scan channels, this class never reads or
        // writes the flag itself.
        return "first_use_wx_qrcode";
    }

    @Override
    public String getPayTypeKey() {
        return "wechat_pay_type";
    }

    @Override
    public Observable<CreateOrderModel> createOrder(String amount) {
        return repository.createWeChatOrder(amount).map(WeChatCreateOrderMapper.getInstance());
    }


    @Override
    public Observable<CancelOrderModel> cancelOrder(String orderId, String reason) {
        // The repository takes the reason first, the reverse of this method's parameters.
        return repository.cancelWeChantOrder(reason, orderId).map(WeChatCancelOrderMapper.getInstance());
    }
}
