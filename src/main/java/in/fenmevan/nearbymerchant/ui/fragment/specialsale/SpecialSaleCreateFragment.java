/*
 * Collects a new special sale's fields and hands them to the presenter, which checks them and
 * keeps the redeem days and times. The views stay passive: text is read and trimmed on demand, and
 * the presenter pushes back the button state, the redeem ranges and the quantity rule through the
 * setters. Injection goes through the overridable inject method, and view setup happens in
 * onActivityCreated. An editing subclass can therefore reuse the whole form, replace clickNext and
 * add its own presenter. Activity results are forwarded to the presenter, which was given the
 * upload view in init.
 */
package in.fenmevan.nearbymerchant.ui.fragment.specialsale;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyrabex.essential.utils.TextEditUtil;
import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.di.components.MemberComponent;
import in.fenmevan.nearbymerchant.presenter.specialsale.SpecialSaleCreatePresenter;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.custom.CommonUploadImageView;
import in.fenmevan.nearbymerchant.ui.custom.diaog.DialogFactory;
import in.fenmevan.nearbymerchant.ui.custom.diaog.TimeSetListener;
import in.fenmevan.nearbymerchant.ui.custom.upload.UploadImageView;
import in.fenmevan.nearbymerchant.view.specialsale.SpecialSaleCreateView;
import in.fenmevan.nearbymerchant.widget.edit.NearEditText;

import unnamed.SpecialSaleCreateLeftClickListener;
import unnamed.SpecialSaleCreatePositionClickListener;

/**
 * First step of a new special sale: the goods, their picture, prices, pieces, the shop's phone and
 * the days and daily hours its orders are redeemed in.
 */
public class SpecialSaleCreateFragment extends BaseFragment<SpecialSaleCreatePresenter>
        implements SpecialSaleCreateView {

    /**
     * Only the edit subclass fills this and makes it visible.
     */
    @InjectView(R.id.tv_audit_info)
    TextView tvAuditInfo;
    @InjectView(R.id.et_goods_title)
    EditText etTitle;
    @InjectView(R.id.et_goods_desc)
    EditText etDesc;
    @InjectView(R.id.upload_goods_image)
    CommonUploadImageView uploadView;
    @InjectView(R.id.et_origin_price)
    NearEditText etOriginPrice;
    @InjectView(R.id.et_discount_price)
    NearEditText etDiscountPrice;
    @InjectView(R.id.et_goods_count)
    EditText etCount;
    @InjectView(R.id.tv_goods_count_rule)
    TextView tvCountRule;
    @InjectView(R.id.et_shop_phone)
    EditText etPhone;
    @InjectView(R.id.tv_redeem_days)
    TextView tvRedeemDays;
    @InjectView(R.id.tv_redeem_date)
    TextView tvRedeemDate;
    @InjectView(R.id.tv_redeem_time)
    TextView tvRedeemTime;
    @InjectView(R.id.btn_next)
    TextView btnNext;

    public static SpecialSaleCreateFragment newInstance() {
        return new SpecialSaleCreateFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // inject is overridable so a subclass can inject with its own type, and presenter has to
        // be set by it before setView runs below.
        inject(getComponent(MemberComponent.class));
        presenter.setView(this);
    }

    protected void inject(MemberComponent component) {
        component.inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_special_sale_create, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        TextEditUtil.setPricePoint(etOriginPrice);
        TextEditUtil.setPricePoint(etDiscountPrice);
        // The presenter gets the saved state and the upload view; this must follow the view
        // binding done in onCreateView.
        presenter.init(savedInstanceState, uploadView);
        presenter.addEditListener(etTitle, etDesc, etOriginPrice, etDiscountPrice, etCount, etPhone);
    }

    @Override
    public void onInitAppBar(AppBar appBar) {
        super.onInitAppBar(appBar);
        setHasAppBar(true);
        appBar.setTitle(getString(R.string.notify_special_sale));
        appBar.setLeftNavigation(R.drawable.btn_back_orange, SpecialSaleCreateLeftClickListener.create(this));
        appBar.setShowRight(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on whatever its request code, so the presenter decides which ones
        // it handles.
        presenter.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @OnClick(R.id.btn_next)
    void clickNext() {
        // validateForm runs on the same trimmed texts, and its message rides along as the last
        // argument, so the presenter gets the values and the verdict in one call.
        presenter.confirmPreview(text(etTitle), text(etDesc), text(etOriginPrice), text(etDiscountPrice),
                text(etCount), text(etPhone), validateForm());
    }

    /**
     * Trims both ends, so a field of only spaces reads as an empty string.
     */
    protected static String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    @Override
    public String validateForm() {
        return presenter.performValidateForm(text(etTitle), text(etDesc), text(etOriginPrice),
                text(etDiscountPrice), text(etCount), text(etPhone));
    }

    @Override
    public void setPreBtnState(boolean enable) {
        // Only the background changes: the button stays clickable and clickNext still runs,
        // leaving any refusal to the presenter.
        btnNext.setBackgroundResource(enable ? R.color.palette_orange : R.color.palette_gray);
    }

    @Override
    public UploadImageView getUploadView() {
        return uploadView;
    }

    @OnClick(R.id.tv_redeem_days)
    void clickRedeemDays() {
        // The chosen row is handed to the presenter as an index into getValidateDayList.
        DialogFactory.getListDialogBuilder().setTitle(getString(R.string.special_sale_redeem_days_choose))
                .setData(presenter.getValidateDayList())
                .build(getActivity(), SpecialSaleCreatePositionClickListener.create(this)).show();
    }

    /**
     * The dialog is closed first, then position, an index into the presenter's day list, becomes
     * the chosen redeem day.
     */
    public static void invokePositionClick(SpecialSaleCreateFragment fragment, int position, DialogInterface dialog) {
        dialog.dismiss();
        fragment.presenter.chooseRedeemDay(position);
    }

    @OnClick(R.id.tv_redeem_time)
    void clickRedeemTime() {
        // Each array holds hour then minute as strings. Integer.parseInt throws
        // NumberFormatException if either is not a whole number, so the dialog never opens with
        // such values. For example, 09 and 30 give 9 and 30.
        String[] start = presenter.getRedeemStartTime();
        String[] end = presenter.getRedeemEndTime();
        DialogFactory.getTimeChooseDialogBuilder()
                .setStartTime(Integer.parseInt(start[0]), Integer.parseInt(start[1]))
                .setEndTime(Integer.parseInt(end[0]), Integer.parseInt(end[1]))
                .build(getActivity(), new TimeSetListener() {
                    @Override
                    public void onSetTime(int startHour, int startMinute, int endHour, int endMinute) {
                        // The four picked numbers go to the presenter unchecked, and cancel
                        // changes nothing.
                        presenter.chooseRedeemTime(startHour, startMinute, endHour, endMinute);
                    }

                    @Override
                    public void onCancel() {
                    }
                }).show();
    }

    @Override
    public void setValidateDays(String days) {
        // days fills the placeholder of a format string resource.
        tvRedeemDays.setText(getString(R.string.special_sale_redeem_days, days));
    }

    @Override
    public void setValidateDate(String dateRange) {
        tvRedeemDate.setText(dateRange);
    }

    @Override
    public void setValidateTime(String timeRange) {
        tvRedeemTime.setText(getString(R.string.special_sale_redeem_time, timeRange));
    }

    @Override
    public void setMaxQuantityCount(int maxCount, String rule) {
        // The edit subclass overrides this and uses the call as its cue to load the sale.
        tvCountRule.setText(rule);
    }

    private void handleBackClick(View v) {
        // Finishes the whole activity, unlike the second step, which only pops itself.
        getActivity().finish();
    }

    public static void invokeBackClick(SpecialSaleCreateFragment fragment, View v) {
        fragment.handleBackClick(v);
    }
}
