/*
 * Builds a one-button dialog from the same confirm layout. It fills the layout through
 * DoubleBtnConfirmDialog.ConfirmViews.bindText with twoButtons false, which hides the cancel
 * button and divider. The Builder takes either a no-argument listener or a View.OnClickListener.
 * Each setter clears the other, so only the one set last is called. The confirm handler dismisses
 * first and then calls whichever listener is set.
 */
package com.cyrabex.essential.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.cyrabex.essential.R;

/**
 * Title, message and one confirm button. An empty title hides the title row; an empty button
 * text keeps the default. A tap on the button dismisses the dialog, then reports to the listener.
 */
public class SingleBtnConfirmDialog extends Dialog {

    SingleBtnConfirmDialog(Context context) {
        super(context, R.style.essential_dialog);
        setContentView(R.layout.essential_dialog_confirm);
    }

    public static class Builder {

        public interface OnConfirmClickListener {
            void onConfirm();
        }

        private String title;
        private CharSequence msg;
        private String confirmText;
        private OnConfirmClickListener listener;
        private View.OnClickListener viewListener;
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

        public Builder setConfirmClickListener(OnConfirmClickListener listener) {
            this.listener = listener;
            this.viewListener = null;
            return this;
        }

        /** The same as above, for a listener that takes the clicked button. */
        public Builder setConfirmClickListener(View.OnClickListener listener) {
            this.viewListener = listener;
            this.listener = null;
            return this;
        }

        public Builder setTouchOutDismiss(boolean touchOutDismiss) {
            this.touchOutDismiss = touchOutDismiss;
            return this;
        }

        public SingleBtnConfirmDialog build(Context context) {
            final SingleBtnConfirmDialog dialog = new SingleBtnConfirmDialog(context);
            dialog.setCanceledOnTouchOutside(touchOutDismiss);
            // The null cancel text is never shown, because twoButtons false hides the cancel view.
            DoubleBtnConfirmDialog.ConfirmViews.bindText(dialog, title, msg, confirmText, null, false);
            dialog.findViewById(R.id.essential_dialog_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Both listener fields are read at tap time, so setting a listener on the
                    // Builder after build changes what this dialog calls. With neither set, the
                    // tap only dismisses.
                    if (listener != null) {
                        listener.onConfirm();
                    } else if (viewListener != null) {
                        viewListener.onClick(v);
                    }
                }
            });
            return dialog;
        }
    }
}
