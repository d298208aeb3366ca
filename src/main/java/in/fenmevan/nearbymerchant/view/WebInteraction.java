/*
 * Navigation the web fragment cannot do itself: firing an intent, starting scan or share screens
 * for a result under a caller-given request code, and returning or clearing back to other
 * activities.
 */
package in.fenmevan.nearbymerchant.view;

import android.content.Intent;

import com.cyrabex.essential.mvp.NearWebLogicView;

/**
 * Host of WebLogicFragment.
 */
public interface WebInteraction extends NearWebLogicView.WebLogicListener {
    void openUriActivity(Intent intent);

    void gotoScanQrcodeActivityForResult(int requestCode);

    void gotoShareActivityForResult(int requestCode);

    void returnToMainActivity();

    void clearTopWebActivity();
}
