/*
 * Shows a merchant's trade list for a chosen month, day or custom time range, and reacts to local
 * new-trade broadcasts. loadTradeList stores the query state (label, start, end, yearMonth, custom
 * flag, refresh flag) before asking TradeListPresenter to load. Pull-to-refresh, pay-type
 * filtering and refund results reuse that stored state to repeat the same query. The presenter
 * answers through the TradeListView callbacks, which fill the adapter, title, notify bar and
 * dialogs. A new-trade tip slides in over the list and is hidden either after a delay or on tap; a
 * tap also reloads the current month.
 */
package in.fenmevan.nearbymerchant.ui.fragment.pay;

import android.animation.Animator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyrabex.essential.manager.SpManager;
import com.cyrabex.essential.utils.DateUtil;
import com.cyrabex.essential.utils.ScreenUtil;
import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.entity.TradeConfigEntity;
import in.fenmevan.nearbymerchant.di.components.PayComponent;
import in.fenmevan.nearbymerchant.manager.NearStatistic;
import in.fenmevan.nearbymerchant.model.TradeListPopModel;
import in.fenmevan.nearbymerchant.model.TradeModel;
import in.fenmevan.nearbymerchant.presenter.pay.TradeListPresenter;
import in.fenmevan.nearbymerchant.ui.BaseListFragment;
import in.fenmevan.nearbymerchant.ui.activity.WebActivity;
import in.fenmevan.nearbymerchant.ui.adapter.TradeListAdapter;
import in.fenmevan.nearbymerchant.ui.custom.StickyHeaderDecoration;
import in.fenmevan.nearbymerchant.ui.custom.diaog.DialogFactory;
import in.fenmevan.nearbymerchant.utils.TradeUtil;
import in.fenmevan.nearbymerchant.view.Interaction;
import in.fenmevan.nearbymerchant.view.TradeListView;
import in.fenmevan.nearbymerchant.widget.DateChooseDialog;
import in.fenmevan.nearbymerchant.widget.MarqueeTextView;
import in.fenmevan.nearbymerchant.widget.NearAnimationListener;
import in.fenmevan.nearbymerchant.widget.TradeItemAnimator;
import in.fenmevan.nearbymerchant.widget.TradeListNotifyBar;
import in.fenmevan.nearbymerchant.widget.TradeListPopWindow;

import java.util.List;

import timber.log.Timber;

import unnamed.TradeListRun;

/**
 * Serves both as the presenter's view and as the listener for list items, the date dialog, the
 * notify bar and the filter pop-up, so every user choice comes back through this class.
 */
public class TradeListFragment extends BaseListFragment<TradeListPresenter> implements TradeListAdapter.OnItemClickListener, TradeListView<TradeModel>,
        DateChooseDialog.DialogOkListener, TradeListNotifyBar.OnNotifyClickListener, TradeListPopWindow.OperationListener {
    private TradeListAdapter adapter;
    private StickyHeaderDecoration headerDecoration;
    private DateChooseDialog dateChooseDialog;

    @InjectView(R.id.rl_custom_notify_bar)
    TradeListNotifyBar customNotifyBar;

    private String currentMonth;
    @InjectView(R.id.iv_filter)
    ImageView ivFilter;
    @InjectView(R.id.iv_statistic)
    ImageView ivStatistic;


    private Handler handler;
    private Runnable hideTipTask;
    private NotifyBarAnimator notifyAnimTask;
    @InjectView(R.id.rl_title_date)
    LinearLayout layoutTitle;

    @InjectView(R.id.trade_ll_newpoint)
    LinearLayout llNewTradePoint;
    private String preOrderId;
    private List<TradeModel> tradeModels;
    private String statisticUrl;

    private TradeListPopWindow filterPopWindow;

    public static TradeListFragment createFragment() {
        return new TradeListFragment();
    }

    @InjectView(R.id.tv_date)
    TextView tvDate;
    @InjectView(R.id.tv_notify)
    MarqueeTextView tvNotify;

    /**
     * These start empty, and every loadTradeList call overwrites all four; refreshData,
     * applyPayTypeFilter and handleActivityResult resend whatever was stored last.
     */
    private String queryDate = "";
    private String startTime = "";
    private String endTime = "";
    private String yearMonth = "";
    private boolean customRange = false; // 当前是否处于自定义时间查询的状态
    /**
     * Set on each loadTradeList call and read once the presenter renders, when it is handed to
     * adapter.initData.
     */
    private boolean isRefresh = false;
    /**
     * Once the user closes the notify bar, setNotify never shows it again for this fragment
     * instance, because nothing resets this flag.
     */
    private boolean notifyClosed = false;

    @Override
    public void onInitAppBar(AppBar append) {
        super.onInitAppBar(append);
        setHasAppBar(false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((PayComponent)getComponent(PayComponent.class)).inject(this);
        // The presenter is injected just above, and the host activity is cast to Interaction, so
        // an activity that does not implement Interaction fails here with a ClassCastException.
        if (getActivity() != null) {
            presenter.setView(this);
            presenter.setInteraction((Interaction)getActivity());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            appBar.setVisibility(View.VISIBLE);
        }
    }


    /**
     * A broadcast reloads the list in place only when the current month is shown and the list is
     * scrolled to the very top. In every other case it shows the new-trade tip instead.
     */
    private BroadcastReceiver newTradeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && "in.fenmevan.action.new_trade".equals(intent.getAction())) {
                if (currentMonth.equals(queryDate) && rvBaseListFragment != null) {
                    // For example, after the user picks a single day, queryDate holds that day's
                    // label and no longer equals currentMonth, so the tip is shown even when the
                    // list is at offset 0.
                    if (rvBaseListFragment.computeVerticalScrollOffset() == 0) {
                        loadDateRange(currentMonth, true);
                    } else {
                        showNewTradePoint();
                    }
                } else {
                    showNewTradePoint();
                }
            }
        }
    };


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trade_list, container, false);
        ButterKnife.inject(this, view);
        // Registered here and unregistered in onDestroyView, so the receiver only runs while views
        // exist. currentMonth is set on the next line, before any broadcast can be delivered on
        // the main thread.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(newTradeReceiver, new IntentFilter(
                "in.fenmevan.action.new_trade"));
        // This resource label lacks the day word, so loadDateRange treats it as a month and parses
        // it with getStartAndEndTimeOfMonth.
        currentMonth = getContext().getString(R.string.curr_month);
        adapter = new TradeListAdapter(getActivity(),this);
        adapter.setOnChildItemClickListener(this);
        headerDecoration = new StickyHeaderDecoration(adapter);
        rvBaseListFragment.setItemAnimator(new TradeItemAnimator());
        rvBaseListFragment.setAdapter(adapter);
        // Inserting at index 0 puts the sticky header decoration first in the RecyclerView's
        // decoration list.
        rvBaseListFragment.addItemDecoration(headerDecoration, 0);
        rvBaseListFragment.setPadding(0, (int)getResources().getDimension(R.dimen.spacing_normal), 0, 0);
        initStatisticEntry();
        return view;
    }

    private void initStatisticEntry() {
        // An empty preference value hides the statistic icon and adds 8dp of right padding to the
        // filter icon. That visibility later decides which icon anchors the filter pop-up and
        // which offset it uses.
        statisticUrl = SpManager.getInstance(getContext()).getString("is_show_tradelist_statistic", "");
        if (TextUtils.isEmpty(statisticUrl)) {
            ivStatistic.setVisibility(View.GONE);
            ivFilter.setPadding(ivFilter.getPaddingLeft(), ivFilter.getPaddingTop(), ivFilter.getPaddingRight() + ScreenUtil.dip2px(getContext(), 8), ivFilter.getPaddingBottom());
        } else {
            ivStatistic.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter's parameters are set up before the first load, because loadDateRange ends
        // in presenter.initialLoad.
        presenter.intParam();
        loadDateRange(currentMonth, false);
        customNotifyBar.setClickListener(this);
    }

    /**
     * A label containing the localized day word is parsed as a single day; any other label is
     * parsed as a month. The resulting array supplies start, end and yearMonth in that order. A
     * null result means the label could not be parsed, and nothing is loaded.
     */
    private void loadDateRange(String dateRange, boolean isRefresh) {
        if (!TextUtils.isEmpty(dateRange)) {
            queryDate = dateRange;
        }

        String[] times;
        if (dateRange.contains(getContext().getString(R.string.day))) {
            times = TradeUtil.getStartAndEndTimeOfDay(queryDate);
        } else {
            times = TradeUtil.getStartAndEndTimeOfMonth(queryDate, getContext());
        }
        if (times != null) {
            loadTrades(dateRange, times[0], times[1], times[2], isRefresh);
        }
    }

    private void loadTrades(String time, String startTime, String endTime, String yearMonth, boolean isRefresh) {
        loadTradeList(time, startTime, endTime, yearMonth, isRefresh, false);
    }

    /**
     * The first order id of the list currently shown is captured before the presenter replaces
     * that list, so after the load preOrderId still names the previous first order.
     */
    private void loadTradeList(String time, String startTime, String endTime, String yearMonth, boolean isRefresh, boolean customRange) {
        this.isRefresh = isRefresh;
        if (tradeModels != null && tradeModels.size() > 0) {
            preOrderId = tradeModels.get(0).getOrderId();
        }
        queryDate = time;
        this.startTime = startTime;
        this.endTime = endTime;
        this.yearMonth = yearMonth;
        this.customRange = customRange;
        presenter.initialLoad(time, startTime, endTime, yearMonth);
    }

    /**
     * Only the pay type changes: the stored range and custom flag are reused, and isRefresh is
     * reset to false.
     */
    private void applyPayTypeFilter(TradeListPopModel popModel) {
        presenter.setPayType(popModel.getPayType());
        loadTradeList(queryDate, startTime, endTime, yearMonth, false, customRange);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * Request 5 reloads the stored range through loadTrades, which always passes customRange
     * false. Request 256 carries a custom start and end in milliseconds. From these it builds a
     * two-line label, for example "3月5日 08:00\n-3月6日 18:00", which becomes queryDate and the
     * title. The start sent to the server passes through TradeUtil.checkStartTime, while the label
     * uses the raw start.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 5) {
            if (resultCode == Activity.RESULT_OK) {
                loadTrades(queryDate, startTime, endTime, yearMonth, false);
            }
        } else if (requestCode == 256) {
            if (resultCode == Activity.RESULT_OK) {
                long start = data.getLongExtra("start_time", 0);
                long end = data.getLongExtra("end_time", 0);
                String dateRange = DateUtil.longToStr(start, "M月d日 HH:mm") +
                        "\n-" + DateUtil.longToStr(end, "M月d日 HH:mm");
                String yearMonth = formatYearMonth(start);
                loadTradeList(dateRange, DateUtil.longToStr(TradeUtil.checkStartTime(start), "yyyy-MM-dd HH:mm:ss"),
                        DateUtil.longToStr(end, "yyyy-MM-dd HH:mm:ss"), yearMonth, false, true);
            }
        }
    }

    /**
     * Appends the year, then the month, inserting the num_zero resource string before months below
     * 10. So month 3 gives year + zero string + "3", while month 11 gives year + "11".
     */
    @NonNull
    private String formatYearMonth(long start) {
        StringBuilder sb = new StringBuilder();
        sb.append(DateUtil.getYearOfTime(start));
        int month = DateUtil.getMonthOfTime(start);
        if (month < 10) {
            sb.append(getString(R.string.num_zero));
        }
        sb.append(month);
        return sb.toString();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The tip's animations use fillAfter, so the finished transform stays attached until it is
        // cleared here.
        if (llNewTradePoint != null) {
            llNewTradePoint.clearAnimation();
        }
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(newTradeReceiver);
        adapter = null;
        // Only the most recent handler and task are tracked, because scheduleHideNewTradePoint
        // overwrites both on each call.
        if (handler != null && hideTipTask != null) {
            handler.removeCallbacks(hideTipTask);
        }
        // Reset comes last because the cleanup above still reads the bound views.
        ButterKnife.reset(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops a notify animation that was posted but has not run yet, so it does not start while
        // the fragment is paused.
        if (customNotifyBar != null) {
            customNotifyBar.removeCallbacks(notifyAnimTask);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void clearHeader() {
        if (headerDecoration != null) {
            headerDecoration.clearHeaderCache();
        }
    }

    /**
     * Makes the tip visible and slides it down from one parent height above its place over 500 ms;
     * fillAfter keeps it at the end position. It then schedules the automatic hide.
     */
    private void showNewTradePoint() {
        if (llNewTradePoint != null) {
            llNewTradePoint.setVisibility(View.VISIBLE);
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                    Animation.RELATIVE_TO_PARENT, -1f, Animation.RELATIVE_TO_PARENT, 0);
            animation.setDuration(500);
            animation.setFillAfter(true);
            llNewTradePoint.startAnimation(animation);
            scheduleHideNewTradePoint();
        }
    }

    private void scheduleHideNewTradePoint() {
        // Each call creates a new Handler on the calling thread and a new task, and the task runs
        // after 5000 ms.
        handler = new Handler();
        hideTipTask = TradeListRun.create(this);
        handler.postDelayed(hideTipTask, 5000);
    }

    private void hideNewTradePoint() {
        hideNewTradePointAnimated(false);
    }

    /**
     * Views that are already GONE are skipped. Without needLoad, the tip slides up out of sight
     * but stays VISIBLE, kept off-screen by fillAfter. With needLoad, it is set to GONE at the end
     * of the 500 ms animation, and the current month is then reloaded.
     */
    private void hideNewTradePointAnimated(boolean needLoad) {
        if (llNewTradePoint != null && llNewTradePoint.getVisibility() != View.GONE) {
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                    Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, -1f);
            animation.setDuration(500);
            animation.setFillAfter(true);
            llNewTradePoint.startAnimation(animation);
            if (needLoad) {
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        llNewTradePoint.setVisibility(View.GONE);
                        // Tapping the tip always returns to the current month, even if a day or
                        // custom range was being shown.
                        loadDateRange(currentMonth, false);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        }
    }

    @Override
    public void refreshData() {
        NearStatistic.onSdkEvent(getContext(), "PULL_DOWN_REFRESH");
        // A pull-down refresh repeats the stored query with isRefresh false.
        loadTradeList(queryDate, startTime, endTime, yearMonth, false, customRange);
    }

    @Override
    protected void loadMoreData() {
        NearStatistic.onSdkEvent( getContext(), "PULL_UP_VIEWMORE");
        presenter.loadMore();
    }

    @Override
    public void navigateToRefundActivity(int requestCode, Intent intent) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void navigateToWebActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void initialRenderList(List<TradeModel> list, int startIndex, int endIndex) {
        Timber.d("------initialRenderList");
        this.tradeModels = list;
        clearHeader();
        adapter.initData(list, isRefresh);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void refreshListUserInfo(int startIndex, int endIndex) {
        Timber.d("------refreshListUserInfo");
        adapter.notifyItemRangeChanged(startIndex, endIndex);
    }

    @Override
    public void setTitle(String date) {
        // Relies on customRange having been set by loadTradeList before the presenter calls back.
        // A custom range stretches the title between the back button and the right-hand group with
        // the smaller f13 size. Otherwise the title is centered with the f17 size. Calling addRule
        // with 0 removes that rule.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layoutTitle.getLayoutParams();
        if (customRange) {
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
            layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.ll_right);
            layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.iv_back);
            tvDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.typography_f13));
        } else {
            layoutParams.addRule(RelativeLayout.LEFT_OF, 0);
            layoutParams.addRule(RelativeLayout.RIGHT_OF, 0);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            tvDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.typography_f17));
        }
        tvDate.setText(date);
    }

    @Override
    public void setNotify(String notify) {
        // Only a bar that is currently GONE and not closed by the user is shown. Alpha is set to 0
        // before the bar becomes visible, and the slide-in is posted rather than run inline, so
        // NotifyBarAnimator reads getHeight after the visibility change.
        if (customNotifyBar.getVisibility() == View.GONE && !notifyClosed) {
            customNotifyBar.setNotifyText(notify);
            customNotifyBar.setAlpha(0);
            customNotifyBar.setVisibility(View.VISIBLE);
            showNotifyBar();
        }
    }

    @Override
    public void onChildClick(int position, View view) {
        presenter.onChildClick(position);
    }


    @Override
    public void showPrepayDialog() {
        DialogFactory.getSingleBtnDialogBuilder()
                .setTitle(getString(R.string.trade_prepay_title))
                .setMsg(Html.fromHtml(getString(R.string.trade_prepay_content)))
                .setConfirmBtnText(getString(R.string.i_know_it))
                .build(getActivity())
                .show();
    }

    @Override
    public void clickUserIcon(int pos) {
       presenter.clickUserIcon(pos);
    }

    @OnClick(R.id.rl_title_date_content)
    void clickDate() {
        presenter.clickDate();
    }

    @Override
    public void showDateChooseDialog(String startTime, String endTime) {
        // The dialog is built once, and its start and end times are set only at that point, so
        // later calls reopen it with the same initial times.
        if (dateChooseDialog == null) {
            dateChooseDialog = new DateChooseDialog(getContext(), R.style.publish_dialog);
            dateChooseDialog.setStartTime(startTime, endTime);
            dateChooseDialog.setDialogOkListener(this);
        }
        dateChooseDialog.show();
    }

    @Override
    public void showFilterPopWindow(List<TradeConfigEntity> tradeConfigEntityList) {
        // The pop-up is built once, from the first config list it receives. If the statistic icon
        // is hidden, the filter icon anchors it with a -103dp offset and a reset arrow; otherwise
        // the statistic icon anchors it at -118dp. In both cases, a second call while it is
        // showing dismisses it.
        if (filterPopWindow == null) {
            filterPopWindow = new TradeListPopWindow(getContext(), tradeConfigEntityList);
            filterPopWindow.setOperationListener(this);
        }
        if (ivStatistic.getVisibility() == View.GONE) {
            filterPopWindow.resetArrowX();
            if (filterPopWindow.isShowing()) {
                filterPopWindow.dismiss();
            } else {
                filterPopWindow.showAsDropDown(ivFilter, -ScreenUtil.dip2px(getContext(), 103), 0);
            }
        } else {
            if (filterPopWindow.isShowing()) {
                filterPopWindow.dismiss();
            } else {
                filterPopWindow.showAsDropDown(ivStatistic, -ScreenUtil.dip2px(getContext(), 118), 0);
            }

        }
    }

    @OnClick(R.id.trade_ll_newpoint)
    void clickNewTradePoint() {
        // Passing true makes the hide finish by setting the tip to GONE and reloading the current
        // month.
        hideNewTradePointAnimated(true);
    }

    @OnClick(R.id.iv_back)
    void clickBack() {
        getActivity().finish();
    }

    @OnClick(R.id.iv_filter)
    void clickFilter() {
        presenter.clickFilter();
    }

    @OnClick(R.id.iv_statistic)
    void clickStatistic() {
        NearStatistic.onSdkEvent(getActivity(), "ORDERLIST_STATISTICS_COUNT");
        // This handler is only reachable while the icon is visible, and initStatisticEntry shows
        // the icon only when statisticUrl is non-empty.
        startActivity(WebActivity.getIntent(getContext(), statisticUrl, "", true));
    }

    @Override
    public void clickOk(String startTime, String endTime, String yearMonth) {
        // The dialog's three strings are joined into one label. loadDateRange then chooses day or
        // month parsing by whether that label contains the day word, and the query runs with
        // customRange false.
        loadDateRange(startTime + endTime + yearMonth, false);
    }

    @Override
    public void clickCustomQuery(String startTime, String endTime) {
        presenter.clickCustomQuery();
    }

    public void setPreOrderId(String preOrderId) {
        this.preOrderId = preOrderId;
    }

    public String getPreOrderId() {
        return preOrderId;
    }

    /**
     * Places the bar one height above its position at alpha 0, then after a 100 ms delay fades and
     * slides it in linearly over 500 ms. On finish it selects tvNotify; a TextView marquee only
     * scrolls while the view is selected.
     */
    class NotifyBarAnimator implements Runnable {
        /**
         * Only showNotifyBar creates an instance, and it reuses that single instance, so onPause
         * can remove the pending post by identity.
         */
        private NotifyBarAnimator() {
        }

        @Override
        public void run() {
            if (customNotifyBar != null) {
                int height = customNotifyBar.getHeight();
                customNotifyBar.setTranslationY(-height);
                customNotifyBar.setAlpha(0);
                customNotifyBar.animate()
                        .alpha(1)
                        .translationY(0)
                        .setInterpolator(new LinearInterpolator())
                        .setDuration(500)
                        .setStartDelay(100)
                        .setListener(new NearAnimationListener() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                if (tvNotify != null) {
                                    tvNotify.setSelected(true);
                                }
                            }
                        }).start();
            }
        }
    }

    private void showNotifyBar() {
        if (notifyAnimTask == null) {
            notifyAnimTask = new NotifyBarAnimator();
        }
        customNotifyBar.post(notifyAnimTask);
    }

    private void hideNotifyBar() {
        customNotifyBar.setVisibility(View.GONE);
    }

    @Override
    public void onClickNotify() {
        presenter.clickNotify();
    }

    @Override
    public void onClickClose() {
        // The bar is hidden and notifyClosed is set before the presenter is told, so later
        // setNotify calls cannot bring the bar back.
        hideNotifyBar();
        notifyClosed = true;
        presenter.closeNotify();
    }

    @Override
    public void clickItem(TradeListPopModel popModel) {
        applyPayTypeFilter(popModel);
    }

    /**
     * Gives code outside this class access to the private hide, which slides the tip away without
     * reloading.
     */
    public static void hideNewTradePointOf(TradeListFragment fragment) {
        fragment.hideNewTradePoint();
    }

}
