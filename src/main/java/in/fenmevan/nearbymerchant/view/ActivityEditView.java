/*
 * Declares what the activity edit screen's presenter calls: filling the form from a food or an
 * existing activity, showing the chosen goods type and time range, and opening the time and type
 * pickers with the values they start from.
 */
package in.fenmevan.nearbymerchant.view;

import in.fenmevan.nearbymerchant.data.entity.manage.ActivityInfo;
import in.fenmevan.nearbymerchant.data.entity.manage.FoodInfo;

/**
 * Take-out activity form: the food or the activity it starts from, the discount price, the daily
 * quantity, the daily sale time and the goods type.
 */
public interface ActivityEditView extends BaseUiLogicView {
    void popBack();

    void renderFoodInfo(FoodInfo.Info food);

    void renderActivityInfo(ActivityInfo.Info activity);

    void renderGoodsTypeName(String typeName);

    void renderAvailableTime(String startTime, String endTime);

    void showTimePickDialog(int startH, int startM, int endH, int endM);

    void showFoodTypeChooseDialog(String[] typeNames, Integer[] typeIds);

    /**
     * The host gets RESULT_OK once the activity is saved, and closes.
     */
    interface InteractionListener extends Interaction {
    }
}
