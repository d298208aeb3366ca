/*
 * Downloads an image from a URL into the image cache directory, then copies it into the device
 * gallery while a loading indicator stays on the view. downloadPromotion configures the shared
 * FileDownLoader with a timestamped .jpg name and a callback. On success, saveToGallery runs the
 * copy in an Observable built by DownloadPromotionSubscribeAction and passed through the executor
 * transformer. That action reaches the private saveImageToGallery through the static saveImage.
 * destroy detaches the callback and cancels any download in progress.
 */
package in.fenmevan.nearbymerchant.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.cyrabex.essential.manager.FileDownLoader;
import com.cyrabex.essential.reactive.ExecutorTransformer;
import com.cyrabex.essential.utils.FileUtil;
import com.cyrabex.essential.utils.ImageUtils;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.utils.CachePathUtil;
import in.fenmevan.nearbymerchant.view.DownloadPromotionView;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;

import unnamed.DownloadPromotionSubscribeAction;

public class DownloadPromotionPresenter extends BasePresenter {
    private FileDownLoader downloader;
    private Context context;
    private ExecutorTransformer executor;

    @Inject
    public DownloadPromotionPresenter(Context context, ExecutorTransformer executor, FileDownLoader downloader) {
        this.context = context;
        this.executor = executor;
        this.downloader = downloader;
    }

    @Override
    public void destroy() {
        super.destroy();
        // The listener is removed before cancelling, so the callback that holds the view can no
        // longer be reached through the downloader.
        if (downloader != null) {
            downloader.setListener(null);
            downloader.cancelDownload();
        }
    }

    public void downloadPromotion(DownloadPromotionView view, String url) {
        // A null or empty URL only produces a toast; nothing is downloaded.
        if (TextUtils.isEmpty(url)) {
            view.showToast(context.getString(R.string.common_url_is_empty_please_retry));
        } else {
            view.showLoading(context.getString(R.string.common_download_material_please_waite));

            // The target directory is created before the downloader is pointed at it.
            FileUtil.createDirIfNotExist(CachePathUtil.getImageCacheDir());
            downloader.url(url)
                    .filePath(CachePathUtil.getImageCacheDir())
                    .fileName(System.currentTimeMillis() + ".jpg")
                    .setListener(new FileDownLoader.DownLoadProgressCallBack() {
                        @Override
                        public void onProgress(int progress) {

                        }

                        @Override
                        public void onSuccess(File file) {
                            if (view != null) {
                                // Loading is not hidden here; it stays up until the gallery save
                                // reports back.
                                saveToGallery(file, view);
                            }
                        }

                        @Override
                        public void onFailure(Exception e) {
                            if (view != null) {
                                view.hideLoading();
                                view.showToast(e.getMessage());
                            }
                        }

                        @Override
                        public void onCancel() {
                            if (view != null) {
                                view.hideLoading();
                            }
                        }
                    });
            downloader.downLoad();
        }
    }

    private void saveToGallery(File file, final DownloadPromotionView view) {
        addSubscription(Observable.create(DownloadPromotionSubscribeAction.create(this, file))
                .compose(executor.<Boolean>transformer())
                .subscribe(new DefaultSubscriber<Boolean>(context) {
                    @Override
                    public void onNext(Boolean o) {
                        super.onNext(o);
                        view.hideLoading();
                        // A false result hides the loading indicator without showing any message.
                        if (o) {
                            view.showToast(context.getString(R.string.coupon_manager_save_success_check_in_gallery));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (view != null) {
                            view.hideLoading();
                            view.showToast(context.getString(R.string.common_save_fail_please_retry));
                        }
                    }
                }));
    }

    /**
     * The result from ImageUtils is pushed with onNext. An IOException is first passed to onError
     * wrapped in a new Throwable, and onNext(false) follows.
     */
    private void saveImageToGallery(File file, Subscriber<? super Boolean> subscriber) {
        boolean isSuccess = false;

        try {
            isSuccess = ImageUtils.saveImage2Gallery(context, file.getParent(), file.getName());
        } catch (IOException e) {
            e.printStackTrace();
            subscriber.onError(new Throwable(e));
        }
        subscriber.onNext(isSuccess);
    }

    /**
     * Static bridge taking the presenter explicitly, so code outside this class can run the
     * private save method on a given instance.
     */
    public static void saveImage(DownloadPromotionPresenter presenter, File file, Subscriber<? super Boolean> subscriber) {
        presenter.saveImageToGallery(file, subscriber);
    }
}
