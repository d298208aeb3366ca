/*
 * Asks the user to confirm a status change in a titled dialog with confirm and cancel buttons. The
 * Builder holds the title, outside-touch flag and a listener. build fills in a default title from
 * resources when none is set, inflates the layout, wraps it in a StatusChangeDialog and wires both
 * buttons; onCreate later attaches the view. Confirm dismisses and then calls the listener, while
 * cancel only dismisses, since the listener interface has no cancel callback.
 */
package in.fenmevan.nearbymerchant.ui.custom.diaog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import in.fenmevan.nearbymerchant.R;

import unnamed.StatusChangeDialogBuilderAltClickListener;
import unnamed.StatusChangeDialogBuilderClickListener;

public class StatusChangeDialog extends Dialog {


    private View contentView;

    public StatusChangeDialog(Context context, View contentView) {
        super(context);
        this.initView(context, contentView);
    }

    public StatusChangeDialog(Context context, int themeResId, View contentView) {
        super(context, themeResId);
        this.initView(context, contentView);
    }

    private void initView(Context context, View contentView) {
        this.contentView = contentView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (contentView != null) {
            this.setContentView(contentView);
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private boolean touchOutDismiss = false;
        private StatusChangeDialog dialog;
        private String title;
        private StatusChangeClickListener clickListener;

        public StatusChangeDialog getDialog() {
            return dialog;
        }

        public Builder setTouchOutDismiss(boolean touchOutDismiss) {
            this.touchOutDismiss = touchOutDismiss;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setStatusChangeClickListener(StatusChangeClickListener listener) {
            this.clickListener = listener;
            return this;
        }

        public StatusChangeDialog build(Context context) {
            // The default is written back into the field, so later build calls on the same Builder
            // reuse it. Example: setTitle("") then build stores the status_change_title string,
            // and a second build shows the same text.
            if (TextUtils.isEmpty(title)) {
                title = context.getString(R.string.status_change_title);
            }
            final View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_status_change, null);
            TextView tv_title = (TextView) contentView.findViewById(R.id.tv_alert_title);
            tv_title.setText(title);
            // Uses the same theme as ProgressLineDialog and UpdateDialog, not the publish_dialog
            // style used by OpenServiceDialog and PrinterNameDialog.
            dialog = new StatusChangeDialog(context, R.style.Theme_Near_CustomProgressDialog, contentView);
            dialog.setCanceledOnTouchOutside(touchOutDismiss);

            TextView sure = (TextView) contentView.findViewById(R.id.dialog_tv_sure);
            sure.setOnClickListener(StatusChangeDialogBuilderClickListener.create(this));
            // The cancel view needs no cast because only its click listener is set.
            contentView.findViewById(R.id.dialog_cancel).setOnClickListener(StatusChangeDialogBuilderAltClickListener.create(this));
            return dialog;
        }

        private void handleConfirm(View v) {
            // Dismissal comes first, so the listener runs with the dialog already closed.
            dialog.dismiss();
            if (clickListener != null) {
                clickListener.onConfirm();
            }
        }

        private void handleCancel(View v) {
            dialog.dismiss();
        }

        public static void onConfirmClick(Builder builder, View v) {
            builder.handleConfirm(v);
        }

        public static void onCancelClick(Builder builder, View v) {
            builder.handleCancel(v);
        }


        public interface StatusChangeClickListener {
            void onConfirm();
        }
    }

}
