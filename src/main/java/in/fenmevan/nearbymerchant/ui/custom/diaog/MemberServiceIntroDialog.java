/*
 * The builder keeps an optional listener. build makes a dialog with the publish_dialog style,
 * inflates the intro layout, and binds its button to close the dialog and then call the listener.
 */
package in.fenmevan.nearbymerchant.ui.custom.diaog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import in.fenmevan.nearbymerchant.R;

/**
 * What the paid member service gives and how its free try works, with a button that takes the
 * offer.
 */
public class MemberServiceIntroDialog extends Dialog {

    public MemberServiceIntroDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public interface MemberServiceIntroDialogClickListener {
        void onClickKnownBtn();
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private MemberServiceIntroDialogClickListener clickListener;

        public Builder setClickListener(MemberServiceIntroDialogClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        /**
         * The button closes the dialog first, then tells the listener.
         */
        public MemberServiceIntroDialog build(Context context) {
            // Declared final so the click lambda can close this exact dialog; each build gets its
            // own.
            final MemberServiceIntroDialog dialog = new MemberServiceIntroDialog(context, R.style.publish_dialog);
            View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_member_service_intro, null);
            contentView.findViewById(R.id.tv_i_known).setOnClickListener(v -> {
                dialog.dismiss();
                // The field is read at tap time, so a listener set after build still hears the
                // click. With no listener, the tap only closes the dialog.
                if (clickListener != null) {
                    clickListener.onClickKnownBtn();
                }
            });
            dialog.setContentView(contentView);
            return dialog;
        }
    }
}
