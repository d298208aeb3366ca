/*
 * Builds the file name used when a page asks to save an image.
 */
package com.cyrabex.essential.hybrid;

/**
 * Values of the hybrid (H5 page) feature.
 */
public final class HybridUpdateValue {

    private HybridUpdateValue() {
    }

    /** A new file name for an image a page asks to download: the time in milliseconds, ".jpg". */
    public static String getDownloadImageName() {
        // The name depends only on the clock, so two calls within the same millisecond return the
        // same name.
        return "IMG_" + System.currentTimeMillis() + ".jpg";
    }
}
