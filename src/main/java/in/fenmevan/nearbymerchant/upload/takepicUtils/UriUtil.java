package in.fenmevan.nearbymerchant.upload.takepicUtils;

import android.net.Uri;

import java.io.File;

/**
 * Turns local paths into URI strings that image views load.
 */
public class UriUtil {

    public static String fileUri(String path) {
        return Uri.fromFile(new File(path)).toString();
    }
}
