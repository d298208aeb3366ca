/*
 * A ViewPager on a BannerViewAdapter whose pages are center-cropped image views made by
 * createPage. While looping is on, loopTask is kept posted with a 3000ms delay. showNextPage moves
 * one page forward and posts the task again. Touches, stopLoop and detaching take the task off the
 * queue, and onMeasure derives the height from the width when a ratio is set.
 */
package in.fenmevan.nearbymerchant.ui.custom.banner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import unnamed.InfinityLoopViewPagerHolderCreator;
import unnamed.InfinityLoopViewPagerRunnable;

/**
 * Image banner that can be swiped endlessly in both directions and, while looping, moves to the
 * next image every few seconds. Its height follows its width through the ratio.
 */
public class InfinityLoopViewPager extends ViewPager {

    private static final int LOOP_INTERVAL = 3000;

    /**
     * Width divided by height; 0 keeps the measured height.
     */
    private float ratio = 0;

    /**
     * True between startLoop and stopLoop. It keeps its value through setUrls, touches and
     * detaching, so each of these can resume the timer.
     */
    private boolean looping = false;

    /**
     * A single instance, so removeCallbacks finds the copy queued earlier.
     */
    private final Runnable loopTask = InfinityLoopViewPagerRunnable.create(this);

    public InfinityLoopViewPager(Context context) {
        super(context);
    }

    public InfinityLoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRatio(float ratio) {
        if (this.ratio != ratio) {
            this.ratio = ratio;
            requestLayout();
        }
    }

    /**
     * Replaces the pages with the given images, starting in the middle of the loop on the first
     * one.
     */
    public void setUrls(List<String> urls, ViewPagerListener listener) {
        BannerViewAdapter adapter = new BannerViewAdapter(urls, InfinityLoopViewPagerHolderCreator.create(this), listener);
        setAdapter(adapter);
        if (urls.size() > 1) {
            // With 3 URLs the pager opens on page 600, and 600 % 3 = 0 gives the first image, with
            // 600 pages to swipe back through.
            setCurrentItem(urls.size() * BannerViewAdapter.LOOP_ROUNDS, false);
        }
        if (looping) {
            // Restarts the full interval for the new pages.
            startLoop();
        }
    }

    public void startLoop() {
        looping = true;
        // The task is removed first, so repeated calls never leave two chains of it queued.
        removeCallbacks(loopTask);
        postDelayed(loopTask, LOOP_INTERVAL);
    }

    public void stopLoop() {
        looping = false;
        removeCallbacks(loopTask);
    }

    private void showNextPage() {
        if (!looping) {
            return;
        }
        // Pages don't change with one image or none, but the task is still posted again, so the
        // timer keeps ticking.
        if (getAdapter() != null && getAdapter().getCount() > 1) {
            setCurrentItem(getCurrentItem() + 1, true);
        }
        postDelayed(loopTask, LOOP_INTERVAL);
    }

    /**
     * A finger on the banner holds the loop; it restarts when the finger lifts.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(loopTask);
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && looping) {
            removeCallbacks(loopTask);
            // Reposting after the finger lifts gives a full interval before the next automatic
            // move.
            postDelayed(loopTask, LOOP_INTERVAL);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // looping is left as it is, so the timer resumes only on a later startLoop, setUrls or
        // finger lift.
        removeCallbacks(loopTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // A 1080px width with ratio 2 gives an exact height of 540px.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width / ratio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private Object createPage() {
        SimpleDraweeView page = new SimpleDraweeView(getContext());
        page.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        return page;
    }

    /**
     * Entry point for InfinityLoopViewPagerHolderCreator: a new page view for the adapter.
     */
    public static Object createBannerHolder(InfinityLoopViewPager pager) {
        return pager.createPage();
    }

    /**
     * Entry point for InfinityLoopViewPagerRunnable: moves on to the next image.
     */
    public static void runScheduledTask(InfinityLoopViewPager pager) {
        pager.showNextPage();
    }
}
