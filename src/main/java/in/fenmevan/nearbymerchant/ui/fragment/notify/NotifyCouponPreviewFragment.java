/*
 * Shows a preview of a coupon notification and lets the user confirm creating it. newInstance puts
 * the create model into the arguments as a Parcelable. onAttach injects the presenter, gives it
 * this view and takes the host activity as the interaction listener. onActivityCreated then passes
 * that listener and the arguments to the presenter. The presenter fills the text fields and the
 * preview layout through the NotifyCouponPreviewView setters, and the confirm button records a
 * statistics event and calls confirmCreate.
 */
package in.fenmevan.nearbymerchant.ui.fragment.notify;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.entity.notify.NotifyCouponPreEntity;
import in.fenmevan.nearbymerchant.di.components.MemberComponent;
import in.fenmevan.nearbymerchant.manager.NearStatistic;
import in.fenmevan.nearbymerchant.model.notify.NotifyCouponCreateModel;
import in.fenmevan.nearbymerchant.presenter.notify.NotifyCouponPrePresenter;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.view.Interaction;
import in.fenmevan.nearbymerchant.view.notify.NotifyCouponPreviewView;
import in.fenmevan.nearbymerchant.widget.NotifyPreviewShowLayout;

import java.util.List;

public class NotifyCouponPreviewFragment extends BaseFragment<NotifyCouponPrePresenter>
         implements NotifyCouponPreviewView {

    /**
     * Bundle key for the create model: newInstance writes it, and the presenter receives the whole
     * arguments bundle in initData.
     */
    public static final String ARG_CREATE_MODEL = "create_model";

    @InjectView(R.id.tv_coupon_money)
    TextView tvCouponMoney;

    @InjectView(R.id.tv_notify_member_count)
    TextView tvNotifyMemberCount;

    @InjectView(R.id.tv_use_condition)
    TextView tvUseCondition;

    @InjectView(R.id.tv_notify_time)
    TextView tvNotifyTime;

    @InjectView(R.id.tv_validate_days)
    TextView tvValidateDays;

    @InjectView(R.id.btn_confirm_create)
    Button btnConfirmCreate;

    @InjectView(R.id.ll_coupon_show_example)
    NotifyPreviewShowLayout llCouponShowExample;

    private OnFragmentInteractionListener listener;

    public static NotifyCouponPreviewFragment newInstance(NotifyCouponCreateModel createModel) {
        NotifyCouponPreviewFragment fragment = new NotifyCouponPreviewFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_CREATE_MODEL, createModel);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_notify_coupon_preview, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Injection and setView happen at attach time, before onCreateView, so the presenter
        // exists for every later lifecycle step; the injected views stay null until onCreateView
        // binds them.
        MemberComponent memberComponent = getComponent(MemberComponent.class);
        memberComponent.inject(this);
        presenter.setView(this);

        // A host that does not implement OnFragmentInteractionListener fails here with a
        // RuntimeException rather than later, when the presenter needs the listener.
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The listener is set before initData, so anything initData triggers can already reach the
        // host.
        presenter.setListener(this.listener);
        presenter.initData(getArguments());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so this fragment holds no reference to the departed activity.
        listener = null;
    }

    @Override
    public void setNotifyCount(String notifyCount) {
        tvNotifyMemberCount.setText(notifyCount);
    }

    @Override
    public void setCouponMoney(String couponMoney) {
        tvCouponMoney.setText(couponMoney);
    }

    @Override
    public void setUseCondition(String condition) {
        tvUseCondition.setText(condition);
    }

    @Override
    public void setNotifyTime(String notifyTime) {
        tvNotifyTime.setText(notifyTime);
    }

    @Override
    public void setValidateDays(String validateDays) {
        tvValidateDays.setText(validateDays);
    }

    @Override
    public void setShowStyle(List<NotifyCouponPreEntity.PreShow> preShowList) {
        llCouponShowExample.setPreviewData(preShowList);
    }

    @OnClick(R.id.btn_confirm_create)
    void onClickConfirmBtn() {
        NearStatistic.onSdkEvent(getContext(), "NOTIFY_COUPON_CONFIRM_COUNT");
        presenter.confirmCreate();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * Contract the host activity must meet; backToUpActivity's flag tells whether creation was
     * confirmed.
     */
    public interface OnFragmentInteractionListener extends Interaction {

        void backToUpActivity(boolean isConfirmCreate);
    }
}
