package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.ui.fragment.register.ShopInfoFragment;


/**
 * App bar left-click listener for shop info. It keeps its fragment and relays each tap to the
 * back handler.
 */
public final class ShopInfoLeftClick implements AppBar.OnLeftClickListener {
    private final ShopInfoFragment fragment;

    private ShopInfoLeftClick(final ShopInfoFragment fragment) {
        this.fragment = fragment;
    }

    public static AppBar.OnLeftClickListener create(final ShopInfoFragment fragment) {
        return new ShopInfoLeftClick(fragment);
    }

    @Override
    public void onClick(final View view) {
        fragment.handleBackWithFields();
    }
}
