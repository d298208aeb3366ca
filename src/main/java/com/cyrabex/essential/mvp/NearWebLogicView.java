package com.cyrabex.essential.mvp;

/**
 * The view of a web page screen driven by a {@link NearWebViewPresenterIml}. The app's web view
 * contract extends it with what it draws.
 */
public interface NearWebLogicView {

    /** The screen hosting a web page: the navigation a page may ask for. */
    interface WebLogicListener extends NearInteraction {
    }
}
