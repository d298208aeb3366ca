/*
 * Shows a five-page swipeable introduction with a row of five indicator dots and, from its last
 * page, sends the user on to the main screen or the login screen. onCreate makes the window full
 * screen, inflates the layout, binds the views and loads the user cache, then calls keepScreenOn.
 * keepScreenOn hides the app bar, lists the dots, builds the pages through releaseScreenOn and
 * createGuidePage, and wires a page listener. On each page change the listener swaps the dot
 * drawables with updateDotColors and moves the selected state with selectDot, and the button on
 * the last page runs navigateAfterGuide.
 */
package in.fenmevan.nearbymerchant.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.cache.UserCache;
import in.fenmevan.nearbymerchant.ui.BaseActivity;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewVersionGuideActivity extends BaseActivity{

    @InjectView(R.id.iv_dot1)
    ImageView ivDot1;
    @InjectView(R.id.iv_dot2)
    ImageView ivDot2;
    @InjectView(R.id.iv_dot3)
    ImageView ivDot3;
    @InjectView(R.id.iv_dot4)
    ImageView ivDot4;
    @InjectView(R.id.iv_dot5)
    ImageView ivDot5;

    /**
     * guide page
     */
    @InjectView(R.id.vp_guide)
    ViewPager vpGuide;
    /**
     * point
     */
    private List<ImageView> dotViews = new ArrayList<>();
    @InjectView(R.id.rl_indicator_bg)
    RelativeLayout rlIndicatorBg;
    @InjectView(R.id.ll_indicator_container)
    LinearLayout llIndicatorContainer;

    private UserCache userCache;

    private ViewPagerAdapter pagerAdapter = null;

    public static Intent getCallingIntent(Context context) {

        return new Intent(context, NewVersionGuideActivity.class);
    }

    @Override
    protected BaseFragment onCreateFragment() {

        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_new_version_guide);
        // Binding has to happen before keepScreenOn, which reads the dot fields and vpGuide.
        ButterKnife.inject(this);

        // The cache is read later by navigateAfterGuide to decide where the user goes after the
        // guide.
        userCache = UserCache.getInstance(this.getContext());

        keepScreenOn();
    }

    /**
     * Sets up the indicator dots and the guide pages.
     */
    private void keepScreenOn() {

        appBar.setVisibility(View.GONE);
        // Dots are added in page order, so dotViews.get(position) is the dot for the page at that
        // position; the list holds five entries, matching the five pages built by releaseScreenOn.
        dotViews.add(ivDot1);
        dotViews.add(ivDot2);
        dotViews.add(ivDot3);
        dotViews.add(ivDot4);
        dotViews.add(ivDot5);

        pagerAdapter = new ViewPagerAdapter(releaseScreenOn());
        pagerAdapter.setChildPagerWidthRatio(1.0F);

        vpGuide.setAdapter(pagerAdapter);
        vpGuide.addOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {

                    @Override
                    public void onPageScrolled(int i, float v, int i2) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // For example, swiping to page 2 switches all dots to the white drawable
                        // and then marks only ivDot3 as selected.
                        updateDotColors(position);
                        selectDot(position);
                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {

                    }
                });

        vpGuide.setCurrentItem(0);
        // The first dot is selected directly rather than waiting for onPageSelected, so it is
        // marked as soon as setup ends.
        selectDot(0);
        onPageReset(0);
    }


    private void updateDotColors(int position) {

        // Only the first page gets orange dots, and positions 1 to 4 get white; only the drawable
        // changes here, and the selected state is left to selectDot.
        if (position == 0) {
            //first page uses orange dots
            ivDot1.setImageResource(R.drawable.selector_banner_indicator_orange);
            ivDot2.setImageResource(R.drawable.selector_banner_indicator_orange);
            ivDot3.setImageResource(R.drawable.selector_banner_indicator_orange);
            ivDot4.setImageResource(R.drawable.selector_banner_indicator_orange);
            ivDot5.setImageResource(R.drawable.selector_banner_indicator_orange);

        } else {
            //the other pages use white dots
            ivDot1.setImageResource(R.drawable.selector_banner_indicator_white);
            ivDot2.setImageResource(R.drawable.selector_banner_indicator_white);
            ivDot3.setImageResource(R.drawable.selector_banner_indicator_white);
            ivDot4.setImageResource(R.drawable.selector_banner_indicator_white);
            ivDot5.setImageResource(R.drawable.selector_banner_indicator_white);
        }
    }

    private List<View> releaseScreenOn() {

        List<View> guidePages = new ArrayList<>();

        // Must stay equal to the number of dots and to the cases in createGuidePage, which returns
        // null for any position it has no case for.
        int guidePageSize = 5;

        for (int i = 0; i < guidePageSize; ++i) {
            View page = createGuidePage(i);
            guidePages.add(page);
        }
        return guidePages;
    }

    /**
     * Clears every dot first so that exactly one dot is selected afterwards; position must be from
     * 0 to 4, or get throws IndexOutOfBoundsException.
     */
    private void selectDot(int position) {
        // 初始化底部圆点
        initFragmentPreLollipop();
        // 设置选中圆点状态
        dotViews.get(position).setSelected(true);
    }


    /**
     * Clears the selected state of all dots.
     */
    private void initFragmentPreLollipop() {

        for (ImageView dot : dotViews) {
            dot.setSelected(false);
        }
    }


    /**
     * @param position Page position.
     * @return Guide page instance.
     */
    private View createGuidePage(int position) {

        View page = null;

        LayoutInflater inflater = LayoutInflater.from(this.getContext());
        // Each position inflates its own layout with no parent; only the last page, position 4,
        // gets a click handler on its use-now text.
        switch (position) {
            case 0:
                page = inflater.inflate(R.layout.view_new_version_guide1, null);
                break;
            case 1:
                page = inflater.inflate(R.layout.view_new_version_guide2, null);
                break;
            case 2:
                page = inflater.inflate(R.layout.view_new_version_guide3, null);

                break;
            case 3:
                page = inflater.inflate(R.layout.view_new_version_guide4, null);

                break;
            case 4:
                page = inflater.inflate(R.layout.view_new_version_guide5, null);
                TextView tvUseNow = (TextView)page.findViewById(R.id.tv_use_now);
                tvUseNow.setOnClickListener(this::navigateAfterGuide);
                break;
        }
        return page;
    }

    private void onPageReset(int position) {

    }


    public void navigateAfterGuide(View view){
        // A logged-in user goes to MainActivity and anyone else goes to LoginActivity; either way,
        // the guide is then closed by finishActivity.
        if (userCache.hasLogin()) {
            startNearActivity(MainActivity.getCallingIntent(getContext()));
        } else {
            startNearActivity(LoginActivity.getCallingIntent(getContext()));
        }

        finishActivity();

    }

    @Override
    public void finish() {

        super.finish();
    }
}
