/*
 * Guide screen that presents two coupon types on a two-page ViewPager and lets the merchant start
 * creating either one. A CreateCouponGuideModel from the intent decides which types are allowed,
 * which page opens first, whether a slide hint plays, and which tip text a refused tap shows.
 * parseGuideData must run before initViews because it builds the page views and adapter that
 * initViews wires up. A create tap starts CouponCreateActivity for a result; a RESULT_OK coming
 * back is handed to this screen's caller and closes the guide as well.
 */
package in.fenmevan.nearbymerchant.ui.activity.coupon;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyrabex.essential.manager.SpManager;
import com.cyrabex.essential.utils.ScreenUtil;
import com.cyrabex.essential.utils.ToastUtil;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.common.SpKey;
import in.fenmevan.nearbymerchant.manager.NearStatistic;
import in.fenmevan.nearbymerchant.model.coupon.CreateCouponGuideModel;
import in.fenmevan.nearbymerchant.ui.BaseActivity;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.activity.WebActivity;
import in.fenmevan.nearbymerchant.ui.adapter.ViewPagerAdapter;
import in.fenmevan.nearbymerchant.ui.custom.diaog.DialogFactory;
import in.fenmevan.nearbymerchant.widget.NearAnimationListener;

import java.util.ArrayList;
import java.util.List;

public class CreateCouponGuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * Both create buttons use this request code, and onActivityResult does not check it.
     */
    public static final int ARG_REQUEST_CODE = 2;

    @InjectView(R.id.rl_coupon_create_guide_root)
    RelativeLayout rlCouponCreateGuideRoot;
    @InjectView(R.id.vp_create_coupon_guide)
    ViewPager vpCreateCouponGuide;

    @InjectView(R.id.iv_point0)
    ImageView ivPoint0;
    @InjectView(R.id.iv_point1)
    ImageView ivPoint1;

    @InjectView(R.id.guide_tv_recommend)
    TextView tvRecommend;
    @InjectView(R.id.tv_recommend_tip)
    RelativeLayout tvRecommendTip;

    /**
     * Filled in parseGuideData: index 0 holds the share-reward page and index 1 the pay-reward
     * page, which the dot and button lookups rely on.
     */
    private List<View> pageViews = new ArrayList<>();
    private ViewPagerAdapter pagerAdapter = null;
    private CreateCouponGuideModel guideModel = null;
    /**
     * Kept so onDestroy can cancel a running slide hint.
     */
    private ObjectAnimator slideAnimator = null;

    public static Intent getCallingIntent(Context context, CreateCouponGuideModel guideModel) {
        Intent intent = new Intent();
        intent.setClass(context, CreateCouponGuideActivity.class);
        // This key must match the one read in parseGuideData.
        intent.putExtra("guide_data", guideModel);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_coupon_guide);
        ButterKnife.inject(this);

        parseGuideData(getIntent());
        // Without a model there is nothing to show; parseGuideData has already shown a toast and
        // finished.
        if ( guideModel == null ) {
            return;
        }
        initViews();

        if ( guideModel.isShowSlipAnim() ) {
            Log.i("CreateCouponGuideAct", "onResume: 加载切换动画");
            startSlideAnimation();
        }

        // The tip appears until the recommend button has been tapped once, since that tap stores
        // false under the same key read here.
        showRecommendTipIfNeeded();
        ScreenUtil.setStatusBarTransparentWithLayoutTop(this, rlCouponCreateGuideRoot);
    }

    @Override
    protected BaseFragment onCreateFragment() {
        return null;
    }

    private void showRecommendTipIfNeeded() {
        if ( SpManager.getInstance(getContext()).getBoolean("is_show_coupon_recommend", true) ) {
            animateRecommendTipIn();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the update listener from scrolling the pager after the screen is gone.
        if ( slideAnimator!=null ) {
            slideAnimator.cancel();
            slideAnimator = null;
        }
    }

    private void parseGuideData(Intent intent) {
        guideModel = intent.getParcelableExtra("guide_data");
        if ( guideModel == null ) {
            ToastUtil.showShort(getApplicationContext(), getString(R.string.common_param_error_please_retry));
            finish();
        }

        View view1 = LayoutInflater.from(this).inflate(R.layout.view_create_coupon_guide1, null);
        View view0 = LayoutInflater.from(this).inflate(R.layout.view_create_coupon_guide0, null);

        int screenWidth  = ScreenUtil.getScreenWidth(getApplicationContext());
        int screenHeight = ScreenUtil.getScreenHeight(getApplicationContext());

        // Space left for the pager is the screen height minus 200dp and the status bar.
        screenHeight = screenHeight - ScreenUtil.dip2px(getContext(), 200f) - ScreenUtil.getStatusHeight(this);

        // Height a page needs at its fixed aspect: (width − 100dp) × 1.67. For a 1080px screen at
        // density 3 that is (1080 − 300) × 1.67 = 1302px, while the space left is 1920 − 600 − 72
        // = 1248px, so the pager gets 1248.
        int guideHeight  = (int) ((screenWidth - ScreenUtil.dip2px(getApplicationContext(), 100f)) * 1.67);

        // The pager takes the smaller of the two heights, so pages never push the bottom controls
        // off screen.
        if ( guideHeight <= screenHeight ) {
            screenHeight = guideHeight;
        }

        ViewGroup.LayoutParams params = vpCreateCouponGuide.getLayoutParams();
        params.height = screenHeight;
        params.width  = ViewGroup.LayoutParams.MATCH_PARENT;
        vpCreateCouponGuide.setLayoutParams(params);

        // Insertion order sets the page positions.
        pageViews.add(view0);
        pageViews.add(view1);

        pagerAdapter = new ViewPagerAdapter(pageViews);
    }

    private void initViews() {
        setHasAppBar(false);

        // With clipping off and a 12dp margin, the pages keep a visible gap between them while
        // scrolling.
        vpCreateCouponGuide.setClipToPadding(false);
        vpCreateCouponGuide.addOnPageChangeListener(this);
        vpCreateCouponGuide.setPageMargin(ScreenUtil.dip2px(getApplicationContext(), 12f));
        vpCreateCouponGuide.setAdapter(pagerAdapter);

        TextView createPayReward     = (TextView) pageViews.get(1).findViewById(R.id.btn_create_pay_reward_coupon);
        TextView payRewardCheckEffect = (TextView) pageViews.get(1).findViewById(R.id.tv_pay_reward_coupon_check_use_effect);

        TextView createShareReward    = (TextView) pageViews.get(0).findViewById(R.id.btn_create_share_reward_coupon);
        TextView shareRewardCheckEffect = (TextView) pageViews.get(0).findViewById(R.id.tv_share_reward_coupon_check_use_effect);

        // Joint accounts lose both "check effect" links and get different recommend text; other
        // accounts get the links back explicitly.
        if ( SpManager.getInstance(getContext()).getBoolean(SpKey.BOOLEAN_IS_JOINT, false)) {
            payRewardCheckEffect.setVisibility(View.GONE);
            shareRewardCheckEffect.setVisibility(View.GONE);
            tvRecommend.setText(getString(R.string.coupon_create_recommend_joint));
        } else {
            payRewardCheckEffect.setVisibility(View.VISIBLE);
            shareRewardCheckEffect.setVisibility(View.VISIBLE);
            tvRecommend.setText(getString(R.string.coupon_create_recommend));
        }

        createPayReward.setOnClickListener(view -> onCreatePayRewardClick(view));
        createShareReward.setOnClickListener(view -> onCreateShareRewardClick(view));

        payRewardCheckEffect.setOnClickListener(view -> onPayExampleClick(view));
        shareRewardCheckEffect.setOnClickListener(view -> onShareExampleClick(view));

        // A disallowed type is only greyed; its button stays clickable so the click handler can
        // show why it is refused.
        if ( !guideModel.isCanCreatePayRewardCoupon() ) {
            createPayReward.setBackgroundResource(R.drawable.shape_gray_corner_solid);
        }

        if ( !guideModel.isCanCreateShareRewardCoupon() ) {
            createShareReward.setBackgroundResource(R.drawable.shape_gray_corner_solid);
        }

        // Uses the smooth-scroll form of setCurrentItem to pick the starting page.
        if ( guideModel.isCanCreateShareRewardCoupon() ) { // 可创建哪个类型默认显示哪一个
            vpCreateCouponGuide.setCurrentItem(0, true);
        } else {
            vpCreateCouponGuide.setCurrentItem(1, true);
        }
    }

    /**
     * Logs the tap, then either starts creation with the model's server time and this type's code,
     * or shows the model's refusal tip in a single-button dialog.
     */
    public void onCreatePayRewardClick(View view) {
        NearStatistic.onEvent(getApplicationContext(), "COUPON_START_COUNT", "rebate");
        if ( guideModel.isCanCreatePayRewardCoupon() ) {
            startNearActivityForResult(CouponCreateActivity.getCallIntent(this, guideModel.getCurrentServerTime(), "20"), ARG_REQUEST_CODE);
        } else {
            DialogFactory.getSingleBtnDialogBuilder()
                    .setTitle("")
                    .setMsg(guideModel.getForbiddenCreatePayRewardCouponTip())
                    .build(getContext())
                    .show();
        }

    }

    /**
     * Same flow as the pay-reward handler, but for the share-reward type, its own code and its own
     * refusal tip.
     */
    public void onCreateShareRewardClick(View view) {
        NearStatistic.onEvent(getApplicationContext(), "COUPON_START_COUNT", "share");
        if ( guideModel.isCanCreateShareRewardCoupon() ) {
            startNearActivityForResult(CouponCreateActivity.getCallIntent(this, guideModel.getCurrentServerTime(), "21"), ARG_REQUEST_CODE);
        } else {
            DialogFactory.getSingleBtnDialogBuilder()
                    .setTitle("")
                    .setMsg(guideModel.getForbiddenCreateShareRewardCouponTip())
                    .build(getContext())
                    .show();
        }
    }

    /**
     * Opens the pay-reward example page in the in-app web screen after logging the tap.
     */
    public void onPayExampleClick(View view) {
        NearStatistic.onEvent(getApplicationContext(), "COUPON_EXAMPLE_COUNT", "rebate");
        startActivity(WebActivity.getIntent(this, "http://wx.coupons.example/near/coupon-introduction-plus.html#co-spend", "", false));
    }

    public void onShareExampleClick(View view) {
        NearStatistic.onEvent(getApplicationContext(), "COUPON_EXAMPLE_COUNT", "share");
        startActivity(WebActivity.getIntent(this, "http://wx.coupons.example/near/coupon-introduction-plus.html#co-share", "", false));
    }

    private void resetPageDots() {
        ivPoint0.setImageResource(R.drawable.img_dot_transparent);
        ivPoint1.setImageResource(R.drawable.img_dot_transparent);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // ViewPager calls this repeatedly while a page is scrolling, so the event can be logged
        // many times for one swipe.
        NearStatistic.onEvent(getApplicationContext(), "COUPON_TYPE_SLIDE_COUNT");
    }

    @Override
    public void onPageSelected(int position) {
        updatePageDots(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Exactly one dot is filled for positions 0 and 1; any other position leaves both empty.
     */
    private void updatePageDots(int position) {
        resetPageDots();
        switch (position) {
            case 0:
                ivPoint0.setImageResource(R.drawable.img_dot);
                break;
            case 1:
                ivPoint1.setImageResource(R.drawable.img_dot);
                break;
            default:
                break;
        }
    }

    /**
     * Plays a hint that the pager can scroll: after 500ms the value runs 0 → half the screen width
     * → 0 over 1200ms. On a 1080px screen it peaks at 540px.
     */
    private void startSlideAnimation() {
        int screenWidth = ScreenUtil.getScreenWidth(getApplicationContext()) / 2;
        slideAnimator = ObjectAnimator.ofFloat(vpCreateCouponGuide, "translationA", 0, screenWidth, 0);
        slideAnimator.setStartDelay(500);
        slideAnimator.setDuration(1200);
        slideAnimator.setInterpolator(new DecelerateInterpolator());
        // Each frame scrolls the pager to the animated value, which makes it peek at the next page
        // and return.
        slideAnimator.addUpdateListener(animation -> scrollPager(animation));
        slideAnimator.start();
    }

    public void scrollPager(ValueAnimator animation) {
        // The float value is truncated to whole pixels before scrolling.
        int x = ((Float) animation.getAnimatedValue()).intValue();
        vpCreateCouponGuide.scrollTo(x, 0);
    }

    private void animateRecommendTipIn() {
        // The pivot sits 10dp from the right edge at the top, so the tip grows out of its
        // top-right corner.
        final int pivotX = ScreenUtil.getScreenWidth(getContext()) - ScreenUtil.dip2px(getContext(), 10);
        // Values 0 → 1 → 1.02 → 1 give a small overshoot before settling at full size.
        ObjectAnimator zoomInAnimator =
                ObjectAnimator.ofFloat(
                        tvRecommendTip,
                        "translationB",
                        0.0f,
                        1.0f,
                        1.02f,
                        1.0f );

        zoomInAnimator.setStartDelay(500);
        zoomInAnimator.setDuration(500);
        zoomInAnimator.setInterpolator(new DecelerateInterpolator());
        zoomInAnimator.addListener(new NearAnimationListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Collapsing and hiding the tip before making it visible means it first appears at
                // zero size, only once the 500ms delay has ended.
                tvRecommendTip.setScaleX(0.0f);
                tvRecommendTip.setScaleY(0.0f);
                tvRecommendTip.setPivotX(pivotX);
                tvRecommendTip.setPivotY(0);
                tvRecommendTip.setAlpha(0);
                tvRecommendTip.setVisibility(View.VISIBLE);
            }
        });
        zoomInAnimator.addUpdateListener(animation -> updateRecommendTipScale(animation));
        zoomInAnimator.start();
    }

    public void updateRecommendTipScale(ValueAnimator animation) {
        // One value drives scale and alpha together, so the tip fades in as it grows.
        float scale = (Float) animation.getAnimatedValue();
        tvRecommendTip.setScaleX(scale);
        tvRecommendTip.setScaleY(scale);
        tvRecommendTip.setAlpha(scale);
    }

    private void hideRecommendTip() {
        // The second alpha call replaces the first, so this is a 300ms linear fade to transparent.
        tvRecommendTip.animate()
                .alpha(1)
                .alpha(0)
                .setDuration(300)
                .setInterpolator(new LinearInterpolator())
                .start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The create screen's result, including its data, is handed on to this screen's caller.
        // Only RESULT_OK closes the guide; any other result leaves it open for another try.
        setResult(resultCode, data);
        if ( resultCode == RESULT_OK ) {
            finish();
        }
    }

    @OnClick(R.id.iv_back)
    void onBackBtnClick() {
        finish();
    }

    @OnClick(R.id.guide_tv_recommend)
    void onRecommendBtnClick() {
        // Logs the tap, fades the tip, opens the recommendation page and stores false so later
        // visits skip the tip.
        NearStatistic.onEvent(getContext(), "COUPON_STYPE_OTHER_SETTING");
        hideRecommendTip();
        startActivity(WebActivity.getIntent(getContext(), "http://wx.coupons.example/near-v2/coupon-recommend.html", "", false));
        SpManager.getInstance(getContext()).save("is_show_coupon_recommend", false);
    }
}
