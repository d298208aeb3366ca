/*
 * Single-line text field whose key listener accepts only digits and dots, with helpers to read the
 * entry trimmed and to set one with the cursor placed after it.
 */
package in.fenmevan.nearbymerchant.widget;

import android.content.Context;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Input field for an IPv4 address: digits and dots only.
 */
public class IPEditText extends EditText {

    public IPEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        setKeyListener(DigitsKeyListener.getInstance("0123456789."));
    }

    public String getIpText() {
        return getText().toString().trim();
    }

    public void setIpText(String ip) {
        setText(ip);
        // The cursor goes to the end so that further typing appends.
        setSelection(getText().length());
    }
}
