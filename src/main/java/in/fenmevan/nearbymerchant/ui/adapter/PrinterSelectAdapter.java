/*
 * Lists printers found by IP as single-choice rows, each with a radio button, the IP and a
 * print-test button. selectedPosition holds the choice: setData clears it to -1, a tap on the
 * radio or the IP area sets it through setSelected, and getCurrSelectPrinterModel returns the
 * chosen model or null. The print-test button does not change the selection. It hands that row's
 * model to the PrintTestClickListener.
 */
package in.fenmevan.nearbymerchant.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.model.PrinterSearchModel;

import java.util.List;

import unnamed.PrinterSelectClickListener;
import unnamed.PrinterSelectHolderClickListener;
import unnamed.PrinterSelectModelClickListener;

public class PrinterSelectAdapter extends RecyclerView.Adapter<PrinterSelectAdapter.ViewHolder> {

    private Context context;
    private List<PrinterSearchModel> printerModels;
    private PrintTestClickListener printTestListener;
    /**
     * -1 means nothing is chosen. Any other value is an index into printerModels and is read
     * without a bounds check.
     */
    private int selectedPosition = -1;

    public PrinterSelectAdapter(Context context) {
        this.context = context;
    }

    /**
     * Every new list starts with nothing selected, because an old index could point at a different
     * printer in the new list.
     */
    public void setData(List<PrinterSearchModel> printerModels) {
        this.printerModels = printerModels;
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    public void setPrintTestListener(PrintTestClickListener printTestListener) {
        this.printTestListener = printTestListener;
    }

    public void setSelected(int position) {
        if (selectedPosition != position) {
            selectedPosition = position;
            // Rebinds every row, not just the old and new ones, so the radio of the previously
            // chosen row gets unchecked.
            this.notifyItemRangeChanged(0, getItemCount());
        }
    }

    public PrinterSearchModel getCurrSelectPrinterModel() {
        if (selectedPosition == -1)
            return null;
        return printerModels.get(selectedPosition);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.viewholder_printer_select, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final int size = printerModels.size();
        if (size > position) {
            // The listeners below capture this index when the row is bound. setSelected rebinds
            // all rows, so the indexes are refreshed after each selection.
            final int currentAdapterPosition = holder.getAdapterPosition();
            PrinterSearchModel printerModel = printerModels.get(currentAdapterPosition);
            holder.rbSelect.setOnClickListener(PrinterSelectHolderClickListener.create(this, holder, currentAdapterPosition));
            holder.layoutIp.setOnClickListener(PrinterSelectClickListener.create(this, currentAdapterPosition));
            holder.tvIp.setText(printerModel.getIp());
            holder.tvPrintTest.setOnClickListener(PrinterSelectModelClickListener.create(this, printerModel));
            // Only the radio at selectedPosition ends up checked. When the value is -1, no radio
            // is checked.
            holder.rbSelect.setChecked(selectedPosition == position);
            // Example: with 4 printers lastPosition is 3, so only the last row hides its divider.
            final int lastPosition = size - 1;
            holder.linePrinterItem.setVisibility(position == lastPosition ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Checks the tapped radio at once, and setSelected then redraws the other rows. A tap on the
     * row that is already chosen changes nothing.
     */
    private void onRadioSelected(ViewHolder holder, int position, View view) {
        holder.rbSelect.setChecked(true);
        setSelected(position);
    }

    private void onItemSelected(int position, View view) {
        setSelected(position);
    }

    /**
     * Does nothing when no listener is set.
     */
    private void onPrintTestClicked(PrinterSearchModel model, View view) {
        if (printTestListener != null) {
            printTestListener.onPrintTestClick(model);
        }
    }

    @Override
    public int getItemCount() {
        return printerModels == null ? 0 : printerModels.size();
    }

    // Entry points used by the generated click listeners
    public static void dispatchItemSelected(PrinterSelectAdapter adapter, int position, View view) {
        adapter.onItemSelected(position, view);
    }

    public static void dispatchPrintTestClicked(PrinterSelectAdapter adapter, PrinterSearchModel model, View view) {
        adapter.onPrintTestClicked(model, view);
    }

    public static void dispatchRadioSelected(PrinterSelectAdapter adapter, ViewHolder holder, int position, View view) {
        adapter.onRadioSelected(holder, position, view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.rb_select)
        RadioButton rbSelect;
        @InjectView(R.id.tv_ip)
        TextView tvIp;
        @InjectView(R.id.line_printer_item)
        View linePrinterItem;
        @InjectView(R.id.tv_print_test)
        TextView tvPrintTest;
        @InjectView(R.id.layout_ip)
        View layoutIp;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    /**
     * Receives the model of the row whose print-test button was tapped.
     */
    public interface PrintTestClickListener {
        void onPrintTestClick(PrinterSearchModel printerModel);
    }
}
