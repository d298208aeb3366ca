package in.fenmevan.nearbymerchant.ui.fragment.notify;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.entity.notify.NotifyCouponPreEntity;
import in.fenmevan.nearbymerchant.di.components.MemberComponent;
import in.fenmevan.nearbymerchant.manager.NearStatistic;
import in.fenmevan.nearbymerchant.presenter.notify.NotifyCouponDetailPresenter;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.view.Interaction;
import in.fenmevan.nearbymerchant.view.notify.NotifyCouponDetailView;
import in.fenmevan.nearbymerchant.widget.NotifyPreviewShowLayout;

import java.util.List;

public class NotifyCouponDetailFragment extends BaseFragment<NotifyCouponDetailPresenter>
        implements NotifyCouponDetailView{
    /**
     * Fragment的必须的参数
     */
    public static final String ARG_COUPON_ID = "coupon_id";

    /**
     * 抵用券详情界面创建Fragment，需要调用此方法,防止缺乏初始化造成空指针。
     * 宿主Activity要实现OnFragmentInteraction接口
     * @param couponId 抵用券ID
     * @return NotifyCouponDetailFragment
     */
    public static NotifyCouponDetailFragment newInstance(String couponId) {
        NotifyCouponDetailFragment fragment = new NotifyCouponDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_COUPON_ID, couponId);
        fragment.setArguments(args);
        return fragment;
    }
    public NotifyCouponDetailFragment() {
    }

    private OnFragmentInteraction listener;
    @InjectView(R.id.tv_notify_member_count)
    TextView tvNotifyMemberCount;
    @InjectView(R.id.tv_coupon_money)
    TextView tvCouponMoney;
    @InjectView(R.id.tv_use_condition)
    TextView tvUseCondition;
    @InjectView(R.id.tv_notify_time)
    TextView tvNotifyTime;
    @InjectView(R.id.tv_validate_days)
    TextView tvValidateDays;
    @InjectView(R.id.ll_coupon_show_example)
    NotifyPreviewShowLayout notifyPreviewShowLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_notify_coupon_detail, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((MemberComponent)getComponent(MemberComponent.class)).inject(this);
        presenter.setView(this);
        if (context instanceof OnFragmentInteraction) {
            listener = (OnFragmentInteraction) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
        presenter.setListener(listener);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter.initData(getArguments());
    }

    @Override
    public void setNotifyCount(String memberCount) {
        tvNotifyMemberCount.setText(memberCount);
    }

    @Override
    public void setCouponMoney(String money) {
        tvCouponMoney.setText(money);
    }

    @Override
    public void setUseCondition(String condition) {
        tvUseCondition.setText(condition);
    }

    @Override
    public void setNotifyTime(String time) {
        tvNotifyTime.setText(time);

    }

    @Override
    public void setValidateDays(String daysString) {
        tvValidateDays.setText(daysString);
    }

    @Override
    public void showDelBtn() {
            NearStatistic.onSdkEvent(getContext(), "NOTIFY_COUPON_DETAILS_MORE_COUNTT");
            appBar.setRightNavigation(R.drawable.btn_more_orange, v -> onMoreClick(v));
    }

    /**
     * 弹出结束活动的选项
     */
    public void onMoreClick(View v) {
        new AlertDialog.Builder(getContext())
                .setItems(new CharSequence[]{
                        getString(R.string.coupon_detail_tv_finish_coupon_activity)
                }, (dialog, item) -> onDelDialogResult(dialog, item))
                .create().show();
    }

    public void onDelDialogResult(final DialogInterface dialog, final int item) {
        switch (item) {
            case 0:
                // 结束活动
                presenter.clickDelCouponBtn();
                break;
        }
    }

    @Override
    public void showSomeExplain(List<NotifyCouponPreEntity.PreShow> preShows) {
         notifyPreviewShowLayout.setPreviewData(preShows);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    public interface OnFragmentInteraction extends Interaction{
        void delSuccess();
    }
}
