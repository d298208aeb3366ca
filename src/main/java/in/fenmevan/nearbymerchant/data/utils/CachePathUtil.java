/*
 * Builds cache folder paths under one root and makes each folder on first request; every call
 * works out the root again from the application instance.
 */
package in.fenmevan.nearbymerchant.data.utils;

import android.content.Context;

import in.fenmevan.nearbymerchant.app.MerchantApplication;

import java.io.File;

/**
 * Folders of the app's cached files, under the app's external cache folder (internal when there
 * is no external storage). Each folder is created when asked for.
 */
public class CachePathUtil {

    public static String rootCacheDir() {
        // Takes the Context from MerchantApplication.getInstance() instead of a parameter.
        Context context = MerchantApplication.getInstance();
        File root = context.getExternalCacheDir();
        if (root == null) {
            root = context.getCacheDir();
        }
        return root.getAbsolutePath();
    }

    public static String getVideoCacheDir() {
        return subDir("video");
    }

    public static String getImageCacheDir() {
        return subDir("image");
    }

    public static String getLogDir() {
        return subDir("log");
    }

    /**
     * Where the merchant's collection QR poster is written before it goes to the gallery.
     */
    public static String getMerchantQrcodeImageCachePath() {
        return subDir("merchant_qrcode");
    }

    private static String subDir(String name) {
        // The root is chosen on every call, so a folder can land under a different root if storage
        // availability changes between calls.
        File dir = new File(rootCacheDir(), name);
        // mkdirs also makes a missing root; the path is returned whether or not the folder could
        // be made.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
