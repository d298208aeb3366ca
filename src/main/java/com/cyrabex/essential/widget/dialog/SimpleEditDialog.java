/*
 * Turns the confirm layout into a text-input dialog. The constructor shows the edit field, hides
 * the message and keeps the title and edit views for later calls. build applies hint, length
 * limit, outside-touch behaviour and listeners, and hides the title. A title therefore appears
 * only if setDialogTitlle is called on the built dialog. Button texts stay as the layout gives
 * them.
 */
package com.cyrabex.essential.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrabex.essential.R;

/**
 * A title, one line of input, cancel and confirm. Confirm hands over the text as typed and leaves
 * the dialog open, so the caller closes it once the text is accepted; cancel dismisses it.
 */
public class SimpleEditDialog extends Dialog {
    private final TextView titleView;
    private final EditText editText;

    SimpleEditDialog(Context context) {
        super(context, R.style.essential_dialog);
        setContentView(R.layout.essential_dialog_confirm);
        titleView = (TextView) findViewById(R.id.essential_dialog_title);
        editText = (EditText) findViewById(R.id.essential_dialog_edit);
        editText.setVisibility(View.VISIBLE);
        findViewById(R.id.essential_dialog_msg).setVisibility(View.GONE);
    }

    public void setDialogTitlle(String title) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    /** Replaces the input with text and puts the cursor at its end. */
    public void setEditMsg(String text) {
        editText.setText(text);
        // The cursor goes to the length the field actually holds, so a text cut by the length
        // filter still gets a valid position. With a limit of 5, "abcdefg" is stored as "abcde"
        // and the cursor lands at 5.
        editText.setSelection(editText.getText().length());
    }

    public static class Builder {

        public interface OnConfirmClickListener {
            void onConfirm(String text);
        }

        /**
         * Zero or a negative value, the default, installs no length filter.
         */
        private int maxLength;
        private String hint;
        private OnConfirmClickListener listener;
        private boolean touchOutDismiss = true;

        public Builder setEditInputMaxLength(int maxLength) {
            this.maxLength = maxLength;
            return this;
        }

        public Builder setEditHint(String hint) {
            this.hint = hint;
            return this;
        }

        public Builder setConfirmClickListener(OnConfirmClickListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setTouchOutDismiss(boolean touchOutDismiss) {
            this.touchOutDismiss = touchOutDismiss;
            return this;
        }

        public SimpleEditDialog build(Context context) {
            final SimpleEditDialog dialog = new SimpleEditDialog(context);
            dialog.setCanceledOnTouchOutside(touchOutDismiss);
            dialog.setDialogTitlle(null);
            dialog.editText.setHint(hint);
            if (maxLength > 0) {
                // setFilters replaces any filters the layout gave the field, so this limit becomes
                // the only one.
                dialog.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            }
            dialog.findViewById(R.id.essential_dialog_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.findViewById(R.id.essential_dialog_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The text is passed untrimmed and the dialog stays open. The listener
                        // field is read at tap time, so a later Builder call can swap it.
                        listener.onConfirm(dialog.editText.getText().toString());
                    }
                }
            });
            return dialog;
        }
    }
}
