/*
 * Drives the notice form. The presenter sets the start and end dates as text, opens a date picker
 * bounded by two millisecond limits, fills the content and the rules, and asks about a draft with
 * the notice's entity. It can also hide the progress indicator.
 */
package in.fenmevan.nearbymerchant.view.shopnotice;

import in.fenmevan.nearbymerchant.data.entity.shopnotice.ShopNoticeCreateEntity;
import in.fenmevan.nearbymerchant.data.entity.shopnotice.ShopNoticeRule;
import in.fenmevan.nearbymerchant.view.BaseLogicView;

import java.util.Date;

public interface ShopNoticeCreateView extends BaseLogicView {

    void hideProgress();

    void setStartDate(String date);

    void setEndDate(String date);

    /**
     * Opens a date picker on the given date, limited to [minDate, maxDate] in milliseconds.
     */
    void showDatePick(long minDate, long maxDate, Date date);

    /**
     * Asks whether the notice being written is kept as a draft.
     */
    void showCacheConfirmDialog(ShopNoticeCreateEntity shopNoticeCreateEntity);

    void renderRule(ShopNoticeRule shopNoticeRule);

    void setContent(String content);
}
