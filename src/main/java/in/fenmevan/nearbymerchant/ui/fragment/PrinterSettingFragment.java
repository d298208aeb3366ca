/*
 * Runs the printer setup screen. Its layout has seven panels (not added, searching, search
 * results, manual IP entry, connecting, connect failed, bound), and each state method shows
 * exactly one of them and hides the rest. Clicks and the push switch forward to the presenter, and
 * the presenter calls back through the PrinterSettingView methods to move between panels. Setup
 * happens in a required order: onAttach injects the presenter and registers this view,
 * onCreateView creates the preferences store and binds views, and onViewCreated picks the first
 * panel. Binding state, IP, port, device name and id are read from preferences under keys ending
 * in the current user id.
 */
package in.fenmevan.nearbymerchant.ui.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyrabex.essential.manager.SpManager;
import com.cyrabex.essential.widget.AppBar;
import com.rey.material.widget.Switch;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.cache.UserCache;
import in.fenmevan.nearbymerchant.di.components.PrinterComponent;
import in.fenmevan.nearbymerchant.model.PrinterSearchModel;
import in.fenmevan.nearbymerchant.presenter.PrinterSettingPresenter;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.activity.print.PrinterChooseActivity;
import in.fenmevan.nearbymerchant.ui.adapter.PrinterSelectAdapter;
import in.fenmevan.nearbymerchant.utils.SettingConfigUtils;
import in.fenmevan.nearbymerchant.view.PrinterSettingView;
import in.fenmevan.nearbymerchant.widget.IPEditText;

import java.util.Vector;

/**
 * The presenter field is inherited from BaseFragment and stays unusable until onAttach injects it.
 */
public class PrinterSettingFragment extends BaseFragment<PrinterSettingPresenter> implements PrinterSettingView {

    @InjectView(R.id.layout_printer_not_add)
    LinearLayout layoutPrinterNotAdd;

    @InjectView(R.id.layout_printer_searching)
    LinearLayout layoutPrinterSearching;

    @InjectView(R.id.recycler_view_printer)
    RecyclerView printerRecyclerView;

    @InjectView(R.id.line_search_list)
    View lineSearchList;

    @InjectView(R.id.layout_printer_search_list)
    View layoutPrinterSearchList;

    @InjectView(R.id.tv_input_ip)
    TextView tvInputIp;

    @InjectView(R.id.ip_edit_text)
    IPEditText ipEditText;

    @InjectView(R.id.tv_set_ip_search)
    TextView tvSetIpSearch;

    @InjectView(R.id.tv_view_printer_ip)
    TextView tvViewPrinterIp;

    @InjectView(R.id.layout_printer_set_ip)
    View layoutPrinterSetIp;

    @InjectView(R.id.tv_connecting_ip)
    TextView tvConnectingIp;

    @InjectView(R.id.layout_printer_connecting)
    View layoutPrinterConnecting;

    @InjectView(R.id.tv_connect_ip)
    TextView tvConnectIp;

    @InjectView(R.id.tv_search_by_hand)
    TextView tvSearchByHand;

    @InjectView(R.id.layout_printer_connect_failed)
    View layoutPrinterConnectFailed;

    @InjectView(R.id.button_bind_select)
    TextView buttonBindSelect;

    @InjectView(R.id.button_bind)
    TextView buttonBind;

    @InjectView(R.id.tv_count_down)
    TextView tvCountDown;

    @InjectView(R.id.tv_search_again)
    TextView tvSearchAgain;

    @InjectView(R.id.tv_search)
    TextView tvSearch;

    @InjectView(R.id.tv_printer_name)
    TextView tvPrinterName;

    @InjectView(R.id.tv_printer_address)
    TextView tvPrinterAddress;

    @InjectView(R.id.btn_print_test)
    TextView btnPrintTest;

    @InjectView(R.id.btn_set_again)
    TextView btnSetAgain;

    @InjectView(R.id.layout_bind_printer_view)
    LinearLayout layoutBindPrinterView;

    @InjectView(R.id.switch_printer_push)
    Switch switchPrinterPush;

    @InjectView(R.id.tv_printer_uuid)
    TextView tvPrinterUuid;

    @InjectView(R.id.tv_push_status)
    TextView tvPushStatus;

    @InjectView(R.id.ll_push_switch)
    LinearLayout llPushSwitch;

    /**
     * Stays null until the first search result arrives in hasFoundPrinter, and clickBindPrinter
     * uses that null to tell whether a printer list has ever been shown.
     */
    private PrinterSelectAdapter printerSelectAdapter;

    /**
     * Created in onCreateView and read by onViewCreated, the click handlers and the state methods,
     * so none of them may run before the view exists.
     */
    private SpManager spManager;

    public static PrinterSettingFragment createFragment() {
        return new PrinterSettingFragment();
    }

    @Override
    public void onInitAppBar(AppBar appBar) {
        super.onInitAppBar(appBar);
        // The back arrow finishes the whole host activity rather than popping a fragment.
        appBar.setLeftNavigation(R.drawable.btn_back_orange, this::onBackClick);
        appBar.setOnTouchListener(this::onAppBarTouch);
        appBar.setShowRight(false);
        appBar.setTitle(R.string.printer_setting_fragment_title);
    }

    public void onBackClick(View v) {
        getActivity().finish();
    }

    /**
     * Returning true consumes every touch on the app bar after it has been passed to the
     * presenter, so the bar's own touch handling never sees it.
     */
    public boolean onAppBarTouch(View v, MotionEvent event) {
        presenter.clickAppBar(event);
        return true;
    }

    @Override
    protected boolean onFragmentBackPressed() {
        // The presenter is told about the back press before the base class decides whether to
        // consume it, so it can stop ongoing work whatever the outcome.
        presenter.handleBack();
        return super.onFragmentBackPressed();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Injection and setView only happen when an activity is supplied. Every later presenter
        // call relies on both having run.
        if (activity != null) {
            this.getComponent(PrinterComponent.class).inject(this);
            presenter.setView(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_printer_setting, container, false);
        // errorView is looked up by hand because it comes from the base class and is not among the
        // injected fields.
        errorView = view.findViewById(R.id.common_v_error);
        spManager = new SpManager(getActivity());
        // setCommitMode(false) is set once here, before any read or write through this store.
        spManager.setCommitMode(false);
        // Must come after inflation, since binding looks the ids up in the inflated view. Every
        // injected field stays null until this runs.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The saved push setting is applied before the listener is attached on the next lines, so
        // restoring it does not report a change to the presenter.
        switchPrinterPush.setChecked(SettingConfigUtils.isPrinterPushOpen(getActivity()));
        tvPushStatus.setText(switchPrinterPush.isChecked() ? R.string.push_open : R.string.push_close);
        switchPrinterPush.setOnCheckedChangeListener(this::onPushSwitchChanged);

        // The bound flag is stored per user. For a user id of 42 the key is printer_is_bind42, and
        // it defaults to false, which sends a first-time user to presenter.getPrinterId.
        String userId = UserCache.getInstance(getActivity()).getUserId();
        if (spManager.getBoolean("printer_is_bind" + userId, false)) {
            showBindSuccessView();
        } else {
            presenter.getPrinterId();
        }
    }

    /**
     * Updates the status label and then forwards the new state, so the label always matches the
     * switch, whatever the presenter does with the value.
     */
    public void onPushSwitchChanged(Switch checkedSwitch, boolean isChecked) {
        tvPushStatus.setText(isChecked ? R.string.push_open : R.string.push_close);
        presenter.onPushCheckedChanged(isChecked);
    }

    @OnClick(R.id.ll_push_switch)
    void clickPushSwitch() {
        // Flipping the switch here reaches onPushSwitchChanged through the listener registered in
        // onViewCreated, so the label and presenter are updated there, not here.
        switchPrinterPush.setChecked(!switchPrinterPush.isChecked());
    }

    @OnClick(R.id.tv_set_ip_search)
    void clickConnectingPrinter() {
        // The text is read from the custom IP field and handed to the presenter as-is. Any checks
        // on it are left to the presenter.
        String ipText = ipEditText.getIpText();
        presenter.connectingPrinter(ipText);
    }

    @OnClick(R.id.tv_view_printer_ip)
    void clickViewPrinterIp() {
        startActivity(presenter.viewPrinterIp());
    }

    @OnClick(R.id.tv_search)
    void clickSetPrinterI() {
        presenter.searchByHand();
    }

    @OnClick(R.id.tv_search_by_hand)
    void clickSearchByHandAgain() {
        presenter.searchByHand();
    }

    @OnClick(R.id.button_bind_select)
    void clickBindPrinter() {
        // A null adapter means no search result has arrived yet, so there is nothing to pick from.
        // Otherwise the adapter's current selection is passed on, without checking it here.
        if (printerSelectAdapter == null) {
            showToast(getString(R.string.please_select_printer));
        } else {
            presenter.startBindPrinterId(getActivity(), printerSelectAdapter.getCurrSelectPrinterModel());
        }
    }

    @OnClick(R.id.button_bind)
    void clickBindPrinterId() {
        // Unlike clickBindPrinter, no printer model is passed; this is the bind button on the
        // connecting panel.
        presenter.startBindPrinterId(getActivity());
    }

    @OnClick(R.id.tv_search_again)
    void clickSearchAgain() {
        presenter.searchByHand();
    }

    @OnClick(R.id.btn_print_test)
    void clickPrintTest() {
        String userId = UserCache.getInstance(getActivity()).getUserId();
        // Falls back to an empty IP and to port 9100 when nothing was saved for this user, so a
        // test print can be requested even before an IP exists.
        String printerIp = spManager.getString("printer_ip" + userId, "");
        String printerPort = spManager.getString("printer_port" + userId, "9100");
        presenter.clickPrinterTestButton(printerIp, printerPort);
    }

    @OnClick(R.id.btn_set_again)
    void clickSetPrintAgain() {
        // Setting up again restarts from the same presenter entry point used on first launch and
        // by clickErrorView.
        presenter.getPrinterId();
    }

    @OnClick(R.id.btn_con_again)
    void clickReconnection() {
        presenter.clickReconnection();
    }

    @Override
    public void clickErrorView() {
        presenter.getPrinterId();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every injected field. State methods called after this point would hit null views.
        ButterKnife.reset(this);
    }

    @Override
    public void showLoadingListener(String message) {
        super.showLoading(message);
        // The key listener is attached after super.showLoading, which is expected to have created
        // loadingDialog.
        loadingDialog.setOnKeyListener(this::onLoadingKey);
    }

    public boolean onLoadingKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Back while the loading dialog is up stops the printer search. Returning false leaves the
        // key to the dialog's normal handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            presenter.stopSearch();
        }
        return false;
    }

    @Override
    public void hasFoundPrinter(Vector<PrinterSearchModel> printerSearchModels) {
        printerRecyclerView.setVisibility(View.VISIBLE);
        lineSearchList.setVisibility(View.VISIBLE);
        // The adapter, layout manager and print-test listener are set up only on the first result.
        // Later results reuse them and only replace the data.
        if (printerSelectAdapter == null) {
            printerSelectAdapter = new PrinterSelectAdapter(getActivity());
            printerSelectAdapter.setPrintTestListener(this::onPrintTestClick);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            printerRecyclerView.setLayoutManager(layoutManager);
            printerRecyclerView.setHasFixedSize(true);
            printerRecyclerView.setAdapter(printerSelectAdapter);
        }
        // Each call passes the full vector of found printers, so the list shows the latest search
        // result rather than adding to the previous one.
        printerSelectAdapter.setData(printerSearchModels);
    }

    public void onPrintTestClick(PrinterSearchModel printerSearchModel) {
        // A null model from the adapter is ignored. Otherwise the test print uses that printer's
        // own IP and port, not the saved ones used by clickPrintTest.
        if (printerSearchModel != null) {
            presenter.clickPrinterTestButton(printerSearchModel.getIp(), printerSearchModel.getPort());
        }
    }

    @Override
    public void hasNotFoundPrinter() {
        // Only the list and its divider are hidden. The current panel stays as it is.
        printerRecyclerView.setVisibility(View.GONE);
        lineSearchList.setVisibility(View.GONE);
    }

    @Override
    public void connectPrinterSuccess(String ip) {
        layoutPrinterNotAdd.setVisibility(View.GONE);
        layoutPrinterSearching.setVisibility(View.GONE);
        layoutPrinterSearchList.setVisibility(View.GONE);
        layoutPrinterSetIp.setVisibility(View.GONE);
        // Shares the connecting panel with connectingPrinter. Here the bind button is made
        // visible, while connectingPrinter hides it, so binding is only offered after success.
        layoutPrinterConnecting.setVisibility(View.VISIBLE);
        layoutPrinterConnectFailed.setVisibility(View.GONE);
        layoutBindPrinterView.setVisibility(View.GONE);
        // The connected IP is placed into the localized success message via String.format.
        tvConnectingIp.setText(String.format(getString(R.string.connect_printer_success), ip));
        buttonBind.setVisibility(View.VISIBLE);
    }

    @Override
    public void showBindSuccessView() {
        layoutPrinterNotAdd.setVisibility(View.GONE);
        layoutPrinterSearching.setVisibility(View.GONE);
        layoutPrinterSearchList.setVisibility(View.GONE);
        layoutPrinterSetIp.setVisibility(View.GONE);
        layoutPrinterConnecting.setVisibility(View.GONE);
        layoutPrinterConnectFailed.setVisibility(View.GONE);
        layoutBindPrinterView.setVisibility(View.VISIBLE);

        String userId = UserCache.getInstance(getActivity()).getUserId();

        // Empty strings are the fallback for each stored value, so a missing entry shows blank
        // text instead of failing.
        String printerIp = spManager.getString("printer_ip" + userId, "");
        String printerDeviceName = spManager.getString("printer_device_name" + userId, "");
        String printerDeviceId = spManager.getString("printer_device_id" + userId, "");

        tvPrinterName.setText(printerDeviceName);
        tvPrinterAddress.setText(printerIp);
        tvPrinterUuid.setText(printerDeviceId);

        switchPrinterPush.setChecked(SettingConfigUtils.isPrinterPushOpen(getActivity()));

        tvPushStatus.setText(switchPrinterPush.isChecked() ? R.string.push_open : R.string.push_close);
        // The presenter is told the current push state directly, since setChecked above may not
        // report anything when the value is unchanged.
        presenter.onPushCheckedChanged(switchPrinterPush.isChecked());
    }

    @Override
    public void showRightView() {
        // The right action opens the printer chooser. showRightView makes it visible, undoing the
        // setShowRight(false) in onInitAppBar.
        appBar.setRightNavigation(R.drawable.ic_change_profile, this::openPrinterChooser);

        appBar.setShowRight(true);
    }

    public void openPrinterChooser(View v) {
        startActivity(PrinterChooseActivity.getCallingIntent(getActivity()));
        // The host activity is finished right after the chooser starts, so back from the chooser
        // does not return to this screen.
        getActivity().finish();
    }

    @Override
    public void hasNotAddPrinter() {
        layoutPrinterNotAdd.setVisibility(View.VISIBLE);
        layoutPrinterSearching.setVisibility(View.GONE);
        layoutPrinterSearchList.setVisibility(View.GONE);
        layoutPrinterSetIp.setVisibility(View.GONE);
        layoutPrinterConnecting.setVisibility(View.GONE);
        layoutPrinterConnectFailed.setVisibility(View.GONE);
        layoutBindPrinterView.setVisibility(View.GONE);
    }

    @Override
    public void searchingPrinter() {
        layoutPrinterNotAdd.setVisibility(View.GONE);
        layoutPrinterSearching.setVisibility(View.VISIBLE);
        layoutPrinterSearchList.setVisibility(View.GONE);
        layoutPrinterSetIp.setVisibility(View.GONE);
        layoutPrinterConnecting.setVisibility(View.GONE);
        layoutPrinterConnectFailed.setVisibility(View.GONE);
        layoutBindPrinterView.setVisibility(View.GONE);
        // Showing the searching panel is what starts the search, so the presenter must not call
        // startSearch again on its own.
        presenter.startSearch();
    }

    @Override
    public void searchByHand() {
        layoutPrinterNotAdd.setVisibility(View.GONE);
        layoutPrinterSearching.setVisibility(View.GONE);
        layoutPrinterSearchList.setVisibility(View.GONE);
        layoutPrinterSetIp.setVisibility(View.VISIBLE);
        layoutPrinterConnecting.setVisibility(View.GONE);
        layoutPrinterConnectFailed.setVisibility(View.GONE);
        layoutBindPrinterView.setVisibility(View.GONE);

        String userId = UserCache.getInstance(getActivity()).getUserId();
        // Pre-fills the last saved IP for this user. If none is saved, the field keeps whatever it
        // already holds.
        String ip = spManager.getString("printer_ip" + userId, "");
        if (!TextUtils.isEmpty(ip)) {
            ipEditText.setIpText(ip);
        }
    }

    @Override
    public void connectingPrinter(String ip) {
        // The keyboard is hidden first, since the IP field that raised it is on the panel being
        // hidden.
        hideSoftKeyBoard();
        layoutPrinterNotAdd.setVisibility(View.GONE);
        layoutPrinterSearching.setVisibility(View.GONE);
        layoutPrinterSearchList.setVisibility(View.GONE);
        layoutPrinterSetIp.setVisibility(View.GONE);
        layoutPrinterConnecting.setVisibility(View.VISIBLE);
        layoutPrinterConnectFailed.setVisibility(View.GONE);
        layoutBindPrinterView.setVisibility(View.GONE);
        // Hidden while the connection is pending; connectPrinterSuccess brings it back on the same
        // panel.
        buttonBind.setVisibility(View.GONE);
        tvConnectingIp.setText(String.format(getString(R.string.connecting_printer), ip));
    }

    @Override
    public void connectPrinterFailed(String ip) {
        layoutPrinterNotAdd.setVisibility(View.GONE);
        layoutPrinterSearching.setVisibility(View.GONE);
        layoutPrinterSearchList.setVisibility(View.GONE);
        layoutPrinterSetIp.setVisibility(View.GONE);
        layoutPrinterConnecting.setVisibility(View.GONE);
        layoutPrinterConnectFailed.setVisibility(View.VISIBLE);
        layoutBindPrinterView.setVisibility(View.GONE);
        tvConnectIp.setText(String.format(getString(R.string.connect_printer_failed), ip));
    }

    @Override
    public void printerSearchList() {
        layoutPrinterNotAdd.setVisibility(View.GONE);
        layoutPrinterSearching.setVisibility(View.GONE);
        layoutPrinterSearchList.setVisibility(View.VISIBLE);
        layoutPrinterSetIp.setVisibility(View.GONE);
        layoutPrinterConnecting.setVisibility(View.GONE);
        layoutPrinterConnectFailed.setVisibility(View.GONE);
        layoutBindPrinterView.setVisibility(View.GONE);
    }

    @Override
    public void setTextView(String countDown) {
        // The presenter supplies the countdown as a string, and it is placed into the localized
        // searching message on each call.
        tvCountDown.setText(String.format(getString(R.string.searching_printer), countDown));
    }
}
