/*
 * Shows the result of a member service order and reports it back to the order page. init reads the
 * MemberPayPcl that getArguments stored, maps it for display, and renders the name and amount. For
 * a paid order it also renders the expiry time and sends a local broadcast. handleBack later turns
 * the same success flag into the activity result. setView and setInteractionListener must be
 * called before init and handleBack, since neither checks for null.
 */
package in.fenmevan.nearbymerchant.presenter.member;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import in.fenmevan.nearbymerchant.model.member.MemberPayDetailModel;
import in.fenmevan.nearbymerchant.model.member.MemberPayDetailModelMapper;
import in.fenmevan.nearbymerchant.parcelable.member.MemberPayPcl;
import in.fenmevan.nearbymerchant.presenter.BasePresenter;
import in.fenmevan.nearbymerchant.view.member.MemberPayResultView;

import javax.inject.Inject;

/**
 * Result page of a member service order. A paid order is announced to the screens that show the
 * service state ("in.fenmevan.action.member_pay_success"), and leaving the page reports it to the
 * order page as RESULT_OK.
 */
public class MemberPayResultPresenter extends BasePresenter {

    /**
     * Key under which getArguments stores the parcel and init reads it back, so both sides must
     * use this constant.
     */
    public static final String ARG_MEMBER_PAY_PCL = "member_pay_pcl";

    private Context context;
    private MemberPayDetailModelMapper mapper;
    private MemberPayResultView view;
    private MemberPayResultView.InteractionListener interactionListener;
    /**
     * Set by init from the parcel and read by handleBack; a back press before init reports
     * RESULT_CANCELED because the field is still false.
     */
    private boolean success;

    @Inject
    MemberPayResultPresenter(Context context, MemberPayDetailModelMapper mapper) {
        this.context = context;
        this.mapper = mapper;
    }

    public static Bundle getArguments(MemberPayPcl pcl) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_MEMBER_PAY_PCL, pcl);
        return bundle;
    }

    public void setView(MemberPayResultView view) {
        this.view = view;
    }

    public void setInteractionListener(MemberPayResultView.InteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    public void init(Bundle arguments) {
        MemberPayPcl pcl = arguments.getParcelable(ARG_MEMBER_PAY_PCL);
        MemberPayDetailModel model = mapper.transfer(pcl);
        // Only a paid order shows an expiry time and sends the broadcast; a failed one renders
        // just the goods name and amount.
        success = pcl.isTradeSuccess();
        view.initRender(success, model.getGoodsName(), model.getActualMoney());
        if (success) {
            view.renderExpireTime(model.getExpireTime());
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("in.fenmevan.action.member_pay_success"));
        }
    }

    public void handleBack() {
        // The result is set before finishing so the order page receives it in its
        // onActivityResult.
        interactionListener.setActivityResult(success ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
        interactionListener.finishActivity();
    }
}
