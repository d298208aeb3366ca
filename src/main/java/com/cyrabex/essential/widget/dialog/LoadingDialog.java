/*
 * Builds a dialog from the loading layout. Its only variable content is the message, and its
 * outside-touch behaviour is chosen on the Builder.
 */
package com.cyrabex.essential.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.cyrabex.essential.R;

/**
 * A spinner with a message. An empty message shows the default loading text.
 */
public class LoadingDialog extends Dialog {

    LoadingDialog(Context context) {
        super(context, R.style.essential_dialog);
        setContentView(R.layout.essential_dialog_loading);
    }

    public static class Builder {
        private String msg;
        /**
         * Defaults to false, unlike the confirm dialogs, so outside taps do not close a loading
         * dialog unless asked.
         */
        private boolean touchOutDismiss;

        public Builder setMsg(String msg) {
            this.msg = msg;
            return this;
        }

        public Builder setTouchOutDismiss(boolean touchOutDismiss) {
            this.touchOutDismiss = touchOutDismiss;
            return this;
        }

        /**
         * No setMsg call and setMsg("") both show the essential_loading string.
         */
        public LoadingDialog build(Context context) {
            LoadingDialog dialog = new LoadingDialog(context);
            dialog.setCanceledOnTouchOutside(touchOutDismiss);
            ((TextView) dialog.findViewById(R.id.essential_dialog_msg))
                    .setText(TextUtils.isEmpty(msg) ? context.getString(R.string.essential_loading) : msg);
            return dialog;
        }
    }
}
