/*
 * Trade list contract, generic in its row type: an initial render with page size and total count,
 * a filter popup from trade config entries, title and notice text, a ranged row refresh and a
 * date-range dialog.
 */
package in.fenmevan.nearbymerchant.view;

import android.content.Intent;

import in.fenmevan.nearbymerchant.data.entity.TradeConfigEntity;

import java.util.List;

public interface TradeListView<V> extends BaseListView {

    public void initialRenderList(List<V> tradeModels, int pageSize, int dataCount);

    public void showFilterPopWindow(List<TradeConfigEntity> TradeConfigEntities);

    public void setTitle(String title);

    public void setNotify(String notify);

    public void refreshListUserInfo(int position, int changeCount);

    public void showDateChooseDialog(String startDate, String endDate);

    /**
     * Navigation uses Intents the caller prepares; the refund screen also takes a request code.
     */
    public void navigateToRefundActivity(int requestCode, Intent refundIntent);

    public void navigateToWebActivity(Intent intent);

}
