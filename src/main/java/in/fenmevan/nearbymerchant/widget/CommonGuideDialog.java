/*
 * Builds the dialog's layout in code: a padded title above a fixed-height ViewPager whose adapter
 * creates one ImageView per drawable on demand and removes it when the pager releases the page.
 * newInstance only builds the dialog; the caller shows it.
 */
package in.fenmevan.nearbymerchant.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrabex.essential.utils.ScreenUtil;

import java.util.List;

/**
 * A guide of pictures under a title, turned page by page.
 */
public class CommonGuideDialog extends Dialog {

    private CommonGuideDialog(Context context, final List<Drawable> pages, String title) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView tvTitle = new TextView(context);
        tvTitle.setText(title);
        // Padding is in raw pixels, unlike the pager's height, which is converted from dp.
        tvTitle.setPadding(24, 24, 24, 24);
        content.addView(tvTitle);
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is the ImageView itself, so the pager matches views to pages by
                // identity.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A new ImageView is built on every instantiation; no page view is reused.
                ImageView page = new ImageView(container.getContext());
                page.setImageDrawable(pages.get(position));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // 360 dp converted to pixels: the pictures get this height on every screen, while the
        // width fills the dialog.
        content.addView(pager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                ScreenUtil.dip2px(context, 360)));
        setContentView(content);
    }

    public static CommonGuideDialog newInstance(Context context, List<Drawable> pages, String title) {
        return new CommonGuideDialog(context, pages, title);
    }
}
