/*
 * Member management screen: it shows member counts, a list of members with an optional expiry
 * footer, sort and filter dropdowns and a service-expiry tip. User actions go to
 * MemberListPresenter, which drives the screen back through the MemberListView methods such as
 * refreshList, renderMoreList and showOverdueButton. Calls run in order: onAttach injects the
 * presenter and sets this fragment as its view, onCreateView inflates and binds the layout, then
 * onActivityCreated sets up the views and asks for the default order. A local broadcast receiver,
 * registered during setup and unregistered in onDestroyView, reloads the list after a member
 * payment or free trial. The sort and filter pop windows are built on first use and then reused.
 */
package in.fenmevan.nearbymerchant.ui.fragment.member;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyrabex.essential.manager.SpManager;
import com.cyrabex.essential.utils.ScreenUtil;
import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.di.components.UserComponent;
import in.fenmevan.nearbymerchant.manager.NearStatistic;
import in.fenmevan.nearbymerchant.model.BasePopWindowModel;
import in.fenmevan.nearbymerchant.model.member.MemberModel;
import in.fenmevan.nearbymerchant.presenter.member.MemberListPresenter;
import in.fenmevan.nearbymerchant.ui.BaseListFragment;
import in.fenmevan.nearbymerchant.ui.activity.notify.NotifyActivity;
import in.fenmevan.nearbymerchant.ui.adapter.MemberListAdapter;
import in.fenmevan.nearbymerchant.ui.custom.ServiceExpireTipView;
import in.fenmevan.nearbymerchant.utils.RecyclerViewHelper;
import in.fenmevan.nearbymerchant.view.member.MemberListView;
import in.fenmevan.nearbymerchant.widget.AppBarStateChangeListener;
import in.fenmevan.nearbymerchant.widget.ExpandAndFoldIndicationView;
import in.fenmevan.nearbymerchant.widget.HeaderAndFooterRecyclerViewAdapter;
import in.fenmevan.nearbymerchant.widget.MemberManagePopWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Serves as the adapter's item click listener, the expiry tip's listener and the view the
 * presenter updates.
 */
public class MemberListFragment extends BaseListFragment<MemberListPresenter>
    implements MemberListAdapter.MemberListClickListener,ServiceExpireTipView.ExpireTipViewListener,MemberListView{
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.ll_search_member)
    LinearLayout llSearchMember;
    @InjectView(R.id.tv_new)
    TextView tvNewMember;
    @InjectView(R.id.tv_total)
    TextView tvMemberCount;
    @InjectView(R.id.tv_total_member)
    TextView tvMemberCountLabel;
    @InjectView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.view_sort)
    ExpandAndFoldIndicationView mSortView;
    @InjectView(R.id.view_filter)
    ExpandAndFoldIndicationView mFilterView;
    @InjectView(R.id.appbar)
    AppBarLayout appBarLayout;
    @InjectView(R.id.ll_top)
    View topView;
    @InjectView(R.id.view_service_expire_tip)
    ServiceExpireTipView expireTipView;
    @InjectView(R.id.layout_popup)
    View layoutPopup;
    @InjectView(R.id.view_shade)
    View mListShade;
    @InjectView(R.id.memberlist_v_guide)
    View guideView;

    /**
     * memberAdapter holds the rows; headerFooterAdapter wraps it and is what the RecyclerView
     * gets, so footer counts are read from the wrapper.
     */
    private MemberListAdapter memberAdapter;
    private HeaderAndFooterRecyclerViewAdapter headerFooterAdapter;
    /**
     * Both stay null until their arrow first changes state with a non-empty name list from the
     * presenter.
     */
    private MemberManagePopWindow sortPopWindow;
    private MemberManagePopWindow filterPopWindow;

    /**
     * Reloads only for the two member actions; other actions are ignored, and the presenter null
     * check covers a broadcast arriving before onAttach set it.
     */
    private BroadcastReceiver memberActionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && presenter != null) {
                if ("in.fenmevan.action.member_pay_success".equals(intent.getAction())
                    || "in.fenmevan.action.member_free_trail".equals(intent.getAction())) {
                    presenter.reloadListData();
                }
            }
        }
    };

    public static MemberListFragment newInstance() {
        return new MemberListFragment();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
        savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_member_list,container,false);
        // The @InjectView fields are null until this bind, so setupViews must not run before
        // onCreateView.
        ButterKnife.inject(this,view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated follows onCreateView, so the bound views exist when setupViews touches
        // them.
        NearStatistic.onSdkEvent(getContext(), "MEMBER_MODULE_COUNT");
        setupViews();
        loadDefaultData();
    }

    private void setupViews(){
        toolbar.setNavigationIcon(R.drawable.btn_back_white);
        toolbar.setNavigationOnClickListener(view -> onBackNavigate(view));
        // Removes the extra start inset the toolbar adds beside a navigation icon.
        toolbar.setContentInsetStartWithNavigation(0);
        tvTitle.setText(getResources().getString(R.string.common_module_title_member_manager));
        memberAdapter = new MemberListAdapter(getContext());
        memberAdapter.setItemClickListener(this);
        headerFooterAdapter = new HeaderAndFooterRecyclerViewAdapter(memberAdapter);
        rvBaseListFragment.setBackgroundResource(R.color.palette_white);
        rvBaseListFragment.setAdapter(headerFooterAdapter);
        rvBaseListFragment.setItemAnimator(new DefaultItemAnimator());
        expireTipView.setOnExpireTipViewListener(this);
        setEmptyText(getString(R.string.member_list_empty_tip));
        //Register member action listener
        IntentFilter filter = new IntentFilter();
        filter.addAction("in.fenmevan.action.member_pay_success");
        filter.addAction("in.fenmevan.action.member_free_trail");
        // Paired with the unregister in onDestroyView, so each time the view is created it adds
        // one registration, and that registration is removed when the view is destroyed.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(memberActionReceiver, filter);
        showPopupTipOnce();
        mFilterView.setStateChangeListener(new FilterArrowListener());
        mSortView.setStateChangeListener(new SortArrowListener());
        // Pull-to-refresh is enabled only while the app bar is fully expanded; in any other state
        // a downward drag scrolls the bar instead of refreshing.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    srlBaseListFragment.setEnabled(true);
                }else {
                    srlBaseListFragment.setEnabled(false);
                }
            }
        });
    }

    public void onBackNavigate(View view){
        getActivity().finish();
    }

    private void loadDefaultData(){
        // The tip view is handed over before the default load starts.
        presenter.setExpireTipView(expireTipView);
        presenter.showDefaultOrder();
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The presenter is injected and linked here, before onCreateView, so it is ready for setup
        // and for the receiver.
        if (getActivity() != null) {
            ((UserComponent) getComponent(UserComponent.class)).inject(this);
            presenter.setView(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(memberActionReceiver);
    }

    @Override
    public void onInitAppBar(AppBar appBar) {
        super.onInitAppBar(appBar);
        // Hides the base app bar; this layout supplies its own toolbar and title.
        setHasAppBar(false);
    }

    @Override
    public void refreshList(List<MemberModel> data, Map<String, String> sourceType) {
        memberAdapter.setData(data, sourceType);
    }

    @Override
    public void renderMoreList(List<MemberModel> more) {
        memberAdapter.renderMore(more);
    }

    /**
     * isShow true adds the expiry footer, false removes the footer from the list.
     */
    @Override
    public void showOverdueButton(boolean isShow, String tip) {
        if (isShow) {
            addExpireFooter(rvBaseListFragment, tip);
        } else {
            RecyclerViewHelper.removeFooterView(rvBaseListFragment);
        }
    }

    @Override
    public void showMemberCount(String count, String newCount) {
        tvMemberCount.setText(count);
        tvNewMember.setText(newCount);
    }

    @Override
    public void setMemberCountLabel(String countlabel) {
        // A null or empty label leaves the text from the layout in place.
        if (!TextUtils.isEmpty(countlabel)) {
            tvMemberCountLabel.setText(countlabel);
        }
    }

    @OnClick(R.id.ic_qrscan)
    public void onClickQrscan() {
        presenter.clickQrcscan();
    }

    @OnClick(R.id.ll_search_member)
    public void onClickSearchMember() {
        presenter.clickSearchMember();
    }

    @OnClick(R.id.memberlist_tv_notify)
    void clickMemberNotify() {
        // Tapping notify also hides the guide overlay if it is still showing.
        if (guideView.getVisibility() == View.VISIBLE) {
            guideView.setVisibility(View.GONE);
        }
        NearStatistic.onSdkEvent(getContext(), "MEMBER_NOTIFY_CLICK");
        startActivity(NotifyActivity.getCallingIntent(getContext()));
    }

    @OnClick(R.id.layout_popup)
    void onPopupClick() {
       layoutPopup.setVisibility(View.GONE);
    }

    @OnClick(R.id.guide_iv_btn)
    void clickGuideBtn() {
        guideView.setVisibility(View.GONE);
    }

    private void addExpireFooter(RecyclerView listView, String expireTip) {
        // If any footer already exists, the method returns. Repeated show calls therefore never
        // stack footers, but they also keep the first tip text.
        if(headerFooterAdapter.getFooterViewsCount() > 0){
            return;
        }
        View footView = LayoutInflater.from(getContext()).inflate(R.layout.view_member_list_footview,listView,false);

        footView.findViewById(R.id.tv_upgrade).setOnClickListener(view -> onBuyFooterClick(view));
        TextView expireNote = (TextView) footView.findViewById(R.id.tv_expire_note);
        // A null or empty tip falls back to the string resource; either text is parsed as HTML.
        if (!TextUtils.isEmpty(expireTip)) {
            expireNote.setText(Html.fromHtml(expireTip));
        }else {
            expireNote.setText(Html.fromHtml(getString(R.string.member_serve_expire_note)));
        }
        RecyclerViewHelper.addFooterView(listView, footView);
    }

    public void onBuyFooterClick(View view) {
        onClickBuyBtn();
    }

    private void showPopupTipOnce(){
        SpManager spManager = new SpManager(getContext());
        // The default of true makes the tip appear on first run. The flag is then saved as false,
        // so later setups skip it.
        boolean isHasShowPopupTip = spManager.getBoolean("is_show_member_popup_tip",true);
        if(isHasShowPopupTip){
            showPopupTip();
            spManager.save("is_show_member_popup_tip",false);
        }
    }

    private void showPopupTip(){
        layoutPopup.setVisibility(View.VISIBLE);
    }

    @Override
    public void onExpireTipShow(int expireHeight) {
        if (topView != null) {
            // The cast requires topView's layout params to be CollapsingToolbarLayout params; the
            // top margin is set to the tip's height so the block sits below the tip.
            ViewGroup.MarginLayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) topView.getLayoutParams();
            layoutParams.topMargin = expireHeight;
            topView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onExpireTipHide() {
        if (topView != null) {
            ViewGroup.MarginLayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) topView.getLayoutParams();
            // With the tip hidden, the margin returns to a fixed 50 dp converted to pixels.
            layoutParams.topMargin = ScreenUtil.dip2px(getContext(),50);
            topView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onClickBuyBtn() {
        NearStatistic.onSdkEvent(getContext(), "NOTIFY_OPEN_REMIND_CLICK");
        presenter.clickBuyBtn();
    }

    @Override
    public void onClickItem(int position) {
        presenter.clickItem(position);
    }

    private void animateListShade(boolean isShow) {
        // Fades the shade over the list to fully opaque or fully transparent in 100 ms at a
        // constant rate.
        final float alpha = isShow ? 1.0f : 0.0f;
        mListShade.animate().alpha(alpha).setInterpolator(new LinearInterpolator()).setDuration(100).start();
    }

    /**
     * Filter dropdown: it builds the pop window from the presenter's filter names on first use,
     * then shows or hides it as the arrow turns.
     */
    class FilterArrowListener implements ExpandAndFoldIndicationView.ArrowStateChangeListener {

        @Override
        public void onArrowStateChanged(boolean isStateUp) {
            if (filterPopWindow == null) {
                List<BasePopWindowModel> models = new ArrayList<>();
                final List<String> filterNames = presenter.getFilterNameList();
                // With no names, the method returns before the shade animates; filterPopWindow
                // stays null, so the next arrow change tries again.
                if (filterNames == null || filterNames.size() == 0) {
                    return;
                }
                for (int i = 0; i < filterNames.size(); i++) {
                    models.add(new BasePopWindowModel(filterNames.get(i), false));
                }
                filterPopWindow = new MemberManagePopWindow(getContext(), models);
                filterPopWindow.setOperationListener(new MemberManagePopWindow.OperationListener() {
                    @Override
                    public void clickItem(int position) {
                        // The chosen name comes from the same list the models were built from, so
                        // a row's position maps to its name.
                        filterPopWindow.dismiss();
                        mFilterView.animArrowFold();
                        presenter.chooseFilter(filterNames.get(position));
                    }

                    @Override
                    public void onDismiss() {
                        mFilterView.animArrowFold();
                        animateListShade(false);
                    }
                });
                // Integer division runs first. For example, a screen width of 1080 gives 1080 / 4
                // = 270, and 270 * 3 = 810, so the arrow points at the right-hand filter control.
                filterPopWindow.setArrowX(ScreenUtil.getScreenWidth(getContext()) / 4 * 3);

            }
            if (isStateUp) {
                // Drops below the app bar, lifted 7 dp so it tucks under the bar's bottom edge.
                filterPopWindow.showAsDropDown(appBarLayout, 0, -ScreenUtil.dip2px(getContext(), 7));
                animateListShade(true);
            }else {
                animateListShade(false);
            }
        }
    }

    /**
     * Sort dropdown, built the same way as the filter one but from the sort names.
     */
    class SortArrowListener implements ExpandAndFoldIndicationView.ArrowStateChangeListener {

        @Override
        public void onArrowStateChanged(boolean isStateUp) {
            if (sortPopWindow == null) {
                List<BasePopWindowModel> models = new ArrayList<>();
                final List<String> sortNames = presenter.getSortNameList();
                // An empty or null list leaves sortPopWindow null, and nothing is shown until the
                // presenter supplies names.
                if (sortNames == null || sortNames.size() == 0) {
                    return;
                }
                for (int i = 0; i < sortNames.size(); i++) {
                    models.add(new BasePopWindowModel(sortNames.get(i), false));
                }
                sortPopWindow = new MemberManagePopWindow(getContext(), models);
                sortPopWindow.setOperationListener(new MemberManagePopWindow.OperationListener() {
                    @Override
                    public void clickItem(int position) {
                        sortPopWindow.dismiss();
                        mSortView.animArrowFold();
                        // Passes the sort name at the clicked position, taken from the list
                        // captured when the window was built.
                        presenter.chooseSort(sortNames.get(position));
                    }

                    @Override
                    public void onDismiss() {
                        mSortView.animArrowFold();
                        animateListShade(false);
                    }
                });
                // The arrow sits at a quarter of the width, for example 1080 / 4 = 270, under the
                // left-hand sort control.
                sortPopWindow.setArrowX(ScreenUtil.getScreenWidth(getContext()) / 4);
            }
            if (isStateUp) {
                sortPopWindow.showAsDropDown(appBarLayout, 0, -ScreenUtil.dip2px(getContext(), 7));
                animateListShade(true);
            }else {
                // Folding the arrow only fades the shade; the window itself is not dismissed here.
                animateListShade(false);
            }
        }
    }



}
