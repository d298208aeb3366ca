/*
 * Turns a field's right or wrong state into its look: create reads the normal and error text
 * colors from resources once, and renderErrorView then shows or hides the error icon and picks one
 * of those two colors for the field's text.
 */
package in.fenmevan.nearbymerchant.ui.fragment.register;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import in.fenmevan.nearbymerchant.R;

/**
 * Marks a field of the sign-up forms as right or wrong: a wrong field shows its error icon and
 * its text in red.
 */
public class RegisterUiHelper {

    private final int normalColor;
    private final int errorColor;

    private RegisterUiHelper(Context context) {
        normalColor = context.getResources().getColor(R.color.palette_black);
        errorColor = context.getResources().getColor(R.color.palette_red);
    }

    public static RegisterUiHelper create(Context context) {
        return new RegisterUiHelper(context);
    }

    /**
     * A valid field hides the icon with GONE, so it takes no space in the layout, and gets the
     * normal color back.
     */
    public void renderErrorView(boolean valid, ImageView errorIcon, TextView field) {
        errorIcon.setVisibility(valid ? View.GONE : View.VISIBLE);
        field.setTextColor(valid ? normalColor : errorColor);
    }
}
