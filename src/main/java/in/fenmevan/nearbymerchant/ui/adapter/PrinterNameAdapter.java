/*
 * Lists printers as single-choice rows, each with a name and a radio button, and tracks which row
 * is chosen. selectedPosition is the shared state: setData resets it, setSelected changes it and
 * redraws all rows, onBindViewHolder checks the radio whose position matches it, and
 * getCurrSelectPrinterModel reads the model at it. A tap on a row or on its radio both end in
 * setSelected, with the index captured when the row was bound.
 */
package in.fenmevan.nearbymerchant.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.model.PrinterIdModel;

import java.util.List;

import unnamed.PrinterNameClickListener;
import unnamed.PrinterNameHolderClickListener;

public class PrinterNameAdapter extends RecyclerView.Adapter<PrinterNameAdapter.ViewHolder> {

    private Context context;
    private List<PrinterIdModel> printerModels;
    /**
     * -1 means nothing is selected. Any other value must be a valid index into printerModels,
     * because getCurrSelectPrinterModel reads it without a bounds check.
     */
    private int selectedPosition = -1;

    public PrinterNameAdapter(Context context) {
        this.context = context;
    }

    /**
     * Redraws every row so the previously checked radio is cleared. A repeat call with the same
     * position does nothing.
     */
    public void setSelected(int position) {
        if (selectedPosition != position) {
            selectedPosition = position;
            this.notifyDataSetChanged();
        }
    }

    public PrinterIdModel getCurrSelectPrinterModel() {
        if (selectedPosition == -1)
            return null;
        return printerModels.get(selectedPosition);
    }

    /**
     * A non-empty list selects its first entry. A null or empty list resets selectedPosition to -1.
     */
    public void setData(List<PrinterIdModel> printerModels) {
        // Keeps the caller's list itself, not a copy.
        this.printerModels = printerModels;
        if (printerModels != null && printerModels.size() > 0) {
            selectedPosition = 0;
        } else {
            selectedPosition = -1;
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.viewholder_printer_name, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (printerModels.size() > position) {
            final int currentAdapterPosition = holder.getAdapterPosition();
            final PrinterIdModel printerModel = printerModels.get(currentAdapterPosition);
            holder.tvPrintName.setText(printerModel.getName());

            // holder.itemView here is the subclass field bound to item_view, which hides the
            // inherited itemView. The listener is therefore attached to that layout.
            holder.itemView.setOnClickListener(PrinterNameClickListener.create(this, currentAdapterPosition));

            holder.rbSelect.setOnClickListener(PrinterNameHolderClickListener.create(this, holder, currentAdapterPosition));

            holder.rbSelect.setChecked(selectedPosition == position);
        }
    }

    private void onItemSelected(int position, View view) {
        setSelected(position);
    }

    /**
     * Checks the radio at once, and then the full refresh in setSelected unchecks the rest.
     * Example: row 0 is selected and the radio at row 2 is tapped, so selectedPosition becomes 2
     * and row 0 is rebound unchecked.
     */
    private void onRadioSelected(ViewHolder holder, int position, View view) {
        holder.rbSelect.setChecked(true);
        setSelected(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound before setData.
        return printerModels == null ? 0 : printerModels.size();
    }

    // Entry points used by the generated click listeners
    public static void dispatchItemSelected(PrinterNameAdapter adapter, int position, View view) {
        adapter.onItemSelected(position, view);
    }

    public static void dispatchRadioSelected(PrinterNameAdapter adapter, ViewHolder holder, int position, View view) {
        adapter.onRadioSelected(holder, position, view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.rb_select)
        RadioButton rbSelect;
        @InjectView(R.id.tv_print_name)
        TextView tvPrintName;
        @InjectView(R.id.line_printer_item)
        View linePrinterItem;
        @InjectView(R.id.item_view)
        LinearLayout itemView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
