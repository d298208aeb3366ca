/*
 * Shows the outcome of an old-flow order. getArguments packs the OldMemberPayPcl under a private
 * key, and init reads it back from the same key and renders it. Only for a paid order, init also
 * sends a local broadcast with the member pay success action.
 */
package in.fenmevan.nearbymerchant.oldmemberpay.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import in.fenmevan.nearbymerchant.oldmemberpay.pcl.OldMemberPayPcl;
import in.fenmevan.nearbymerchant.oldmemberpay.view.OldMemberPayResultView;
import in.fenmevan.nearbymerchant.presenter.BasePresenter;

import javax.inject.Inject;

/**
 * Result page of an old-flow order; a paid one is announced as the new flow's is.
 */
public class OldMemberPayResultPresenter extends BasePresenter {

    /**
     * The only key the pcl is stored and read under, so getArguments and init must use the same
     * one.
     */
    private static final String ARG_PCL = "old_member_pay_pcl";

    private final Context context;
    private OldMemberPayResultView view;
    private OldMemberPayResultView.InteractionListener interactionListener;

    @Inject
    OldMemberPayResultPresenter(Context context) {
        this.context = context;
    }

    public static Bundle getArguments(OldMemberPayPcl pcl) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_PCL, pcl);
        return bundle;
    }

    public void setView(OldMemberPayResultView view) {
        this.view = view;
    }

    public void setInteractionListener(OldMemberPayResultView.InteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    public void init(Bundle arguments) {
        // Expects arguments built by getArguments. Without the pcl under this key, the next line
        // has nothing to read.
        OldMemberPayPcl pcl = arguments.getParcelable(ARG_PCL);
        view.initRender(pcl.isSuccess(), pcl.getGoodsName(), pcl.getMoney());
        if (pcl.isSuccess()) {
            // Sent through LocalBroadcastManager, so only receivers in this process get it. A
            // failed order sends nothing.
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("in.fenmevan.action.member_pay_success"));
        }
    }

    public void handleBack() {
        interactionListener.finishActivity();
    }
}
