/*
 * The builder holds the message and an optional listener. build inflates the layout, sets the text
 * and creates the dialog. A tap on the button comes back through onConfirmClick to handleConfirm,
 * which closes the dialog and then calls the listener.
 */
package in.fenmevan.nearbymerchant.ui.custom.diaog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import in.fenmevan.nearbymerchant.R;

import unnamed.KnowItDialogBuilderClickListener;

/**
 * A tip with one "I know" button, which closes it and tells the listener.
 */
public class KnowItDialog extends Dialog {

    public KnowItDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String msg;
        private OnConfirmClickListener confirmClickListener;
        /**
         * Each build overwrites this field, so the button always closes the dialog that this
         * builder built last.
         */
        private KnowItDialog dialog;

        public interface OnConfirmClickListener {
            void onConfirm();
        }

        public Builder setMsg(String msg) {
            this.msg = msg;
            return this;
        }

        public Builder setConfirmClickListener(OnConfirmClickListener confirmClickListener) {
            this.confirmClickListener = confirmClickListener;
            return this;
        }

        public KnowItDialog build(Context context) {
            View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_know_it, null);
            ((TextView) contentView.findViewById(R.id.know_it_tv_msg)).setText(msg);
            // The click listener is bound to the builder, not the dialog, so it reads the
            // builder's fields at the moment of the tap.
            contentView.findViewById(R.id.tv_i_known).setOnClickListener(KnowItDialogBuilderClickListener.create(this));
            dialog = new KnowItDialog(context, R.style.publish_dialog);
            dialog.setContentView(contentView);
            return dialog;
        }

        private void handleConfirm() {
            dialog.dismiss();
            // With no listener set, the button only closes the dialog.
            if (confirmClickListener != null) {
                confirmClickListener.onConfirm();
            }
        }

        public static void onConfirmClick(Builder builder, View view) {
            builder.handleConfirm();
        }
    }
}
