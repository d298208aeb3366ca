/*
 * Profile tab contract: swipe-refresh state, shop name and balance as strings, clickable items
 * grouped in rows, shop images as large and small Uris, and the result of fetching share data.
 */
package in.fenmevan.nearbymerchant.view;

import android.net.Uri;

import com.cyrabex.essential.share.ShareDataEntity;

import in.fenmevan.nearbymerchant.model.me.MeTabModel;

import java.util.List;

public interface MeView extends BaseUiLogicView {
    void showSwipeRefresh();
    void hideSwipeRefresh();
    void renderShopInfo(String shopName, String balance);
    void renderClickItems(List<List<MeTabModel>> me);

    void setShopImage(Uri largeImage, Uri smallImage);

    void onGetShareInfo(boolean isSuccess, ShareDataEntity shareData);

    /**
     * Adds nothing to Interaction.
     */
    public interface InteractionListener extends Interaction {
    }
}
