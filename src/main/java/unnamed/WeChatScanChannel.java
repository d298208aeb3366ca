/*
 * WeChat variant of the scan-pay channel: it supplies the guide image, title and fixed pay type,
 * and keeps a first-use flag in preferences. Swipe-order creation and cancellation go to
 * PayDataRepository. Each cancel result passes through a WeChatScanCloseMapper, which calls back
 * into toCloseModel, so the injected closeMapper does the conversion.
 */
package unnamed;

import android.content.Context;

import com.fenmevan.wyshb.R;
import com.cyrabex.essential.manager.SpManager;

import in.fenmevan.nearbymerchant.data.entity.pay.SwipeOrderEntity;
import in.fenmevan.nearbymerchant.data.entity.pay.WeChatCloseOrderEntity;
import in.fenmevan.nearbymerchant.data.repository.PayDataRepository;
import in.fenmevan.nearbymerchant.model.pay.ScanOrderCloseModel;
import in.fenmevan.nearbymerchant.model.pay.ScanOrderCloseModelMapper;

import rx.Observable;

public class WeChatScanChannel implements ScanPayChannel {
    private Context context;
    private SpManager spManager;
    private PayDataRepository repository;
    private ScanOrderCloseModelMapper closeMapper;

    public WeChatScanChannel(Context context,
                             PayDataRepository repository,
                             ScanOrderCloseModelMapper closeMapper) {
        this.context = context;
        // Built on the same context and holds the first-use flag that isFirstUse reads and
        // markFirstUseDone clears.
        this.spManager = new SpManager(this.context);
        this.repository = repository;
        this.closeMapper = closeMapper;
    }

    @Override
    public int getGuideImageRes() {
        return R.drawable.scan_guide_mask2;
    }

    @Override
    public String getTitle() {
        return context.getString(R.string.title_wx_pay);
    }

    @Override
    public boolean isFirstUse() {
        // Defaults to true, so the method counts as first use until markFirstUseDone has stored
        // false under this same key.
        return spManager.getBoolean("first_use_wx_code", true);
    }

    @Override
    public void markFirstUseDone() {
        spManager.save("first_use_wx_code", false);
    }

    @Override
    public int getPayType() {
        return 1;
    }

    @Override
    public Observable<ScanOrderCloseModel> cancelOrder(String signKey, String orderId) {
        // A new WeChatScanCloseMapper bound to this channel is made for each cancel call.
        return repository.cancelWeChantSwipeOrder(signKey, orderId)
                .map(WeChatScanCloseMapper.create(this));
    }

    @Override
    public Observable<SwipeOrderEntity> createSwipeOrder(String signKey, String orderId) {
        // The repository takes the order id first, the reverse of this method's parameters.
        return repository.createWeChatSwipeOrder(orderId, signKey);
    }

    /**
     * Package-private hook for WeChatScanCloseMapper, so the mapper can convert each entity while
     * closeMapper stays private.
     */
    final ScanOrderCloseModel toCloseModel(WeChatCloseOrderEntity entity) {
        return closeMapper.transfer(entity);
    }
}
