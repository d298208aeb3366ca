/*
 * List adapter that shows shop-type names in simple_list_item_1 rows and uses each entity's own id
 * as its item id.
 */
package in.fenmevan.nearbymerchant.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import in.fenmevan.nearbymerchant.data.entity.register.ShopTypeEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Shop types of the current level, one name per row.
 */
public class ShopTypeAdapter extends BaseAdapter {

    private final Activity activity;

    /**
     * Never null: setData turns null into an empty list, so getCount needs no check.
     */
    private List<ShopTypeEntity.ShopTypesEntity> data = new ArrayList<>();

    public ShopTypeAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * A null list shows no rows. The caller notifies the change.
     */
    public void setData(List<ShopTypeEntity.ShopTypesEntity> data) {
        this.data = data == null ? new ArrayList<ShopTypeEntity.ShopTypesEntity>() : data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public ShopTypeEntity.ShopTypesEntity getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Unlike positional ids, the entity's id stays with its item when the list is reordered or
        // replaced.
        return getItem(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The root of simple_list_item_1 is a TextView, so the cast below holds.
            convertView = activity.getLayoutInflater().inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(getItem(position).getName());
        return convertView;
    }
}
