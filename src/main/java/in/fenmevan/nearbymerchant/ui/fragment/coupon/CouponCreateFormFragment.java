/*
 * Collects the input for a new coupon in one of two layouts: a fixed amount with a coupon count,
 * or a random amount with a total budget and a min/max range. Both layouts share the get and use
 * conditions, valid days and effective time. Per-field watchers clear values that fall outside
 * their range. Every edit then rebuilds a CouponCreateModel and hands it to presenter.checkForm,
 * and the presenter answers through the CouponCreateFormView render methods. The order is onAttach
 * (inject and wire the presenter), onCreateView (bind views and watchers), then onActivityCreated,
 * which passes the fragment arguments to presenter.init once the views exist.
 */
package in.fenmevan.nearbymerchant.ui.fragment.coupon;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import biz.kasual.materialnumberpicker.MaterialNumberPicker;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.nineoldandroids.animation.ObjectAnimator;
import com.cyrabex.essential.utils.ScreenUtil;
import com.cyrabex.essential.utils.TextEditUtil;
import com.cyrabex.essential.utils.TouchUtil;
import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.di.components.ManageComponent;
import in.fenmevan.nearbymerchant.model.coupon.CouponCreateFormModel;
import in.fenmevan.nearbymerchant.model.coupon.CouponCreateModel;
import in.fenmevan.nearbymerchant.model.coupon.CouponTemplateModel;
import in.fenmevan.nearbymerchant.presenter.coupon.CouponCreateFormPresenter;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.custom.diaog.DialogFactory;
import in.fenmevan.nearbymerchant.view.coupon.CouponCreateFormView;
import in.fenmevan.nearbymerchant.widget.NearTextWatcher;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class CouponCreateFormFragment extends BaseFragment<CouponCreateFormPresenter> implements CouponCreateFormView {

    /**
     * Bundle key under which createFragment stores the form model; presenter.init later receives
     * the whole arguments bundle.
     */
    public static final String ARG_COUPON_CREATE_FORM = "coupon_create_form";

    @InjectView(R.id.tv_coupon_create_form_header_title)
    TextView tvCouponCreateFormHeaderTitle;
    @InjectView(R.id.ll_part_coupon_info)
    LinearLayout llPartCouponInfo;
    @InjectView(R.id.et_coupon_count)
    EditText etCouponCount;
    @InjectView(R.id.et_coupon_money)
    EditText etCouponMoney;
    @InjectView(R.id.tv_confirm_coupon_create_preview)
    TextView tvConfirmCouponCreatePreview;
    @InjectView(R.id.ll_coupon_form_random_money_type)
    LinearLayout llCouponFormRandomMoneyType;
    @InjectView(R.id.rl_coupon_form_random)
    LinearLayout rlCouponFormRandom;
    @InjectView(R.id.tv_coupon_create_form_random_count_about)
    TextView tvCouponCreateFormRandomCountAbout;
    @InjectView(R.id.et_coupon_random_money_min)
    EditText etCouponRandomMoneyMin;
    @InjectView(R.id.et_coupon_random_money_max)
    EditText etCouponRandomMoneyMax;
    @InjectView(R.id.et_coupon_budget_all)
    EditText etCouponBudgetAll;
    @InjectView(R.id.et_coupon_get_condition)
    EditText etCouponGetCondition;
    @InjectView(R.id.et_coupon_use_condition)
    EditText etCouponUseCondition;
    @InjectView(R.id.tv_coupon_valid_days)
    TextView tvCouponValidDays;
    @InjectView(R.id.rl_coupon_valid_days)
    LinearLayout rlCouponValidDays;
    @InjectView(R.id.tv_coupon_effective_time)
    TextView tvCouponEffectiveTime;
    @InjectView(R.id.ll_coupon_effective_time)
    LinearLayout llCouponEffectiveTime;
    @InjectView(R.id.tv_coupon_create_form_budget_tip)
    TextView tvBudgetTip;
    @InjectView(R.id.rl_head)
    RelativeLayout rlHead;
    @InjectView(R.id.ll_template_tip)
    LinearLayout llTemplateTip;
    @InjectView(R.id.fl_coupon_create_form_money_type)
    FrameLayout flCouponCreateFormMoneyType;
    @InjectView(R.id.rl_coupon_activity_effect_time)
    RelativeLayout rlCouponActivityEffectTime;

    /**
     * Holds the most recently built template tip dialog so that dismissTemplateTipDialog can close
     * it.
     */
    private Dialog templateTipDialog;
    /**
     * Last value picked in the valid-days picker, used to preselect it when the picker reopens;
     * starts at 1, the picker's minimum.
     */
    private int validDays = 1;

    public static CouponCreateFormFragment createFragment(CouponCreateFormModel couponCreateFormModel) {
        final Bundle arguments = new Bundle();
        arguments.putParcelable(ARG_COUPON_CREATE_FORM, couponCreateFormModel);
        final CouponCreateFormFragment fragment = new CouponCreateFormFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onInitAppBar(AppBar appBar) {
        super.onInitAppBar(appBar);
        appBar.setVisibility(View.GONE);
    }

    @Override
    protected boolean onFragmentBackPressed() {
        // The back key is always consumed here, and the presenter alone decides what leaving the
        // form means.
        presenter.handleBack(true);
        return true;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement InteractionListener, or the cast below throws
        // ClassCastException.
        if (activity != null) {
            getComponent(ManageComponent.class).inject(this);
            presenter.setView(this);
            presenter.setInteractionListener((InteractionListener) activity);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root, the layout_* attributes on the layout's root element are not applied
        // by the inflater.
        View view = inflater.inflate(R.layout.fragment_coupon_create_form, null);
        ButterKnife.inject(this, view);

        TextEditUtil.setPricePoint(etCouponMoney);
        // Fixed amount must be above 0 and at most 100. Typing "0" parses to 0 and is cleared, but
        // "0." parses to 0.0 and passes the startsWith check so the user can go on to "0.5".
        // Clearing re-enters this watcher with "", which fails to parse and is ignored.
        etCouponMoney.addTextChangedListener(new NearTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    float money = Float.parseFloat(String.valueOf(s));
                    if (money > 100 || (money == 0 && !s.toString().startsWith("0."))) {
                        showToast(getString(R.string.please_input_coupon_money_less_than_100));
                        etCouponMoney.setText("");
                    }
                } catch (NumberFormatException e) {
                    // ignore those exception
                }
            }
        });

        TextEditUtil.setPricePoint(etCouponRandomMoneyMax);
        // Unlike the fixed amount, the random upper bound rejects exactly 100 as well, and a zero
        // value shows its own message.
        etCouponRandomMoneyMax.addTextChangedListener(new NearTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    float money = Float.parseFloat(String.valueOf(s));
                    if (money >= 100) {
                        showToast(getString(R.string.please_input_coupon_money_less_than_100));
                        etCouponRandomMoneyMax.setText("");
                    } else if (money == 0 && !s.toString().startsWith("0.")) {
                        showToast(getString(R.string.coupon_create_input_can_not_be_zero));
                        etCouponRandomMoneyMax.setText("");
                    }
                } catch (NumberFormatException e) {
                    // ignore those exception
                }
            }
        });

        TextEditUtil.setPricePoint(etCouponRandomMoneyMin);
        // Same limits as the upper bound: below 100 and not zero, with "0." still allowed while
        // typing.
        etCouponRandomMoneyMin.addTextChangedListener(new NearTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    float money = Float.parseFloat(String.valueOf(s));
                    if (money >= 100) {
                        showToast(getString(R.string.please_input_coupon_money_less_than_100));
                        etCouponRandomMoneyMin.setText("");
                    } else if (money == 0 && !s.toString().startsWith("0.")) {
                        showToast(getString(R.string.coupon_create_input_can_not_be_zero));
                        etCouponRandomMoneyMin.setText("");
                    }
                } catch (NumberFormatException e) {
                    // ignore those exception
                }
            }
        });

        // Budget is parsed as an integer, so 9999 is kept and 10000 is cleared. Text with a
        // decimal point fails to parse here and is left in place.
        etCouponBudgetAll.addTextChangedListener(new NearTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    float budget = Integer.parseInt(String.valueOf(s));
                    if (budget >= 10000) {
                        showToast(getString(R.string.please_input_coupon_money_less_than_10000));
                        etCouponBudgetAll.setText("");
                    } else if (budget == 0) {
                        showToast(getString(R.string.coupon_create_budget_all_chek_hint));
                        etCouponBudgetAll.setText("");
                    }
                } catch (NumberFormatException e) {
                    // ignore those exception
                }
            }
        });

        // Both checks run independently: 0 is cleared without a message, and anything above 1000
        // (for example 1001) is cleared with a toast.
        etCouponCount.addTextChangedListener(new NearTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    int couponCount = Integer.parseInt(String.valueOf(s));
                    if (couponCount == 0) {
                        etCouponCount.setText("");
                    }
                    if (couponCount > 1000) {
                        showToast(getString(R.string.please_input_coupon_count_less_than_1000));
                        etCouponCount.setText("");
                    }
                } catch (NumberFormatException e) {
                    // ignore those exception
                }
            }
        });
        // These are registered after the range watchers, so the form check in afterTextChanged
        // sees text that has already been cleared. Valid days and effective time are included
        // because the picker and the effect-type dialog set their text in code, and that must also
        // re-run the check.
        addFormWatcher(etCouponBudgetAll);
        addFormWatcher(etCouponRandomMoneyMax);
        addFormWatcher(etCouponRandomMoneyMin);
        addFormWatcher(etCouponMoney);
        addFormWatcher(etCouponCount);
        addFormWatcher(etCouponUseCondition);
        addFormWatcher(etCouponGetCondition);
        addFormWatcher(tvCouponValidDays);
        addFormWatcher(tvCouponEffectiveTime);
        return view;
    }

    /**
     * Any text change in the given view, including text set by initViewData, builds a fresh model
     * from every field and asks the presenter to validate it.
     */
    private void addFormWatcher(TextView edit) {
        edit.addTextChangedListener(new NearTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                Timber.v("check enable btn --text edit change");
                CouponCreateModel couponCreateModel = buildCouponModel();
                presenter.checkForm(couponCreateModel);
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only when the status bar has been made transparent does the header height grow by the
        // status bar height.
        if (ScreenUtil.setStatusBarTransparentWithLayoutTop(getActivity(), rlHead)) {
            //单位dp,再加上status bar的高度为最后actionbar应高
            rlHead.getLayoutParams().height = ScreenUtil.dip2px(getActivity(), 40) + ScreenUtil.getStatusBarHeight(getActivity());
        }

        // Runs last so that every injected view exists when the presenter starts calling back into
        // this view.
        presenter.init(getArguments());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected view fields; that is why the render methods below check their views
        // for null before use.
        ButterKnife.reset(this);
    }


    @Override
    public void initViewData(CouponTemplateModel couponTemplateModel, String releaseType) {
        if ("2".equals(releaseType)) {
            String tip = getString(R.string.coupon_create_form_budget_tip);
            // Colours only the first character of the tip red; the tip string must be non-empty or
            // substring(0, 1) throws.
            tip = wrapRedText(tip.substring(0, 1)) + tip.substring(1, tip.length());
            tvBudgetTip.setVisibility(View.VISIBLE);
            tvBudgetTip.setText(Html.fromHtml(tip));
            etCouponBudgetAll.setText(couponTemplateModel.getBudgetAll());
            etCouponRandomMoneyMin.setText(couponTemplateModel.getMinMoney());
            etCouponRandomMoneyMax.setText(couponTemplateModel.getMaxMoney());
        } else if ("1".equals(releaseType)) {
            tvBudgetTip.setVisibility(View.GONE);
            etCouponMoney.setText(couponTemplateModel.getMinMoney());
            etCouponCount.setText(couponTemplateModel.getCouponCount());
        }
        etCouponGetCondition.setText(couponTemplateModel.getGetCondition());
        etCouponUseCondition.setText(couponTemplateModel.getUseCondition());
        tvCouponEffectiveTime.setText(couponTemplateModel.getEffectTime());
        tvCouponValidDays.setText(couponTemplateModel.getValidDay());
    }

    @Override
    public void showNumberPicker() {
        // Lets the user pick from 1 to 60 days, wrapping at the ends.
        final MaterialNumberPicker numberPicker = new MaterialNumberPicker.Builder(getActivity())
                .minValue(1)
                .maxValue(60)
                .defaultValue(1)
                .backgroundColor(Color.WHITE)
                .separatorColor(Color.TRANSPARENT)
                .textColor(Color.BLACK)
                .textSize(20)
                .enableFocusability(false)
                .wrapSelectorWheel(true)
                .build();
        // Overrides the builder default so the picker reopens on the last confirmed value.
        numberPicker.setValue(validDays);
        new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.valid_time))
                .setView(numberPicker)
                .setPositiveButton(getString(android.R.string.ok),
                        (dialog, which) -> onValidDaySelected(numberPicker, dialog, which))
                .show();
    }


    /**
     * Stores the pick and shows it; the text change triggers the form check through
     * addFormWatcher.
     */
    public void onValidDaySelected(MaterialNumberPicker numberPicker,
                                    DialogInterface dialog, int which) {
        validDays = numberPicker.getValue();
        tvCouponValidDays.setText(String.valueOf(validDays));
    }

    @Override
    public void renderHeaderTitle(String title) {
        // Null after onDestroyView, so late presenter callbacks are dropped.
        if(tvCouponCreateFormHeaderTitle != null) {
            tvCouponCreateFormHeaderTitle.setText(title);
        }
    }

    @Override
    public void renderRandomBudgetForecast(String budget) {
        // Builds an HTML line in which the asterisk and the forecast count are red and the rest
        // uses the default colour.
        String tipStar = wrapRedText("*");
        String tipFps = " 预计发出 ";
        String tipCnt = wrapRedText(budget);
        String tipTail = " 个红包";
        String text = tipStar + tipFps + tipCnt + tipTail;
        tvCouponCreateFormRandomCountAbout.setText(Html.fromHtml(text));
        // The grow animation plays only when the line goes from hidden to shown; later forecasts
        // just replace the text.
        if (tvCouponCreateFormRandomCountAbout.getVisibility()
                == View.GONE) {
            tvCouponCreateFormRandomCountAbout.setVisibility(View.VISIBLE);
            // A pivot at the top edge makes the line unfold downward, from 0 to full height over
            // 1000 ms.
            tvCouponCreateFormRandomCountAbout.setPivotY(0);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(tvCouponCreateFormRandomCountAbout, "scaleY", 0f, 1f);
            scaleY.setDuration(1000);
            scaleY.start();
        }
    }

    /**
     * Wraps the text in a font tag for Html.fromHtml; the text is not escaped, so it must not
     * contain markup.
     */
    private String wrapRedText(String text) {
        return "<font color=\"#f04f46\">"
                + text
                + "</font>";
    }

    @Override
    public void renderConstantMoneyView() {
        // Also hides the random forecast line, so it animates in again the next time a forecast is
        // rendered.
        llPartCouponInfo.setVisibility(View.VISIBLE);
        llCouponFormRandomMoneyType.setVisibility(View.GONE);
        tvCouponCreateFormRandomCountAbout.setVisibility(View.GONE);
        etCouponMoney.requestFocus();
    }

    @Override
    public void renderRandomMoneyView() {
        llPartCouponInfo.setVisibility(View.GONE);
        llCouponFormRandomMoneyType.setVisibility(View.VISIBLE);
        etCouponBudgetAll.requestFocus();
    }

    @Override
    public void renderEnableConfirmBtn(boolean enable) {
        // Only the background colour changes between red and gray; the click handler below does
        // not read this state.
        if (tvConfirmCouponCreatePreview != null) {
            if (enable) {
                tvConfirmCouponCreatePreview.setBackgroundResource(R.color.palette_hb_red);
            } else {
                tvConfirmCouponCreatePreview.setBackgroundResource(R.color.palette_gray_athens);
            }
        }
    }

    @Override
    public void showTemplateTipDialog() {
        // A new dialog is built on every call, and the field keeps only the newest one.
        templateTipDialog =
                DialogFactory.getSingleBtnDialogBuilder()
                        .setTitle(getString(R.string.coupon_template_tip_title))
                        .setMsg(getString(R.string.coupon_template_tip_content))
                        .setConfirmBtnText(getString(R.string.i_know_it))
                        .setConfirmClickListener(v -> dismissTemplateTipDialog())
                        .build(getContext());
        templateTipDialog.show();
    }


    public void dismissTemplateTipDialog() {
        if (templateTipDialog != null) {
            templateTipDialog.dismiss();
        }
    }

    @Override
    public void showTemplateTipView() {
        // Unfolds the tip panel from its top edge over 1000 ms, as in the forecast line.
        llTemplateTip.setVisibility(View.VISIBLE);
        llTemplateTip.setPivotY(0);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(llTemplateTip, "scaleY", 0f, 1f);
        scaleY.setDuration(1000);
        scaleY.start();
    }

    @OnClick(R.id.iv_tip_close)
    void clickTipClose() {
        // Hides the panel at once, with no reverse animation.
        llTemplateTip.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_confirm_coupon_create_preview)
    public void onPreviewClick() {
        // Repeated taps that TouchUtil reports as a fast double click are ignored, so a burst of
        // taps sends one request.
        if (!TouchUtil.isFastDoubleClick()) {
            CouponCreateModel couponCreateModel = buildCouponModel();
            if (couponCreateModel != null) {
                presenter.confirmToCreate(couponCreateModel);
            }
        }
    }

    /**
     * Reads every field, whichever layout is visible, and uses 0 for any numeric field that is
     * empty or cannot be parsed. For example, an empty count gives couponCount 0. The method
     * always returns a model.
     */
    private CouponCreateModel buildCouponModel() {
        CouponCreateModel couponCreateModel = new CouponCreateModel();
        try {
            couponCreateModel.setCouponMoney(
                    Float.parseFloat(etCouponMoney.getText().toString()));
        } catch (NumberFormatException e) {
            couponCreateModel.setCouponMoney(0f);
        }
        try {
            couponCreateModel.setCouponCount(Integer.parseInt(etCouponCount.getText().toString()));
        } catch (NumberFormatException e) {
            couponCreateModel.setCouponCount(0);
        }

        // A non-empty budget that is not an integer throws here, and the catch then also skips
        // setting the random min and max.
        try {
            String bugeetAll = etCouponBudgetAll.getText().toString();
            if (!TextUtils.isEmpty(bugeetAll)) {
                couponCreateModel.setRandomBudgetAll(Integer.parseInt(bugeetAll));
            } else {
                couponCreateModel.setRandomBudgetAll(0);
            }

            // The random bounds are passed on as raw text, not parsed numbers.
            couponCreateModel.setRandomMin(etCouponRandomMoneyMin.getText().toString());
            couponCreateModel.setRandomMax(etCouponRandomMoneyMax.getText().toString());
        } catch (Exception e) {
            //ignore
        }
        int validDay;
        try {
            // Read from the displayed text rather than validDays, so a value set by initViewData
            // is also used.
            validDay = Integer.parseInt(tvCouponValidDays.getText().toString());
        } catch (NumberFormatException e) {
            validDay = 0;
        }
        couponCreateModel.setCouponValidDay((int) validDay);
        try {
            couponCreateModel.setCouponUseConditionMoney(
                    Integer.parseInt(etCouponUseCondition.getText().toString()));
        } catch (NumberFormatException e) {
            couponCreateModel.setCouponUseConditionMoney(0);
        }
        try {
            couponCreateModel.setCouponGetConditionMoney(
                    Integer.parseInt(etCouponGetCondition.getText().toString()));
        } catch (NumberFormatException e) {
            couponCreateModel.setCouponGetConditionMoney(0);
        }
        couponCreateModel.setCouponEffectTime(tvCouponEffectiveTime.getText().toString());
        return couponCreateModel;
    }

    @OnClick(R.id.rl_coupon_valid_days)
    public void onValidDayClick() {
        showNumberPicker();
    }

    /**
     * When the fixed-amount field loses focus with an amount entered and no use condition, the use
     * condition defaults to the amount rounded up: 2.3 gives 3, and 5 stays 5.
     */
    @OnFocusChange(R.id.et_coupon_money)
    public void onCouponMoneyEditFocusChange(boolean hasFocus) {
        if (etCouponMoney != null) {
            String couponMoney = etCouponMoney.getText().toString();
            String couponUseConditionStr = etCouponUseCondition.getText().toString();
            if (!hasFocus) {
                if (!TextUtils.isEmpty(couponMoney) && TextUtils.isEmpty(couponUseConditionStr)) {
                    double couponMoneyDouble = Double.parseDouble(couponMoney);
                    int couponUseCondition = (int) Math.ceil(couponMoneyDouble);
                    etCouponUseCondition.setText(String.valueOf(couponUseCondition));
                }
            }
        }
    }

    @OnClick(R.id.ll_coupon_effective_time)
    public void onClickEffectiveTime() {
        // Labels and codes are paired by index: position 0 sends "0" and position 1 sends "1" to
        // the presenter.
        final String[] items = new String[]{getString(R.string.coupon_valid_now), getString(R.string.coupon_valid_tomorrow)};
        final List<String> values = new ArrayList<>(2);
        values.add("0");
        values.add("1");
        DialogFactory.getListDialogBuilder()
                .setData(items)
                .build(getActivity(), (position, dialog) -> onEffectTypeSelected(items, values, position, dialog))
                .show();
    }

    public void onEffectTypeSelected(String[] items, List<String> values, int position, DialogInterface dialog) {
        // Shows the chosen label, which also re-runs the form check through the watcher on this
        // view.
        tvCouponEffectiveTime.setText(items[position]);
        // The presenter receives the code, not the label text shown in the form.
        presenter.setCouponEffectType(values.get(position));
    }

    /**
     * Same use-condition default as the fixed amount, taken from the random upper bound, so 9.1
     * gives 10.
     */
    @OnFocusChange(R.id.et_coupon_random_money_max)
    public void onRandomMoneyMaxFocusChange(boolean hasFocus) {
        if (etCouponRandomMoneyMax != null) {
            String couponMoney = etCouponRandomMoneyMax.getText().toString();
            String couponUseConditionStr = etCouponUseCondition.getText().toString();
            if (!hasFocus) {
                if (!TextUtils.isEmpty(couponMoney) && TextUtils.isEmpty(couponUseConditionStr)) {
                    double couponMoneyDouble = Double.parseDouble(couponMoney);
                    int couponUseCondition = (int) Math.ceil(couponMoneyDouble);
                    etCouponUseCondition.setText(String.valueOf(couponUseCondition));
                }
            }
        }
    }

    @OnClick(R.id.rl_back)
    public void clickBack() {
        presenter.handleBack(true);
    }
}
