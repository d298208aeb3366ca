/*
 * Adapts a WeChat close-order stream to WeChatScanChannel: each emitted entity goes to the
 * channel's toCloseModel, so the conversion uses whatever closeMapper that channel holds.
 */
package unnamed;

import in.fenmevan.nearbymerchant.data.entity.pay.WeChatCloseOrderEntity;
import in.fenmevan.nearbymerchant.model.pay.ScanOrderCloseModel;

import rx.functions.Func1;

final class WeChatScanCloseMapper implements Func1<WeChatCloseOrderEntity, ScanOrderCloseModel> {
    private final WeChatScanChannel channel;

    private WeChatScanCloseMapper(WeChatScanChannel channel) {
        this.channel = channel;
    }

    /**
     * Makes a new mapper on each call, bound to the given channel.
     */
    public static Func1<WeChatCloseOrderEntity, ScanOrderCloseModel> create(WeChatScanChannel channel) {
        return new WeChatScanCloseMapper(channel);
    }

    @Override
    public ScanOrderCloseModel call(WeChatCloseOrderEntity weChatCloseOrderEntity) {
        return channel.toCloseModel(weChatCloseOrderEntity);
    }
}
