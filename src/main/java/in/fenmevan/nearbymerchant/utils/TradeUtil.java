/*
 * Turns the month or day picked for trade queries into "yyyy-MM-dd HH:mm:ss" start and end strings
 * plus a yyyyMM key, and builds the month labels to pick from. getMonthList produces "yyyy年MM月"
 * labels that getStartAndEndTimeOfMonth parses, with the localized current-month label first. That
 * label yields empty bounds instead of a range. Both range methods derive their key through
 * toYearMonth, which gives an empty key for an empty time. checkStartTime applies to a millisecond
 * time the same previous-month shift the day method applies to the 1st.
 */
package in.fenmevan.nearbymerchant.utils;

import android.content.Context;
import android.text.TextUtils;

import com.cyrabex.essential.utils.DateUtil;

import in.fenmevan.nearbymerchant.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

public class TradeUtil {

    /**
     * 获取某月起始结束时间
     * @param month yyyy年MM月
     * @param context 上下文
     * @return [起始时间 yyyy-MM-dd HH:mm:ss, 结束时间 yyyy-MM-dd HH:mm:ss, yyyyMM]
     */
    public static String[] getStartAndEndTimeOfMonth(String month, Context context) {
        // Index 0 holds the start, 1 the end and 2 the yyyyMM key; all three are empty strings
        // when no range applies.
        String[] startEndTimeArray = new String[3];
        // An empty month or the current-month label means no explicit range, so empty bounds and
        // an empty key are returned.
        if (TextUtils.isEmpty(month) || month.equalsIgnoreCase(context.getString(R.string.curr_month))) {
            startEndTimeArray[0] = "";
            startEndTimeArray[1] = "";
            startEndTimeArray[2] = toYearMonth(startEndTimeArray[0]);
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(DateUtil.strToDate(month, "yyyy年MM月"));
            // The end is built on a clone so the start keeps the parsed first instant of the
            // month.
            Calendar lastCalendar = (Calendar) calendar.clone();
            lastCalendar.add(Calendar.MONTH, 1);
            // After moving one month ahead, day 0 rolls back to the last day of the chosen month,
            // so a 30-day month ends on day 30 and February on 28 or 29.
            lastCalendar.set(Calendar.DATE, 0);
            // Adding 23 h, 59 min and 59 s to that day's midnight gives 23:59:59, as long as the
            // parsed date has no time of day (its pattern has none).
            lastCalendar.add(Calendar.HOUR_OF_DAY, 23);
            lastCalendar.add(Calendar.MINUTE, 59);
            lastCalendar.add(Calendar.SECOND, 59);
            String startTime = DateUtil.dateToStr(calendar.getTime(), "yyyy-MM-dd HH:mm:ss");
            String endTime = DateUtil.dateToStr(lastCalendar.getTime(), "yyyy-MM-dd HH:mm:ss");
            // If either end fails to format, both bounds and the key are emptied so callers never
            // get a half-filled range.
            if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime) ) {
                startEndTimeArray[0] = startTime;
                startEndTimeArray[1] = endTime;
                startEndTimeArray[2] = toYearMonth(startEndTimeArray[0]);
            } else {
                startEndTimeArray[0] = "";
                startEndTimeArray[1] = "";
                startEndTimeArray[2] = toYearMonth(startEndTimeArray[0]);
            }
        }

        return startEndTimeArray;
    }

    /**
     * 获取某天起始结束时间
     * @param s yyyy年MM月dd日
     * @return yyyy-MM-dd hh:mm:ss
     */
    public static String[] getStartAndEndTimeOfDay(String s) {
        // Empty input gives null here, whereas the month method returns empty strings.
        String[] startEndTimeArray;
        if (TextUtils.isEmpty(s)) {
            startEndTimeArray = null;
        } else {
            startEndTimeArray = new String[3];
            Date date = DateUtil.strToDate(s, "yyyy年MM月dd日");
            Calendar scal = Calendar.getInstance();
            scal.setTime(date);
            // monthCal keeps the chosen day, so index 2 reports that day's month even when the
            // start moves into the previous month.
            Calendar monthCal = Calendar.getInstance();
            monthCal.setTime(date);

            // On the 1st the start becomes 23:59:59 of the previous month's last day, so a day-1
            // range reaches back across the month boundary.
            if(DateUtil.getDayOfTime(scal) == 1) {
                // For January this sets month -1, which the lenient Calendar rolls into December
                // of the previous year before the day is set to that month's maximum.
                scal.set(Calendar.MONTH, scal.get(Calendar.MONTH) - 1);
                scal.set(Calendar.DATE, scal.getActualMaximum(Calendar.DATE));
                scal.add(Calendar.HOUR_OF_DAY, 23);
                scal.add(Calendar.MINUTE, 59);
                scal.add(Calendar.SECOND, 59);

            } else {
                scal.add(Calendar.HOUR_OF_DAY, 0);
                scal.add(Calendar.MINUTE, 0);
                scal.add(Calendar.SECOND, 0);

            }
            Calendar ecal = Calendar.getInstance();
            ecal.setTime(date);
            // The end is always 23:59:59 of the chosen day itself.
            ecal.add(Calendar.HOUR_OF_DAY, 23);
            ecal.add(Calendar.MINUTE, 59);
            ecal.add(Calendar.SECOND, 59);
            String startTime = DateUtil.dateToStr(scal.getTime(), "yyyy-MM-dd HH:mm:ss");
            String endTime = DateUtil.dateToStr(ecal.getTime(), "yyyy-MM-dd HH:mm:ss");
            String monthTime = DateUtil.dateToStr(monthCal.getTime(), "yyyy-MM-dd HH:mm:ss");

            if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                startEndTimeArray[0] = startTime;
                startEndTimeArray[1] = endTime;
                startEndTimeArray[2] = toYearMonth(monthTime);
            } else {
                startEndTimeArray[0] = "";
                startEndTimeArray[1] = "";
                startEndTimeArray[2] = toYearMonth(startEndTimeArray[0]);
            }
        }
        return startEndTimeArray;
    }

    /**
     * Reformats the date part into the yyyyMM key; empty input returns an empty key without
     * calling the formatter.
     */
    private static String toYearMonth(String time) {
        if(!TextUtils.isEmpty(time)) {
            return DateUtil.transferFormat(time, "yyyy-MM-dd", "yyyyMM");
        } else {
            return "";
        }
    }

    /**
     * 根据入驻时间选取订单查询的月份
     * @param joinTime 入驻时间"yyyy-MM-dd HH:mm:ss"
     * @param context 上下文
     * @return 月份列表
     */
    public static List<String> getMonthList(String joinTime, Context context) {
        List<String> months = new ArrayList<>();
        // The current-month label leads the list, and getStartAndEndTimeOfMonth treats it as no
        // explicit range.
        months.add(0, context.getString(R.string.curr_month));
        Timber.v("join time--" + joinTime);
        Calendar startCal = Calendar.getInstance();
        startCal.setTime(DateUtil.strToDate(joinTime, "yyyy-MM-dd HH:mm:ss"));
        Calendar endCal = Calendar.getInstance();
        List<Date> dateMonthList = DateUtil.getDateMonthList(startCal, endCal);
        // Walking backwards reverses the order from DateUtil.getDateMonthList before each month is
        // formatted as yyyy年MM月.
        for (int i = dateMonthList.size() - 1; i >= 0; i--) {
            months.add(DateUtil.dateToStr(dateMonthList.get(i), "yyyy年MM月"));
        }
        return months;
    }

    /**
     * 截取正确的开始时间(当前时间如果时当月1号0点开始则向前推一个月)
     */
    public static long checkStartTime(long time) {
        Calendar startCal = Calendar.getInstance();
        startCal.setTimeInMillis(time);

        // Only a time on the 1st within hour 0 and minute 0 is shifted; seconds are not checked.
        if(DateUtil.getDayOfTime(startCal) == 1 &&
                DateUtil.getHourOfDay(startCal) == 0 &&
                DateUtil.getMinuteOfTime(startCal) == 0) {
            // 23 h 59 min 59 s is added on top of the original time of day, so exactly midnight
            // becomes 23:59:59 on the previous month's last day.
            startCal.set(Calendar.MONTH, startCal.get(Calendar.MONTH) - 1);
            startCal.set(Calendar.DATE, startCal.getActualMaximum(Calendar.DATE));
            startCal.add(Calendar.HOUR_OF_DAY, 23);
            startCal.add(Calendar.MINUTE, 59);
            startCal.add(Calendar.SECOND, 59);

        }

        return startCal.getTimeInMillis();
    }
}
