/*
 * App bar left-click listener that holds one ChooseTimeFragment and sends every tap to that
 * fragment class's static back handler.
 */
package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.ui.fragment.pay.ChooseTimeFragment;


public final class ChooseTimeLeftClick implements AppBar.OnLeftClickListener {
    private final ChooseTimeFragment fragment;

    private ChooseTimeLeftClick(final ChooseTimeFragment fragment) {
        this.fragment = fragment;
    }

    public static AppBar.OnLeftClickListener create(final ChooseTimeFragment fragment) {
        return new ChooseTimeLeftClick(fragment);
    }

    @Override
    public void onClick(final View view) {
        // The handler is static, so the held fragment is passed in explicitly, followed by the
        // tapped view unchanged.
        ChooseTimeFragment.onBackClick(fragment, view);
    }
}
