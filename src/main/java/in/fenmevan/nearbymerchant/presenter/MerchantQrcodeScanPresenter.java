/*
 * Builds a merchant's QR-code poster and offers to save it to the gallery. getMerchantQrcodePic
 * fetches the QR entity, reuses or downloads a background image into the app files directory, then
 * zips the decoded background with a freshly generated QR bitmap and draws the QR, merchant name
 * and operator text onto a copy. The finished bitmap is kept in qrcodeBitmap, which
 * saveMerchantQrcode2Gallery requires, and its size drives the height given to the view.
 * sampleSize is shared state: decoding raises it when memory runs out, and every size and position
 * from the image config is divided by it so the drawing matches the downscaled background.
 * Callbacks check that view is still set, because destroy() clears it and cancels the download.
 */
package in.fenmevan.nearbymerchant.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.google.zxing.WriterException;
import com.cyrabex.essential.exception.NearLogger;
import com.cyrabex.essential.exception.NearNetWorkException;
import com.cyrabex.essential.manager.SpManager;
import com.cyrabex.essential.reactive.ReactiveExecutor;
import com.cyrabex.essential.utils.FileUtil;
import com.cyrabex.essential.utils.ImageUtils;
import com.cyrabex.essential.utils.MathUtil;
import com.cyrabex.essential.utils.ScreenUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallback;
import com.zhy.http.okhttp.request.RequestCall;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.entity.UserQrcodeEntity;
import in.fenmevan.nearbymerchant.data.repository.UserDataRepository;
import in.fenmevan.nearbymerchant.data.utils.CachePathUtil;
import in.fenmevan.nearbymerchant.exceptions.OutOfMemoryException;
import in.fenmevan.nearbymerchant.manager.NearStatistic;
import in.fenmevan.nearbymerchant.utils.QrcodeUtil;
import in.fenmevan.nearbymerchant.view.MerchantQrcodeScanView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Request;

import rx.Observable;
import rx.Subscriber;

import unnamed.MerchantQrcodeBitmapCombiner;
import unnamed.MerchantQrcodeScanAction;
import unnamed.MerchantQrcodeScanSubscribeAction;

public class MerchantQrcodeScanPresenter extends BasePresenter {

    private Context context;
    private MerchantQrcodeScanView view = null;
    /**
     * The composed poster; it stays null until a composition succeeds.
     */
    private Bitmap qrcodeBitmap = null;
    private UserQrcodeEntity userQrcode;
    /**
     * Starts at 1 and is only ever increased, by decodeBackground after an OutOfMemoryError.
     */
    private int sampleSize = 1;
    private RequestCall qrcodeCall;
    private UserDataRepository userRepository = null;
    /**
     * Set by composeBitmap from the background size and read by BitmapSubscriber to size the image
     * view.
     */
    private int bitmapWidth = 0;
    private int bitmapHeight = 0;

    @Inject
    MerchantQrcodeScanPresenter(Context context, UserDataRepository userRepository) {
        this.context = context;
        this.userRepository = userRepository;
    }

    public void setView(MerchantQrcodeScanView v) {
        this.view = v;
    }

    /**
     * Cancels an in-flight background download, drops the view so late callbacks skip their UI
     * work, and recycles the composed poster.
     */
    @Override
    public void destroy() {
        super.destroy();

        if (qrcodeCall != null) {
            qrcodeCall.cancel();
            qrcodeCall = null;
        }

        if (view != null) {
            view = null;
        }

        if (qrcodeBitmap != null && !qrcodeBitmap.isRecycled()) {
            qrcodeBitmap.recycle();
        }
    }

    /**
     * The cached file is reused only when the URL stored at the last successful download equals
     * the entity's current background URL; a stale file is deleted before downloading again, and a
     * missing file is always downloaded.
     */
    public void getMerchantQrcodePic() {
        view.showLoading();
        addSubscription(userRepository.getUserQrcode()
                .compose(ReactiveExecutor.asycTransformer())
                .subscribe(new DefaultSubscriber(context) {
                    @Override
                    public void onNext(Object o) {
                        UserQrcodeEntity qrcode = (UserQrcodeEntity) o;
                        handleQrcodeEntity(qrcode);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.hideLoading();
                            view.showToast(e.getMessage());
                        }
                    }

                    public void handleQrcodeEntity(UserQrcodeEntity qrcode) {
                        userQrcode = qrcode;

                        File bg = new File(context.getFilesDir(), "qrcodebg.png");
                        SpManager spManager = SpManager.getInstance(context);
                        String localBgUrl = spManager.getString("user_qrcode_bg_url", "");
                        String remoteBgUrl = userQrcode.getImg_conf().getBg_url();

                        if (bg.exists()) {
                            if (!localBgUrl.equals(remoteBgUrl)) {
                                bg.delete();
                                downloadBackground(remoteBgUrl);
                            } else {
                                drawQrcodeOnBackground();
                            }
                        } else {
                            downloadBackground(remoteBgUrl);
                        }
                    }
                })
        );
    }

    /**
     * An empty URL ends the flow with a toast and hides the loading view, so nothing is drawn.
     * Otherwise the file is written to the files directory under the same name that the cache
     * check and the decoder use.
     */
    private void downloadBackground(final String bgUrl) {
        if (TextUtils.isEmpty(bgUrl)) {
            view.showToast(context.getString(R.string.qrcode_url_invalid));
            view.hideLoading();
            return;
        }

        FileUtil.createDirIfNotExist(CachePathUtil.getImageCacheDir());
        qrcodeCall = OkHttpUtils.get().url(bgUrl).build();
        FileCallback qrcodeCallback = new FileCallback(context.getFilesDir().getAbsolutePath(), "qrcodebg.png") {
            @Override
            public void onResponse(Object o) {
                File file = (File) o;
                onBackgroundSaved(file);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void inProgress(float v) {

            }

            @Override
            public void onError(Call call, Exception e) {
                if (view != null) {
                    view.showToast(context.getString(R.string.download_qrcode_failed));
                    view.hideLoading();
                }
            }

            // The URL is stored only after a successful save while the view is still attached,
            // which is what lets the next visit skip the download.
            public void onBackgroundSaved(File file) {
                if (view != null) {
                    drawQrcodeOnBackground();
                    SpManager spManager = SpManager.getInstance(context);
                    spManager.save("user_qrcode_bg_url", bgUrl);
                }
            }
        };
        qrcodeCall.execute(qrcodeCallback);
    }

    private void drawQrcodeOnBackground() {
        addSubscription(buildComposeObservable()
                .compose(ReactiveExecutor.asycTransformer())
                .subscribe(new BitmapSubscriber(context)));
    }

    /**
     * The QR size is divided by sampleSize as it stands when this observable is built, e.g. a
     * qr_size of 600 with sampleSize 2 gives a 300-pixel code. zip waits for both bitmaps and
     * hands them to the combiner built from this presenter.
     */
    private Observable<Bitmap> buildComposeObservable() {
        Observable<Bitmap> bgObservable = loadBackgroundObservable(context.getFilesDir().getAbsolutePath(), "qrcodebg.png");
        Observable<Bitmap> qrObservable = generateQrcode(userQrcode.getImg_conf().getQr_size() / sampleSize,
                userQrcode.getQrcode());
        return Observable.zip(bgObservable, qrObservable, MerchantQrcodeBitmapCombiner.create(this));
    }

    /**
     * 构建用户的二维码合成图
     */
    private Bitmap composeBitmap(Bitmap bg, Bitmap qrcode) {
        // A null background returns null, which BitmapSubscriber ignores, so the loading view
        // stays up in that case.
        Bitmap target = null;

        if (bg != null) {
            bitmapWidth = bg.getWidth();
            bitmapHeight = bg.getHeight();

            try {
                target = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(target);
                canvas.drawBitmap(bg, 0, 0, null);
                // Layers in order: the background, then the QR at the configured position divided
                // by sampleSize, e.g. qr_posx 100 with sampleSize 2 draws at x 50, then the text.
                canvas.drawBitmap(qrcode, userQrcode.getImg_conf().getQr_posx() / sampleSize,
                        userQrcode.getImg_conf().getQr_posy() / sampleSize, null);

                // Font size and top offset are divided by sampleSize, the line height is halved,
                // and the wrap width is passed unscaled.
                drawQrcodeText(canvas, userQrcode.getMchnt_name(), userQrcode.getImg_conf().getFnt_color(),
                        userQrcode.getImg_conf().getFnt_size() / sampleSize, userQrcode.getImg_conf().getFnt_posy() / sampleSize,
                        bitmapWidth, userQrcode.getOpname(), userQrcode.getImg_conf().getFnt_line_height() / 2, userQrcode.getImg_conf().getFnt_width());

                canvas.save(Canvas.ALL_SAVE_FLAG);
                canvas.restore();

                //释放bitmap内存
                bg.recycle();
                // Both inputs are recycled once their pixels have been drawn into target, so they
                // must not be used afterwards.
                qrcode.recycle();
            } catch (OutOfMemoryError e) {
                // Turns the error into an exception with a localized message; thrown inside the
                // zip function, RxJava delivers it to BitmapSubscriber.onError, which toasts that
                // message.
                throw new OutOfMemoryException(context.getString(R.string.outofmemory_exception));
            }
        }

        return target;
    }

    private Observable<Bitmap> loadBackgroundObservable(String dir, String name) {
        return Observable.create(MerchantQrcodeScanSubscribeAction.create(this, dir, name));
    }

    /**
     * Decodes with inSampleSize set to sampleSize, so moving from 1 to 2 halves each dimension and
     * uses about a quarter of the pixels. On an OutOfMemoryError it raises sampleSize and calls
     * itself again; a missing file is reported as an error with a localized message.
     */
    private void decodeBackground(String dir, String name, Subscriber<? super Bitmap> subscriber) {
        try {
            FileInputStream fis = new FileInputStream(new File(dir, name));
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPurgeable = true;
            options.inSampleSize = sampleSize;
            try {
                Bitmap bgBitmap = BitmapFactory.decodeStream(fis, null, options);
                subscriber.onNext(bgBitmap);
                subscriber.onCompleted();
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                sampleSize++;
                decodeBackground(dir, name, subscriber);
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            subscriber.onError(new NearNetWorkException(context.getString(R.string.qrcode_bg_read_err)));
        }
    }

    /**
     * Configures the shared QR utility at size by size before creating the bitmap; an encoding
     * failure becomes an error with a localized message.
     */
    private Observable<Bitmap> generateQrcode(final int size, final String qrcode) {
        return Observable.create(new Observable.OnSubscribe<Bitmap>() {
            @Override
            public void call(Subscriber<? super Bitmap> subscriber) {
                QrcodeUtil.initQrcode(size, size, 0);
                try {
                    Bitmap qrBitmap = QrcodeUtil.createBitmap(qrcode, null, 0);
                    subscriber.onNext(qrBitmap);
                    subscriber.onCompleted();
                } catch (WriterException e) {
                    e.printStackTrace();
                    subscriber.onError(new NearNetWorkException(context.getString(R.string.generate_qrcode_err)));
                }
            }
        });
    }

    /**
     * With no composed poster it logs a failure event and shows an error instead of saving.
     */
    public void saveMerchantQrcode2Gallery() {
        if (qrcodeBitmap == null) {
            NearStatistic.onSdkEvent(context, "QR_download_fail");
            view.showError(context.getString(R.string.generate_qrcode_err));
            return;
        }

        view.showLoading(context.getString(R.string.save_qrcode_please_wait));
        addSubscription(Observable.create(MerchantQrcodeScanAction.create(this))
                .compose(ReactiveExecutor.asycTransformer())
                .subscribe(new DefaultSubscriber(context) {
                    @Override
                    public void onNext(Object o) {
                        Boolean result = (Boolean) o;
                        handleSaveResult(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hideLoading();
                        view.showToast(context.getString(R.string.save_err_please_try));

                        NearStatistic.onSdkEvent(context, "QR_download_fail");
                    }

                    // A false result logs a failure event but shows no toast; only true gives a
                    // success message.
                    public void handleSaveResult(Boolean result) {
                        super.onNext(result);
                        view.hideLoading();
                        if (result) {
                            view.showToast(context.getString(R.string.save_success));
                        } else {
                            NearStatistic.onSdkEvent(context, "QR_download_fail");
                        }
                    }
                })
        );
    }

    /**
     * Writes the poster to the merchant QR cache path, then inserts that file into the gallery; if
     * no file comes back, the status stays false.
     */
    private void saveQrcodeToGallery(Subscriber<? super Boolean> subscriber) {
        boolean saveStatus = false;
        try {
            File file = ImageUtils.saveBitmap2File(qrcodeBitmap, CachePathUtil.getMerchantQrcodeImageCachePath(), "");
            if (file != null) {
                saveStatus = ImageUtils.saveImage2Gallery(context, file.getParent(), file.getName());
            }
        } catch (IOException e) {
            e.printStackTrace();
            subscriber.onError(new Throwable(e));
        }
        subscriber.onNext(saveStatus);
    }

    /**
     * Keeps the composed bitmap and sizes the view, but only for a non-null bitmap while the view
     * is still attached.
     */
    class BitmapSubscriber extends DefaultSubscriber<Bitmap> {
        public BitmapSubscriber(Context context) {
            super(context);
        }

        public void handleBitmap(Bitmap bitmap) {
            super.onNext(bitmap);

            if (bitmap != null && view != null) {
                qrcodeBitmap = bitmap;
                adjustQrcodeViewHeight(bitmapWidth, bitmapHeight);
                view.onDrawQrcodeView(bitmap);
                view.hideLoading();
            }
        }

        @Override
        public void onNext(Bitmap bitmap) {
            handleBitmap(bitmap);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            if (view != null) {
                view.hideLoading();
                view.showToast(e.getMessage());
            }
        }
    }

    /**
     * Scales the poster height to the screen width minus 25dp on each side, using decimal string
     * math to 10 places and dropping the fraction. E.g. a 750 by 1334 background on a 1080-pixel
     * screen where 25dp is 75 pixels gives 930 × 1.7786666667 = 1654. Any exception during the
     * arithmetic or parsing falls back to the full screen height.
     */
    private void adjustQrcodeViewHeight(int width, int height) {
        int qrHeight;
        try {
            int screenWidth = ScreenUtil.getScreenWidth(context);
            int lrFieldWidth = screenWidth - ScreenUtil.dip2px(context, 25) * 2;

            String divideStr = MathUtil.divide(String.valueOf(height), String.valueOf(width), 10);
            String productStr = MathUtil.multiply(divideStr, String.valueOf(lrFieldWidth));

            if (productStr.contains(".")) {
                productStr = productStr.substring(0, productStr.indexOf("."));
            }

            qrHeight = Integer.parseInt(productStr);
        } catch (Exception e) {
            NearLogger.log(e);
            qrHeight = ScreenUtil.getScreenHeight(context);
        }

        view.setQrcodeImageViewHeight(qrHeight);
    }

    /**
     * Draws the merchant name wrapped to width and centred on the bitmap's middle column at
     * paddingTop, then draws msg on one centred line below it. The colour string goes through
     * Color.parseColor, which throws on a string it cannot parse.
     */
    private void drawQrcodeText(Canvas canvas, String merchantName, String colorString, int fontSize, int paddingTop,
                                int bitmapWidth, String msg, int lineHeight, int width) {
        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setColor(Color.parseColor(colorString));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(fontSize);
        StaticLayout staticLayout = new StaticLayout(merchantName, textPaint, width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        canvas.save();
        int odd = bitmapWidth / 2;
        // Baseline of the second text, e.g. paddingTop 400, lineHeight 20 and fontSize 30 give
        // 480, or 530 when the name is wider than width and needs a second line.
        int merchantHeight = paddingTop + lineHeight + fontSize * 2;
        if (textPaint.measureText(merchantName) > width) {
            merchantHeight += lineHeight + fontSize;
        }
        canvas.translate(odd, paddingTop);
        staticLayout.draw(canvas);
        canvas.restore();
        textPaint.setTypeface(Typeface.DEFAULT);
        canvas.drawText(msg, odd, merchantHeight, textPaint);
    }

    /**
     * Static bridges that expose the private compose, decode and save steps for a given presenter.
     */
    public static Bitmap composeBitmapFor(MerchantQrcodeScanPresenter receiver, Bitmap bg, Bitmap qrcode) {
        return receiver.composeBitmap(bg, qrcode);
    }

    public static void decodeBackgroundFor(MerchantQrcodeScanPresenter receiver, String dir, String name, Subscriber subscriber) {
        receiver.decodeBackground(dir, name, subscriber);
    }

    public static void saveQrcodeFor(MerchantQrcodeScanPresenter receiver, Subscriber subscriber) {
        receiver.saveQrcodeToGallery(subscriber);
    }
}
