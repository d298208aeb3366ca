/*
 * Builds a two-button confirm dialog from the shared confirm layout. Builder setters only record
 * values. build creates the dialog, applies the outside-touch setting, fills the texts through
 * ConfirmViews.bindText and wires both buttons. SingleBtnConfirmDialog uses ConfirmViews too,
 * passing twoButtons false to hide the cancel button and its divider. The constructor is
 * package-private, so code outside this package gets a dialog only through the Builder.
 */
package com.cyrabex.essential.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cyrabex.essential.R;

/**
 * Title, message, cancel and confirm. An empty title hides the title row; empty button texts keep
 * the defaults. A tap on a button dismisses the dialog, then reports to the listener.
 */
public class DoubleBtnConfirmDialog extends Dialog {

    public interface DoubleBtnClickListener {
        void onConfirm();

        void onCancel();
    }

    DoubleBtnConfirmDialog(Context context) {
        super(context, R.style.essential_dialog);
        setContentView(R.layout.essential_dialog_confirm);
    }

    public static class Builder {
        private String title;
        private CharSequence msg;
        private String confirmText;
        private String cancelText;
        private DoubleBtnClickListener listener;
        /**
         * Outside taps dismiss the dialog unless this is set to false.
         */
        private boolean touchOutDismiss = true;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMsg(CharSequence msg) {
            this.msg = msg;
            return this;
        }

        public Builder setConfirmBtnText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setCancelBtnText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setDoubleBtnClickListener(DoubleBtnClickListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setTouchOutDismiss(boolean touchOutDismiss) {
            this.touchOutDismiss = touchOutDismiss;
            return this;
        }

        public DoubleBtnConfirmDialog build(Context context) {
            final DoubleBtnConfirmDialog dialog = new DoubleBtnConfirmDialog(context);
            dialog.setCanceledOnTouchOutside(touchOutDismiss);
            // Texts are copied into the views here, so text changes made on the Builder after
            // build do not reach this dialog.
            ConfirmViews.bindText(dialog, title, msg, confirmText, cancelText, true);
            dialog.findViewById(R.id.essential_dialog_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // The listener field is read through the Builder at tap time. A later
                    // setDoubleBtnClickListener call on the same Builder therefore changes what an
                    // already built dialog reports. With null, both buttons only dismiss.
                    if (listener != null) {
                        listener.onConfirm();
                    }
                }
            });
            dialog.findViewById(R.id.essential_dialog_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onCancel();
                    }
                }
            });
            return dialog;
        }
    }

    /** Fills the shared confirm layout; without twoButtons the cancel button is hidden. */
    static final class ConfirmViews {
        private ConfirmViews() {
        }

        static void bindText(Dialog dialog, String title, CharSequence msg, String confirm, String cancel,
                             boolean twoButtons) {
            TextView titleView = (TextView) dialog.findViewById(R.id.essential_dialog_title);
            titleView.setText(title);
            // A null or an empty title both clear the text and remove the row, so no blank space
            // is left above the message.
            titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            TextView msgView = (TextView) dialog.findViewById(R.id.essential_dialog_msg);
            msgView.setText(msg);
            msgView.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
            // A null or empty confirm text leaves the button text from the layout untouched.
            if (!TextUtils.isEmpty(confirm)) {
                ((TextView) dialog.findViewById(R.id.essential_dialog_confirm)).setText(confirm);
            }
            // With one button the cancel argument is ignored, since the cancel view is hidden.
            if (!twoButtons) {
                dialog.findViewById(R.id.essential_dialog_cancel).setVisibility(View.GONE);
                dialog.findViewById(R.id.essential_dialog_btn_divider).setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(cancel)) {
                ((TextView) dialog.findViewById(R.id.essential_dialog_cancel)).setText(cancel);
            }
        }
    }
}
