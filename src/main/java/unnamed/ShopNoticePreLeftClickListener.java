package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.ui.fragment.shopnotice.ShopNoticePreFragment;


/**
 * Sends the app bar's left click to handleErrorClick on the fragment captured at creation. The
 * clicked view is passed along unchanged.
 */
public final class ShopNoticePreLeftClickListener implements AppBar.OnLeftClickListener {
    private final ShopNoticePreFragment fragment;

    private ShopNoticePreLeftClickListener(ShopNoticePreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.handleErrorClick(view);
    }

    public static AppBar.OnLeftClickListener create(ShopNoticePreFragment fragment) {
        return new ShopNoticePreLeftClickListener(fragment);
    }
}
