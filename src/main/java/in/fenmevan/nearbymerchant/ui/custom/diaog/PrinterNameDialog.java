/*
 * Shows a titled list dialog backed by a RecyclerView plus a single OK button. The Builder stores
 * an optional title, adapter, outside-touch flag and listener. build inflates the layout, gives
 * the list a LinearLayoutManager, attaches the adapter if there is one, wires the OK button and
 * wraps the view in a PrinterNameDialog whose onCreate attaches it. Unlike the confirm handlers of
 * the other dialogs here, the OK handler does not dismiss; it only forwards onConfirm to the
 * listener, so closing is left to the caller, for example through getDialog.
 */
package in.fenmevan.nearbymerchant.ui.custom.diaog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import in.fenmevan.nearbymerchant.R;

import unnamed.PrinterNameDialogBuilderClickListener;

public class PrinterNameDialog extends Dialog {


    private View contentView;

    public PrinterNameDialog(Context context, View contentView) {
        super(context);
        this.initView(context, contentView);
    }

    public PrinterNameDialog(Context context, int themeResId, View view) {
        super(context, themeResId);
        this.initView(context, view);
    }

    private void initView(Context context, View view) {
        contentView = view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (contentView != null) {
            setContentView(contentView);
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private boolean touchOutDismiss = false;
        private PrinterNameDialog dialog;
        private String title;
        /**
         * Set on the list as given; the caller owns its data and any row click handling.
         */
        private RecyclerView.Adapter adapter;
        private PrinterNameDialogListener listener;

        public PrinterNameDialog getDialog() {
            return dialog;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setAdapter(RecyclerView.Adapter adapter) {
            this.adapter = adapter;
            return this;
        }

        public Builder setListener(PrinterNameDialogListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setTouchOutDismiss(boolean touchOutDismiss) {
            this.touchOutDismiss = touchOutDismiss;
            return this;
        }


        public PrinterNameDialog build(Context context) {
            View contentView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_printer, null);
            TextView titleView = (TextView) contentView.findViewById(R.id.dialog_title);
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }
            RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_printer_name);
            // The list cannot lay out rows without a layout manager, so one is set even when no
            // adapter is given.
            LinearLayoutManager manager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(manager);
            if (adapter != null) {
                recyclerView.setAdapter(adapter);
            }
            // Wired before the dialog exists, which works because the handler touches only the
            // listener, not the dialog.
            contentView.findViewById(R.id.tv_ok).setOnClickListener(PrinterNameDialogBuilderClickListener.create(this));
            dialog = new PrinterNameDialog(context, R.style.publish_dialog, contentView);
            dialog.setCanceledOnTouchOutside(touchOutDismiss);
            return dialog;
        }

        /**
         * With no listener set, pressing OK does nothing and the dialog stays open.
         */
        private void handleConfirm(View v) {
            if (listener != null) {
                listener.onConfirm();
            }
        }

        public static void onConfirmClick(Builder builder, View v) {
            builder.handleConfirm(v);
        }


        public interface PrinterNameDialogListener {
            void onConfirm();
        }
    }
}
