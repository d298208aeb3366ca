/*
 * Builds pages on demand. Each page is a view from holderCreator, loaded with the URL at the
 * page's position modulo the list size, and its taps go to the listener with that list index. The
 * pager starts in the middle of the repeated range, which gives LOOP_ROUNDS rounds of the list on
 * each side.
 */
package in.fenmevan.nearbymerchant.ui.custom.banner;

import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import unnamed.BannerViewAdapterClickListener;

/**
 * Pages of a looping banner. With more than one image the count is many times the list, and a
 * page shows the image at its position modulo the list size, so swiping never reaches an end.
 */
public class BannerViewAdapter extends PagerAdapter {

    /**
     * Supplies the image view of a new page.
     */
    public interface ViewHolderCreator {
        Object createHolder();
    }

    /**
     * Rounds of the list on each side of the start page.
     */
    static final int LOOP_ROUNDS = 200;

    private final List<String> urls;
    private final ViewHolderCreator holderCreator;
    private final ViewPagerListener listener;

    public BannerViewAdapter(List<String> urls, ViewHolderCreator holderCreator, ViewPagerListener listener) {
        this.urls = urls;
        this.holderCreator = holderCreator;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // With 3 URLs the count is 3 * 200 * 2 = 1200. One URL gives 1 page and an empty list
        // gives 0, so instantiateItem is not asked for a page in that case.
        return urls.size() > 1 ? urls.size() * LOOP_ROUNDS * 2 : urls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With 3 URLs, page 601 shows 601 % 3 = 1, the second image.
        int realPosition = position % urls.size();
        // holderCreator must return a SimpleDraweeView, or the cast fails.
        SimpleDraweeView page = (SimpleDraweeView) holderCreator.createHolder();
        page.setImageURI(Uri.parse(urls.get(realPosition)));
        page.setOnClickListener(BannerViewAdapterClickListener.create(this, realPosition));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view itself is the key that instantiateItem returns.
        return view == object;
    }

    /**
     * Entry point for BannerViewAdapterClickListener.
     */
    public static void handleItemClick(BannerViewAdapter adapter, int position, View view) {
        if (adapter.listener != null) {
            adapter.listener.onClick(position, view);
        }
    }
}
