/*
 * Handles a row pick in a ListDialog by passing the chosen position and the dialog to
 * SpecialSaleCreateFragment.invokePositionClick, together with the captured fragment.
 */
package unnamed;

import android.content.DialogInterface;

import com.cyrabex.essential.widget.dialog.ListDialog;

import in.fenmevan.nearbymerchant.ui.fragment.specialsale.SpecialSaleCreateFragment;


public final class SpecialSaleCreatePositionClickListener implements ListDialog.PositionClickListener {
    private final SpecialSaleCreateFragment fragment;

    private SpecialSaleCreatePositionClickListener(SpecialSaleCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(int position, Object dialog) {
        // The dialog arrives as an Object and is cast to DialogInterface, so a ListDialog that
        // passes anything else throws ClassCastException.
        SpecialSaleCreateFragment.invokePositionClick(fragment, position, (DialogInterface) dialog);
    }

    public static ListDialog.PositionClickListener create(SpecialSaleCreateFragment fragment) {
        return new SpecialSaleCreatePositionClickListener(fragment);
    }
}
