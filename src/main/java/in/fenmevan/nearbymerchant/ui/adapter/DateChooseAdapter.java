/*
 * Feeds a list of date strings into an AdapterView as fixed-width text cells and keeps one
 * selected index, drawn larger and in orange while the other cells stay plain. A tap, routed
 * through the static dateClick, records that position as selected. It then rebinds every cell so
 * the previous selection is restyled, and notifies the registered DateClickListener. setDateList
 * replaces the list but leaves selectedIndex unchanged.
 */
package in.fenmevan.nearbymerchant.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyrabex.essential.utils.ScreenUtil;

import in.fenmevan.nearbymerchant.R;

import java.util.ArrayList;

import unnamed.DateChooseAdapterClickListener;

public class DateChooseAdapter extends BaseAdapter {

    /**
     * Starts at 0, so the first date shows as selected before any tap.
     */
    private int selectedIndex = 0;
    private Context context;
    private ArrayList<String> dates;
    private DateClickListener dateClickListener;
    private int itemWidth;

    public DateChooseAdapter(Context context, ArrayList<String> dates) {
        this.context = context;
        this.dates = dates;
        int screenWidth = ScreenUtil.getScreenWidth(context);
        int left_and_right_margin = ScreenUtil.dip2px(context, 40);
        int view_margin = ScreenUtil.dip2px(context, 20);
        // Each cell gets a third of the screen width minus margins. If getScreenWidth returns 1080
        // and the two dip2px calls return 120 and 60, the width is (1080 - 120) / 3 - 60 = 260.
        itemWidth = (screenWidth - left_and_right_margin) / 3 - view_margin;
    }

    public void setOnDateClickListener(DateClickListener dateClickListener) {
        this.dateClickListener = dateClickListener;
    }

    public void setDateList(ArrayList<String> dates) {
        this.dates = dates;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dates != null ? dates.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return dates.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View contentView, ViewGroup viewGroup) {

        if (dates.size() > position) {
            TextView tv_date;
            // A new cell stores its TextView as the tag, so a recycled cell skips findViewById and
            // keeps the width set here.
            if (contentView == null) {
                contentView = LayoutInflater.from(context).inflate(R.layout.viewholder_date_choose, null);
                tv_date = (TextView) contentView.findViewById(R.id.holder_tv_date);
                tv_date.setWidth(itemWidth);
                contentView.setTag(tv_date);
            } else {
                tv_date = (TextView) contentView.getTag();
            }
            // Both styles set background, text size and color, so a recycled cell never keeps the
            // other state's look.
            if (position == selectedIndex) {
                setSelectDate(tv_date);
            } else {
                setUnSelectDate(tv_date);
            }
            tv_date.setText(dates.get(position));
            tv_date.setOnClickListener(DateChooseAdapterClickListener.create(this, position, tv_date));
        }
        return contentView;
    }


    private void onDateClicked(int position, TextView tv_date, View view) {
        // The tapped cell is styled at once, and notifyDataSetChanged then rebinds every cell
        // against the new selectedIndex, which is what clears the old selection.
        selectedIndex = position;
        setSelectDate(tv_date);
        notifyDataSetChanged();
        // The listener is optional; the selection changes even when none is registered.
        if (dateClickListener != null) {
            dateClickListener.clickDate(position);
        }
    }

    public void setUnSelectDate(TextView select) {
        select.setBackgroundColor(context.getResources().getColor(R.color.palette_white));
        select.setTextSize(17);
        select.setTextColor(context.getResources().getColor(R.color.palette_black));
    }

    public void setSelectDate(TextView select) {
        select.setBackgroundResource(R.drawable.shape_graylight_corner_solid);
        select.setTextSize(20);
        select.setTextColor(context.getResources().getColor(R.color.palette_orange));
    }

    /**
     * Static entry point to the private onDateClicked, so code outside the class can deliver a tap
     * with its position and cell.
     */
    public static void dateClick(DateChooseAdapter spying, int position, TextView tv_date, View view) {
        spying.onDateClicked(position, tv_date, view);
    }

    /**
     * 选择完日期后的监听
     */
    public interface DateClickListener {
        public void clickDate(int position);
    }
}
