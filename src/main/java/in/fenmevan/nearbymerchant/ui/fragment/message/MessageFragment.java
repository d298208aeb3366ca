package in.fenmevan.nearbymerchant.ui.fragment.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.manager.NearStatistic;
import in.fenmevan.nearbymerchant.manager.NewMessageManager;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.adapter.MsgAdapter;
import in.fenmevan.nearbymerchant.view.MessageListView;

/**
 * 消息
 */
public class MessageFragment extends BaseFragment implements ViewPager.OnPageChangeListener{
    private String[] tabTitles;
    private MsgAdapter pagerAdapter;
    private Fragment[] pages;
    private TabHolder systemTab;
    private TabHolder dataTab;
    private IntentFilter intentFilter;
    private int pageIndex = 0;

    private BroadcastReceiver msgReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (null != intent) {
                if ("in.fenmevan.action.new_message_num_change".equals(intent.getAction())) {
                    updateTabBadges();
                }
                if ("in.fenmevan.action.msg_page_refreshs".equals(intent.getAction())) {
                    reloadPages();
                }
            }
        }
    };

    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

    @InjectView(R.id.tl_msg)
    TabLayout tlMsg;

    @InjectView(R.id.vp_msg)
    ViewPager vpMsg;

    class TabHolder {
        View tabView;
        TextView titleView;
        TextView numView;

        public TabHolder(View view, String title) {
            tabView = view;
            titleView = (TextView) view.findViewById(R.id.tv_msg_title);
            numView = (TextView) view.findViewById(R.id.tv_msg_num);
            titleView.setText(title);
        }

        public void setTabSelected(boolean selected) {
            tabView.setSelected(selected);
        }

        public void setUnreadCount(int count)
        {
            if (count > 0) {
                numView.setVisibility(View.VISIBLE);
                numView.setText(getString(R.string.tab_title_msg_num, count));
            }
            else
            {
                numView.setVisibility(View.GONE);
            }
        }
    }


    private void updateTabBadges()
    {
        systemTab.setUnreadCount(NewMessageManager.getInstance().getNewSystemMsgCount());
        dataTab.setUnreadCount(NewMessageManager.getInstance().getNewDataMsgCount());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.msg_fragment,container,false);
        ButterKnife.inject(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupPages();
    }

    @Override
    public void onResume() {
        super.onResume();
        selectPushMsgPage();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onInitAppBar(AppBar appBar) {
        super.onInitAppBar(appBar);
        setHasAppBar(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(msgReceiver);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setHasAppBar(false);
            selectPushMsgPage();
        }
        else{
            clearCurrentPageTag();
            sendMsgCountChange();
        }
    }

    private void reloadPages()
    {
        NewMessageManager manager = NewMessageManager.getInstance();
        if (manager.getNewSystemMsgCount() > 0) {
            if (null != pages && pages.length>0) {
                Fragment page = pages[0];
                if (page instanceof MessageListView){
                    ((MessageListView)page).reload();
                }
            }
        }

        if (manager.getNewDataMsgCount() > 0) {
            if (null != pages && pages.length>1) {
                Fragment page = pages[1];
                if (page instanceof MessageListView){
                    ((MessageListView)page).reload();
                }
            }
        }
    }

    private void selectPushMsgPage()
    {
        if (NewMessageManager.getInstance().getClickPushMsgType() != -1) {
            if (NewMessageManager.getInstance().getClickPushMsgType() == 10)
                pageIndex = 1;
            else
                pageIndex = 0;
            vpMsg.setCurrentItem(pageIndex, true);
        }

        NewMessageManager.getInstance().clearPushMsgType();
    }

    /**
     * 本方法将在Fragment不可见时调用
     */
    private void clearCurrentPageTag()
    {
        Fragment fragment = pagerAdapter.getItem(vpMsg.getCurrentItem());
        if (fragment instanceof ChildMsgPageRefreshInterface) {
            ((ChildMsgPageRefreshInterface)fragment).clearNewMsgTag();
        }
    }

    private void sendMsgCountChange()
    {
        Intent intent = new Intent("in.fenmevan.action.new_message_num_change");
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    private void setupPages()
    {
        intentFilter = new IntentFilter("in.fenmevan.action.new_message_num_change");
        intentFilter.addAction("in.fenmevan.action.msg_page_refreshs");
        pages = new Fragment[2];
        pages[0] = SystemMsgListFragment.newInstance();
        pages[1] = DataMsgListFragment.newInstance();
        pagerAdapter = new MsgAdapter(getContext(), getChildFragmentManager(), pages);
        vpMsg.setAdapter(pagerAdapter);
        tlMsg.setupWithViewPager(vpMsg,true);
        tabTitles = getResources().getStringArray(R.array.msg_title);
        systemTab = createTab(tabTitles[0],0);
        dataTab = createTab(tabTitles[1],1);
        vpMsg.setCurrentItem(pageIndex, true);
        vpMsg.addOnPageChangeListener(this);

        LocalBroadcastManager.getInstance(getContext()).registerReceiver(msgReceiver, intentFilter);
    }

    private TabHolder createTab(String title, int index)
    {
        View tabView = LayoutInflater.from(getContext()).inflate(R.layout.view_msg_tab_title, null);
        TabHolder tabHolder = new TabHolder(tabView,title);
        if(0 == index){
            tabHolder.setTabSelected(true);
        }
        TabLayout.Tab tab = tlMsg.getTabAt(index);
        if(null != tab){
            tab.setCustomView(tabHolder.tabView);
        }
        return tabHolder;
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            NearStatistic.onSdkEvent(getContext(), "MESSAGE_SYSTEM");
        }
        else
        {
            NearStatistic.onSdkEvent(getContext(), "MESSAGE_REPORT");
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public interface ChildMsgPageRefreshInterface {
        void clearNewMsgTag();
    }
}
