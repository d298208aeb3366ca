/*
 * Navigation contract a presenter calls instead of holding an Activity: in-app starts with or
 * without a result, setting the result and finishing, and adding, replacing or popping fragments.
 * WebLogicListener extends it, which is how the web presenter and OpenUriProcessor reach the
 * screen.
 */
package com.cyrabex.essential.mvp;

import android.content.Intent;
import android.support.v4.app.Fragment;

/**
 * What a presenter may ask of the screen that hosts it: navigation, results and the fragments in
 * its container.
 */
public interface NearInteraction {
    void startNearActivity(Intent intent);

    /** Starts target; the intent may be built without a Context. */
    void startNearActivity(Intent intent, Class<?> target);

    /**
     * The requestCode returns with the host's activity result, which
     * NearWebViewPresenterIml.onJsCallResult can pass to a JS call processor.
     */
    void startNearActivityForResult(Intent intent, int requestCode);

    void startNearActivityForResult(Intent intent, int requestCode, Class<?> target);

    /** Starts another app's activity, e.g. the dialer; nothing happens when none can handle it. */
    void startOutsideActivity(Intent intent);

    void setActivityResult(int resultCode, Intent data);

    void finishActivity();

    void finishActivityWithAnim(int enterAnim, int exitAnim);

    void addFragment(Fragment fragment);

    void changeFragment(Fragment fragment);

    void popFragment();
}
