/*
 * App bar left-button listener that forwards each click, with the clicked view, to the static
 * MyBankCardActivity.handleBackClick for the activity captured at creation.
 */
package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.ui.activity.me.MyBankCardActivity;


public final class MyBankCardBackListener implements AppBar.OnLeftClickListener {
    private final MyBankCardActivity activity;

    private MyBankCardBackListener(MyBankCardActivity myBankCardActivity) {
        this.activity = myBankCardActivity;
    }

    /**
     * The only way to build one; the constructor is private.
     */
    public static AppBar.OnLeftClickListener create(MyBankCardActivity myBankCardActivity) {
        return new MyBankCardBackListener(myBankCardActivity);
    }

    @Override
    public void onClick(View view) {
        MyBankCardActivity.handleBackClick(this.activity, view);
    }
}
