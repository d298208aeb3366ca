/*
 * Shows a message with a linear progress indicator and lets the caller drive that indicator
 * through the Builder. build inflates the layout, sets the message text, keeps a reference to the
 * ProgressView and wraps the view in a ProgressLineDialog, which attaches it in onCreate. After
 * build, the caller uses setProgress, start, stop and dismissDialog on the same Builder, and all
 * of them go through the stored ProgressView.
 */
package in.fenmevan.nearbymerchant.ui.custom.diaog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.rey.material.widget.ProgressView;

import in.fenmevan.nearbymerchant.R;

import unnamed.ProgressLineDialogBuilderRunnable;

public class ProgressLineDialog extends Dialog {
    private View contentView;

    public ProgressLineDialog(Context context, View contentView) {
        super(context);
        this.initView(context, contentView);
    }

    public ProgressLineDialog(Context context, int themeResId, View contentView) {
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
        /**
         * Assigned only in build, so setProgress, start, stop and dismissDialog must not be called
         * before build.
         */
        private ProgressView progressView;
        private ProgressLineDialog dialog;
        /**
         * Defaults to empty so build has a string to show when setMsg was never called.
         */
        private String msg = "";
        private boolean touchOutDismiss = false;

        public ProgressLineDialog getDialog() {
            return dialog;
        }

        public void dismissDialog() {
            // The animation is stopped even when the dialog is already hidden; dismiss is called
            // only while it is showing.
            stop();
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();
        }

        public Builder setMsg(String msg) {
            this.msg = msg;
            return this;
        }

        public Builder setTouchOutDismiss(boolean touchOutDismiss) {
            this.touchOutDismiss = touchOutDismiss;
            return this;
        }

        public void setProgress(float progress) {
            progressView.setProgress(progress);
        }

        private void startAnimation() {
            progressView.start();
        }

        public void start() {
            // Posted to the view's message queue rather than run directly, so the animation starts
            // on the view's thread after messages already queued there.
            progressView.post(ProgressLineDialogBuilderRunnable.create(this));
        }

        public void stop() {
            progressView.stop();
        }

        public ProgressLineDialog build(Context context) {
            final View contentView = LayoutInflater.from(context).inflate(R.layout.layout_progress_line_dialog, null);
            TextView loadingMsg = (TextView) contentView.findViewById(R.id.tv_loading_msg);
            loadingMsg.setText(msg);
            progressView = (ProgressView) contentView.findViewById(R.id.progress_view);
            dialog = new ProgressLineDialog(context, R.style.Theme_Near_CustomProgressDialog, contentView);
            dialog.setCanceledOnTouchOutside(touchOutDismiss);
            return dialog;
        }

        /**
         * Public static entry to the private startAnimation, taking the builder explicitly.
         */
        public static void startAnimation(Builder builder) {
            builder.startAnimation();
        }
    }

}
