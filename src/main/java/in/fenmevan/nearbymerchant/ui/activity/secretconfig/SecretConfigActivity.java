/*
 * Lets a tester choose server and payment base URLs, save them and run debugging actions. onCreate
 * binds the views and fills four dropdown inputs with label-URL choices, prefilled from
 * ConstValue; the one-key buttons overwrite all four and record an environment type through
 * spManager. Nothing is applied until onRestartAppClick splits each input on '-', writes the URL
 * part into ConstValue, saves it with the HTTPS flag, has MerchantEnvironment rebuild its URLs and
 * finishes. Other handlers open test pages and dialogs, process a QR scan, upload or prune logs
 * and feed sample pushes to PushPresenter.
 */
package in.fenmevan.nearbymerchant.ui.activity.secretconfig;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.cyrabex.essential.manager.SpManager;
import com.cyrabex.essential.reactive.ReactiveExecutor;
import com.cyrabex.essential.utils.ApkUtil;
import com.cyrabex.essential.utils.ToastUtil;
import com.cyrabex.essential.widget.dialog.DoubleBtnConfirmDialog;
import com.rey.material.widget.CheckBox;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.app.MerchantEnvironment;
import in.fenmevan.nearbymerchant.common.log.AsyncTaskExecutors;
import in.fenmevan.nearbymerchant.common.log.LogFileManager;
import in.fenmevan.nearbymerchant.common.log.LogUploadManager;
import in.fenmevan.nearbymerchant.common.log.CyrabexLogLibrary;
import in.fenmevan.nearbymerchant.common.log.task.CleanExpireLogFileTask;
import in.fenmevan.nearbymerchant.data.common.ConstValue;
import in.fenmevan.nearbymerchant.data.common.EnvType;
import in.fenmevan.nearbymerchant.presenter.DefaultSubscriber;
import in.fenmevan.nearbymerchant.presenter.PushPresenter;
import in.fenmevan.nearbymerchant.ui.BaseActivity;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.activity.WebActivity;
import in.fenmevan.nearbymerchant.ui.custom.diaog.DialogFactory;
import in.fenmevan.nearbymerchant.ui.custom.diaog.TimeSetListener;
import in.fenmevan.nearbymerchant.utils.HybridUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.Subscriber;

import timber.log.Timber;

public class SecretConfigActivity extends BaseActivity {

    /**
     * The generated injector fills these fields during ButterKnife.inject in onCreate. They are
     * null before that call and again after reset.
     */
    @InjectView(R.id.tv_secrete_config_env_choose)
    TextView tvSecreteConfigEnvChoose;
    /**
     * Each DropEditText holds text of the form label, dash, URL, taken from its list or from a
     * one-key button. onRestartAppClick keeps the second piece of a split on '-'.
     */
    @InjectView(R.id.dropedit_merchant_env_fenmevan)
    DropEditText dropEditMerchantEnvFenmevan;
    @InjectView(R.id.tv_secrete_config_pay_env_choose)
    TextView tvSecreteConfigPayEnvChoose;
    @InjectView(R.id.dropedit_pay)
    DropEditText dropEditPay;
    @InjectView(R.id.ll_secret_config_env_choose)
    LinearLayout llSecretConfigEnvChoose;
    @InjectView(R.id.tv_secrete_config_qt_env_choose)
    TextView tvSecreteConfigQtEnvChoose;
    @InjectView(R.id.dropedit_env_qt)
    DropEditText dropEditEnvQt;
    @InjectView(R.id.ll_secret_config_qt_env_choose)
    LinearLayout llSecretConfigQtEnvChoose;
    @InjectView(R.id.ll_secret_config_pay_env_choose)
    LinearLayout llSecretConfigPayEnvChoose;
    @InjectView(R.id.tv_secret_config_test_env_set)
    TextView tvSecretConfigTestEnvSet;
    @InjectView(R.id.ll_part_bankcard_info)
    LinearLayout llPartBankcardInfo;
    @InjectView(R.id.tv_branch_bank_phone)
    TextView tvBranchBankPhone;
    @InjectView(R.id.ll_branch_bank_phone)
    LinearLayout llBranchBankPhone;
    @InjectView(R.id.tv_secret_config_restart_app)
    TextView tvSecretConfigRestartApp;
    /**
     * Every change of this box is written to config_filter_post_form through onCheckFilterPost.
     */
    @InjectView(R.id.cb_filter_post_form)
    CheckBox cbFilterPostForm;
    /**
     * Its checked state is read in onRestartAppClick and saved as verify_https_certificate. Among
     * the one-key buttons, only the online one ticks it.
     */
    @InjectView(R.id.checkbox_https_verify)
    CheckBox cbHttpsVerify;
    @InjectView(R.id.tv_app_info)
    TextView tvAppInfo;
    @InjectView(R.id.dropedit_pay_query)
    DropEditText dropEditPayQuery;
    @InjectView(R.id.rl_activity_jump)
    RelativeLayout rlActivityJump;
    @InjectView(R.id.rl_app_info)
    RelativeLayout rlAppInfo;
    @InjectView(R.id.rl_filter_post_form)
    RelativeLayout rlFilterPostForm;

    @InjectView(R.id.rl_ui_test)
    RelativeLayout rlUiTest;
    @InjectView(R.id.et_webview_url)
    EditText etUrl;

    /**
     * Created at the end of onCreate and used by the one-key buttons and the filter checkbox.
     * onRestartAppClick creates its own SpManager instead of using this one.
     */
    private SpManager spManager;

    /**
     * Shared by onClickWebViewScan, which starts the scanner with it, and onActivityResult, which
     * handles only results that carry it.
     */
    public static final int REQUEST_CODE_QRCODE_SCAN = 1;


    /**
     * A plain explicit intent with no extras; the screen reads nothing from the intent that starts
     * it.
     */
    public static Intent getCallingIntent(final Context ctx) {
        Intent intent = new Intent(ctx, SecretConfigActivity.class);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secret_config);
        // Must follow setContentView so the injector can find every bound id. It also attaches all
        // the click and check listeners.
        ButterKnife.inject(this);
        // Sets the app bar's title, its back button and its hidden right side.
        keepScreenOn();
        // Each entry joins a label and a URL with '-'. onRestartAppClick later splits on '-' and
        // takes element 1, so a label-URL entry yields the URL as long as neither part contains
        // another dash.
        ArrayList<String> fenmevanList = new ArrayList<>();
        String REAL_SERVER = "线上服务器-" + "https://wx.payhost.example";
        String QA_SERVER = "线上测试服务器-" + "http://203.0.113.1:6202";
        String OFFLINE_SERVER = "线下服务器(内网)-" + "http://203.0.113.1:6202";
        fenmevanList.add(REAL_SERVER);
        fenmevanList.add(QA_SERVER);
        fenmevanList.add(OFFLINE_SERVER);
        dropEditMerchantEnvFenmevan.setAdapter(new StringListAdapter(fenmevanList));

        ArrayList<String> qtList = new ArrayList<>();
        String REAL_QT_SERVER = "线上服务器-" + "https://o.payhost.example/";
        String QA_QT_SERVER = "线上测试服务器-" + "https://o.qa.payhost.example";
        String OFFLINE_QT_SERVER = "线下服务器(内网)-" + "http://203.0.113.2:2002";
        qtList.add(REAL_QT_SERVER);
        qtList.add(QA_QT_SERVER);
        qtList.add(OFFLINE_QT_SERVER);
        dropEditEnvQt.setAdapter(new StringListAdapter(qtList));

        ArrayList<String> payList = new ArrayList<>();
        String REAL_PAY_SERVER = "线上支付环境" + "-" + "https://api.payhost.example";
        String QA_PAY_SERVER = "沙盒环境" + "-" + "https://api.qa.payhost.example";
        String OFFLINE_PAY_SERVER = "线下测试环境(内网)-" + "https://203.0.113.3";
        // The pay and pay-query lists share the same offline entry, so choosing it in both inputs
        // gives both URLs the same address.
        payList.add(REAL_PAY_SERVER);
        payList.add(QA_PAY_SERVER);
        payList.add(OFFLINE_PAY_SERVER);
        dropEditPay.setAdapter(new StringListAdapter(payList));

        ArrayList<String> payListQuery = new ArrayList<>();

        String REAL_PAY_SERVER_QUERY = "线上支付环境" + "-" + "https://o2.payhost.example";
        String QA_PAY_SERVER_QUERY = "沙盒环境" + "-" + "https://o2.qa.payhost.example";
        String OFFLINE_PAY_SERVER_QUERY = "线下测试环境(内网)-" + "https://203.0.113.3";
        payListQuery.add(REAL_PAY_SERVER_QUERY);
        payListQuery.add(QA_PAY_SERVER_QUERY);
        payListQuery.add(OFFLINE_PAY_SERVER_QUERY);
        dropEditPayQuery.setAdapter(new StringListAdapter(payListQuery));

        // These show the bare current values with no label, whereas onRestartAppClick reads the
        // part after a dash. A value saved without being changed must therefore contain a dash for
        // its split to give two pieces.
        dropEditMerchantEnvFenmevan.setText(ConstValue.SERVER_BY_FENMEVAN_URL);
        dropEditEnvQt.setText(ConstValue.SERVER_BY_QT_URL);
        dropEditPay.setText(ConstValue.PAY_URL);
        dropEditPayQuery.setText(ConstValue.PAY_TRADE_QUERY_URL);
        cbHttpsVerify.setCheckedImmediately(ConstValue.IS_STORE_ENV);
        int versionCode = ApkUtil.getVersionCode(getApplicationContext());
        String versionName = ApkUtil.getVersionName(getApplicationContext());
        String versionChannel = ApkUtil.getChannel(getApplicationContext());
        // With versionName 2.1, versionCode 15 and channel abc, the text is the version label
        // followed by "2.1_15 abc". Locale.CHINA only fixes how the number is formatted.
        tvAppInfo.setText(String.format(Locale.CHINA,"版本:%s_%d %s",versionName,versionCode,versionChannel));
        cbHttpsVerify.setChecked(ConstValue.IS_STORE_ENV);
        // Kept for the one-key buttons and the filter checkbox; commit mode is turned off before
        // any save is made through it.
        spManager=new SpManager(this);
        spManager.setCommitMode(false);

    }

    @Override
    protected BaseFragment onCreateFragment() {
        return null;
    }
    /**
     * Turns the app bar on, titles it and wires its left icon to onBackClick, which only finishes
     * the activity. The right side is hidden.
     */
    private void keepScreenOn() {
        setHasAppBar(true);
        getAppBar().setTitle("环境配置");
        getAppBar().setLeftNavigation(R.drawable.btn_back_orange, this::onBackClick);
        getAppBar().setShowRight(false);
    }
    public void onBackClick(View view) {
        finish();
    }

    /**
     * A minimal adapter for the dropdowns: each row is a TextView showing one string, and an
     * item's id is simply its position.
     */
    class StringListAdapter extends BaseAdapter {

        private ArrayList<String> items = new ArrayList<>();

        StringListAdapter(ArrayList<String> items) {
            // Keeps the caller's list itself, not a copy.
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int pos, View view, ViewGroup viewGroup) {
            // The recycled view argument is ignored, so every call builds a new TextView.
            TextView textView = new TextView(SecretConfigActivity.this);
            textView.setText(items.get(pos));
            return textView;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_QRCODE_SCAN) {
            if (resultCode != RESULT_OK || data == null) {
                return;
            }

            // HybridUtil.getIntent may return null for this text, as the check below expects. In
            // that case the raw result is shown in a dialog instead of a page being opened.
            String result = data.getStringExtra("scan_result");
            Intent intent = HybridUtil.getIntent(getContext(), result, "", true);
            if (intent != null) {
                startActivity(intent);
            } else {
                // Both dialog callbacks are empty, so neither button triggers anything beyond the
                // dialog's own behaviour.
                showNormalDialog("扫码结果:" + result, new DoubleBtnConfirmDialog.DoubleBtnClickListener() {
                    @Override
                    public void onConfirm() {

                    }

                    @Override
                    public void onCancel() {

                    }
                });

            }

        }
    }

    @OnClick(R.id.tv_secret_config_key_all_offline)
    void onKeyOffline() {
        cbHttpsVerify.setCheckedImmediately(false);
        dropEditMerchantEnvFenmevan.getEditText().setText("线下服务器(内网)-http://203.0.113.1:6202");
        dropEditEnvQt.getEditText().setText("线下服务器(内网)-http://203.0.113.2:2002");
        dropEditPay.getEditText().setText("线下测试环境(内网)-https://203.0.113.3");
        dropEditPayQuery.getEditText().setText("线下测试环境(内网)-https://203.0.113.3");
        spManager.save("evn_type",EnvType.ENV_TYPE_OFFLINE.toString());
    }

    @OnClick(R.id.tv_secret_config_key_all_online_test)
    void onKeyOnlineTest() {
        cbHttpsVerify.setCheckedImmediately(false);
        dropEditMerchantEnvFenmevan.getEditText().setText("线上测试服务器-http://203.0.113.1:6202");
        dropEditEnvQt.getEditText().setText("线上测试服务器-https://o.qa.payhost.example");
        dropEditPay.getEditText().setText("沙盒环境-https://api.qa.payhost.example");
        dropEditPayQuery.getEditText().setText("沙盒环境-https://o2.qa.payhost.example");
        spManager.save("evn_type",EnvType.ENV_TYPE_QA.toString());
    }

    @OnClick(R.id.tv_secret_config_key_all_online)
    void onKeyOnline() {
        cbHttpsVerify.setCheckedImmediately(true);
        dropEditMerchantEnvFenmevan.getEditText().setText("线上服务器-https://wx.payhost.example");
        dropEditEnvQt.getEditText().setText("线上服务器-https://o.payhost.example/");
        dropEditPay.getEditText().setText("线上支付环境-https://api.payhost.example");
        dropEditPayQuery.getEditText().setText("线上支付环境-https://o2.payhost.example");
        spManager.save("evn_type",EnvType.ENV_TYPE_ONLINE.toString());
    }
    @OnClick(R.id.rl_ui_test)
    void onUiComponentTest(){
        // The order of this list fixes the positions handled in onListDialogItemClick: 0 opens the
        // waiting dialog and 1 opens the time picker.
        final List<String> dataList = new ArrayList<>();
        dataList.add("等待提示框");
        dataList.add("时间选择提示框");

        DialogFactory.getListDialogBuilder().setTitle("UI组件测试")
                .setData(dataList).build(this, this::onListDialogItemClick).show();
    }
    public void onListDialogItemClick(int position, DialogInterface dialogInterface){
        // Positions other than 0 and 1 do nothing, and dialogInterface is not used.
        if(position==0){
            initFragmentPreLollipop();//加载框组件
        }
        if(position==1){
            //时间选择框组件
            releaseScreenOn();
        }
    }
    //测试activity之间的跳转
    @OnClick(R.id.rl_activity_jump)
    void onActivityJump(){
        // Opens a page from the app's assets in WebActivity.
        String url = "file:///android_asset/jsbridge_test.html";
        startActivity(WebActivity.getIntent(this, url, "", false));
    }
     //点击扫码跳转
    @OnClick(R.id.iv_webview_scan)
    void onClickWebViewScan(){
        // The result comes back to onActivityResult under REQUEST_CODE_QRCODE_SCAN.
        startActivityForResult(ScanActivity.getCallingIntent(this), REQUEST_CODE_QRCODE_SCAN);
    }
    /**
     * 点击跳转至对应的链接
     */
    @OnClick(R.id.tv_webview_open)
    void onClickWebViewOpen(){

        String url = etUrl.getText().toString();
        // TextUtils.isEmpty rejects only null or zero-length text, so a string of spaces still
        // goes on to HybridUtil.
        if (!TextUtils.isEmpty(url)) {
            Intent intent = HybridUtil.getIntent(this, url, "", true);
            startNearActivity(intent);
        }
    }
    //选择时间框组件测试
    private void releaseScreenOn(){
        // The dialog's range runs from 6:00 to 19:00, set by setStartTime and setEndTime. The
        // listener only shows a toast built from the values it receives.
        DialogFactory.getTimeChooseDialogBuilder().setStartTime(6,0).setEndTime(19,0).build(this, new TimeSetListener() {
            @Override
            public void onSetTime(int hour, int minute, int year, int month) {
                StringBuilder builder = new StringBuilder();
                builder.append(":");
                builder.append(minute);
                builder.append("-");
                builder.append(year);
                builder.append("-");
                builder.append(month);
                String value = builder.toString();
                ToastUtil.showToastOnUiThread(SecretConfigActivity.this,"选择时间为--->"+value);
            }

            @Override
            public void onCancel() {

            }
        }).show();
        return;
    }
    private void initFragmentPreLollipop() {
        // Shows a loading dialog with a test message, built through DialogFactory.
        DialogFactory.getLoadingDialogBuilder().setMsg("测试等待框组件").build(this).show();
        return;
    }

    @OnCheckedChanged(R.id.cb_filter_post_form)
    void onCheckFilterPost(boolean isChecked){
        // Both branches simply save isChecked under config_filter_post_form.
        if(isChecked){
            spManager.save("config_filter_post_form", true);
        } else {
            spManager.save("config_filter_post_form", false);
        }
    }

    /**
     * 上传日志
     */
    @OnClick(R.id.rl_upload_log)
    void onClickUploadLog(){
        // If the file is missing, nothing is sent and only a toast is shown.
        final File logFile = LogFileManager.getInstance().getLogFile();
        if(!logFile.exists()){
            ToastUtil.showLong(this, "Log文件不存在！");
        }else{
            Observable.create(new Observable.OnSubscribe<Boolean>() {
                @Override
                public void call(Subscriber<? super Boolean> subscriber) {
                    // Emits the upload's success flag once. An exception thrown by the upload goes
                    // to onError instead.
                    subscriber.onNext(LogUploadManager.uploadLogFile(logFile).isUploadSuccess());

                }
            }).compose(ReactiveExecutor.<Boolean>asycTransformer())
                    .subscribe(new DefaultSubscriber<Boolean>(getContext()) {
                        @Override
                        public void onNext(Boolean resultSuccess) {
                            super.onNext(resultSuccess);
                            ToastUtil.showLong(SecretConfigActivity.this.getContext(), "日志文件上传成功！");
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                            ToastUtil.showLong(SecretConfigActivity.this.getContext(), "日志文件上传失败！");
                        }
                    });
        }
    }

    @OnClick(R.id.rl_del_expired_log)
    void onClickDelLog(){
        // The library instance only carries the expiry setting of 1 for CleanExpireLogFileTask,
        // which AsyncTaskExecutors then runs.
        CyrabexLogLibrary mLogLibrary = new CyrabexLogLibrary.Builder().expirePeriod(1).build();
        AsyncTaskExecutors.executeTask(new CleanExpireLogFileTask(getContext(), mLogLibrary));
    }


    @OnClick(R.id.tv_secret_config_restart_app)
    void onRestartAppClick(){
        // Read before the splits below, so the saved certificate flag follows the checkbox even
        // when a split throws.
        boolean isVerifyHttpsCertificate = cbHttpsVerify.isChecked();//是否是验证证书
        // Each URL is stored in ConstValue right after its own split. If one split gives fewer
        // than two pieces, the earlier URLs are already updated and the later ones keep their old
        // values.
        try {

            String fenmeVan = dropEditMerchantEnvFenmevan.getText();
            // For label-URL text the split gives the label and then the URL. Text with no dash
            // gives a one-element array, and reading index 1 then throws.
            String[] fenmevanUrl = fenmeVan.split("-");
            ConstValue.SERVER_BY_FENMEVAN_URL = fenmevanUrl[1];
            Timber.v("fenmevanUrl--"+fenmevanUrl[1]);
            // The second fenmevan URL changes only for this one offline address; otherwise it keeps
            // its earlier value.
            if(ConstValue.SERVER_BY_FENMEVAN_URL.equals("http://203.0.113.1:6202")){
                ConstValue.SERVER_BY_FENMEVAN_URL2="http://203.0.113.1:6202";
            }
            String qt = dropEditEnvQt.getText();
            String[] qtUrl = qt.split("-");
            ConstValue.SERVER_BY_QT_URL=qtUrl[1];
            Timber.v("qtUrl--"+qtUrl[1]);
            String pay=dropEditPay.getText();
            String[] payUrl=pay.split("-");
            ConstValue.PAY_URL = payUrl[1];
            Timber.v("payUrl--"+payUrl[1]);
            String payQuery=dropEditPayQuery.getText();
            String[] payQueryUrl=payQuery.split("-");
            ConstValue.PAY_TRADE_QUERY_URL=payQueryUrl[1];
            Timber.v("payQueryUrl--"+payQueryUrl[1]);

            Timber.v("isVerifyHttpsCertificate--"+isVerifyHttpsCertificate);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        // A new SpManager on the application context is used here. The setCommitMode call in
        // onCreate was made on the other instance.
        SpManager spManager = new SpManager(getApplicationContext());
        // Whatever ConstValue holds now is saved, including any value that a failed split left
        // unchanged.
        spManager.save("payServerUrl",ConstValue.PAY_URL);
        spManager.save("payQueryServerUrl",ConstValue.PAY_TRADE_QUERY_URL);
        spManager.save("fenmevanServerUrl",ConstValue.SERVER_BY_FENMEVAN_URL);
        spManager.save("haojinServerUrl2",ConstValue.SERVER_BY_FENMEVAN_URL2);
        spManager.save("qtServerUrl",ConstValue.SERVER_BY_QT_URL);
        spManager.save("verify_https_certificate", isVerifyHttpsCertificate);
        // Runs only after ConstValue is updated and every value is saved, so the rebuilt URLs
        // match what was stored.
        MerchantEnvironment.initServerApiUrl();
        ToastUtil.showToastOnUiThread(this,"设置成功,请强杀应用重启生效");
        finish();
    }

    @OnClick(R.id.btn_send_system_push)
    public void onClickSendSystemPushBtn() {

        // Builds a sample push and hands its JSON text directly to PushPresenter.handlePushMsg,
        // with the source tag gtpush.
        PushPresenter pushPresenter = new PushPresenter(getApplicationContext());
        Bundle bundle = new Bundle();
        bundle.putByteArray("payload",
                ("{\"sound\": \"default\", \"notice\": \"\", \"title\": \"\", \"logo\": \"\", "
                        + "\"msgid\": 6224491380856874195, \"content\": \"\\u5c0f\\u8fd1\\u63d0\\u9192\\u4f60\\uff1a\\u4f60"
                        + "\\u7684yyk003\\u6d3b\\u52a8\\u5df2\\u7ed3\\u675f\\uff0c\\u8d34\\u5fc3\\u5907\\u597d\\u6570\\u636e"
                        + "\\u62a5\\u544a\\uff0c\\u6e05\\u6670\\u5448\\u73b0\\u6d3b\\u52a8\\u6548\\u679c\\uff01#\\u6233~"
                        + "\\u7acb\\u5373\\u67e5\\u770b#\", \"actiontype\": 1, \"send_server_ts\": 1484034390634, \"act\": \"\","
                        + " \"link\": \"http://wx.payhost.example/near-v2/data-record.html?id=6222663908527977582\", \"type\": 0}")
                        .getBytes());
        pushPresenter.handlePushMsg(
                "{\"sound\": \"default\", \"notice\": \"\", \"title\": \"\", \"logo\": \"\", "
                        + "\"msgid\": 6224491380856874195, \"content\": \"\\u5c0f\\u8fd1\\u63d0\\u9192\\u4f60\\uff1a\\u4f60"
                        + "\\u7684yyk003\\u6d3b\\u52a8\\u5df2\\u7ed3\\u675f\\uff0c\\u8d34\\u5fc3\\u5907\\u597d\\u6570\\u636e"
                        + "\\u62a5\\u544a\\uff0c\\u6e05\\u6670\\u5448\\u73b0\\u6d3b\\u52a8\\u6548\\u679c\\uff01#\\u6233~"
                        + "\\u7acb\\u5373\\u67e5\\u770b#\", \"actiontype\": 1, \"send_server_ts\": 1484034390634, \"act\": \"\","
                        + " \"link\": \"http://wx.payhost.example/near-v2/data-record.html?id=6222663908527977582\", \"type\": 0}",
                "gtpush");
    }

    @OnClick(R.id.btn_send_data_push)
    public void onClickSendDataPushBtn() {

        // Sends the same message as onClickSendSystemPushBtn except that its type field is 31
        // instead of 0, so the two buttons exercise two message types.
        PushPresenter pushPresenter = new PushPresenter(getApplicationContext());
        Bundle bundle = new Bundle();
        bundle.putByteArray("payload",
                ("{\"sound\": \"default\", \"notice\": \"\", \"title\": \"\", \"logo\": \"\", "
                        + "\"msgid\": 6224491380856874195, \"content\": \"\\u5c0f\\u8fd1\\u63d0\\u9192\\u4f60\\uff1a\\u4f60"
                        + "\\u7684yyk003\\u6d3b\\u52a8\\u5df2\\u7ed3\\u675f\\uff0c\\u8d34\\u5fc3\\u5907\\u597d\\u6570\\u636e"
                        + "\\u62a5\\u544a\\uff0c\\u6e05\\u6670\\u5448\\u73b0\\u6d3b\\u52a8\\u6548\\u679c\\uff01#\\u6233~"
                        + "\\u7acb\\u5373\\u67e5\\u770b#\", \"actiontype\": 1, \"send_server_ts\": 1484034390634, \"act\": \"\","
                        + " \"link\": \"http://wx.payhost.example/near-v2/data-record.html?id=6222663908527977582\", \"type\": 31}")
                        .getBytes());
        pushPresenter.handlePushMsg(
                "{\"sound\": \"default\", \"notice\": \"\", \"title\": \"\", \"logo\": \"\", "
                        + "\"msgid\": 6224491380856874195, \"content\": \"\\u5c0f\\u8fd1\\u63d0\\u9192\\u4f60\\uff1a\\u4f60"
                        + "\\u7684yyk003\\u6d3b\\u52a8\\u5df2\\u7ed3\\u675f\\uff0c\\u8d34\\u5fc3\\u5907\\u597d\\u6570\\u636e"
                        + "\\u62a5\\u544a\\uff0c\\u6e05\\u6670\\u5448\\u73b0\\u6d3b\\u52a8\\u6548\\u679c\\uff01#\\u6233~"
                        + "\\u7acb\\u5373\\u67e5\\u770b#\", \"actiontype\": 1, \"send_server_ts\": 1484034390634, \"act\": \"\","
                        + " \"link\": \"http://wx.payhost.example/near-v2/data-record.html?id=6222663908527977582\", \"type\": 31}",
                "gtpush");
    }

    /**
     * 打印机测试
     */
    @OnClick(R.id.rl_print_test)
    public void onClickPrintTest(){
        // Opens the print test screen through startNearActivity.
        startNearActivity(PrintTestActivity.getCallingIntent(this));
    }
}
