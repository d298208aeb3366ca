/*
 * PagerAdapter over a fixed list of ready-made views. instantiateItem adds the view for a position
 * to the pager and returns it as the page key, destroyItem removes it again, and getPageWidth
 * gives every page the same width ratio.
 */
package in.fenmevan.nearbymerchant.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages that are ready-made views, e.g. guide pages.
 */
public class ViewPagerAdapter extends PagerAdapter {

    private final List<View> views;

    /**
     * Share of the pager's width each page takes; below 1 the next page peeks in.
     */
    private float childPagerWidthRatio = 1.0f;

    public ViewPagerAdapter(List<View> views) {
        this.views = views;
    }

    /**
     * Takes effect the next time the pager asks for page widths. For example, 0.8 shows 80% of a
     * page and part of the next.
     */
    public void setChildPagerWidthRatio(float ratio) {
        this.childPagerWidthRatio = ratio;
    }

    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The same view object is added each time it is needed. It must have no parent when added,
        // and destroyItem removing it is what keeps that true.
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the view itself, so an identity check is enough.
        return view == object;
    }

    @Override
    public float getPageWidth(int position) {
        return childPagerWidthRatio;
    }
}
