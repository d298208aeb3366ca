/*
 * Key listener for a dialog of a SpecialSalePreOrDetailFragment. Each key event, with the dialog
 * and key code, goes to SpecialSalePreOrDetailFragment.invokeDialogKey along with the captured
 * fragment.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import in.fenmevan.nearbymerchant.ui.fragment.specialsale.SpecialSalePreOrDetailFragment;


public final class SpecialSalePreOrDetailKeyListener implements DialogInterface.OnKeyListener {
    private final SpecialSalePreOrDetailFragment fragment;

    private SpecialSalePreOrDetailKeyListener(SpecialSalePreOrDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // The result is returned unchanged; under DialogInterface.OnKeyListener, true marks the
        // key as handled so the dialog does not process it.
        return SpecialSalePreOrDetailFragment.invokeDialogKey(fragment, dialog, keyCode, event);
    }

    public static DialogInterface.OnKeyListener create(SpecialSalePreOrDetailFragment fragment) {
        return new SpecialSalePreOrDetailKeyListener(fragment);
    }
}
