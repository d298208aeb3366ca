/*
 * A plain AppCompatEditText subclass with the two standard constructors and no behaviour of its
 * own, so it can be created in code or inflated from layout XML.
 */
package in.fenmevan.nearbymerchant.widget.edit;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * The app's text field, as the special sale form lays out its prices.
 */
public class NearEditText extends AppCompatEditText {

    public NearEditText(Context context) {
        super(context);
    }

    public NearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
