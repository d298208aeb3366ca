/*
 * Screen for composing a shop notice: the merchant picks a start and an end date and types a
 * message of at most 30 characters, while the presenter owns the data, the rules and the cache.
 * The lifecycle wires it up in order. onAttach injects dependencies and hands this view to the
 * presenter, onCreateView binds the layout, and onActivityCreated starts the presenter and
 * registers for state changes, which onDestroyView reverses. User actions go to presenter methods,
 * and the presenter calls back through the ShopNoticeCreateView methods to fill in dates, content
 * and rules or to show dialogs. Two flags record which date field opened the shared date picker,
 * so onDateSet can route the chosen date.
 */
package in.fenmevan.nearbymerchant.ui.fragment.shopnotice;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.cyrabex.essential.exception.NearLogger;
import com.cyrabex.essential.utils.ScreenUtil;
import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.entity.shopnotice.ShopNoticeCreateEntity;
import in.fenmevan.nearbymerchant.data.entity.shopnotice.ShopNoticeRule;
import in.fenmevan.nearbymerchant.di.components.UserComponent;
import in.fenmevan.nearbymerchant.manager.NearStatistic;
import in.fenmevan.nearbymerchant.presenter.StateChangeListenerManager;
import in.fenmevan.nearbymerchant.presenter.shopnotice.ShopNoticeCreatePresenter;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.utils.ResourceUtil;
import in.fenmevan.nearbymerchant.view.shopnotice.ShopNoticeCreateView;
import in.fenmevan.nearbymerchant.widget.DraTextView;

import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

import timber.log.Timber;

public class ShopNoticeCreateFragment
        extends BaseFragment<ShopNoticeCreatePresenter>
        implements DatePickerDialog.OnDateSetListener, StateChangeListenerManager.StateChangeListener, ShopNoticeCreateView {
    @InjectView(R.id.create_tv_start_time)
    TextView tvStartTime;
    @InjectView(R.id.create_tv_end_time)
    TextView tvEndTime;
    @InjectView(R.id.create_et_content)
    EditText etContent;
    @InjectView(R.id.create_tv_limit)
    TextView tvContentLimit;
    @InjectView(R.id.create_ll_rule)
    LinearLayout llRule;
    /**
     * After a date field is tapped, exactly one of these flags is true. They are set before the
     * dialog opens and read in onDateSet, and both start false.
     */
    private boolean isStartDatePicking = false;
    private boolean isEndDatePicking = false;
    @Inject
    StateChangeListenerManager stateChangeListenerManager;

    public static ShopNoticeCreateFragment newInstance() {
        return new ShopNoticeCreateFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        UserComponent component = getComponent(UserComponent.class);
        component.inject(this);
        // Injection runs before setView, so the injected dependencies are in place when the
        // presenter first sees this view.
        presenter.setView(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_notice_create, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        NearStatistic.onSdkEvent(getContext(), "NOTIFY_ACTIVITY_CREATE_COUNT");
        presenter.init();
        // Registering here lets onMarketCreated react to a created market. onDestroyView
        // unregisters it, so callbacks stop once ButterKnife has cleared the view fields.
        stateChangeListenerManager.registerChangeListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        stateChangeListenerManager.unregisterChangeListener(this);
    }

    @Override
    public void onInitAppBar(AppBar appbar) {
        super.onInitAppBar(appbar);
        setHasAppBar(true);
        appbar.setLeftNavigation(R.drawable.btn_back_orange, v -> handleErrorClick(v));
        appbar.setShowRight(false);
        appbar.setTitle(getString(R.string.member_create_act));
    }

    public void handleErrorClick(View v) {
        onFragmentBackPressed();
    }

    @Override
    protected boolean onFragmentBackPressed() {
        // Returns true whatever the content is. The trimmed text goes to
        // presenter.checkCacheIdNeed, which decides what follows. The app bar's back arrow also
        // reaches this method through handleErrorClick.
        String content = etContent.getText().toString().trim();
        presenter.checkCacheIdNeed(content);
        return true;
    }

    @Override
    public void setStartDate(String format) {
        tvStartTime.setText(format);
    }

    @Override
    public void showDatePick(long minDate, long maxDate, Date startDate) {
        Calendar c = Calendar.getInstance();
        c.setTime(startDate);
        // Calendar.MONTH is zero-based, which is the base DatePickerDialog expects, so the dialog
        // opens on startDate without any adjustment.
        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), this,
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // Each bound is set in its own try, so a rejected minimum does not skip the maximum. A
        // failure is only logged, and the dialog still shows without that bound.
        try {
            datePickerDialog.getDatePicker().setMinDate(minDate);
        } catch (IllegalArgumentException e) {
            NearLogger.log(e);
        }
        try {
            datePickerDialog.getDatePicker().setMaxDate(maxDate);
        } catch (IllegalArgumentException e) {
            NearLogger.log(e);
        }
        datePickerDialog.show();
    }

    @Override
    public void showCacheConfirmDialog(ShopNoticeCreateEntity shopNoticeCreateEntity) {
        presenter.showCacheConfirmDialog();
    }

    @Override
    public void renderRule(ShopNoticeRule shopNoticeRule) {
        // Adds one row per rule string, each with a small dot drawable, a 5dp top margin and 8dp
        // drawable padding, with the text parsed as HTML. Existing children of llRule are kept, so
        // each call appends rows.
        for (String ruleStr : shopNoticeRule.getRule_descr()) {
            DraTextView tvRuleItem = new DraTextView(getContext());
            LinearLayout.LayoutParams textViewLayout = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textViewLayout.setMargins(0, ScreenUtil.dip2px(getContext(), 5), 0, 0);
            tvRuleItem.setLayoutParams(textViewLayout);
            tvRuleItem.setLeftDrawables(ResourceUtil.getDrawable(getResources(), R.drawable.shape_circle_purple_dot_small));
            tvRuleItem.setCompoundDrawablePadding(ScreenUtil.dip2px(getContext(), 8));
            tvRuleItem.setTextColor(ResourceUtil.getColor(getResources(), R.color.palette_black));
            tvRuleItem.setTextSize(14);
            tvRuleItem.setText(Html.fromHtml(ruleStr));
            llRule.addView(tvRuleItem);
        }
    }

    @Override
    public void clickErrorView() {
        presenter.init();
    }

    @OnClick(R.id.create_tv_start_time)
    void onStartTimeClick() {
        // Both flags are set here, so the end-date flag left from an earlier pick cannot also send
        // this date to onEndDateChosen.
        isStartDatePicking = true;
        isEndDatePicking = false;
        presenter.clickStartDateView();
    }

    @OnClick(R.id.create_tv_end_time)
    void onEndTimeClick() {
        isStartDatePicking = false;
        isEndDatePicking = true;
        presenter.clickEndDateView();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        Timber.v("选择的日期----->" + year + "-" + monthOfYear + "-" + dayOfMonth);
        // These are two independent ifs, but the click handlers keep at most one flag set, so each
        // date goes to one presenter method. If neither flag is set, as before any tap, the date
        // is ignored.
        if (isStartDatePicking) {
            presenter.onStartDateChosen(year, monthOfYear, dayOfMonth);
        }
        if (isEndDatePicking) {
            presenter.onEndDateChosen(year, monthOfYear, dayOfMonth);
        }
    }

    @Override
    public void setEndDate(String format) {
        tvEndTime.setText(format);
    }

    @Override
    public void setContent(String content) {
        // Null or empty content leaves the editor unchanged. Otherwise the cursor moves to the end
        // of the new text.
        if (!TextUtils.isEmpty(content)) {
            etContent.setText(content);
            etContent.setSelection(content.length());
        }
    }

    @OnClick(R.id.create_tv_preview)
    void clickPreview() {
        presenter.clickPreviewBtn(etContent.getText().toString().trim());
    }

    @OnTextChanged(R.id.create_et_content)
    void onContentTextChanged() {
        String content = etContent.getText().toString();
        // Example: with 33 characters, lastInputNum is -3. The label shows 0, a toast states the
        // limit of 30, and substring(0, 30) keeps the first 30 characters. That setText fires this
        // handler again with 30 characters and lastInputNum 0, so nothing is cut and the re-entry
        // stops.
        int lastInputNum = 30 - content.length();
        tvContentLimit.setText(getString(R.string.common_last_input_num,
                String.valueOf(lastInputNum > 0 ? lastInputNum : 0)));
        if (lastInputNum < 0) {
            showToast(getString(R.string.outreach_act_most_input,
                    String.valueOf(30)));
            String validContent = content.substring(0, content.length() + lastInputNum);
            etContent.setText(validContent);
            etContent.setSelection(validContent.length());
        }
    }

    @Override
    public void onMarketCreated() {
        // The local cache is deleted before handleBack(true) runs, so it is already gone when the
        // screen is left.
        presenter.deleteLocalCache();
        presenter.handleBack(true);
    }

    @Override
    public void onMarketDeleted() {

    }

    @Override
    public void onMarketModified() {

    }
}
