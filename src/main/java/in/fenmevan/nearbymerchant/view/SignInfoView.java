/*
 * Renders the rate rows, shows or hides the trade-limit line with its text, and picks one of four
 * audit cards (review passed, reviewing, review failed, final pass), each from an AuditInfoModel,
 * with a styled review prompt and an optional split line.
 */
package in.fenmevan.nearbymerchant.view;

import android.text.Spannable;

import in.fenmevan.nearbymerchant.model.AuditInfoModel;
import in.fenmevan.nearbymerchant.model.SignInfoModel;

import java.util.List;

/**
 * Sign info screen: the contracted rates, the trade limit and the audit card of the current audit
 * state.
 */
public interface SignInfoView extends BaseUiLogicView {
    void showSignInfo(List<SignInfoModel> list);

    void showTradeLimitView(boolean show, String text);

    void showReviewPassView(AuditInfoModel model);

    void showReviewingView(AuditInfoModel model);

    void showReviewFailView(AuditInfoModel model);

    void showFinalPassView(AuditInfoModel model);

    void showSplitLine(boolean show);

    void setReviewPrompt(Spannable prompt);
}
