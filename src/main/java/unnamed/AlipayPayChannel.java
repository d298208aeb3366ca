/*
 * Supplies the Alipay variant of PayChannel: fixed resource ids, preference keys and a pay type
 * code for the scan screen, plus order creation and cancellation. Both order calls go to the
 * PayDataRepository given to the constructor. Their results are mapped through the Alipay mapper
 * singletons into CreateOrderModel and CancelOrderModel.
 */
package unnamed;

import com.fenmevan.wyshb.R;

import in.fenmevan.nearbymerchant.data.repository.PayDataRepository;
import in.fenmevan.nearbymerchant.model.pay.CancelOrderModel;
import in.fenmevan.nearbymerchant.model.pay.CreateOrderModel;

import rx.Observable;

public class AlipayPayChannel implements PayChannel {
    /**
     * Only data source for both order calls; set once in the constructor and not reassigned.
     */
    private PayDataRepository repository;

    public AlipayPayChannel(PayDataRepository payDataRepository) {
        this.repository = payDataRepository;
    }

    @Override
    public int getTitleRes() {
        return R.string.title_alipay_pay;
    }

    @Override
    public int getTipRes() {
        return R.string.please_let_consumer_scan_alipay;
    }

    @Override
    public int getGuideImageRes() {
        return R.drawable.alipay_qr_scan;
    }

    @Override
    public int getMaskRes() {
        return R.drawable.mask_alipay;
    }

    @Override
    public String getFirstUseKey() {
        return "first_use_alipay_qrcode";
    }

    @Override
    public String getPayTypeKey() {
        return "alipay_type";
    }

    @Override
    public int getPayType() {
        return 4;
    }

    @Override
    public int getLogoRes() {
        return R.drawable.ic_zfb;
    }

    @Override
    public Observable<CreateOrderModel> createOrder(String barCode) {
        return this.repository.createAlipayOrder(barCode).map(AlipayCreateOrderMapper.getInstance());
    }

    @Override
    public Observable<CancelOrderModel> cancelOrder(String outTradeNo, String payId) {
        // Arguments reach the repository as payId then outTradeNo, the reverse of this method's
        // parameter order; keep both sides in step when changing either signature.
        return this.repository.cancelAlipayOrder(payId, outTradeNo).map(AlipayCancelOrderMapper.getInstance());
    }
}
