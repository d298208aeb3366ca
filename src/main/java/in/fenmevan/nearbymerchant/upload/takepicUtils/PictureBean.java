/*
 * Result of one pick; only PicChooseHelper builds it, since the constructor is package-private.
 * receivePics always sets the origin path, and sets the crop path only when a crop was written.
 */
package in.fenmevan.nearbymerchant.upload.takepicUtils;

import android.text.TextUtils;

/**
 * A picked picture: the file as taken or chosen, and its cropped copy (empty when not cropped).
 */
public class PictureBean {

    private String originImgPath;
    private String cropImgPath;

    PictureBean(String originImgPath, String cropImgPath) {
        this.originImgPath = originImgPath;
        this.cropImgPath = cropImgPath;
    }

    public String getOriginImgPath() {
        return originImgPath;
    }

    public String getCropImgPath() {
        return cropImgPath;
    }

    public boolean isEmpty() {
        return TextUtils.isEmpty(originImgPath) && TextUtils.isEmpty(cropImgPath);
    }
}
