/*
 * Feeds the merchant home screen's RecyclerView with up to five row kinds in a fixed order: a
 * header with notice and pull-down refresh, a service icon grid, swipeable data cards, an advice
 * card and a banner. Callers push state through renderCachedHomeServices, notifyDataChanged,
 * renderAppInitInfo and refreshAdvice. getItemCount and getItemViewType derive the visible rows
 * from that state and skip absent ones. Data arriving during a pull-down refresh can be parked in
 * pendingData and is swapped in when the header's refresh animation ends. The adapter must be
 * attached to a HomePDRRecycleView before the header holder is created, and clicks are forwarded
 * to one HomeOperateListener.
 */
package in.fenmevan.nearbymerchant.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrabex.essential.utils.ScreenUtil;
import com.cyrabex.essential.widget.BoldTextView;
import com.cyrabex.essential.widget.ShadowLayout;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.manager.NearStatistic;
import in.fenmevan.nearbymerchant.model.home.HomeAppConfigModel;
import in.fenmevan.nearbymerchant.model.home.HomeDataCardModel;
import in.fenmevan.nearbymerchant.model.home.HomeGroupModelData;
import in.fenmevan.nearbymerchant.model.home.MchtAdviceModel;
import in.fenmevan.nearbymerchant.model.home.MchtServiceModel;
import in.fenmevan.nearbymerchant.model.pay.NotifyMsgModel;
import in.fenmevan.nearbymerchant.ui.custom.banner.InfinityLoopViewPager;
import in.fenmevan.nearbymerchant.utils.ResourceUtil;
import in.fenmevan.nearbymerchant.widget.HomePDRRecycleView;
import in.fenmevan.nearbymerchant.widget.MarqueeTextView;
import in.fenmevan.nearbymerchant.widget.ModuleTagView;
import in.fenmevan.nearbymerchant.widget.PullDownRefreshView;
import in.fenmevan.nearbymerchant.widget.RecycleViewPager;

import java.util.Arrays;
import java.util.List;

import jp.wasabeef.recyclerview.animators.ScaleInTopAnimator;

public class HomeAdapter extends RecyclerView.Adapter {

    /**
     * Callbacks that the row holders forward user actions to. Positions are indexes inside the
     * banner, the service grid or the card list, not adapter positions.
     */
    public interface HomeOperateListener {
        void onClickBanner(int position);

        void onClickService(int position);

        void onClickData(int position);

        void onClickAdvice();

        void onClickNextAdvice();

        void onRefresh();

        void onClickNotify();

        void onClickHeaderBtn(String clickUrl);
    }

    private Context context;

    /**
     * Set in onAttachedToRecyclerView and used by the header holder's constructor and by
     * onAnimEnd.
     */
    private HomePDRRecycleView pdrRecyclerView;

    //top and refresh view
    private HeaderViewHolder headerViewHolder;
    /**
     * Last created banner holder, kept so updateBannerLoop can start or stop its auto-scroll. It
     * is null before the banner row is created and after detach.
     */
    private BannerViewHolder bannerViewHolder;

    /**
     * Cached service list shown before fresh data arrives. While it is non-null, getItemCount
     * counts the service row whatever groupData holds.
     */
    private List<MchtServiceModel> homeServices = null;
    private HomeGroupModelData groupData = null;
    private HomeAppConfigModel appConfig = null;

    /**
     * True while pendingData waits for the header animation to end. onAnimEnd swaps data in only
     * when this is set.
     */
    private boolean pendingRefresh = false;

    /**
     * Data waiting for the end of the header's refresh animation. Null when nothing is waiting.
     */
    private HomeGroupModelData pendingData = null;

    private HomeOperateListener listener;

    public HomeAdapter(Context context) {
        this.context = context;
        // Stable ids come from getItemId, which returns the position, so an id names a slot rather
        // than a row kind.
        this.setHasStableIds(true);
    }

    /**
     * 展示缓存的服务图标
     *
     * @param cachedHomeServices 缓存
     */
    public void renderCachedHomeServices(List<MchtServiceModel> cachedHomeServices) {
        this.homeServices = cachedHomeServices;
        notifyDataSetChanged();
    }

    /**
     * @param data     新数据
     * @param isRender 是否需立即刷新
     */
    public void notifyDataChanged(HomeGroupModelData data, boolean isRender) {
        // With isRender true the data replaces groupData at once and any parked data is discarded.
        // Otherwise it is parked until the refresh animation ends, and it overwrites any data
        // parked earlier.
        if (isRender) {
            this.groupData = data;
            pendingData = null;
            pendingRefresh = false;
            notifyDataSetChanged();
        } else {
            pendingData = data;
            pendingRefresh = true;
        }
    }

    public void renderAppInitInfo(HomeAppConfigModel appConfig) {
        this.appConfig = appConfig;
        notifyDataSetChanged();
    }

    public void refreshAdvice(MchtAdviceModel adviceModel) {
        // Data still waiting for the refresh animation takes the advice and is rendered with it.
        if (pendingData != null) {
            pendingData.mchtAdviceModel = adviceModel;
            return;
        }
        // Advice is shown only with a non-empty title, so new advice can add or remove a row.
        // Comparing the counts before and after catches that change, for example from 4 rows to 5,
        // and falls back to a full rebind.
        int oldCount = getItemCount();
        groupData.mchtAdviceModel = adviceModel;
        if (getItemCount() != oldCount) {
            notifyDataSetChanged();
            return;
        }
        // Otherwise rebinds only the advice row. The scan runs from the end because advice sits
        // after the data cards.
        for (int i = getItemCount() - 1; i >= 0; i--) {
            if (getItemViewType(i) == 3) {
                notifyItemChanged(i);
                break;
            }
        }
    }

    public void setListener(HomeOperateListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing until the header row has been created.
     */
    public void stopRefresh() {
        if (headerViewHolder != null) {
            headerViewHolder.setRefreshing(false);
        }
    }

    public void startRefresh() {
        if (headerViewHolder != null) {
            headerViewHolder.setRefreshing(true);
        }
    }

    /**
     * Does nothing before the banner row is created or after detach.
     */
    private void updateBannerLoop(boolean isLoop) {
        if (bannerViewHolder != null) {
            bannerViewHolder.setLoopEnabled(isLoop);
        }
    }

    /**
     * Hiding stops the banner's auto-scroll. Showing restarts it and requests focus on the notice
     * text again.
     */
    public void onHiddenChanged(boolean hidden) {
        updateBannerLoop(!hidden);
        if (!hidden && headerViewHolder != null) {
            headerViewHolder.focusNotify();
        }
    }

    /**
     * Enables or disables pull-down on the header, and is ignored before the header exists.
     */
    public void setRefreshable(boolean enable) {
        if (headerViewHolder != null) {
            headerViewHolder.pullDownRefresh.setEnable(enable);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header and banner holders are also stored in fields for refresh and loop control,
        // and a later creation replaces the stored reference.
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(context);

        switch (viewType) {
            case 0:
                View view = inflater.inflate(R.layout.viewholder_home_top_and_refreshview, parent, false);
                holder = headerViewHolder = new HeaderViewHolder(view);
                break;
            case 1:
                // The service row has no layout file: a bare RecyclerView is the item view, and
                // ServiceViewHolder configures it.
                RecyclerView routerRecyclerView = new RecyclerView(context);
                holder = new ServiceViewHolder(routerRecyclerView);
                break;
            case 2:
                View data = inflater.inflate(R.layout.viewholder_home_data, parent, false);
                holder = new DataViewHolder(data);
                break;
            case 3:
                View advice = inflater.inflate(R.layout.include_home_advice, parent, false);
                holder = new AdviceViewHolder(advice);
                break;
            case 4:
                View banner = inflater.inflate(R.layout.include_home_banner, parent, false);
                holder = bannerViewHolder = new BannerViewHolder(banner);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header and banner bind only once app config has arrived. The data and advice
        // branches read groupData without a null check; they are reached only when getItemViewType
        // found cards or advice, and both of those require groupData.
        if (holder != null) {
            if (holder instanceof HeaderViewHolder) {
                if (appConfig != null) {
                    ((HeaderViewHolder) holder).bindHeader(appConfig);
                }
            } else if (holder instanceof ServiceViewHolder) {
                List<MchtServiceModel> models = null;
                // Services from fresh config take priority over the cached list. If neither
                // exists, the grid adapter receives null.
                if (groupData != null && groupData.homeConfigModel != null) {
                    models = groupData.homeConfigModel.getHomeService();
                } else if (homeServices != null) {
                    models = homeServices;
                }
                ((ServiceViewHolder) holder).serviceAdapter.notifyDataChanged(models);
            } else if (holder instanceof DataViewHolder) {
                ((DataViewHolder) holder).bindCards(groupData.dataCards);
            } else if (holder instanceof AdviceViewHolder) {
                ((AdviceViewHolder) holder).bindAdvice(groupData.mchtAdviceModel);
            } else if (holder instanceof BannerViewHolder) {
                if (appConfig != null) {
                    ((BannerViewHolder) holder).bindConfig(appConfig);
                }
            }

        }
    }

    @Override
    public int getItemCount() {
        // Starts at 1 for the header, which is always present, and each other row adds one when
        // its data exists. Example: cached services, groupData with two cards and titled advice,
        // plus app config with a banner title gives 1+1+1+1+1 = 5.
        int count = 1;

        if (homeServices != null) {
            count++;
        }

        if (groupData != null) {
            if (groupData.homeConfigModel != null && null == homeServices) {
                count++;
            }
            if (appConfig != null && !TextUtils.isEmpty(appConfig.getBannerTitle())) {
                count++;
            }
            if (groupData.dataCards != null && groupData.dataCards.size() > 0) {
                count++;
            }
            if (groupData.mchtAdviceModel != null && !TextUtils.isEmpty(groupData.mchtAdviceModel.getTitle())) {
                count++;
            }
        } else if (appConfig != null) {
            count++;
        }

        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 4 (the banner) is the default and is kept for row 4; rows past 4 get -1.
        int type = 4;
        // An absent row shifts the later ones up, so the position is mapped to the row slot it
        // fills. Example: no services, no cards and no advice make position 1 the banner (4).
        boolean hasServices = (groupData != null && groupData.homeConfigModel != null) || homeServices != null;
        boolean hasCards = groupData != null && groupData.dataCards != null && groupData.dataCards.size() > 0;
        boolean hasAdvice = groupData != null && groupData.mchtAdviceModel != null && !TextUtils.isEmpty(groupData.mchtAdviceModel.getTitle());
        // Example: services present, no cards, advice present. Position 2 becomes row 3 (advice),
        // and position 3 becomes row 4 (banner).
        int row = position;
        if (row >= 1 && !hasServices) row++;
        if (row >= 2 && !hasCards) row++;
        if (row >= 3 && !hasAdvice) row++;
        switch (row) {
            case 0:
                type = 0;
                break;
            case 1:
                type = 1;
                break;
            case 2:
                type = 2;
                break;
            case 3:
                type = 3;
                break;
            case 4:
                break;
            default:
                type = -1;
                break;
        }

        return type;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The header holder calls setChangeListener and isComputingLayout on this view, so any
        // other RecyclerView type is rejected up front.
        if (!(recyclerView instanceof HomePDRRecycleView)) {
            throw new IllegalStateException("The RecycleView which the adapter attached must be HomePDRRecycleView or HomePDRRecycleView's child class.");
        } else {
            this.pdrRecyclerView = (HomePDRRecycleView) recyclerView;
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Drops groupData, the listener and both stored holders. pdrRecyclerView, pendingData,
        // homeServices and appConfig stay set.
        groupData = null;
        listener = null;
        headerViewHolder = null;
        bannerViewHolder = null;

    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // When the header scrolls back into view, the notice text gets focus again and a refresh
        // still in progress has its animation restarted.
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).focusNotify();
            ((HeaderViewHolder) holder).resumeRefreshAnim();
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // A banner scrolled off screen stops auto-scrolling. It is re-enabled through
        // onHiddenChanged, not on reattach here.
        if (holder instanceof BannerViewHolder) {
            ((BannerViewHolder) holder).setLoopEnabled(false);
        }
    }

    /**
     * Header row holding the notice marquee, the configurable shortcut buttons and the pull-down
     * refresh view that also releases deferred data.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.home_ll_notify)
        RelativeLayout homeLlNotify;
        @InjectView(R.id.pull_down_refresh)
        PullDownRefreshView pullDownRefresh;
        @InjectView(R.id.home_tv_notify)
        MarqueeTextView homeTvNotify;

        @InjectView(R.id.ll_home_header_btns)
        LinearLayout llHeadBtns;

        HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);

            // Lets the pull-down view follow the list's scrolling. pdrRecyclerView must already be
            // set, and it is, because attachment to the RecyclerView comes before any holder is
            // created.
            pdrRecyclerView.setChangeListener(pullDownRefresh);
            pullDownRefresh.setOnRefreshListener(this::onRefreshClick);
            pullDownRefresh.setAnimListener(new PullDownRefreshView.OnTransitionAnimListener() {
                @Override
                public void onAnimStart() {
                }

                @Override
                public void onAnimEnd() {
                    // Swaps parked data in once the animation finishes. While RecyclerView is
                    // computing layout the swap is skipped, and the data stays parked until a
                    // later animation end.
                    if (pendingRefresh && !pdrRecyclerView.isComputingLayout()) {
                        groupData = pendingData;
                        pendingData = null;
                        notifyDataSetChanged();
                        pendingRefresh = false;
                    }
                }
            });
        }

        /**
         * 下拉刷新事件
         */
        public void onRefreshClick() {
            if (listener != null) {
                listener.onRefresh();
            }
        }

        /**
         * 绑定公告与头部按钮
         */
        void bindHeader(HomeAppConfigModel appConfigModel) {
            if (appConfigModel != null) {
                //公告
                NotifyMsgModel notifyMsgModel = appConfigModel.getPageNotify();
                // The notice shows only when it is displayable and has content. The header's
                // resting height is then 174 dp instead of 115 dp, to make room for it.
                if (notifyMsgModel != null && notifyMsgModel.isDisplayable() && notifyMsgModel.getContent() != null) {
                    homeLlNotify.setVisibility(View.VISIBLE);
                    homeTvNotify.setMarqueeText(notifyMsgModel.getContent());
                    focusNotify();
                    //TODO 高度写死
                    pullDownRefresh.setOriginHeight(ScreenUtil.dip2px(context, 174));

                } else {
                    pullDownRefresh.setOriginHeight(ScreenUtil.dip2px(context, 115));
                    homeLlNotify.setVisibility(View.GONE);
                }

                List<HomeAppConfigModel.HomeHeadBtnModel> btnList = appConfigModel.getHomeHeadBtnModels();
                // Buttons are rebuilt on every bind, and a null list leaves the previous buttons
                // in place.
                if (btnList != null) {
                    llHeadBtns.removeAllViews();
                    for (int i = 0; i < btnList.size(); i++) {
                        final HomeAppConfigModel.HomeHeadBtnModel model = btnList.get(i);
                        LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_home_header_btn, null);
                        SimpleDraweeView sdvBtnIcon = (SimpleDraweeView) view.findViewById(R.id.sdv_btn_icon);
                        // An empty icon URL falls back to the local drawable id.
                        if (TextUtils.isEmpty(model.getBtnIconUrl())) {
                            sdvBtnIcon.setImageResource(model.getBtnIconId());
                        } else {
                            sdvBtnIcon.setImageURI(Uri.parse(model.getBtnIconUrl()));
                        }
                        ((TextView) (view.findViewById(R.id.tv_btn_name))).setText(model.getBtnText());
                        view.setOnClickListener(v -> onHeaderBtnClick(model, v));

                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT);
                        // Weight 1 on every button splits the row evenly; for example, four
                        // buttons each take a quarter of the width.
                        params.weight = 1;
                        params.gravity = Gravity.CENTER;
                        view.setLayoutParams(params);

                        llHeadBtns.addView(view);
                    }
                }
            }
        }

        public void onHeaderBtnClick(HomeAppConfigModel.HomeHeadBtnModel model, View view) {
            listener.onClickHeaderBtn(model.getBtnClickUrl());
        }

        /**
         * 跑马灯获取焦点
         */
        void focusNotify() {
            homeTvNotify.requestFocus();
        }

        /**
         * 重新绘制刷新吧动画
         */
        void resumeRefreshAnim() {
            // Restarts the animation only while a refresh is in progress.
            if (pullDownRefresh.isRefreshing()) {
                pullDownRefresh.startRefreshAnim();
            }
        }

        /**
         * @param refresh 是否需刷新
         */
        public void setRefreshing(boolean refresh) {
            pullDownRefresh.setRefreshing(refresh);
        }

        @OnClick(R.id.home_ll_notify)
        void onClickNotify() {
            if (listener != null) {
                listener.onClickNotify();
            }
        }
    }

    public class ServiceViewHolder extends RecyclerView.ViewHolder {

        MchtServiceAdapter serviceAdapter;

        RecyclerView recyclerView;

        ServiceViewHolder(View view) {
            super(view);
            recyclerView = (RecyclerView) view;
            recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
            recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Four service icons per grid row.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
            int padding = ScreenUtil.dip2px(context, 14);
            recyclerView.setBackgroundResource(R.color.palette_white);
            recyclerView.setPadding(0, padding, 0, padding);
            recyclerView.setHasFixedSize(true);

            serviceAdapter = new MchtServiceAdapter(view.getContext());

            // Grid clicks reach the listener through onServiceClick, which passes only the
            // position.
            serviceAdapter.setClickListener(this::onServiceClick);

            recyclerView.setAdapter(serviceAdapter);
        }

        public void onServiceClick(int position, View view) {
            if (listener != null) {
                listener.onClickService(position);
            }
        }
    }

    public class DataViewHolder extends RecyclerView.ViewHolder {


        @InjectView(R.id.rvp_statistics_data)
        RecycleViewPager vpStatisticsData;

        @InjectView(R.id.ll_data_indicator)
        LinearLayout llDataIndicator;

        HomeDataAdapter dataAdapter;
        private boolean showIndicator = true;

        DataViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
            dataAdapter = new HomeDataAdapter(context);
            dataAdapter.setItemClickListener(this::onDataClick);

            vpStatisticsData.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            vpStatisticsData.setItemAnimator(new ScaleInTopAnimator(new DecelerateInterpolator()));
            vpStatisticsData.setHasFixedSize(true);
            vpStatisticsData.setAdapter(dataAdapter);
            // Each page change logs a card-slide statistic event and moves the selected dot.
            vpStatisticsData.setOnPageChangeListener(new RecycleViewPager.DefaultPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    NearStatistic.onSdkEvent(context, "CARD_SLID_COUNT");
                    updateIndicator(position);
                }
            });

        }

        public void onDataClick(int position) {
            if (listener != null) {
                listener.onClickData(position);
            }
        }

        /**
         * Selects only the dot at the page index; a position beyond the dot count leaves every dot
         * unselected.
         */
        private void updateIndicator(int postion) {
            int childCount = llDataIndicator.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View indicator = llDataIndicator.getChildAt(i);
                if (i == postion) {
                    indicator.setSelected(true);
                } else {
                    indicator.setSelected(false);
                }
            }
        }


        void bindCards(List<HomeDataCardModel> model) {
            dataAdapter.setData(model);
            // New cards start from the first page, which matches buildIndicators preselecting dot
            // 0.
            vpStatisticsData.smoothScrollToPosition(0);

            // Dots are built only for two or more cards. A single card instead gets 6 dp of
            // negative side padding, and the indicator row is left as it was.
            if (model.size() > 1) {
                showIndicator = true;
                buildIndicators(model.size());
            } else {
                showIndicator = false;
                int padding = ScreenUtil.dip2px(context, 6);
                vpStatisticsData.setPadding(-padding, 0, -padding, 0);
            }
        }

        private void buildIndicators(int size) {
            llDataIndicator.removeAllViews();
            // Each dot is 8 dp square with 3 dp on either side, so it takes 14 dp of width; for
            // example, three cards need 42 dp of dots.
            int iconSize = ScreenUtil.dip2px(itemView.getContext(), 8);
            int margin = ScreenUtil.dip2px(itemView.getContext(), 3);
            for (int i = 0; i < size; i++) {
                ImageView imageView = new ImageView(itemView.getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(iconSize, iconSize);
                layoutParams.setMargins(margin, 0, margin, 0);
                imageView.setLayoutParams(layoutParams);
                imageView.setBackgroundResource(R.drawable.banner_indicator_selector);
                if (i == 0) {
                    imageView.setSelected(true);
                }
                llDataIndicator.addView(imageView);
            }
            llDataIndicator.setVisibility(View.VISIBLE);
        }

        /**
         * Reports whether the last bind had more than one card.
         */
        public boolean isShowIndicator() {
            return showIndicator;
        }
    }

    class AdviceViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.tv_advice_title)
        BoldTextView tvAdviceTitle;
        @InjectView(R.id.tv_advice_content)
        TextView tvAdviceContent;
        @InjectView(R.id.btn_operate)
        TextView btnOperate;
        @InjectView(R.id.shadow_operate)
        ShadowLayout shadowLayout;
        @InjectView(R.id.iv_advice_tag)
        ModuleTagView ivAdviceTag;
        @InjectView(R.id.tv_next_tip)
        TextView tvNextTip;

        AdviceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        @OnClick(R.id.btn_operate)
        void clickAdvice() {
            if (listener != null) {
                listener.onClickAdvice();
            }
        }

        @OnClick(R.id.tv_next_tip)
        void clickNextAdvice() {
            if (listener != null) {
                listener.onClickNextAdvice();
            }
        }

        void bindAdvice(MchtAdviceModel mchtAdviceModel) {
            String colorStr = mchtAdviceModel.getColor();
            String title = mchtAdviceModel.getTitle();
            String content = mchtAdviceModel.getDesc();
            String btnContent = mchtAdviceModel.getButton();

            // Colors are applied only when the string holds '#', which Color.parseColor needs as a
            // prefix. Otherwise the tag, button and shadow keep their earlier colors.
            if (!TextUtils.isEmpty(colorStr) && colorStr.contains("#")) {
                ivAdviceTag.setColor(colorStr);
                GradientDrawable sd = new GradientDrawable();
                sd.setColor(Color.parseColor(colorStr));
                sd.setCornerRadius(context.getResources().getDimension(R.dimen.cyrabex_button_radius));
                ResourceUtil.setViewDrawable(btnOperate, sd);

                // Inserting 20 after '#' turns a six-digit color into eight-digit ARGB, for
                // example #FF8800 into #20FF8800, giving the shadow a faint version of the same
                // color.
                String cor = colorStr.replace("#", "#20");
                int dy = ScreenUtil.dip2px(context, 2);
                int radius = ScreenUtil.dip2px(context, 1);

                shadowLayout.setShadowColor(Color.parseColor(cor));
                shadowLayout.setShadowRadius(radius);
                shadowLayout.setDy(dy);
                shadowLayout.invalidateShadow();
            }

            // An empty title, description or button text leaves whatever text the recycled view
            // showed before.
            if (!TextUtils.isEmpty(title)) {
                tvAdviceTitle.setText(mchtAdviceModel.getTitle());
            }

            if (!TextUtils.isEmpty(content)) {
                tvAdviceContent.setText(Html.fromHtml(mchtAdviceModel.getDesc()));
            }

            if (!TextUtils.isEmpty(btnContent)) {
                btnOperate.setText(mchtAdviceModel.getButton());
            }
        }
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.home_vp_banner)
        InfinityLoopViewPager homeVpBanner;

        @InjectView(R.id.iv_banner_tag)
        ModuleTagView ivBannerTag;

        @InjectView(R.id.tv_banner_title)
        BoldTextView tvBannerTitle;

        BannerViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }

        void bindConfig(HomeAppConfigModel config) {
            String title = config.getBannerTitle();
            // A null title shows as empty text, and the pager's ratio of 4 is set on every bind.
            tvBannerTitle.setText(title == null ? "" : title);

            homeVpBanner.setRatio(4f);
            ivBannerTag.setColor(config.getBannerColor());
            // Without image URLs the pager keeps the images it had before.
            if (config.getBannerImgUrls() != null) {
                homeVpBanner.setUrls(Arrays.asList(config.getBannerImgUrls()), this::onBannerClick);
            }
        }

        /**
         * Forwards the tapped banner index to the listener when one is set.
         */
        public void onBannerClick(int position, View view) {
            if (listener != null) {
                listener.onClickBanner(position);
            }
        }

        /**
         * 设置Banner的动画 停止与播放
         *
         * @param isLoop 是否开启Banner播放
         */
        void setLoopEnabled(boolean isLoop) {
            if (isLoop) {
                homeVpBanner.startLoop();
            } else {
                homeVpBanner.stopLoop();
            }
        }
    }
}
