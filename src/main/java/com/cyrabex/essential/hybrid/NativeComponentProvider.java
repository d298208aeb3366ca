/*
 * Gives JS call processors the screen's navigation, the application context and the page view, so
 * they need not know the concrete screen.
 */
package com.cyrabex.essential.hybrid;

import android.content.Context;

import com.cyrabex.essential.mvp.NearWebLogicView;

/**
 * What the web screen hands to the processors of page JS calls: its host, the application
 * context and its view.
 */
public interface NativeComponentProvider {
    /**
     * OpenUriProcessor treats a null result as a call it cannot take.
     */
    NearWebLogicView.WebLogicListener provideWebInteraction();

    Context provideApplicationContext();

    NearWebLogicView provideWebLogicView();
}
