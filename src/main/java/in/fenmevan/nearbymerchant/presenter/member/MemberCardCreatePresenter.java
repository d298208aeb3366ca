/*
 * Runs the form for a points activity. init either takes an existing draft (MemberCardPreviewPcl
 * with a card id) or builds a new one from the arguments: it starts at the beginning of the
 * server's day and lasts 30 days, or maxDays if that is shorter. The date pickers limit the start
 * to today through startDaysLimit days ahead, and the end to the start day through the last of
 * maxDays days; picking a new start keeps the activity's length. clickPreview checks the input,
 * builds pcl and then opens the preview, except for a change, which waits until openPreview is
 * called after the tip.
 */
package in.fenmevan.nearbymerchant.presenter.member;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.DatePicker;

import com.cyrabex.essential.utils.DateUtil;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.parcelable.member.MemberCardPreviewPcl;
import in.fenmevan.nearbymerchant.presenter.BasePresenter;
import in.fenmevan.nearbymerchant.ui.activity.member.MemberCardCreateActivity;
import in.fenmevan.nearbymerchant.ui.activity.member.MemberCardPreviewActivity;
import in.fenmevan.nearbymerchant.ui.adapter.MemberPointsChooseAdapter.PointsChooseModel;
import in.fenmevan.nearbymerchant.view.member.MemberCardCreateView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import unnamed.MemberCardEndDateListener;
import unnamed.MemberCardStartDateListener;

/**
 * The form of a new points activity, or of the shop's activity to change. It checks the form, keeps
 * the days within the back end's limits and hands the draft to the preview.
 */
public class MemberCardCreatePresenter extends BasePresenter {
    /**
     * Argument keys; the two createArgument overloads fill them for a new activity or a change.
     */
    public static final String ARG_SERVER_TIME = "current_server_time";
    public static final String ARG_START_DAYS_LIMIT = "start_days_limit";
    public static final String ARG_MAX_DAYS = "activity_max_days";
    public static final String ARG_MODIFY = "info_modify";
    public static final String ARG_ACTIVITY_ID = "activity_Id";

    /** How many points a gift may take. */
    private static final int[] POINT_CHOICES = {3, 5, 8, 10};
    private static final String DAY_PATTERN = "yyyy.MM.dd";
    /** A new activity's days until the merchant picks others. */
    private static final int DEFAULT_DAYS = 30;

    private Context context;
    private MemberCardCreateView view;

    private long serverTime;
    private int startDaysLimit;
    private int maxDays;
    private long startTime;
    private long endTime;
    /**
     * A new activity starts at 5 points per gift.
     */
    private int pointsType = POINT_CHOICES[1];
    /** The activity being changed; null for a new one. */
    private String cardId;
    /**
     * Built by clickPreview and read by openPreview; null until a form has passed the checks.
     */
    private MemberCardPreviewPcl pcl;

    @Inject
    MemberCardCreatePresenter(Context context) {
        this.context = context;
    }

    public static Bundle createArgument(long serverTime, int startDaysLimit, int maxDays) {
        Bundle args = new Bundle();
        args.putLong(ARG_SERVER_TIME, serverTime);
        args.putInt(ARG_START_DAYS_LIMIT, startDaysLimit);
        args.putInt(ARG_MAX_DAYS, maxDays);
        return args;
    }

    /**
     * Change arguments carry the whole draft, and init takes the server time and limits from the
     * draft rather than from the separate keys.
     */
    public static Bundle createArgument(MemberCardPreviewPcl pcl, String cardId) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_MODIFY, pcl);
        args.putString(ARG_ACTIVITY_ID, cardId);
        return args;
    }

    public void setView(MemberCardCreateView view) {
        this.view = view;
    }

    public void init(Bundle args) {
        MemberCardPreviewPcl old = args.getParcelable(ARG_MODIFY);
        if (old != null) {
            cardId = args.getString(ARG_ACTIVITY_ID);
            serverTime = old.getServerTime();
            startDaysLimit = old.getStartDaysLimit();
            maxDays = old.getMaxActivityDays();
            startTime = old.getStartTime();
            endTime = old.getEndTime();
            pointsType = old.getPointsType();
            // renderForm fills the draft's fields; points and dates are rendered below on both
            // paths.
            view.renderForm(old);
        } else {
            serverTime = args.getLong(ARG_SERVER_TIME);
            startDaysLimit = args.getInt(ARG_START_DAYS_LIMIT);
            maxDays = args.getInt(ARG_MAX_DAYS);
            startTime = DateUtil.longToDayMinLong(serverTime);
            // For example, a maxDays of 20 gives a 20-day activity, and a maxDays of 60 gives 30
            // days.
            endTime = lastDay(startTime, Math.min(DEFAULT_DAYS, maxDays));
        }
        renderPoints();
        renderDays();
    }

    private void renderPoints() {
        List<PointsChooseModel> points = new ArrayList<>();
        for (int choice : POINT_CHOICES) {
            PointsChooseModel model = new PointsChooseModel();
            model.setNummber(String.valueOf(choice));
            // Only the choice equal to pointsType is selected; a draft whose value is not in the
            // list selects none.
            model.setSelected(choice == pointsType);
            points.add(model);
        }
        view.renderPoints(points);
    }

    private void renderDays() {
        view.renderStartDate(DateUtil.longToStr(startTime, DAY_PATTERN));
        view.renderEndDate(DateUtil.longToStr(endTime, DAY_PATTERN));
    }

    /** The last moment of an activity that starts on the given day and lasts the given days. */
    private static long lastDay(long start, int days) {
        // The end falls on the last moment of the day days - 1 after start, so days = 1 ends at
        // the close of the start day itself.
        return DateUtil.longToDayMaxLong(DateUtil.getNextDayLong(start, days - 1));
    }

    public void choosePoints(int position) {
        // position indexes POINT_CHOICES, from 0 to 3.
        pointsType = POINT_CHOICES[position];
        renderPoints();
    }

    /** A start from today up to startDaysLimit days ahead. */
    public void clickStartTime() {
        long today = DateUtil.longToDayMinLong(serverTime);
        // The picker opens on the current start, with today as the minimum and startDaysLimit days
        // ahead as the maximum.
        view.showDatePicker(today, DateUtil.getNextDayLong(today, startDaysLimit), startTime,
                MemberCardStartDateListener.create(this));
    }

    /** An end from the start day up to the last of maxDays days. */
    public void clickEndTime() {
        // The end can be chosen from the start day up to the last moment of a maxDays-long
        // activity, starting from the current end.
        view.showDatePicker(startTime, lastDay(startTime, maxDays), endTime, MemberCardEndDateListener.create(this));
    }

    private void chooseStartTime(int year, int month, int day) {
        // endTime is the last moment of its day, so the division truncates. A 30-day activity
        // gives 29 here, and the days + 1 below brings it back to 30.
        long days = (endTime - startTime) / (24L * 3600 * 1000);
        startTime = DateUtil.getCalendar(year, month, day).getTimeInMillis();
        // The activity keeps its length as far as the longest one allows.
        endTime = lastDay(startTime, (int) Math.min(days + 1, maxDays));
        renderDays();
    }

    private void chooseEndTime(int year, int month, int day) {
        // A chosen end is stored as the last moment of that day.
        endTime = DateUtil.longToDayMaxLong(DateUtil.getCalendar(year, month, day).getTimeInMillis());
        renderDays();
    }

    /**
     * Checks the form: a whole amount for a point, the gift's name and a value above 0. A change
     * of a running activity shows its tip before the preview.
     */
    public void clickPreview(String conditionMoney, String presentsName, String presentMoney, boolean payOnceGatherMore) {
        // The amount is parsed as a whole number, so "12.5" gives 0 and is refused; the gift's
        // value may have decimals.
        int condition = (int) parse(conditionMoney, true);
        float present = parse(presentMoney, false);
        // The checks run in order, and only the first one that fails shows its toast.
        if (condition <= 0) {
            view.showToast(context.getString(R.string.member_card_create_condition_empty));
        } else if (TextUtils.isEmpty(presentsName) || presentsName.trim().isEmpty()) {
            view.showToast(context.getString(R.string.member_card_create_present_name_empty));
        } else if (present <= 0) {
            view.showToast(context.getString(R.string.member_card_create_present_money_empty));
        } else {
            pcl = new MemberCardPreviewPcl();
            pcl.setConditionMoney(condition);
            pcl.setPresentsName(presentsName.trim());
            pcl.setPresentMoney(present);
            pcl.setPointsType(pointsType);
            pcl.setStartTime(startTime);
            pcl.setEndTime(endTime);
            pcl.setPayOnceGatherMorePoints(payOnceGatherMore);
            pcl.setServerTime(serverTime);
            pcl.setStartDaysLimit(startDaysLimit);
            pcl.setMaxActivityDays(maxDays);
            // For a change, the preview opens only when openPreview is called after the tip.
            if (cardId != null) {
                view.showModifyTip();
            } else {
                openPreview();
            }
        }
    }

    /** The typed amount, 0 when there is none or it is not a (whole) number. */
    private static float parse(String amount, boolean whole) {
        try {
            // Surrounding spaces are trimmed, so " 12 " gives 12. Text that does not parse becomes
            // 0, which clickPreview refuses.
            return whole ? Integer.parseInt(amount.trim()) : Float.parseFloat(amount.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void openPreview() {
        // A change also passes the card id to the preview.
        Intent intent = cardId == null ? MemberCardPreviewActivity.getCallIntent(context, pcl)
                : MemberCardPreviewActivity.getCallIntent(context, pcl, cardId);
        // The preview's result comes back under the form activity's request code.
        interaction.startNearActivityForResult(intent, MemberCardCreateActivity.REQUEST_CODE);
    }

    public void handleBack() {
        interaction.setActivityResult(Activity.RESULT_CANCELED, null);
        interaction.finishActivity();
    }

    /**
     * Static bridges for the date listeners; the picker argument is not used.
     */
    public static void onStartDateSet(MemberCardCreatePresenter presenter, DatePicker picker, int year, int month, int day) {
        presenter.chooseStartTime(year, month, day);
    }

    public static void onEndDateSet(MemberCardCreatePresenter presenter, DatePicker picker, int year, int month, int day) {
        presenter.chooseEndTime(year, month, day);
    }
}
