/*
 * Drives the second coupon screen from a CouponCreateFormModel parcel that holds the first
 * screen's choices and the back end's template. init must run after setView: it reads the parcel
 * and picks the random or single-amount layout from the release type, which isRandom keeps reading
 * for the rest of the screen's life. Each edit goes through checkForm, which enables the confirm
 * button and, for random coupons, shows the estimated count. confirmToCreate runs the same check,
 * completes the entered model and hands it to the listener for preview.
 */
package in.fenmevan.nearbymerchant.presenter.coupon;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.model.coupon.CouponCreateFormModel;
import in.fenmevan.nearbymerchant.model.coupon.CouponCreateModel;
import in.fenmevan.nearbymerchant.presenter.BasePresenter;
import in.fenmevan.nearbymerchant.ui.fragment.coupon.CouponCreateFormFragment;
import in.fenmevan.nearbymerchant.utils.MoneyUtil;
import in.fenmevan.nearbymerchant.view.coupon.CouponCreateFormView;

import javax.inject.Inject;

/**
 * The coupon form: one amount and a count, or a random amount within a budget; the conditions to
 * get and to use a coupon, its days and from when it is valid. A complete form enables preview; a
 * wrong one is refused with the reason.
 */
public class CouponCreateFormPresenter extends BasePresenter {

    private final Context context;
    private CouponCreateFormView view;
    private CouponCreateFormView.InteractionListener interactionListener;
    private CouponCreateFormModel formModel;
    /**
     * Sent as the coupon's effect type unless setCouponEffectType replaces it before
     * confirmToCreate.
     */
    private String effectType = "0";

    @Inject
    CouponCreateFormPresenter(Context context) {
        this.context = context;
    }

    public void setView(CouponCreateFormView view) {
        this.view = view;
    }

    public void setInteractionListener(CouponCreateFormView.InteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    public void init(Bundle arguments) {
        formModel = arguments.getParcelable(CouponCreateFormFragment.ARG_COUPON_CREATE_FORM);
        view.renderHeaderTitle(formModel.getTitle());
        if (isRandom()) {
            view.renderRandomMoneyView();
        } else {
            view.renderConstantMoneyView();
        }
        view.initViewData(formModel.getTemplate(), formModel.getReleaseType());
        view.showTemplateTipView();
    }

    private boolean isRandom() {
        // Release type "2" is the second money type picked on the first screen, the random one;
        // any other value, null included, gives the single-amount form.
        return "2".equals(formModel.getReleaseType());
    }

    public void setCouponEffectType(String effectType) {
        this.effectType = effectType;
    }

    /** Estimated number of random coupons a budget gives: the budget over the mean amount. */
    public static String calculateCouponCount(int budget, int minMoney, int maxMoney) {
        // Works in fen. 2L makes the product a long so it cannot overflow an int, and integer
        // division drops the remainder: budget 10000, min 100 and max 300 give 20000 / 400 = 50. A
        // min + max of 0 would divide by zero, which checkForm rules out by requiring min > 0.
        return String.valueOf(2L * budget / (minMoney + maxMoney));
    }

    private static int fen(String yuan) {
        // An empty field counts as 0 fen, so an unfilled random bound fails the min > 0 check
        // instead of reaching parseInt.
        return TextUtils.isEmpty(yuan) ? 0 : Integer.parseInt(MoneyUtil.changeY2F(yuan));
    }

    public void checkForm(CouponCreateModel model) {
        view.renderEnableConfirmBtn(reasonToRefuse(model) == 0);
        int min = fen(model.getRandomMin());
        int max = fen(model.getRandomMax());
        // These are the same bound checks reasonToRefuse makes, so the forecast shows only for a
        // positive budget and an ordered pair; the budget is multiplied by 100 to be in fen like
        // min and max.
        if (isRandom() && model.getRandomBudgetAll() > 0 && min > 0 && max >= min) {
            view.renderRandomBudgetForecast(calculateCouponCount(model.getRandomBudgetAll() * 100, min, max));
        }
    }

    /** The message of what is wrong with the form, or 0 when it is complete. */
    private int reasonToRefuse(CouponCreateModel model) {
        // The largest amount one coupon can pay, in the units of getCouponMoney; the random
        // maximum is brought back from fen with /100f, so 500 fen becomes 5.0.
        float most;
        if (isRandom()) {
            if (model.getRandomBudgetAll() <= 0) {
                return R.string.coupon_create_budget_all_chek_hint;
            }
            int min = fen(model.getRandomMin());
            int max = fen(model.getRandomMax());
            if (min <= 0 || max < min) {
                return R.string.please_input_correct_coupon_money;
            }
            most = max / 100f;
        } else {
            if (model.getCouponMoney() <= 0) {
                return R.string.please_input_correct_coupon_money;
            }
            if (model.getCouponCount() <= 0) {
                return R.string.coupon_count_empty;
            }
            most = model.getCouponMoney();
        }
        // The use condition may not be less than the largest coupon: with most at 5.0, a condition
        // of 4 is refused and 5 passes.
        if (model.getCouponUseConditionMoney() < most) {
            return R.string.coupon_use_condition_text;
        }
        return 0;
    }

    public void confirmToCreate(CouponCreateModel model) {
        int reason = reasonToRefuse(model);
        if (reason != 0) {
            view.showToast(context.getString(reason));
            return;
        }
        // Name, dates and type are always overwritten from the first screen's model, so the
        // preview shows what was chosen there.
        CouponCreateModel chosen = formModel.getCouponCreateModel();
        model.setActivityName(chosen.getActivityName());
        model.setCouponStartTime(chosen.getCouponStartTime());
        model.setCouponEndTime(chosen.getCouponEndTime());
        model.setCouponType(chosen.getCouponType());
        model.setCouponMoneyType(formModel.getReleaseType());
        model.setCouponEffectType(effectType);
        // Coupon type "20" is labelled as a pay reward; every other type as a share reward.
        interactionListener.onCreateCouponPreview(model, context.getString("20".equals(chosen.getCouponType())
                ? R.string.coupon_type_pay_reward : R.string.coupon_type_share_reward));
    }

    public void handleBack(boolean cancel) {
        interactionListener.onCreateCouponCancel();
    }
}
