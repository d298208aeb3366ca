/*
 * BaseAdapter that shows a list of strings in the platform's simple_list_item_1 rows, whose root
 * is a single TextView.
 */
package in.fenmevan.nearbymerchant.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain list of names, one text row each.
 */
public class ChooseAdapter extends BaseAdapter {

    private final Activity activity;

    /**
     * Never null: it starts empty and refreshData swaps null for an empty list, so getCount needs
     * no null check.
     */
    private List<String> data = new ArrayList<>();

    public ChooseAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * A null list shows no rows. The caller notifies the change.
     */
    public void refreshData(List<String> data) {
        // The given list is kept by reference, not copied.
        this.data = data == null ? new ArrayList<String>() : data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public String getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The row's root view is the TextView itself, which is why convertView is cast
            // directly below.
            convertView = activity.getLayoutInflater().inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(getItem(position));
        return convertView;
    }
}
