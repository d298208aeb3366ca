/*
 * Adapts an Alipay cancel stream to AlipayScanChannel: each emitted entity goes to the channel's
 * toCloseModel, so the conversion uses whatever closeMapper that channel holds.
 */
package unnamed;

import in.fenmevan.nearbymerchant.data.entity.pay.AlipayCancelEntity;
import in.fenmevan.nearbymerchant.model.pay.ScanOrderCloseModel;

import rx.functions.Func1;

final class AlipayScanCloseMapper implements Func1<AlipayCancelEntity, ScanOrderCloseModel> {
    private final AlipayScanChannel channel;

    private AlipayScanCloseMapper(AlipayScanChannel channel) {
        this.channel = channel;
    }

    /**
     * Makes a new mapper on each call, bound to the given channel.
     */
    public static Func1<AlipayCancelEntity, ScanOrderCloseModel> create(AlipayScanChannel channel) {
        return new AlipayScanCloseMapper(channel);
    }

    @Override
    public ScanOrderCloseModel call(AlipayCancelEntity alipayCancelEntity) {
        return channel.toCloseModel(alipayCancelEntity);
    }
}
