/*
 * Tabbed list screen contract that adds tab selection by an integer type and access to the hosting
 * Fragment.
 */
package in.fenmevan.nearbymerchant.view;

import android.support.v4.app.Fragment;

import unnamed.ListUiView;

public interface ActivityManageView<T> extends ListUiView<T> {
    void onTabChoose(int type);

    Fragment getFragment();
}
