/*
 * OpenCameraTask calls onOpen once the camera intent has started, or onFailure with a reason,
 * never both.
 */
package com.telnora.lib.trade.offline.camera;

import android.net.Uri;

/**
 * Outcome of openCamera: where the photo will be written (the activity gets its result under the
 * request code), or why the camera could not be opened.
 */
public interface CameraResultCallback {

    void onOpen(Uri photoUri);

    void onFailure(String msg);
}
