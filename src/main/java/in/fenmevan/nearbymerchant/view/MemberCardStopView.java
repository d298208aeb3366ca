/*
 * The presenter drives a remaining-characters counter, a date picker bounded by the given minimum
 * and maximum times, and the confirm button's enabled state; InteractionListener is the host's
 * side and does not extend Interaction.
 */
package in.fenmevan.nearbymerchant.view;

import java.util.Date;

/**
 * The stop form of a points activity: the stop day and the note to its members.
 */
public interface MemberCardStopView extends BaseLogicView {

    void renderWordsNum(String rest);

    void showDatePicker(long minTimeMills, long maxTimeMills, Date selectDate);

    void renderEndTimeText(String endTimeText);

    void renderUnableConfirm();

    void renderEnableConfirm();

    void showConfirmAlert();

    /**
     * The host's part.
     */
    interface InteractionListener {
        void finishActivity();

        void setResultOk();
    }
}
