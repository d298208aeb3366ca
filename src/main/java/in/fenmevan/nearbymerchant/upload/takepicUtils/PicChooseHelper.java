/*
 * Drives picture picking for a fragment. takePicture or chooseFromGallery starts the outside
 * activity with this helper's request code, and the fragment hands its onActivityResult to
 * receivePics. receivePics copies the picked image into cache/pictures and, for
 * TYPE_TAKE_WITH_CROP, writes a centre crop at aspectX:aspectY next to it. The camera's target URI
 * is kept in a field between the two calls, so the same helper instance must receive the result.
 * The aspect and type settings are read when the result arrives, not when the picker starts.
 */
package in.fenmevan.nearbymerchant.upload.takepicUtils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import in.fenmevan.nearbymerchant.ui.BaseFragment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes a photo with the camera or picks one from the gallery for a fragment, copies it into the
 * app's cache and, when asked (type 1), crops a copy to the wanted aspect ratio around the centre.
 * The fragment passes its onActivityResult to receivePics.
 */
public class PicChooseHelper {

    public static final int TYPE_TAKE_WITH_CROP = 1;
    public static final int TYPE_TAKE_WITHOUT_CROP = 2;

    private final BaseFragment fragment;
    private final int requestCamera;
    private final int requestGallery;
    private int aspectX = 1;
    private int aspectY = 1;
    private int currentTakePicType = TYPE_TAKE_WITHOUT_CROP;
    private Uri cameraOutputUri;

    private PicChooseHelper(BaseFragment fragment, int requestCodeBase) {
        this.fragment = fragment;
        // Base 3 gives 31 for the camera and 32 for the gallery; each helper answers only its own
        // two codes, so helpers with different bases never take each other's results.
        this.requestCamera = requestCodeBase * 10 + 1;
        this.requestGallery = requestCodeBase * 10 + 2;
    }

    /**
     * @param requestCodeBase keeps the request codes of several helpers of one fragment apart
     */
    public static PicChooseHelper createInstance(BaseFragment fragment, int requestCodeBase) {
        return new PicChooseHelper(fragment, requestCodeBase);
    }

    public void setAspectX(int aspectX) {
        this.aspectX = aspectX;
    }

    public void setAspectY(int aspectY) {
        this.aspectY = aspectY;
    }

    public void setCurrentTakePicType(int type) {
        this.currentTakePicType = type;
    }

    public void takePicture() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // The camera writes the full-size photo into this new MediaStore row, which receivePics
        // later reads back through the same URI.
        cameraOutputUri = fragment.getContext().getContentResolver()
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraOutputUri);
        fragment.startActivityForResult(intent, requestCamera);
    }

    public void chooseFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        fragment.startActivityForResult(intent, requestGallery);
    }

    /**
     * Returns null for another request, a cancelled pick or no picture.
     */
    public PictureBean receivePics(int requestCode, int resultCode, Intent data) throws FileNotFoundException {
        // Checked before the request code, so a cancel on any request, this helper's or another's,
        // returns null.
        if (resultCode != Activity.RESULT_OK) {
            return null;
        }
        Uri source;
        if (requestCode == requestCamera) {
            source = cameraOutputUri;
        } else if (requestCode == requestGallery) {
            // Gallery pickers return the chosen image's URI as the result data; no data means
            // nothing was picked.
            source = data == null ? null : data.getData();
        } else {
            return null;
        }
        if (source == null) {
            return null;
        }
        Context context = fragment.getContext();
        File origin = copyToCache(context, source);
        String cropPath = "";
        if (currentTakePicType == TYPE_TAKE_WITH_CROP) {
            cropPath = cropCenter(context, origin);
        }
        return new PictureBean(origin.getAbsolutePath(), cropPath);
    }

    private File copyToCache(Context context, Uri source) throws FileNotFoundException {
        // Named by the current millisecond; the origin_ and crop_ prefixes keep the two files of
        // one pick apart even when both land in the same millisecond.
        File target = new File(picDir(context), "origin_" + System.currentTimeMillis() + ".jpg");
        InputStream in = context.getContentResolver().openInputStream(source);
        // openInputStream already throws for a missing target; this check covers a provider that
        // returns no stream.
        if (in == null) {
            throw new FileNotFoundException(source.toString());
        }
        try (InputStream input = in; OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            // Any read or write failure surfaces as FileNotFoundException, the one checked type
            // receivePics declares.
            throw new FileNotFoundException(e.getMessage());
        }
        return target;
    }

    /**
     * Returns the path of the cropped copy, or "" when the picture cannot be decoded.
     */
    private String cropCenter(Context context, File origin) throws FileNotFoundException {
        Bitmap bitmap = BitmapFactory.decodeFile(origin.getAbsolutePath());
        // Non-positive aspects return early, which also keeps the divisions below from dividing by
        // zero.
        if (bitmap == null || aspectX <= 0 || aspectY <= 0) {
            return "";
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int cropWidth = width;
        // Starts from the full width and derives the height; the long cast keeps width times
        // aspectY from overflowing int. Example, 4000x3000 at 16:9: height 4000*9/16 = 2250 fits,
        // so a 4000x2250 crop sits at (0, 375).
        int cropHeight = (int) ((long) width * aspectY / aspectX);
        // Too tall for the picture, so the height becomes the limit: 4000x3000 at 1:1 wants 4000
        // high, gets 3000, the width becomes 3000 and the crop sits at (500, 0).
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = (int) ((long) height * aspectX / aspectY);
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2,
                cropWidth, cropHeight);
        File target = new File(picDir(context), "crop_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(target)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new FileNotFoundException(e.getMessage());
        }
        return target.getAbsolutePath();
    }

    private static File picDir(Context context) {
        // Lives under the app's cache directory, which the system may clear when storage runs low,
        // so the returned paths are for prompt use.
        File dir = new File(context.getCacheDir(), "pictures");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
