/*
 * Stored-value variant of the scan-pay channel: fixed guide image, title and pay type, a first-use
 * flag in preferences under its own key, and swipe-order creation passed to the repository. Unlike
 * the Alipay and WeChat scan channels, it holds no close mapper.
 */
package unnamed;

import android.content.Context;

import com.fenmevan.wyshb.R;
import com.cyrabex.essential.manager.SpManager;

import in.fenmevan.nearbymerchant.data.entity.pay.SwipeOrderEntity;
import in.fenmevan.nearbymerchant.data.repository.PayDataRepository;
import in.fenmevan.nearbymerchant.model.pay.ScanOrderCloseModel;

import rx.Observable;

public class StoredValueScanChannel implements ScanPayChannel {
    private Context context;
    private SpManager spManager;
    private PayDataRepository repository;

    public StoredValueScanChannel(Context context, PayDataRepository repository) {
        this.context = context;
        this.spManager = new SpManager(this.context);
        this.repository = repository;
    }

    @Override
    public int getGuideImageRes() {
        return R.drawable.img_stored_value_scan_value_guide;
    }

    @Override
    public String getTitle() {
        return context.getString(R.string.common_stored_value);
    }

    @Override
    public boolean isFirstUse() {
        // Reads true until markFirstUseDone writes false to this same key. The key differs from
        // the other channels' keys, so each channel keeps its own flag.
        return spManager.getBoolean("first_use_stored_value_code", true);
    }

    @Override
    public void markFirstUseDone() {
        spManager.save("first_use_stored_value_code", false);
    }

    @Override
    public int getPayType() {
        return 1;
    }

    @Override
    public Observable<ScanOrderCloseModel> cancelOrder(String signKey, String orderId) {
        return null;
    }

    @Override
    public Observable<SwipeOrderEntity> createSwipeOrder(String signKey, String orderId) {
        // The repository takes the order id before the sign key, the reverse of this method's
        // parameters.
        return repository.createStoredValueSwipeOrder(orderId, signKey);
    }

}
