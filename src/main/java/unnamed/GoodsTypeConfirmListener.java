/*
 * Feeds the text confirmed in a SimpleEditDialog to GoodsTypeFragment.submitNewType: create
 * captures the fragment, and the dialog's onConfirm callback supplies the string.
 */
package unnamed;

import com.cyrabex.essential.widget.dialog.SimpleEditDialog;

import in.fenmevan.nearbymerchant.ui.fragment.goods.GoodsTypeFragment;


public final class GoodsTypeConfirmListener implements SimpleEditDialog.Builder.OnConfirmClickListener {

    private final GoodsTypeFragment fragment;

    private GoodsTypeConfirmListener(GoodsTypeFragment fragment) {
        this.fragment = fragment;
    }

    public static SimpleEditDialog.Builder.OnConfirmClickListener create(GoodsTypeFragment fragment) {
        return new GoodsTypeConfirmListener(fragment);
    }

    @Override
    public void onConfirm(String text) {
        // The text goes on as received, with no trimming or empty check here.
        fragment.submitNewType(text);
    }
}
