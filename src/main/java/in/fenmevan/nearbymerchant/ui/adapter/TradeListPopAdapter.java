/*
 * List adapter for the pay-type popup. Each TradeListPopModel becomes a row with an image loaded
 * from its URI and its pay-type name. The model's selected flag sets both the row's selected state
 * and the name's activated state.
 */
package in.fenmevan.nearbymerchant.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.model.TradeListPopModel;

import java.util.ArrayList;

/**
 * Rows of the trade list's pay-type filter; the chosen row is drawn selected.
 */
public class TradeListPopAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    /**
     * Held by reference, so changes to these models show once the adapter is notified.
     */
    private final ArrayList<TradeListPopModel> models;

    public TradeListPopAdapter(Context context, ArrayList<TradeListPopModel> models) {
        this.inflater = LayoutInflater.from(context);
        this.models = models;
    }

    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public TradeListPopModel getItem(int position) {
        return models.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : inflater.inflate(R.layout.viewholder_trade_list_pop, parent, false);
        TradeListPopModel model = getItem(position);
        ((SimpleDraweeView) view.findViewById(R.id.sdv_pop_icon)).setImageURI(model.getImageUri());
        TextView name = (TextView) view.findViewById(R.id.tv_pop_name);
        name.setText(model.getPayTypeName());
        // Both flags are set on every bind, so a recycled row drops an earlier selection.
        view.setSelected(model.isSelected());
        name.setActivated(model.isSelected());
        return view;
    }
}
