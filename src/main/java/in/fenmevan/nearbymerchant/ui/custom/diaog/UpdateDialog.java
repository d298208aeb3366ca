/*
 * Shows an app update prompt with a title, a description, a version, an optional file line, a list
 * of change messages and two buttons. The Builder gathers these values, the button texts and
 * visibility, the outside-touch flag and a listener. build substitutes resource strings for any
 * empty title, description or button text, inflates the main layout plus one row per message,
 * wraps the view in an UpdateDialog and positions its window. The dialog attaches the view only in
 * onCreate. Each button press dismisses the dialog and then calls the matching listener method, if
 * a listener is set.
 */
package in.fenmevan.nearbymerchant.ui.custom.diaog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.fenmevan.nearbymerchant.R;

import unnamed.UpdateDialogBuilderAltClickListener;
import unnamed.UpdateDialogBuilderClickListener;

public class UpdateDialog extends Dialog {
    private View contentView;

    public UpdateDialog(Context context, View contentView) {
        super(context);
        this.initView(context,contentView);
    }

    public UpdateDialog(Context context,
                         int themeResId,View contentView) {
        super(context, themeResId);
        this.initView(context,contentView);
    }
    private void initView(Context context ,View contentView){
        this.contentView = contentView;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (contentView !=null){
            this.setContentView(contentView);
        }
    }

    public static Builder builder(){
        return new Builder();
    }

    public static class Builder{
        private boolean touchOutDismiss = false;
        private UpdateDialog dialog;
        private String title;
        /**
         * Empty strings here, like the null title and messages, mean "not set"; build checks them
         * with TextUtils.isEmpty, so empty and null are treated alike.
         */
        private String confirmText = "";
        private String cancelText = "";
        /**
         * These hold View visibility constants, not booleans. The setters map true to VISIBLE and
         * false to GONE, never to INVISIBLE.
         */
        private int confirmVisibility = View.VISIBLE;
        private int cancelVisibility = View.VISIBLE;
        private String apkUrl = "";
        private String desc = "";
        private String version = "";
        private String[] messages;

        private UpdateBtnClickListener updateListener ;

        /**
         * Returns nothing, unlike the other setters, so it cannot be part of a call chain.
         */
        public void setUpdateDesc(String desc) {
            this.desc = desc;
        }

        public Builder setNewVersionApk(String apkUrl) {
            this.apkUrl = apkUrl;
            return this;
        }

        public UpdateDialog getDialog() {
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

        public Builder setConfirmBtnText(String confirmBtnText){
            this.confirmText = confirmBtnText;
            return this;
        }
        public Builder setConfirmBtnVisible(boolean visible){
            this.confirmVisibility = visible?View.VISIBLE:View.GONE;
            return this;
        }
        public Builder setCancelBtnVisible(boolean visible){
            this.cancelVisibility = visible?View.VISIBLE:View.GONE;
            return this;
        }

        public Builder setMessages(String[] messages) {
            this.messages = messages;
            return this;
        }

        public Builder setVersion(String version) {
            this.version = version;
            return this;
        }

        public Builder setCancelBtnText(String cancelBtnText){
            this.cancelText=cancelBtnText;
            return this;
        }

        public Builder setUpdateBtnClickListener(UpdateBtnClickListener listener){
            this.updateListener=listener;
            return this;
        }

        public UpdateDialog build(Context context){
            // Defaults are written back into the fields, so a second build on the same Builder
            // keeps them. Example: with confirmText "", the button reads the btn_update_now
            // string.
            if (TextUtils.isEmpty(confirmText)) {
                confirmText = context.getString(R.string.btn_update_now);
            }
            if (TextUtils.isEmpty(cancelText)) {
                cancelText = context.getString(R.string.btn_no_update);
            }
            if (TextUtils.isEmpty(title)){
                title = context.getString(R.string.update_dialog_title);
            }
            if (TextUtils.isEmpty(desc)){
                desc = context.getString(R.string.update_desc);
            }
            LayoutInflater inflater = LayoutInflater.from(context);
            View contentView = inflater.inflate(R.layout.layout_dialog_update, null);
            TextView tv_title = (TextView) contentView.findViewById(R.id.update_tv_title);
            tv_title.setText(title);
            TextView tv_file = (TextView) contentView.findViewById(R.id.update_tv_file);
            TextView tv_desc = (TextView) contentView.findViewById(R.id.update_tv_desc);
            tv_desc.setText(desc);
            TextView tv_version = (TextView) contentView.findViewById(R.id.update_tv_version);
            // Version has no default; an empty version leaves this text view empty but visible.
            tv_version.setText(version);
            // The file line appears only when apkUrl is non-empty, and then it shows the apkUrl
            // text itself.
            if (TextUtils.isEmpty(apkUrl)) {
                tv_file.setVisibility(View.GONE);
            } else {
                tv_file.setVisibility(View.VISIBLE);
                tv_file.setText(apkUrl);
            }
            //messages
            LinearLayout ll_msg_view = (LinearLayout) contentView.findViewById(R.id.ll_msg_view);
            // Each message gets its own inflated row, appended to the container in array order;
            // null or an empty array adds no rows. Example: three messages give three rows.
            if (messages != null && messages.length > 0) {
                for (String msg : messages) {
                    View msgView = inflater.inflate(R.layout.layout_update_msg_item, null);
                    TextView tv_msg = (TextView) msgView.findViewById(R.id.tv_msg);
                    tv_msg.setText(msg);
                    ll_msg_view.addView(msgView);
                }
            }
            dialog = new UpdateDialog(context, R.style.Theme_Near_CustomProgressDialog, contentView);
            dialog.setCanceledOnTouchOutside(touchOutDismiss);
            TextView confirm = (TextView) contentView.findViewById(R.id.update_tv_confirm);
            confirm.setText(confirmText);
            confirm.setOnClickListener(UpdateDialogBuilderClickListener.create(this));
            TextView cancel = (TextView) contentView.findViewById(R.id.update_tv_cancel);
            cancel.setText(cancelText);
            cancel.setOnClickListener(UpdateDialogBuilderAltClickListener.create(this));
            View line = contentView.findViewById(R.id.line);

            // The divider is hidden as soon as either button is gone, so it shows only while both
            // buttons are visible.
            if (confirmVisibility == View.GONE || cancelVisibility == View.GONE) {
                line.setVisibility(View.GONE);
            }
            confirm.setVisibility(confirmVisibility);
            cancel.setVisibility(cancelVisibility);
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.CENTER);
            // The dimension is a float and y is an int, so the compound subtraction truncates.
            // Example: y 0 and a dimension of 24.5 give y = -24, a negative offset from the
            // centered position.
            lp.y -= context.getResources().getDimension(R.dimen.update_dialog_title_over_height);
            return dialog;
        }

        private void handleConfirm(View v){
            // Dismissal comes before notifying, so the listener runs with the dialog already
            // closed.
            dialog.dismiss();
            if (updateListener!=null){
                updateListener.onConfirm();
            }
        }

        private void handleCancel(View v){
            dialog.dismiss();
            if (updateListener!=null){
                updateListener.onCancel();
            }
        }

        /**
         * Public static bridges to the private handlers, taking the builder explicitly.
         */
        public static void onConfirmClick(Builder builder, View v){
            builder.handleConfirm(v);
        }

        public static void onCancelClick(Builder builder,View v){
            builder.handleCancel(v);
        }

        public interface UpdateBtnClickListener{
            void onConfirm();
            void onCancel();
        }
    }
}
