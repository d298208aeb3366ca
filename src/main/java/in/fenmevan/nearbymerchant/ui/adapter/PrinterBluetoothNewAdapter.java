/*
 * Shows a list of Bluetooth printers in an AdapterView, one row per PrinterBluetoothModel with
 * device name, MAC address and a divider. The adapter keeps its own list, which setData, addModel
 * and clearData change, and each of them refreshes the view. getView reuses recycled rows through
 * a ViewHolder kept in the row's tag. Each bound row gets a click listener built from this adapter
 * and that row's model, and the model is passed on to the registered ItemClickListener when one is
 * set.
 */
package in.fenmevan.nearbymerchant.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.model.PrinterBluetoothModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.PrinterBluetoothModelClickListener;

public class PrinterBluetoothNewAdapter extends BaseAdapter {

    private Context context;
    /**
     * Created once and never replaced. setData copies entries into it, so later edits to the
     * caller's list do not show until setData runs again.
     */
    private List<PrinterBluetoothModel> models = new ArrayList<>();
    private ItemClickListener itemClickListener;

    public PrinterBluetoothNewAdapter(Context context) {
        this.context = context;
    }

    /**
     * The argument must not be null, since addAll on null throws. Clearing first means the result
     * holds exactly the new entries, with nothing left from before.
     */
    public void setData(List<PrinterBluetoothModel> models) {
        this.models.clear();
        this.models.addAll(models);
        notifyDataSetChanged();
    }

    public void addModel(PrinterBluetoothModel model) {
        models.add(model);
        notifyDataSetChanged();
    }

    public void clearData() {
        models.clear();
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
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
        // Ids are just positions, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available. Inflate one and store its holder
        // in the tag so later reuse skips the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.viewholder_printer_bluetooth_new, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        int size = models.size();
        // For a position outside the list, the view is returned without binding.
        if (size > position) {
            final PrinterBluetoothModel bluetoothModel = getItem(position);
            holder.llRootView.setOnClickListener(
                    PrinterBluetoothModelClickListener.create(this, bluetoothModel)
            );
            // Hides the divider under the last row only. With 3 models lastIndex is 2, so rows 0
            // and 1 show the line and row 2 does not.
            final int lastIndex = --size;
            holder.linePrinterItem.setVisibility(position == lastIndex ? View.GONE : View.VISIBLE);

            // A null or empty device name falls back to a generic string resource.
            if (TextUtils.isEmpty(bluetoothModel.getDeviceName())) {
                holder.tvDeviceName.setText(R.string.bluetooth_device);
            } else {
                holder.tvDeviceName.setText(bluetoothModel.getDeviceName());
            }
            holder.tvDeviceMac.setText(bluetoothModel.getDeviceMac());
        }
        return convertView;
    }

    // Entry point used by the generated click listener of the root view
    public static void onRootItemClicked(PrinterBluetoothNewAdapter adapter, PrinterBluetoothModel model, View view) {
        adapter.notifyItemClick(model, view);
    }

    public static class ViewHolder {
        @InjectView(R.id.tv_device_name)
        TextView tvDeviceName;
        @InjectView(R.id.tv_device_mac)
        TextView tvDeviceMac;
        @InjectView(R.id.line_printer_item)
        View linePrinterItem;
        @InjectView(R.id.ll_root_view)
        LinearLayout llRootView;

        public ViewHolder(View itemView) {
            ButterKnife.inject(this, itemView);
        }
    }

    /**
     * The view argument is not used. With no listener set, the click is dropped.
     */
    private void notifyItemClick(PrinterBluetoothModel model, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(model);
        }
    }

    public interface ItemClickListener {
        void onItemClick(PrinterBluetoothModel model);
    }
}
