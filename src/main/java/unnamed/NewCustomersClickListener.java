/*
 * One shared, stateless instance handles clicks for every row that uses it, sending only the
 * clicked view to the static logItemBinding.
 */
package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.ui.adapter.NewCustomersAdapter;


public final class NewCustomersClickListener implements View.OnClickListener {
    /**
     * No position is stored, so the view is the only thing that tells rows apart.
     */
    private static final NewCustomersClickListener instance = new NewCustomersClickListener();

    private NewCustomersClickListener() {
    }

    public static View.OnClickListener getInstance() {
        return instance;
    }

    @Override
    public void onClick(View view) {
        NewCustomersAdapter.logItemBinding(view);
    }
}
