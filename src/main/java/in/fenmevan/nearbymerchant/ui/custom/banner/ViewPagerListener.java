package in.fenmevan.nearbymerchant.ui.custom.banner;

import android.view.View;

/**
 * Tap on a banner page.
 */
public interface ViewPagerListener {
    /**
     * @param position index of the page's image in the banner's list
     */
    void onClick(int position, View view);
}
