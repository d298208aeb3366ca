/*
 * Reuses the second step for a sale being edited and only changes which flow the preview is opened
 * for, chosen by a reedit flag stored in the arguments.
 */
package in.fenmevan.nearbymerchant.ui.fragment.specialsale;

import in.fenmevan.nearbymerchant.model.specialsale.SpecialSaleModel;
import in.fenmevan.nearbymerchant.ui.activity.specialsale.SpecialSalePreOrDetailActivity;

import java.util.Date;
import java.util.List;

/**
 * Second step when a sale is edited: its preview changes the sale instead of creating one.
 */
public class SpecialSaleEdit2Fragment extends SpecialSaleCreate2Fragment {

    private static final String ARG_REEDIT = "reedit";

    /**
     * reedit: the sale is edited because it failed the audit, not from its detail page.
     */
    public static SpecialSaleEdit2Fragment newInstance(SpecialSaleModel model, Date serverTime, int maxRedeemDays,
                                                       List<String> rules, boolean reedit) {
        SpecialSaleEdit2Fragment fragment = new SpecialSaleEdit2Fragment();
        fragment.setArguments(arguments(model, serverTime, rules));
        // Added after setArguments into the same bundle that arguments() built, so the flag sits
        // beside the model, time and rules.
        fragment.getArguments().putBoolean(ARG_REEDIT, reedit);
        return fragment;
    }

    @Override
    protected int previewFrom() {
        // A missing flag reads as false, which gives FROM_DETAIL_EDIT.
        return getArguments().getBoolean(ARG_REEDIT) ? SpecialSalePreOrDetailActivity.FROM_AUDIT_ERROR_EDIT
                : SpecialSalePreOrDetailActivity.FROM_DETAIL_EDIT;
    }
}
