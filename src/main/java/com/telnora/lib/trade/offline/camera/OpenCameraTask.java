/*
 * Checks that some app can take the photo, inserts an image row in the media store to receive it,
 * then starts the camera for a result and reports that row's Uri. The Uri is reported before the
 * photo exists; the caller learns the outcome in onActivityResult under requestCode.
 */
package com.telnora.lib.trade.offline.camera;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Opens the system camera for a photo saved in the media store.
 */
public class OpenCameraTask {

    private final Activity activity;

    public OpenCameraTask(Activity activity) {
        this.activity = activity;
    }

    public void open(int requestCode, CameraResultCallback callback) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Checked before inserting, so no unused media row is created when no camera app exists.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            callback.onFailure("no camera app");
            return;
        }
        ContentValues values = new ContentValues();
        // The millisecond timestamp keeps the display names of separate photos apart.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "trade_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            callback.onFailure("no place to save the photo");
            return;
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        activity.startActivityForResult(intent, requestCode);
        callback.onOpen(uri);
    }
}
