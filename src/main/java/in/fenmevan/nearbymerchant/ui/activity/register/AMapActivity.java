/*
 * Lets the user pick a shop address on a map or through a keyword place search, with the two
 * fragments kept in separate containers. Focusing the keyword field switches to the search list,
 * and the cancel button switches back to the map. Every text change or search key press asks the
 * search fragment to search around the map's current location. The back button logs a statistics
 * event and closes the activity.
 */
package in.fenmevan.nearbymerchant.ui.activity.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyrabex.essential.di.HasComponent;
import com.cyrabex.essential.ui.NearFragment;
import com.cyrabex.essential.utils.InputTypeUtil;
import com.cyrabex.essential.utils.ScreenUtil;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.di.components.DaggerUserComponent;
import in.fenmevan.nearbymerchant.di.components.UserComponent;
import in.fenmevan.nearbymerchant.di.modules.ActivityModule;
import in.fenmevan.nearbymerchant.di.modules.UserModule;
import in.fenmevan.nearbymerchant.manager.NearStatistic;
import in.fenmevan.nearbymerchant.ui.BaseActivity;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.fragment.register.AMapFragment;
import in.fenmevan.nearbymerchant.ui.fragment.register.PoiSearchFragment;
import in.fenmevan.nearbymerchant.utils.ResourceUtil;
import in.fenmevan.nearbymerchant.utils.StatusBarUtil;
import in.fenmevan.nearbymerchant.widget.NearTextWatcher;

/**
 * 店铺地址选择：地图与地点搜索
 */
public class AMapActivity extends BaseActivity implements HasComponent<UserComponent> {

    public static final String SELECT_RESULT = "result";
    private AMapFragment mapFragment;
    private PoiSearchFragment searchFragment;

    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, AMapActivity.class);
        return intent;
    }

    @InjectView(R.id.et_keyword)
    EditText etKeyword;
    @InjectView(R.id.layout_fragment_map)
    FrameLayout layoutFragmentMap;
    @InjectView(R.id.layout_fragment_search)
    FrameLayout layoutFragmentSearch;
    @InjectView(R.id.rl_top)
    RelativeLayout rlTop;
    @InjectView(R.id.tv_cancel)
    TextView tvCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amap);
        ButterKnife.inject(this);
        keepScreenOn();
        // Fragments already added are looked up first, so existing instances are reused after
        // recreation; if either is missing, both are created and added again.
        mapFragment = findAddedFragment(AMapFragment.class);
        searchFragment = findAddedFragment(PoiSearchFragment.class);
        if (mapFragment == null || searchFragment == null) {
            mapFragment = AMapFragment.newInstance();
            searchFragment = PoiSearchFragment.newInstance();
            addFragment(mapFragment, R.id.layout_fragment_map);
            addFragment(searchFragment, R.id.layout_fragment_search);
        }
        // The map is shown first; the search fragment appears only when the keyword field gains
        // focus.
        showFragment(mapFragment);

        etKeyword.setOnFocusChangeListener((v, hasFocus) -> onKeywordFocusChange(v, hasFocus));
        etKeyword.setOnEditorActionListener((textView, actionId, event) -> onKeywordEditorAction(textView, actionId, event));
        etKeyword.addTextChangedListener(new NearTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Every keystroke starts a new search with the current text and the map's
                // location, and so does the clear in onClickCancel.
                searchFragment.startSearch(mapFragment.getCurrMapLocation(), s.toString());

            }
        });
    }

    public void onKeywordFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            initFragmentPreLollipop();
        }
    }

    public boolean onKeywordEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchFragment.startSearch(mapFragment.getCurrMapLocation(), etKeyword.getText().toString());
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        return false;
    }

    /**
     * Supplies an empty arguments bundle if the fragment has none, then adds it tagged with its
     * class name and puts the transaction on the back stack. The commit goes through even after
     * state was saved, but the change may be lost if the activity is later restored.
     */
    public void addFragment(NearFragment nearFragment, int id) {
        if (nearFragment.getArguments() == null) {
            nearFragment.setArguments(new Bundle());
        }
        FragmentTransaction ft = supportFragmentManager.beginTransaction();
        ft.add(id, nearFragment, nearFragment.getClass().getName());
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();

    }

    private void keepScreenOn() {
        // Sets the app bar title, colors and back button and tints the status bar white; the back
        // button leads to onNavigationClick.
        appBar = getAppBar();

        appBar.setTitle(getString(R.string.title_shop_address));
        appBar.setTitleColor(ResourceUtil.getColor(getResources(), R.color.palette_black));
        appBar.setLeftNavigation(R.drawable.btn_back_orange, view -> onNavigationClick(view));
        appBar.setShowRight(false);
        appBar.setBackgroundResourceX(R.color.palette_white);
        StatusBarUtil.setColor(this, ResourceUtil.getColor(getResources(), R.color.palette_white));

    }

    public void onNavigationClick(View view) {
        releaseScreenOn();
    }

    private void releaseScreenOn() {
        // Records the exit event before finishing.
        NearStatistic.onSdkEvent(getContext().getApplicationContext(), "SIGNUP_SHOPINFORMATION_EXIT_ADDRESS_COUNT");
        finish();
    }

    @Override
    protected BaseFragment onCreateFragment() {
        // No fragment is returned here; this activity adds its two fragments itself in onCreate.
        return null;
    }

    @OnClick(R.id.tv_cancel)
    public void onClickCancel() {
        // Moving focus to the top bar takes it off the keyword field so the keyboard can close.
        // The view switches back before the text is cleared, so the search that the clear triggers
        // runs on the now hidden search fragment.
        rlTop.setFocusableInTouchMode(true);
        rlTop.requestFocus();
        InputTypeUtil.closeSoftKeyBoard(this, etKeyword);
        postInitFragmentRunnable();
        etKeyword.getText().clear();
    }

    @Override
    public UserComponent getComponent() {
        return DaggerUserComponent.builder().applicationComponent(getApplicationComponent())
                .activityModule(new ActivityModule(this))
                .userModule(new UserModule())
                .build();
    }

    // switches to the search list
    private void initFragmentPreLollipop() {
        ((RelativeLayout.LayoutParams) etKeyword.getLayoutParams()).rightMargin = 0;
        // With the right margin removed just above, the map container is hidden and the search
        // list and cancel button are shown. An empty-keyword search fills the list before the user
        // types.
        layoutFragmentMap.setVisibility(View.GONE);
        layoutFragmentSearch.setVisibility(View.VISIBLE);
        tvCancel.setVisibility(View.VISIBLE);
        showFragment(searchFragment);
        hideFragment(mapFragment);
        searchFragment.startSearch(mapFragment.getCurrMapLocation(), "");
    }

    // switches back to the map
    private void postInitFragmentRunnable() {
        ((RelativeLayout.LayoutParams) etKeyword.getLayoutParams()).rightMargin = ScreenUtil.dip2px(this, 15.0F);
        // Restores the 15dp margin and reverses each visibility change made by
        // initFragmentPreLollipop; no search is started here.
        layoutFragmentMap.setVisibility(View.VISIBLE);
        layoutFragmentSearch.setVisibility(View.GONE);
        tvCancel.setVisibility(View.GONE);
        showFragment(mapFragment);
        hideFragment(searchFragment);

    }
}
