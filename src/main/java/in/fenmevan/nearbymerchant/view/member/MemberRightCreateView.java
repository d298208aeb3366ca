/*
 * Fills the right text form: setContent sets the text, renderRule lists the rules as strings, and
 * hideProgress stops the progress indicator.
 */
package in.fenmevan.nearbymerchant.view.member;

import in.fenmevan.nearbymerchant.view.BaseLogicView;

import java.util.List;

/**
 * The form of a member right's text with the rules a right must follow.
 */
public interface MemberRightCreateView extends BaseLogicView {
    void setContent(String content);

    void renderRule(List<String> rule);

    void hideProgress();
}
