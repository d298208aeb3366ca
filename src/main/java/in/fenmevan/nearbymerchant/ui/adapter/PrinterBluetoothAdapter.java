/*
 * Backs a ListView of Bluetooth printer devices in which one row at a time shows a checked radio
 * button. The adapter owns its model list, copying entries in setData and appending them in
 * addModel, and tracks a single selectedIndex where -1 means none. setData resets the selection,
 * notifyModel selects a device by equality lookup, and setSelected redraws only when the index
 * changes. getView reuses rows through a holder stored as the view tag, and gives each row's root
 * a PrinterBluetoothClickListener for its position. handleItemClick forwards to the
 * ItemClickListener when one is set.
 */
package in.fenmevan.nearbymerchant.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.model.PrinterBluetoothModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.PrinterBluetoothClickListener;

public class PrinterBluetoothAdapter extends BaseAdapter {

    /**
     * Owned by the adapter and filled only by copying, so outside lists are never held.
     */
    private List<PrinterBluetoothModel> models = new ArrayList<>();

    private Context context;
    private ItemClickListener listener;

    /**
     * Index into models of the checked row; -1 checks no row.
     */
    private int selectedIndex = -1;

    public PrinterBluetoothAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<PrinterBluetoothModel> models) {
        // The selection is reset because the old index would point at a different device in the
        // new list; models must be non-null for addAll.
        selectedIndex = -1;
        this.models.clear();
        this.models.addAll(models);

        notifyDataSetChanged();
    }

    public void notifyModel(PrinterBluetoothModel model) {
        // indexOf matches with equals; a device not in the list gives -1, which clears the
        // selection.
        setSelected(models.indexOf(model));
    }

    public void setSelected(int pos) {
        // Redraws only when the index actually changes.
        if (selectedIndex != pos) {
            this.selectedIndex = pos;

            notifyDataSetChanged();
        }
    }

    public void addModel(PrinterBluetoothModel model) {
        models.add(model);
        notifyDataSetChanged();
    }

    public void clearData() {
        // selectedIndex is left as it was here, unlike in setData.
        models.clear();
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return models == null ? 0 : models.size();
    }

    @Override
    public PrinterBluetoothModel getItem(int position) {
        return models.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A row is inflated only when the ListView has none to recycle; storing the holder as the
        // tag lets later calls skip the ButterKnife view lookup.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.viewholder_printer_bluetooth, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        int size = models.size();
        if (size > position) {

            PrinterBluetoothModel model = getItem(position);

            holder.llRootView.setOnClickListener(PrinterBluetoothClickListener.create(this,position));

            // The divider is hidden under the last row only.
            holder.linePrinterItem.setVisibility(position == size - 1 ? View.GONE : View.VISIBLE);
            // Only the row whose position equals selectedIndex is checked; every other row, or all
            // rows when it is -1, is unchecked.
            holder.rbSelect.setChecked(selectedIndex == position ? true : false);
            if (TextUtils.isEmpty(model.getDeviceName())) {
                // Devices with no name show the bluetooth_device string resource instead.
                holder.tvDeviceName.setText(R.string.bluetooth_device);
            } else {
                holder.tvDeviceName.setText(model.getDeviceName());
            }
            holder.tvDeviceMac.setText(model.getDeviceMac());
        }
        return convertView;
    }

    private void dispatchItemClick(int position,View v) {
        if(listener != null) {
            listener.onItemClick(position);
        }
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    /**
     * A plain holder object kept in the view tag, not a RecyclerView holder.
     */
    public static class ViewHolder {
        @InjectView(R.id.tv_device_name)
        TextView tvDeviceName;
        @InjectView(R.id.tv_device_mac)
        TextView tvDeviceMac;
        @InjectView(R.id.line_printer_item)
        View linePrinterItem;
        @InjectView(R.id.rb_select)
        RadioButton rbSelect;
        @InjectView(R.id.ll_root_view)
        LinearLayout llRootView;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Static entry point that reaches the private dispatchItemClick.
     */
    public static void handleItemClick(PrinterBluetoothAdapter adapter,int position,View v) {
        adapter.dispatchItemClick(position, v);
    }
}
