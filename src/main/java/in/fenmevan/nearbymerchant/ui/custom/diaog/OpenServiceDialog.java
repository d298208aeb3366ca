/*
 * Shows a two-button confirmation dialog whose layout is inflated and filled by a nested Builder.
 * The Builder collects an optional title, body, button texts, outside-touch behaviour and
 * listener. build inflates the layout, applies any non-empty texts, wraps the view in an
 * OpenServiceDialog and wires both buttons. The dialog only holds the prepared view until onCreate
 * attaches it. Button presses reach the Builder's private handlers through the public static
 * onConfirmClick and onCancelClick; each handler dismisses the dialog first and then notifies the
 * listener, if one is set.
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

import unnamed.OpenServiceDialogBuilderAltClickListener;
import unnamed.OpenServiceDialogBuilderClickListener;

public class OpenServiceDialog extends Dialog {


    /**
     * View prepared by the Builder, kept here because setContentView is deferred to onCreate.
     */
    private View contentView;

    public OpenServiceDialog(Context context, View contentView) {
        super(context);
        this.initView(context, contentView);
    }

    public OpenServiceDialog(Context context, int themeResId, View contentView) {
        super(context, themeResId);
        this.initView(context, contentView);
    }

    private void initView(Context context, View contentView) {
        this.contentView = contentView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null view leaves the dialog without content from this class, so the constructors
        // accept null without failing.
        if (contentView != null) {
            this.setContentView(contentView);
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private boolean touchOutDismiss = false;
        /**
         * Null until build runs, and each build call replaces it, so the handlers always act on
         * the dialog from the most recent build.
         */
        private OpenServiceDialog dialog;
        private OpenServiceDialogClickListener clickListener;
        private String title;
        private String content;
        private String okText;
        private String cancelText;

        public OpenServiceDialog getDialog() {
            return dialog;
        }

        public Builder setTouchOutDismiss(boolean touchOutDismiss) {
            this.touchOutDismiss = touchOutDismiss;
            return this;
        }

        public Builder setClickListener(OpenServiceDialogClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setOkText(String okText) {
            this.okText = okText;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public OpenServiceDialog build(Context context) {
            final View contentView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_open_service, null);
            TextView titleView = (TextView) contentView.findViewById(R.id.tv_alert_title);
            TextView contentView1 = (TextView) contentView.findViewById(R.id.tv_alert_content);
            // An empty or null title keeps whatever text the layout declares; the same rule
            // applies to the body and both button labels below.
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }
            if (!TextUtils.isEmpty(content)) {
                contentView1.setText(content);
            }
            // The view is handed over here but attached only when the dialog is first created.
            dialog = new OpenServiceDialog(context, R.style.publish_dialog, contentView);
            dialog.setCanceledOnTouchOutside(touchOutDismiss);
            TextView ok = (TextView) contentView.findViewById(R.id.dialog_tv_confirm);
            if (!TextUtils.isEmpty(okText)) {
                ok.setText(okText);
            }
            ok.setOnClickListener(OpenServiceDialogBuilderClickListener.create(this));
            TextView cancel = (TextView) contentView.findViewById(R.id.dialog_tv_cancel);
            if (!TextUtils.isEmpty(cancelText)) {
                cancel.setText(cancelText);
            }
            cancel.setOnClickListener(OpenServiceDialogBuilderAltClickListener.create(this));
            return dialog;
        }

        private void handleConfirm(View v) {
            // Dismissal comes before the callback, so the listener runs with the dialog already
            // closed and may open another one.
            dialog.dismiss();
            if (clickListener != null) {
                clickListener.onConfirm();
            }
        }

        private void handleCancel(View v) {
            dialog.dismiss();
            if (clickListener != null) {
                clickListener.onCancel();
            }
        }

        /**
         * Public static bridge to the private handler, taking the builder explicitly so code
         * outside this class can route a click to it.
         */
        public static void onConfirmClick(Builder builder, View v) {
            builder.handleConfirm(v);
        }

        public static void onCancelClick(Builder builder, View v) {
            builder.handleCancel(v);
        }


        public interface OpenServiceDialogClickListener {
            void onCancel();

            void onConfirm();
        }
    }


}
