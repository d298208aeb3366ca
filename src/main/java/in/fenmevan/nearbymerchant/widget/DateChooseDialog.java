/*
 * A dialog of three lists for picking a year, a month and a day inside a time range. setStartTime
 * must run before the dialog is first shown: it parses the range, builds the label lists and
 * creates the adapters that onCreate attaches to the ListViews. Clicking a year rebuilds the month
 * and day lists, and clicking a month rebuilds the day list. The OK button reports the selected
 * labels through DialogOkListener. The three lists and the selected positions are shared state,
 * changed by the build methods and the click listeners.
 */
package in.fenmevan.nearbymerchant.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyrabex.essential.utils.DateUtil;
import com.cyrabex.essential.utils.ScreenUtil;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.ui.adapter.DateChooseAdapter;

import java.util.ArrayList;

public class DateChooseDialog extends Dialog{

    private Context context;
    @InjectView(R.id.date_lv_year)
    ListView lvYear;
    @InjectView(R.id.date_lv_month)
    ListView lvMonth;
    @InjectView(R.id.date_lv_day)
    ListView lvDay;

    private DateChooseAdapter yearAdapter;
    private DateChooseAdapter monthAdapter;
    private DateChooseAdapter dayAdapter;
    /**
     * Each build method clears and refills the same list instance, and that instance is also what
     * the adapter receives.
     */
    private ArrayList<String> yearList = new ArrayList<>();
    private ArrayList<String> monthList = new ArrayList<>();
    private ArrayList<String> dayList = new ArrayList<>();
    private int startYear;
    private int endYear;
    private int startMonth;
    private int endMonth;

    /**
     * 选择索引
     */
    private int selectedYearIndex = 0;
    /**
     * Index into monthList. It is kept when the year changes, so the same position is reused in
     * the rebuilt month list.
     */
    private int selectedMonthIndex = 0;
    /**
     * Position in dayList, where position 0 is the "all" entry, so 0 means no specific day.
     */
    private int selectedDay;

    private String startTime;
    private String endTime;

    private DialogOkListener listener;

    public DateChooseDialog(Context context) {
        super(context);
        initView(context);
    }

    public DateChooseDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    public DateChooseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener listener) {
        super(context, cancelable, listener);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Touching outside closes the dialog without calling the listener.
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_date_choose, null);
        setContentView(view);
        ButterKnife.inject(this, view);

        // 设置对话框的宽高
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Width is the screen width minus two margins of dip2px(20). Height is three fifths of the
        // screen height, using integer division: a 1920 screen gives 1920*3/5 = 1152.
        params.width = ScreenUtil.getScreenWidth(context) - 2*ScreenUtil.dip2px(getContext(), 20.0F);
        params.height = ScreenUtil.getScreenHeight(context)*3/5;
        getWindow().setAttributes(params);

        // These are the adapters built in setStartTime.
        lvYear.setAdapter(yearAdapter);
        lvMonth.setAdapter(monthAdapter);
        lvDay.setAdapter(dayAdapter);
    }

    public void setDialogOkListener(DialogOkListener listener){
        this.listener = listener;
    }

    /**
     * Both times are parsed with the pattern yyyy-MM-dd HH:mm:ss. An empty or null endTime is
     * replaced by the current time in the same pattern. The selected positions are not reset here.
     */
    public void setStartTime(String startTime, String endTime){
        this.startTime = startTime;
        this.startYear = DateUtil.getYearOfTime(this.startTime, "yyyy-MM-dd HH:mm:ss");
        if(TextUtils.isEmpty(endTime)){
            this.endTime = DateUtil.getNowDateStr("yyyy-MM-dd HH:mm:ss");
        }else{
            this.endTime = endTime;
        }
        this.endYear = DateUtil.getYearOfTime(this.endTime, "yyyy-MM-dd HH:mm:ss");
        this.startMonth = DateUtil.getMonthOfTime(this.startTime, "yyyy-MM-dd HH:mm:ss");
        this.endMonth = DateUtil.getMonthOfTime(this.endTime, "yyyy-MM-dd HH:mm:ss");

        // Order matters here. The year list must be built before getSelectedYear is read, and the
        // month list before getSelectedMonth, because the month and day lists are derived from
        // those selections.
        yearAdapter = new DateChooseAdapter(context, buildYearList(this.startYear, this.endYear));
        yearAdapter.setOnDateClickListener(new YearClickListener());
        monthAdapter = new DateChooseAdapter(context, buildMonthList(getSelectedYear()));
        monthAdapter.setOnDateClickListener(new MonthClickListener());
        dayAdapter = new DateChooseAdapter(context, buildDayList(getSelectedYear(), getSelectedMonth()));
        dayAdapter.setOnDateClickListener(new DayClickListener());
    }

    private ArrayList<String> buildYearList(int startYearInt, int endYearInt){
        yearList.clear();
        // Years are listed newest first. Start 2019 and end 2021 gives 2021, 2020, 2019, each with
        // the year suffix. If the end comes before the start, only the start year is listed, so
        // the list is never empty.
        if(endYearInt >= startYearInt){
            for(int i=endYearInt; i>=startYearInt; i--){
                yearList.add(i + context.getString(R.string.year));
            }
        }else{
            yearList.add(startYearInt + context.getString(R.string.year));
        }
        return yearList;
    }

    /**
     * Months run from 12 down to 1, narrowed to startMonth in the start year and to endMonth in
     * the end year. When start and end fall in the same year both bounds apply: 2020-03 to 2020-07
     * gives 7, 6, 5, 4, 3.
     */
    private ArrayList<String> buildMonthList(String dateStr){
        int startMonthInt = 1;
        int endMonthInt = 12;
        if(parseLabelNumber(dateStr) == startYear){
            startMonthInt = startMonth;
        }
        if(parseLabelNumber(dateStr) == endYear){
            endMonthInt = endMonth;
        }
        monthList.clear();
        for(int i=endMonthInt; i>=startMonthInt; i--){
            monthList.add(i + context.getString(R.string.month));
        }
        return monthList;
    }

    /**
     * Days run from calculateDays of the chosen year and month down to 1. They are narrowed to the
     * start day in the start month and to the end day in the end month. An "all" label is placed
     * first, at position 0.
     */
    private ArrayList<String> buildDayList(String yearStr, String monthStr){
        int daysOfMonth = DateUtil.calculateDays(parseLabelNumber(yearStr), parseLabelNumber(monthStr));
        int startDayInt = 1;
        int endDayInt = daysOfMonth;
        if(parseLabelNumber(yearStr) == startYear && parseLabelNumber(monthStr) == startMonth){
            startDayInt = DateUtil.getDayOfTime(startTime, "yyyy-MM-dd HH:mm:ss");
        }
        if(parseLabelNumber(yearStr) == endYear && parseLabelNumber(monthStr) == endMonth){
            endDayInt = DateUtil.getDayOfTime(endTime, "yyyy-MM-dd HH:mm:ss");
        }
        dayList.clear();
        dayList.add(context.getString(R.string.all));
        for(int i=endDayInt; i>=startDayInt; i--){
            dayList.add(i + context.getString(R.string.day));
        }
        return dayList;
    }

    private int parseLabelNumber(String label){
        // Drops the last character (the unit suffix) and parses the rest. This assumes each suffix
        // string is one character long; otherwise parseInt throws NumberFormatException.
        return Integer.parseInt(label.substring(0, label.length()-1));
    }

    private String getSelectedYear(){
        // Falls back to the first label when the stored position lies past a rebuilt list.
        return yearList.size()>selectedYearIndex? yearList.get(selectedYearIndex) : yearList.get(0);
    }

    private String getSelectedMonth(){
        return monthList.size()>selectedMonthIndex? monthList.get(selectedMonthIndex) : monthList.get(0);
    }

    private String getSelectedDay(){
        // Gives an empty day when the "all" entry is selected or the stored position lies past the
        // current list.
        return dayList.size()>selectedDay && selectedDay!=0? dayList.get(selectedDay) : "";
    }


    @OnClick(R.id.date_btn_ok)
    void clickBtnOk(){
        // The dialog is dismissed before the listener is called. The getters still read the stored
        // selection afterwards.
        dismiss();
        if(listener != null){
            listener.clickOk(getSelectedYear(), getSelectedMonth(), getSelectedDay());
        }
    }

    @OnClick(R.id.date_btn_custom_query)
    void clickCustomQuery(){
        dismiss();
        if(listener != null){
            // Passes the range as stored by setStartTime, with endTime already defaulted to the
            // current time when it was empty.
            listener.clickCustomQuery(startTime, endTime);
        }
    }

    class YearClickListener implements DateChooseAdapter.DateClickListener{

        @Override
        public void clickDate(int id) {
            // id is used as an index into yearList. Months and then days are rebuilt, while
            // selectedMonthIndex and selectedDay keep their old positions.
            selectedYearIndex = id;
            monthAdapter.setDateList(buildMonthList(getSelectedYear()));
            dayAdapter.setDateList(buildDayList(getSelectedYear(), getSelectedMonth()));
        }
    }

    class MonthClickListener implements DateChooseAdapter.DateClickListener{

        @Override
        public void clickDate(int id) {
            selectedMonthIndex = id;
            dayAdapter.setDateList(buildDayList(getSelectedYear(), getSelectedMonth()));
        }
    }

    class DayClickListener implements DateChooseAdapter.DateClickListener{

        @Override
        public void clickDate(int id) {
            // Only records the position; no list is rebuilt.
            selectedDay = id;
        }
    }

    /**
     * clickOk receives the labels with their unit suffixes, and the day may be empty when no
     * specific day is chosen.
     */
    public interface DialogOkListener{
        void clickOk(String year, String month, String day);
        void clickCustomQuery(String startTime, String endTime);
    }

}
