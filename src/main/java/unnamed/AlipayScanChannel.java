/*
 * Alipay variant of the scan-pay channel: it supplies this method's guide image, title and fixed
 * pay type, and keeps a first-use flag in preferences. Order creation and cancellation go to
 * PayDataRepository. Each cancel result passes through an AlipayScanCloseMapper, which calls back
 * into toCloseModel, so the injected closeMapper does the conversion.
 */
package unnamed;

import android.content.Context;

import com.fenmevan.wyshb.R;
import com.cyrabex.essential.manager.SpManager;

import in.fenmevan.nearbymerchant.data.entity.pay.AlipayCancelEntity;
import in.fenmevan.nearbymerchant.data.entity.pay.SwipeOrderEntity;
import in.fenmevan.nearbymerchant.data.repository.PayDataRepository;
import in.fenmevan.nearbymerchant.model.pay.ScanOrderCloseModel;
import in.fenmevan.nearbymerchant.model.pay.ScanOrderCloseModelMapper;

import rx.Observable;

public class AlipayScanChannel implements ScanPayChannel {
    private Context context;
    private SpManager spManager;
    private PayDataRepository repository;
    private ScanOrderCloseModelMapper closeMapper;

    public AlipayScanChannel(Context context, PayDataRepository repository, ScanOrderCloseModelMapper closeMapper) {
        this.context = context;
        // Built on the same context and holds the first-use flag that isFirstUse reads and
        // markFirstUseDone clears.
        this.spManager = new SpManager(this.context);
        this.repository = repository;
        this.closeMapper = closeMapper;
    }

    @Override
    public int getGuideImageRes() {
        return R.drawable.img_guide_alipay_swipe;
    }

    @Override
    public String getTitle() {
        return context.getString(R.string.title_alipay_pay);
    }

    @Override
    public boolean isFirstUse() {
        // Defaults to true, so the method counts as first use until markFirstUseDone has stored
        // false under this same key.
        return spManager.getBoolean("first_use_alipay_scan_pay", true);
    }

    @Override
    public void markFirstUseDone() {
        spManager.save("first_use_alipay_scan_pay", false);
    }

    @Override
    public int getPayType() {
        return 3;
    }

    @Override
    public Observable<ScanOrderCloseModel> cancelOrder(String signKey, String orderId) {
        return repository.cancelAlipayOrder(signKey, orderId)
                .map(AlipayScanCloseMapper.create(this));
    }

    /**
     * Package-private hook for AlipayScanCloseMapper, so the mapper can convert each emitted
     * entity while closeMapper stays private.
     */
    final ScanOrderCloseModel toCloseModel(AlipayCancelEntity entity) {
        return closeMapper.transfer(entity);
    }

    @Override
    public Observable<SwipeOrderEntity> createSwipeOrder(String signKey, String orderId) {
        // The repository takes the order id first, the reverse of this method's parameters.
        return repository.createAliPaySwipeOrder(orderId, signKey);
    }

}
