/*
 * The builder holds a title and a listener with two callbacks. build inflates the layout, sets the
 * title and binds the confirm button to onConfirmClick and the how-to-redeem button to
 * onCancelClick. It also stops outside taps from closing the dialog. Confirming closes the dialog
 * before calling onConfirm; the redeem button only calls onHowRedeem.
 */
package in.fenmevan.nearbymerchant.ui.custom.diaog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import in.fenmevan.nearbymerchant.R;

import unnamed.NotifySsCreateSuccessDialogBuilderAltClickListener;
import unnamed.NotifySsCreateSuccessDialogBuilderClickListener;

/**
 * Says a special sale was created or changed; confirming goes back to the list, the other button
 * shows how its orders are redeemed.
 */
public class NotifySsCreateSuccessDialog extends Dialog {

    public NotifySsCreateSuccessDialog(Context context) {
        super(context, R.style.Theme_Near_CustomProgressDialog);
    }

    public static class Builder {

        public interface OnClickListener {
            void onConfirm();

            void onHowRedeem();
        }

        private String title;
        private OnClickListener listener;
        /**
         * Overwritten by each build, so handleConfirm closes the dialog built last.
         */
        private NotifySsCreateSuccessDialog dialog;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setConfirmClickListener(OnClickListener listener) {
            this.listener = listener;
            return this;
        }

        public NotifySsCreateSuccessDialog build(Context context) {
            View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_notify_ss_create_success, null);
            ((TextView) contentView.findViewById(R.id.ss_success_tv_title)).setText(title);
            contentView.findViewById(R.id.ss_success_tv_confirm)
                    .setOnClickListener(NotifySsCreateSuccessDialogBuilderClickListener.create(this));
            contentView.findViewById(R.id.ss_success_tv_how_redeem)
                    .setOnClickListener(NotifySsCreateSuccessDialogBuilderAltClickListener.create(this));
            dialog = new NotifySsCreateSuccessDialog(context);
            dialog.setContentView(contentView);
            // A tap outside the dialog does not close it.
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }

        /**
         * Closes the dialog, then tells the listener.
         */
        private void handleConfirm(View v) {
            dialog.dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        }

        /**
         * The dialog stays, so the user still confirms after reading how to redeem.
         */
        private void handleHowRedeem(View v) {
            // With no listener set, this button does nothing.
            if (listener != null) {
                listener.onHowRedeem();
            }
        }

        public static void onConfirmClick(Builder builder, View v) {
            builder.handleConfirm(v);
        }

        /**
         * Bound to the how-to-redeem button; it leads to handleHowRedeem, which leaves the dialog
         * open.
         */
        public static void onCancelClick(Builder builder, View v) {
            builder.handleHowRedeem(v);
        }
    }
}
