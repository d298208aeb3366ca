/*
 * Serves a fragment pager with a fixed page count of two, taking page titles from the msg_title
 * string array. getItem falls back to the first fragment when the position is past the supplied
 * array, and getPageTitle returns an empty string when the title array is too short.
 */
package in.fenmevan.nearbymerchant.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import in.fenmevan.nearbymerchant.R;

public class MsgAdapter extends FragmentPagerAdapter {
    private String[] titles;
    private Fragment[] fragments;

    public MsgAdapter(Context context, FragmentManager fragmentManager, Fragment[] fragments) {
        super(fragmentManager);
        // The super call must come first, so the null check runs only after fragmentManager has
        // already been handed on.
        if (context == null || fragmentManager == null) {
            throw new IllegalArgumentException("MsgAdapter's constructor params error: context = " + context + ", fragmentManager = " + fragmentManager);
        }
        titles = context.getResources().getStringArray(R.array.msg_title);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return position < fragments.length ? fragments[position] : fragments[0];
    }

    @Override
    public int getCount() {
        // The count is fixed at 2 whatever the fragments length; with one fragment, position 1
        // also gets fragments[0] through getItem.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return (titles == null || titles.length <= position) ? "" : titles[position];
    }
}
