/*
 * A settings screen that shows groups of setting rows and sends user actions to SettingPresenter.
 * In onAttach the fragment is injected through UserComponent and registers itself, and the host
 * activity as an Interaction, with the presenter. onActivityCreated sets up pull-to-refresh and
 * the bottom image, then calls presenter.init. Refreshing just calls init again. The
 * SettingLogicView callbacks below draw the rows, toggle the refresh spinner, show the voice-close
 * dialog and start an app update. Row clicks, switch changes, logout, log upload, app-bar touches
 * and dialog choices are all sent to the presenter.
 */
package in.fenmevan.nearbymerchant.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyrabex.essential.manager.SpManager;
import com.cyrabex.essential.utils.DeviceUtil;
import com.cyrabex.essential.utils.ScreenUtil;
import com.cyrabex.essential.widget.AppBar;
import com.cyrabex.essential.widget.dialog.DoubleBtnConfirmDialog;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.common.SpKey;
import in.fenmevan.nearbymerchant.di.components.UserComponent;
import in.fenmevan.nearbymerchant.manager.NearStatistic;
import in.fenmevan.nearbymerchant.manager.UpdateManager;
import in.fenmevan.nearbymerchant.model.UpdateInfoModel;
import in.fenmevan.nearbymerchant.model.me.MeTabModel;
import in.fenmevan.nearbymerchant.presenter.SettingPresenter;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.custom.diaog.DialogFactory;
import in.fenmevan.nearbymerchant.ui.custom.diaog.UpdateDialog;
import in.fenmevan.nearbymerchant.view.Interaction;
import in.fenmevan.nearbymerchant.view.SettingLogicView;
import in.fenmevan.nearbymerchant.widget.MeGroupView;
import in.fenmevan.nearbymerchant.widget.MeTabView;

import java.util.List;

/**
 * 设置界面Fragment
 */

public class SettingFragment extends BaseFragment<SettingPresenter> implements SettingLogicView {

    @InjectView(R.id.ll_setting_tab_group_content)
    LinearLayout llSettingTabGroupContent;

    @InjectView(R.id.srl_setting)
    SwipeRefreshLayout srlSetting;

    @InjectView(R.id.setting_iv_bottombg)
    ImageView ivBottomBg;

    /**
     * Returns the base type with no arguments bundle; the presenter is supplied later by injection
     * in onAttach.
     */
    public static BaseFragment createFragment() {
        return new SettingFragment();
    }

    @Override
    public void onInitAppBar(AppBar appBar) {
        super.onInitAppBar(appBar);
        // The back arrow finishes the host activity without setting a result.
        appBar.setLeftNavigation(R.drawable.btn_back_orange, view -> handleErrorClick(view));
        // Every touch event on the app bar, whatever its action, goes to presenter.clickAppBar,
        // and returning true consumes it so the bar does no touch handling of its own.
        appBar.setOnTouchListener((view, event) -> onAppBarTouch(view, event));
        appBar.setShowRight(false);
        appBar.setTitle(getString(R.string.setting_title));
    }

    public void handleErrorClick(View view) {
        getActivity().finish();
    }

    public boolean onAppBarTouch(View v, MotionEvent event) {
        presenter.clickAppBar(event);
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection and presenter wiring happen only when an activity is present; the cast
        // requires that activity to implement Interaction, otherwise it throws ClassCastException.
        if (getActivity() != null) {
            ((UserComponent) getComponent(UserComponent.class)).inject(this);
            presenter.setView(this);
            presenter.setInteractionListener((Interaction) getActivity());
        }

    }

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        srlSetting.setColorSchemeColors(getResources().getColor(R.color.palette_orange));
        // A pull-down runs the same presenter.init used for the first load.
        srlSetting.setOnRefreshListener(() -> reloadSettings());

        // The preference is read with a default of false, so the bottom image is hidden only when
        // the flag has been stored as true; a missing key shows it.
        if (SpManager.getInstance(getContext()).getBoolean(SpKey.BOOLEAN_IS_JOINT, false)) {
            ivBottomBg.setVisibility(View.GONE);
        } else {
            ivBottomBg.setVisibility(View.VISIBLE);
        }

        // Runs after the views are bound and the presenter has its view, since the presenter's
        // replies touch these views.
        presenter.init();
    }

    public void reloadSettings() {
        presenter.init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @OnClick(R.id.rl_upload_log)
    void onClickUploadLog() {
        presenter.clickUploadLog();
    }

    @Override
    public void renderClickItems(List<List<MeTabModel>> groups) {
        // Skips rendering when the views are unbound, for example when a reply arrives after
        // onDestroyView.
        if (llSettingTabGroupContent != null) {
            // Old groups are removed first so a refresh replaces the rows and does not append a
            // second copy.
            llSettingTabGroupContent.removeAllViews();
            for (int i = 0; i < groups.size(); i++) {
                List<MeTabModel> group = groups.get(i);
                MeGroupView meGroupView = new MeGroupView(getContext());
                // Each group gets its own listener that passes the tapped tab view and its model
                // to the presenter; the position argument is not used.
                meGroupView.setMeTabClickListener(new MeGroupView.MeTabClickListener() {
                    @Override
                    public void onClick(MeTabView meTab, int position, MeTabModel tabModel) {
                        presenter.clickItem(meTab, tabModel);
                    }

                    @Override
                    public void onSwitchChanged(MeTabView meTab, MeTabModel tabModel, boolean statue) {
                        presenter.itemSwitchChanged(meTab, tabModel, statue);
                    }
                });
                meGroupView.setData(group);
                // Sets the group's data and then notifies it, so the rows are built before the
                // group is attached.
                meGroupView.notifyDataChanged();
                llSettingTabGroupContent.addView(meGroupView);
                // Dividers go only between groups: three groups give group, divider, group,
                // divider, group, and an empty list adds nothing.
                if (i != groups.size() - 1) {
                    addDivider(llSettingTabGroupContent);
                }
            }
        }
    }

    @Override
    public void setScreenStayLitTabStatus(boolean on) {
        // Passes the switch state to DeviceUtil to set whether the screen stays lit for the host
        // activity.
        DeviceUtil.setIsScreenStayLight(getActivity(), on);
    }

    private void addDivider(LinearLayout linearLayout) {
        View view = new View(getContext());
        view.setBackgroundResource(R.color.common_background_color);
        // The divider fills the width and is 10 dp tall, converted to pixels for the current
        // screen density.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(getContext(), 10));
        view.setLayoutParams(params);
        linearLayout.addView(view);
    }

    @OnClick(R.id.rl_logout)
    void onClickLogout() {
        presenter.logout();
    }

    @Override
    public void showVoiceCloseAlertDialog() {
        DoubleBtnConfirmDialog.Builder dialogBuilder = DialogFactory.getDoubleBtnDialogBuilder();
        // Confirm reports true and cancel reports false to presenter.clickVoiceCloseAlert, which
        // decides what happens next.
        DoubleBtnConfirmDialog dialog = dialogBuilder.setMsg(getContext().getString(R.string.voice_close_msg))
                .setDoubleBtnClickListener(new DoubleBtnConfirmDialog.DoubleBtnClickListener() {
                    @Override
                    public void onConfirm() {
                        presenter.clickVoiceCloseAlert(true);
                    }

                    @Override
                    public void onCancel() {
                        presenter.clickVoiceCloseAlert(false);
                    }
                })
                .build(getActivity());
        dialog.show();
    }

    @Override
    public void updateApp(UpdateInfoModel updateInfo) {
        // The update runs through the shared UpdateManager. Confirming only records a statistics
        // event here, and cancelling does nothing in this fragment.
        UpdateManager updateManager = UpdateManager.getUpdateManager();
        UpdateDialog.Builder.UpdateBtnClickListener listener = new UpdateDialog.Builder.UpdateBtnClickListener() {
            @Override
            public void onConfirm() {
                NearStatistic.onSdkEvent(getContext(), "MYPAGE_SETTING_UPDATE_CONFIRM_COUNT");
            }

            @Override
            public void onCancel() {
            }
        };
        updateManager.normalUpdateApp(getActivity(), updateInfo, listener);
    }

    @Override
    public void showSwipeRefresh() {
        // Refreshing is switched on only when it is not already running, and the call is skipped
        // if the layout is unbound.
        if (srlSetting != null && !srlSetting.isRefreshing()) {
            srlSetting.setRefreshing(true);
        }
    }

    @Override
    public void hideSwipeRefresh() {
        // Clearing is safe to repeat; the null check covers replies that arrive after the view is
        // gone.
        if (srlSetting != null) {
            srlSetting.setRefreshing(false);
        }
    }

}
