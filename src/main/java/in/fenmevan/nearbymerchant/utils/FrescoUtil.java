/*
 * Wraps Fresco's request and controller builders so a SimpleDraweeView shows an image, with
 * optional downscaled decoding and optional postprocessing.
 */
package in.fenmevan.nearbymerchant.utils;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.request.Postprocessor;

/**
 * Fresco loading helpers.
 */
public class FrescoUtil {

    /**
     * Loads the image decoded at the given size, which saves memory for large pictures shown
     * small. The postprocessor and the listener may be null.
     */
    public static void resizeLoad(Uri uri, SimpleDraweeView view, Postprocessor postprocessor,
                                  int width, int height, ControllerListener<ImageInfo> listener) {
        ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(uri);
        // A zero or negative size skips resizing, so the image decodes at full size.
        if (width > 0 && height > 0) {
            requestBuilder.setResizeOptions(new ResizeOptions(width, height));
        }
        if (postprocessor != null) {
            requestBuilder.setPostprocessor(postprocessor);
        }
        ImageRequest request = requestBuilder.build();
        // Passing the view's current controller lets Fresco reuse it rather than allocate a new
        // one for each load; a null listener simply means no load callbacks.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(view.getController())
                .setControllerListener(listener)
                .build();
        view.setController(controller);
    }
}
