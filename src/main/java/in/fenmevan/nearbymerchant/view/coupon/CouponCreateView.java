/*
 * Each field has a render method for its chosen value and a picker opener given its starting
 * value; date pickers take year, month and day as integers, the money type picker an array of
 * options.
 */
package in.fenmevan.nearbymerchant.view.coupon;

import in.fenmevan.nearbymerchant.view.BaseUiLogicView;

/**
 * First step of a new coupon activity: its name, dates and money type.
 */
public interface CouponCreateView extends BaseUiLogicView {
    void renderStartDate(String date);

    void renderEndDate(String date);

    void renderMoneyType(String moneyType);

    void showStartDatePicker(int year, int month, int day);

    void showEndDatePicker(int year, int month, int day);

    void showMoneyTypePicker(String[] moneyTypes);
}
