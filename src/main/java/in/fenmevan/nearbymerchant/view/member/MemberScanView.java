/*
 * Drives the scan page; restartScan lets the presenter resume scanning.
 */
package in.fenmevan.nearbymerchant.view.member;

import in.fenmevan.nearbymerchant.view.BaseUiLogicView;

/**
 * Scanning a member's code.
 */
public interface MemberScanView extends BaseUiLogicView {

    void restartScan();
}
