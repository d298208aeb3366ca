/*
 * One call renders the whole contact page; the text parts arrive as SpannableString, so their
 * styling and spans are built before the view gets them.
 */
package in.fenmevan.nearbymerchant.view;

import android.text.SpannableString;

import in.fenmevan.nearbymerchant.data.entity.ContactUsEntity;

/**
 * Contact page: the WeChat steps, the use guide link and the service phone.
 */
public interface ContactUsLogicView extends BaseUiLogicView {
    void initRender(SpannableString wxText, SpannableString guideText, ContactUsEntity.CsinfoBean csinfo,
                    SpannableString phoneText);
}
