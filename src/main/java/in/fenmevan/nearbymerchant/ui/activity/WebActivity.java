/*
 * Shows web content in a WebLogicFragment and lets that content open further screens, including
 * more WebActivity instances chained through results. The static builders put the URL, title and
 * flags into the intent, and onCreate reads them back, parses optional JSON page parameters and
 * adds the fragment once. openUriActivity starts a child with REQUEST_CODE_NEW_WEB_ACTIVITY, and
 * clearTopWebActivity finishes with a flag. onActivityResult uses that flag to close each parent
 * in turn and forwards every other result to the fragment.
 */
package in.fenmevan.nearbymerchant.ui.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.cyrabex.essential.di.HasComponent;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.di.components.DaggerManageComponent;
import in.fenmevan.nearbymerchant.di.components.ManageComponent;
import in.fenmevan.nearbymerchant.di.modules.ActivityModule;
import in.fenmevan.nearbymerchant.di.modules.ManageModule;
import in.fenmevan.nearbymerchant.ui.BaseActivity;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.fragment.WebLogicFragment;
import in.fenmevan.nearbymerchant.view.WebInteraction;

import org.json.JSONException;
import org.json.JSONObject;

public class WebActivity extends BaseActivity implements HasComponent<ManageComponent>,WebInteraction {
    public static final String TAG = WebActivity.class.getSimpleName();

    public static final String ARG_WEB_URL = "webURL";
    public static final String ARG_TITLE = "title";
    public static final String ARG_FROM_POST = "fromPost";
    public static final String ARG_IS_WEBVIEW_BACK_HISTORY = "isWebViewBackHistory";
    public static final String ARG_FLAG_FINISH_ACTIVITY = "finish_flag";

    public static final int REQUEST_CODE_NEW_WEB_ACTIVITY = 15;

    private WebLogicFragment logicFragment;

    /**
     * Used for in-app links; isWebViewBackHistory is passed on to the fragment, and fromPost is
     * left unset, so onCreate reads it as false.
     */
    public static Intent getIntent(Context context, String url, String title, boolean isWebViewBackHistory) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(ARG_WEB_URL, url);
        intent.putExtra(ARG_TITLE, title);
        intent.putExtra(ARG_IS_WEBVIEW_BACK_HISTORY, isWebViewBackHistory);
        return intent;
    }

    /**
     * Push entry point: sets fromPost to true and leaves isWebViewBackHistory unset, so onCreate
     * reads it as false.
     */
    public static Intent getPushIntent(Context context, String url, String title) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(context, WebActivity.class));
        intent.putExtra(ARG_WEB_URL, url);
        intent.putExtra(ARG_TITLE, title);
        intent.putExtra(ARG_FROM_POST, true);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean isWebViewBackHistory = false;
        boolean fromPost = false;

        String weburl;
        String title;
        // getIntent() here is the Activity's own no-argument method, not the static builder of the
        // same name.
        if (getIntent() != null) {
            isWebViewBackHistory = getIntent().getBooleanExtra(ARG_IS_WEBVIEW_BACK_HISTORY, false);
            fromPost = getIntent().getBooleanExtra(ARG_FROM_POST, false);
            weburl = getIntent().getStringExtra(ARG_WEB_URL);
            title = getIntent().getStringExtra(ARG_TITLE);
            String paramsStr = getIntent().getStringExtra("arg_html_params");
            JSONObject params = null;
            try {
                // The params are parsed only when the extra is non-empty; bad JSON is logged,
                // params stays null, and the fragment is still created with null params. None of
                // the builders here set this extra.
                if (!TextUtils.isEmpty(paramsStr)) {
                    params = new JSONObject(paramsStr);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Reuses a fragment already added, so a recreated activity does not stack a second
            // one; in that case the extras are not passed to createFragment again.
            logicFragment = findAddedFragment(WebLogicFragment.class);
            if (logicFragment == null) {
                logicFragment = WebLogicFragment.createFragment(weburl, title, params, true, isWebViewBackHistory, fromPost);
                addFragment(logicFragment);
            }
        } else {
            showToast(getString(R.string.data_error_please_retry));
            finish();
        }
        setHasAppBar(false);
    }



    @Override
    protected BaseFragment onCreateFragment() {
        return null;
    }

    @Override
    public void returnToMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void openUriActivity(Intent intent) {// jump to new activity
        startNearActivityForResult(intent, REQUEST_CODE_NEW_WEB_ACTIVITY);
    }

    @Override
    public void clearTopWebActivity() {
        Intent intent = new Intent();
        intent.putExtra(ARG_FLAG_FINISH_ACTIVITY, true);
        // RESULT_OK together with the finish flag tells the parent WebActivity to close as well.
        setActivityResult(RESULT_OK, intent);
        finishActivity();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Example: A opens B and B opens C, each with code 15; when C calls clearTopWebActivity, B
        // gets the flag and clears itself, then A does the same. Any other result goes to the
        // fragment.
        if(requestCode == REQUEST_CODE_NEW_WEB_ACTIVITY
            && resultCode == RESULT_OK
            && data != null
            && data.getBooleanExtra(ARG_FLAG_FINISH_ACTIVITY, false)) {// the opened activity asked to close this one too
            clearTopWebActivity();
        } else {
            logicFragment.onActivityResult(requestCode,resultCode,data);
        }
    }

    @Override
    public ManageComponent getComponent() {
        return DaggerManageComponent.builder().applicationComponent(getApplicationComponent())
                .activityModule(new ActivityModule(this)).manageModule(new ManageModule())
                .build();
    }

    @Override
    public void gotoScanQrcodeActivityForResult(int reqCode) {
        Intent intent=new Intent();
        // Implicit intent on a custom scheme; whichever activity handles it returns its result to
        // onActivityResult, and from there to the fragment unless the result carries the finish
        // flag under code 15.
        intent.setData(Uri.parse("nearmcht://view-scan-qrcode"));
        startActivityForResult(intent,reqCode);
    }

    @Override
    public void gotoShareActivityForResult(int requestCode) {
        showToast("跳转到分享界面，暂未实现");
    }
}
