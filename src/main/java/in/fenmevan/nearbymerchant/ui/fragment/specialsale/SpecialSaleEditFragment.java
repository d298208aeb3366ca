/*
 * Reuses the whole create form for an existing sale. The base class binds the views and runs the
 * create presenter, while a second, edit presenter loads the sale and takes over the next step.
 * The arguments carry the audit message, the sale id and whether the edit comes from a failed
 * audit. Loading starts only once the base presenter reports the quantity limits.
 * initSpecialSaleView then copies the sale into the form and pushes its redeem days and hours
 * through the create presenter, so the form's own choices apply to them.
 */
package in.fenmevan.nearbymerchant.ui.fragment.specialsale;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.cyrabex.essential.utils.DateUtil;

import in.fenmevan.nearbymerchant.di.components.MemberComponent;
import in.fenmevan.nearbymerchant.model.specialsale.SpecialSaleModel;
import in.fenmevan.nearbymerchant.presenter.specialsale.SpecialSaleEditPresenter;
import in.fenmevan.nearbymerchant.view.Interaction;
import in.fenmevan.nearbymerchant.view.specialsale.SpecialSaleEditView;

import javax.inject.Inject;

/**
 * The create form filled with a sale to change: one that failed the audit, with the reason on
 * top, or one opened from its detail page.
 */
public class SpecialSaleEditFragment extends SpecialSaleCreateFragment implements SpecialSaleEditView {

    private static final String ARG_AUDIT_INFO = "audit_info";
    private static final String ARG_GOOD_ID = "good_id";
    private static final String ARG_FROM_AUDIT_ERROR = "from_audit_error";

    @Inject
    SpecialSaleEditPresenter editPresenter;

    public static SpecialSaleCreateFragment newInstance(String auditInfo, String goodId, boolean fromAuditError) {
        SpecialSaleEditFragment fragment = new SpecialSaleEditFragment();
        Bundle args = new Bundle();
        args.putString(ARG_AUDIT_INFO, auditInfo);
        args.putString(ARG_GOOD_ID, goodId);
        args.putBoolean(ARG_FROM_AUDIT_ERROR, fromAuditError);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void inject(MemberComponent component) {
        // Here this has the edit fragment's static type, so the compiler picks the component's
        // inject overload for this class rather than the base class's.
        component.inject(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // super runs first so the base presenter is set up before the edit presenter is wired
        // below.
        super.onActivityCreated(savedInstanceState);
        String auditInfo = getArguments().getString(ARG_AUDIT_INFO);
        // A null or empty message leaves the audit banner as the layout defined it.
        if (!TextUtils.isEmpty(auditInfo)) {
            tvAuditInfo.setText(auditInfo);
            tvAuditInfo.setVisibility(View.VISIBLE);
        }
        editPresenter.setEditView(this);
        editPresenter.setInteraction((Interaction) getActivity());
    }

    /**
     * The limits are in: the sale's redeem days are counted from the server's day, so its detail is
     * asked for now.
     */
    @Override
    public void setMaxQuantityCount(int maxCount, String rule) {
        super.setMaxQuantityCount(maxCount, rule);
        editPresenter.querySpecialSaleDetail(getArguments().getString(ARG_GOOD_ID));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // super clears the bound views first, and the edit presenter is released after that.
        editPresenter.destroy();
    }

    @Override
    void clickNext() {
        editPresenter.confirmPreview(text(etTitle), text(etDesc), text(etOriginPrice), text(etDiscountPrice),
                text(etCount), text(etPhone), validateForm(), getArguments().getBoolean(ARG_FROM_AUDIT_ERROR),
                presenter);
    }

    @Override
    public void showLoadDetail() {
        showLoading();
    }

    @Override
    public void hideLoadDetail() {
        hideLoading();
    }

    /**
     * Without the sale there is nothing to edit.
     */
    @Override
    public void loadErrorDetail(String message) {
        showToast(message);
        getActivity().finish();
    }

    @Override
    public void initSpecialSaleView(SpecialSaleModel model) {
        etTitle.setText(model.getGoods_title());
        etDesc.setText(model.getAct_desc());
        etOriginPrice.setText(model.getOrigin_price());
        etDiscountPrice.setText(model.getDiscount_price());
        etCount.setText(String.valueOf(model.getQuantity()));
        etPhone.setText(model.getShopPhone());
        presenter.setImage(model.getGoods_image());
        // the sale keeps its number of redeem days, from tomorrow, and its hours until others are chosen
        String start = model.getRedeem_start_time();
        String end = model.getRedeem_end_time();
        long days = DateUtil.getDaysOfDates(DateUtil.dateToStr(presenter.getServerTime(), "yyyy-MM-dd"),
                end.substring(0, 10), "yyyy-MM-dd");
        // Turns the sale's end day into a day choice: the count from DateUtil.getDaysOfDates is
        // held between 1 and the number of choices, then lowered by one to an index. For example,
        // a count of 3 with 7 choices gives index 2, a count of 0 or less gives index 0, and a
        // count of 10 gives index 6.
        presenter.chooseRedeemDay((int) Math.max(1, Math.min(presenter.getValidateDayList().size(), days)) - 1);
        // The stored times read as yyyy-MM-dd HH:mm, so the hour starts at 11 and the minute at
        // 14.
        presenter.chooseRedeemTime(number(start, 11), number(start, 14), number(end, 11), number(end, 14));
    }

    private static int number(String time, int at) {
        // Reads two characters from at. A shorter string throws StringIndexOutOfBoundsException
        // and non-digits throw NumberFormatException; for example, 09 gives 9.
        return Integer.parseInt(time.substring(at, at + 2));
    }
}
