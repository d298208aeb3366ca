/*
 * Converts between date strings, Date objects, epoch milliseconds and Calendar fields, and does
 * calendar arithmetic in the default time zone and locale. String input always goes through
 * strToDate, and each caller turns its null into its own fallback. Output always goes through
 * dateToStr. Day, month and year shifts use Calendar.add, so month lengths and year ends roll
 * over. Day boundaries come from longToDayMinLong, which both getDaysOfDates and longToDayMaxLong
 * build on.
 */
package com.cyrabex.essential.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Date helpers over SimpleDateFormat patterns. Parse errors are caught: a Date comes back null, a
 * number 0 and a String "". Month getters are 1-based; getCalendar(year, month, day) takes the
 * 0-based month of Calendar and DatePicker.
 */
public final class DateUtil {
    /**
     * 86,400,000: a fixed day length, used to reach a day's last millisecond and to turn a
     * millisecond difference into days.
     */
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    private DateUtil() {
    }

    public static String dateToStr(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        // A new formatter is made on every call, since SimpleDateFormat keeps mutable state and
        // cannot be shared between threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static Date strToDate(String value, String pattern) {
        if (value == null) {
            return null;
        }
        try {
            // The formatter is lenient by default, so out-of-range fields roll over: "2024-02-30"
            // with "yyyy-MM-dd" gives 1 March 2024. A string that does not match throws
            // ParseException and yields null.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(value);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Milliseconds of the parsed date, or 0. */
    public static long strToLong(String value, String pattern) {
        Date date = strToDate(value, pattern);
        // A date that parses to the epoch itself also gives 0, so callers cannot tell it apart
        // from a failure.
        return date == null ? 0 : date.getTime();
    }

    public static String longToStr(long ms, String pattern) {
        return dateToStr(new Date(ms), pattern);
    }

    public static Date longToDate(long ms) {
        return new Date(ms);
    }

    public static String transferFormat(String value, String fromPattern, String toPattern) {
        return dateToStr(strToDate(value, fromPattern), toPattern);
    }

    public static String getNowDateStr(String pattern) {
        return dateToStr(new Date(), pattern);
    }

    public static Calendar getCalendar(Date date) {
        // A null date leaves the calendar at the current time instead of failing.
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        return calendar;
    }

    /** month is 0-based, as Calendar and DatePicker give it. */
    public static Calendar getCalendar(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the time of day and milliseconds that getInstance() took from now, so the
        // result is midnight: (2024, 0, 31) gives 31 January 2024 00:00:00.000.
        calendar.clear();
        calendar.set(year, month, day);
        return calendar;
    }

    public static int getYearOfTime(long ms) {
        return getYearOfTime(getCalendar(new Date(ms)));
    }

    public static int getYearOfTime(Calendar calendar) {
        return calendar.get(Calendar.YEAR);
    }

    public static int getYearOfTime(String value, String pattern) {
        Date date = strToDate(value, pattern);
        return date == null ? 0 : getYearOfTime(getCalendar(date));
    }

    public static int getMonthOfTime(long ms) {
        return getMonthOfTime(getCalendar(new Date(ms)));
    }

    public static int getMonthOfTime(Calendar calendar) {
        // Calendar.MONTH counts January as 0, so January comes back as 1.
        return calendar.get(Calendar.MONTH) + 1;
    }

    public static int getMonthOfTime(String value, String pattern) {
        Date date = strToDate(value, pattern);
        return date == null ? 0 : getMonthOfTime(getCalendar(date));
    }

    public static int getDayOfTime(Calendar calendar) {
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public static int getDayOfTime(Date date) {
        // A null date gives 0 here rather than today's day, which getCalendar(null) would give.
        return date == null ? 0 : getDayOfTime(getCalendar(date));
    }

    public static int getDayOfTime(String value, String pattern) {
        return getDayOfTime(strToDate(value, pattern));
    }

    public static int getHourOfDay(Calendar calendar) {
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinuteOfTime(Calendar calendar) {
        return calendar.get(Calendar.MINUTE);
    }

    /** The same time of day, days later (or earlier when negative). */
    public static long getNextDayLong(long ms, int days) {
        Calendar calendar = getCalendar(new Date(ms));
        // Adding to DAY_OF_MONTH rolls over into the next month or year with the wall-clock time
        // kept: 31 January plus 1 day is 1 February.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTimeInMillis();
    }

    public static long getNextDayLong(Date date, long days) {
        // The long count is narrowed to int, so only values within int range keep their meaning.
        return getNextDayLong(date.getTime(), (int) days);
    }

    /** ms moved by n units; the unit is "days" (also "months" or "years"). */
    public static long getNextDay(long ms, int n, String unit) {
        Calendar calendar = getCalendar(new Date(ms));
        // The unit match is case-sensitive, and null or any other word falls through to days.
        if ("years".equals(unit)) {
            calendar.add(Calendar.YEAR, n);
        } else if ("months".equals(unit)) {
            // A month or year add keeps the day where it exists and otherwise takes the month's
            // last day: 31 January 2024 plus one month is 29 February.
            calendar.add(Calendar.MONTH, n);
        } else {
            calendar.add(Calendar.DAY_OF_MONTH, n);
        }
        return calendar.getTimeInMillis();
    }

    public static String getNextDayString(String value, long days, String pattern) {
        Date date = strToDate(value, pattern);
        if (date == null) {
            return "";
        }
        // The shifted date is written in the input pattern: ("2024-01-31", 1, "yyyy-MM-dd") gives
        // "2024-02-01".
        return longToStr(getNextDayLong(date, days), pattern);
    }

    /** 00:00:00.000 of the day of ms. */
    public static long longToDayMinLong(long ms) {
        Calendar calendar = getCalendar(new Date(ms));
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** 23:59:59.999 of the day of ms. */
    public static long longToDayMaxLong(long ms) {
        // 00:00:00.000 plus 86,399,999 ms is 23:59:59.999.
        return longToDayMinLong(ms) + DAY_MS - 1;
    }

    /** The same time one month after date. */
    public static long getMaxMonthDate(Date date) {
        Calendar calendar = getCalendar(date);
        // Months are clamped the same way as in getNextDay with "months", and a null date counts
        // from now.
        calendar.add(Calendar.MONTH, 1);
        return calendar.getTimeInMillis();
    }

    /** Whole calendar days from start to end; negative when end is earlier, 0 on a parse error. */
    public static long getDaysOfDates(String start, String end, String pattern) {
        Date startDate = strToDate(start, pattern);
        Date endDate = strToDate(end, pattern);
        if (startDate == null || endDate == null) {
            return 0;
        }
        // Both ends are moved to their own midnight first, so only the calendar day counts: 23:00
        // on 30 January to 01:00 on 1 February is 2 days.
        long startDay = longToDayMinLong(startDate.getTime());
        long endDay = longToDayMinLong(endDate.getTime());
        // Rounding instead of truncating keeps the count whole when a daylight-saving change makes
        // the gap between two midnights an hour longer or shorter than DAY_MS.
        return Math.round((endDay - startDay) / (double) DAY_MS);
    }

    /** Days in the month; month is 1-based. */
    public static int calculateDays(int year, int month) {
        // Converts the 1-based month to Calendar's 0-based one, so (2024, 2) asks about February
        // and gives 29.
        Calendar calendar = getCalendar(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** The first day of every month from start's month to end's month, ascending. */
    public static List<Date> getDateMonthList(Calendar start, Calendar end) {
        List<Date> list = new ArrayList<>();
        // Both ends are cut to the first of their month at midnight, so their day and time do not
        // matter: 15 January to 3 March gives 1 January, 1 February and 1 March.
        Calendar month = getCalendar(start.get(Calendar.YEAR), start.get(Calendar.MONTH), 1);
        Calendar last = getCalendar(end.get(Calendar.YEAR), end.get(Calendar.MONTH), 1);
        // The end's month is included, and an end month before the start's gives an empty list.
        while (!month.after(last)) {
            // getTime() returns a new Date, so the later add does not change entries already in
            // the list.
            list.add(month.getTime());
            month.add(Calendar.MONTH, 1);
        }
        return list;
    }
}
