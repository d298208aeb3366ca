/*
 * Lists the exchanged gifts and reports an exchange's start, end and success, or its error
 * message.
 */
package in.fenmevan.nearbymerchant.view.member;

import in.fenmevan.nearbymerchant.model.member.MemberExchangeModel;
import in.fenmevan.nearbymerchant.view.BaseListView;

import java.util.List;

/**
 * Exchanging a gift code of a points activity, and the gifts exchanged so far.
 */
public interface MemberExchangeView extends BaseListView {

    void renderList(List<MemberExchangeModel> members);

    void onExchangeStart();

    void onExchangeEnd();

    void onExchangeSuccess();

    void onExchangeError(String errMsg);
}
