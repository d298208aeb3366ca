package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.ui.fragment.shopnotice.ShopNoticeCreateFragment;


/**
 * Sends the app bar's left click to the shop notice create fragment captured at creation. The
 * clicked view is forwarded unchanged to handleErrorClick.
 */
public final class ShopNoticeCreateLeftClickListener implements AppBar.OnLeftClickListener {
    private final ShopNoticeCreateFragment fragment;

    private ShopNoticeCreateLeftClickListener(ShopNoticeCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.handleErrorClick(view);
    }

    public static AppBar.OnLeftClickListener create(ShopNoticeCreateFragment fragment) {
        return new ShopNoticeCreateLeftClickListener(fragment);
    }
}
