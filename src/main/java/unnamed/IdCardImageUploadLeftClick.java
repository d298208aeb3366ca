package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.ui.fragment.register.IdCardImageUploadFragment;


/**
 * App bar left-click listener for the ID card upload screen. It holds its fragment and forwards
 * each tap to the back handler.
 */
public final class IdCardImageUploadLeftClick implements AppBar.OnLeftClickListener {
    private final IdCardImageUploadFragment fragment;

    private IdCardImageUploadLeftClick(final IdCardImageUploadFragment fragment) {
        this.fragment = fragment;
    }

    public static AppBar.OnLeftClickListener create(
          final IdCardImageUploadFragment fragment) {
        return new IdCardImageUploadLeftClick(fragment);
    }

    @Override
    public void onClick(final View view) {
        fragment.handleErrorClick(view);
    }
}
