/*
 * Draws the preview; renderPreData receives the logo, shop name and promotion text as plain
 * strings.
 */
package in.fenmevan.nearbymerchant.view.member;

import in.fenmevan.nearbymerchant.view.BaseUiLogicView;

/**
 * The preview of a member right before it is created or changed.
 */
public interface MemberRightPreView extends BaseUiLogicView {
    void renderPreData(String logo, String shopname, String promotion);
}
