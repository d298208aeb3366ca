/*
 * A single call hands the view all the protocol entries to show.
 */
package in.fenmevan.nearbymerchant.view;

import in.fenmevan.nearbymerchant.data.entity.NearProtocolListEntity;

import java.util.List;

/**
 * List of the protocols the merchant has agreed to.
 */
public interface NearProtocolView extends BaseUiLogicView {
    void showProtocol(List<NearProtocolListEntity.ProtocolBean> list);
}
