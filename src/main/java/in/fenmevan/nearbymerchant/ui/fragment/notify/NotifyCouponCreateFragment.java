package in.fenmevan.nearbymerchant.ui.fragment.notify;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.cyrabex.essential.utils.InputTypeUtil;
import com.cyrabex.essential.utils.ScreenUtil;
import com.cyrabex.essential.utils.TextEditUtil;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.di.components.MemberComponent;
import in.fenmevan.nearbymerchant.model.notify.NotifyCouponCreateModel;
import in.fenmevan.nearbymerchant.presenter.notify.NotifyCouponCreatePresenter;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.utils.ResourceUtil;
import in.fenmevan.nearbymerchant.view.Interaction;
import in.fenmevan.nearbymerchant.view.notify.NotifyCouponCreateView;
import in.fenmevan.nearbymerchant.widget.DraTextView;
import in.fenmevan.nearbymerchant.widget.NearTextWatcher;

import java.util.List;

/**
 * 抵用券编辑界面（第一步）
 */
public class NotifyCouponCreateFragment extends BaseFragment<NotifyCouponCreatePresenter>
        implements NotifyCouponCreateView{
    public static final String ARG_MEMBER_COUNT = "member_count";
    private OnFragmentInteractionListener listener;
    public static NotifyCouponCreateFragment newInstance(long memberCount) {
        NotifyCouponCreateFragment fragment = new NotifyCouponCreateFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_MEMBER_COUNT, memberCount);
        fragment.setArguments(args);
        return fragment;
    }
    public NotifyCouponCreateFragment() {
        // Required empty public constructor
    }

    @InjectView(R.id.tv_notify_member_count)
    TextView tvNotifyMemberCount;
    @InjectView(R.id.tv_coupon_valid_days)
    TextView tvCouponValidDays;
    @InjectView(R.id.rl_coupon_valid_days)
    LinearLayout llCouponValidDays;
    @InjectView(R.id.et_coupon_money)
    EditText etCouponMoney;
    @InjectView(R.id.et_coupon_use_condition)
    EditText etCouponUseCondition;
    @InjectView(R.id.ll_note)
    LinearLayout llNote;
    @InjectView(R.id.btn_preview)
    Button btnPreview;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notify_coupon_create, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        InputTypeUtil.closeSoftKeyBoard(getContext(),etCouponMoney);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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
        etCouponMoney.addTextChangedListener(new NearTextWatcher(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    float money = Float.parseFloat(String.valueOf(s));
                    // 大于100，或为0且不以"0."开头时清空
                        if (money > 100f
                                || (money == 0f && !s.toString().startsWith("0."))) {
                            showToast(getString(R.string.please_input_coupon_money_less_than_100));
                            etCouponMoney.setText("");
                        }
                }catch (NumberFormatException e){
                }
            }
        });
        ((MemberComponent)getComponent(MemberComponent.class)).inject(this);
        presenter.setView(this);
        presenter.setFragmentListener(listener);
        presenter.initData(getArguments());
        TextEditUtil.setPricePoint(etCouponMoney);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @OnFocusChange(R.id.et_coupon_money)
    public void couponMoneyFocusChange(boolean focus){
        if(focus)
        {
            etCouponMoney.setHint("");
            InputTypeUtil.openSoftKeyBoard(getContext(),etCouponMoney);
        }
        else
        {
            if(null != etCouponMoney && etCouponMoney.getText().toString().trim().length() == 0){
                if(null != etCouponMoney)
                {
                    etCouponMoney.setHint("0-100");
                }
            }
        }
    }
    @OnClick(R.id.rl_coupon_valid_days)
    public void onClickValidDays(){
        showToast(getString(R.string.notify_coupon_change_valid_days_tip));
    }

    @Override
    public void setNotifyMemberCount(String memberCount) {
        tvNotifyMemberCount.setText(memberCount);
    }

    @Override
    public void setRules(List<String> ruleStringList) {
        for (String string : ruleStringList)
        {
            DraTextView rule = new DraTextView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, ScreenUtil.dip2px(getContext(), 5f),0,0);
            rule.setLayoutParams(params);
            rule.setLeftDrawables(ResourceUtil
                    .getDrawable(getResources(),R.drawable.shape_circle_purple_dot_small));
            rule.setCompoundDrawablePadding(ScreenUtil.dip2px(getContext(), 8f));
            rule.setTextColor(ResourceUtil.getColor(getResources(), R.color.palette_black));
            rule.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            rule.setText(Html.fromHtml(string));
            llNote.addView(rule);
        }
    }

    @Override
    public void setDefaultValidateDays(String daysString) {
            tvCouponValidDays.setText(daysString);
    }

    @Override
    public void setDefaultUsedConditionMoney(String money) {
        etCouponUseCondition.setText(money);
    }

    @OnClick(R.id.btn_preview)
    public void onClickPreviewBtn(){
        String couponMoney = etCouponMoney.getText().toString().trim();
        String useCondition = etCouponUseCondition.getText().toString().trim();
        presenter.clickPreview(couponMoney, useCondition);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    public interface OnFragmentInteractionListener extends Interaction{
        void gotoPreviewActivity(NotifyCouponCreateModel model);
    }
}
