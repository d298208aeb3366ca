package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.ui.fragment.register.ShopImageUploadFragment;


/**
 * App bar left-click listener for the shop image upload screen. It holds its fragment and relays
 * each tap to the back handler.
 */
public final class ShopImageUploadLeftClick implements AppBar.OnLeftClickListener {
    private final ShopImageUploadFragment fragment;

    private ShopImageUploadLeftClick(final ShopImageUploadFragment fragment) {
        this.fragment = fragment;
    }

    public static AppBar.OnLeftClickListener create(
          final ShopImageUploadFragment fragment) {
        return new ShopImageUploadLeftClick(fragment);
    }

    @Override
    public void onClick(final View view) {
        fragment.onFragmentBackPressed();
    }
}
