/*
 * Image helpers: judge from a URL's path whether it points at an image, copy a file into the
 * device gallery through MediaStore, and write a Bitmap to a PNG file. Both save methods throw
 * IOException for file problems. saveImage2Gallery reports a refusal by the content resolver with
 * false.
 */
package com.cyrabex.essential.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

public final class ImageUtils {
    private static final String[] IMAGE_SUFFIXES = {".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp"};

    private ImageUtils() {
    }

    /** Whether the URL's path ends in an image file extension. */
    public static boolean urlIsImage(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Only the path is checked, so a query string or fragment after the file name does not
        // matter.
        String path = Uri.parse(url).getPath();
        if (path == null) {
            return false;
        }
        // Locale.US keeps lowercasing independent of the device language.
        path = path.toLowerCase(Locale.US);
        for (String suffix : IMAGE_SUFFIXES) {
            if (path.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }

    /** Copies dirPath/fileName into the gallery. Returns false when the gallery refuses it. */
    public static boolean saveImage2Gallery(Context context, String dirPath, String fileName) throws IOException {
        File file = new File(dirPath, fileName);
        // A missing file throws instead of returning false, so false only ever comes from the
        // resolver.
        if (!file.isFile()) {
            throw new FileNotFoundException(file.getAbsolutePath());
        }
        String lower = fileName.toLowerCase(Locale.US);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        // The MIME type comes from the extension, and anything other than .png or .gif, .webp
        // included, is declared JPEG.
        values.put(MediaStore.Images.Media.MIME_TYPE, lower.endsWith(".png") ? "image/png"
                : lower.endsWith(".gif") ? "image/gif" : "image/jpeg");
        // insert() creates the gallery entry first, and the bytes are written to its stream
        // afterwards.
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return false;
        }
        OutputStream out = context.getContentResolver().openOutputStream(uri);
        if (out == null) {
            return false;
        }
        // Copies in 8 KB chunks. The input is closed by try-with-resources and the output in the
        // finally block, even when a write fails.
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            out.close();
        }
        return true;
    }

    /** Writes the bitmap as PNG into dirPath. An empty fileName gets a generated name. */
    public static File saveBitmap2File(Bitmap bitmap, String dirPath, String fileName) throws IOException {
        if (bitmap == null) {
            return null;
        }
        File dir = new File(dirPath);
        // Throws only when the path is not a directory and cannot be created.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dirPath);
        }
        if (TextUtils.isEmpty(fileName)) {
            // The current time in milliseconds plus ".png" names the file.
            fileName = System.currentTimeMillis() + ".png";
        }
        File file = new File(dir, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An existing file with that name is overwritten, and the quality argument has no
            // effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
