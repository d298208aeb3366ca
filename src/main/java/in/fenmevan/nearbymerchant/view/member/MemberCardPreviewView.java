/*
 * The preview is rendered from one MemberCardPreviewMode, plus a logo chosen by points count and
 * hints shown when an old activity is changed; the host listener ends the screen at once or after
 * a delay and sets the result.
 */
package in.fenmevan.nearbymerchant.view.member;

import in.fenmevan.nearbymerchant.model.member.MemberCardPreviewMode;
import in.fenmevan.nearbymerchant.view.BaseLogicView;

/**
 * The preview of a points activity before it is created or changed.
 */
public interface MemberCardPreviewView extends BaseLogicView {

    void renderPreView(MemberCardPreviewMode previewMode);

    void renderPointTypeLogo(int pointsNum);

    void renderModifyOldHintView(String startPointHint, String bottomButtonHint);

    void showGatherMorePointsHint();

    void hideGatherMorePointsHint();

    /**
     * The host's part: whether the activity was saved, and closing the screen.
     */
    interface InteractionListener {
        void finishActivity();

        void setActivityResult(boolean hasDate);

        void delayFinishActivity(long time);
    }
}
