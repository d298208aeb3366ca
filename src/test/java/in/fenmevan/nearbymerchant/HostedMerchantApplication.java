/*
 * Replaces the app's Application in Robolectric runs. onCreate resets static singletons and flags
 * through reflection, runs the app's own start-up, and then initializes Fresco with its own
 * configuration. Statics are cleared before super.onCreate so that start-up builds new instances
 * bound to this Application, and Fresco.initialize runs after it.
 */
package in.fenmevan.nearbymerchant;

import android.graphics.BitmapFactory;

import com.cyrabex.essential.manager.SpManager;
import com.cyrabex.essential.utils.TouchUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.bitmaps.SimpleBitmapReleaser;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.soloader.SoLoader;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;

import in.fenmevan.nearbymerchant.app.BaiDuVoiceManager;
import in.fenmevan.nearbymerchant.app.MerchantApplication;
import in.fenmevan.nearbymerchant.app.MerchantEnvironment;
import in.fenmevan.nearbymerchant.data.cache.UserCache;
import in.fenmevan.nearbymerchant.data.entity.RegisterInfo;
import in.fenmevan.nearbymerchant.manager.AppManager;
import in.fenmevan.nearbymerchant.model.AppConfigModelCache;
import in.fenmevan.nearbymerchant.print.A8PosPrinter;
import in.fenmevan.nearbymerchant.print.WoYouDevicePrinter;
import in.fenmevan.nearbymerchant.push.db.OrderDbManager;
import in.fenmevan.nearbymerchant.push.proxy.ServiceProxy;
import in.fenmevan.nearbymerchant.push.proxy.connection.BasePrinterConnection;
import in.fenmevan.nearbymerchant.push.proxy.connection.BluetoothPrinterConnection;
import in.fenmevan.nearbymerchant.push.proxy.connection.GPPrinterConnection;
import in.fenmevan.nearbymerchant.push.proxy.connection.OkHttpWebSocketConnection;
import in.fenmevan.nearbymerchant.zxing.camera.CameraManager;

/**
 * The app as Robolectric hosts it. Each test gets a new Application, as a new process would; the
 * singletons that keep the previous one's context are cleared first. The JVM has no native
 * libraries, so Fresco's loader runs in its test mode, and its image pipeline is set up again to
 * hold images in Java buffers and resize them without native code. Its decoder would draw into a
 * reused bitmap, which the host's BitmapFactory does not, so each image is decoded into its own.
 */
public class HostedMerchantApplication extends MerchantApplication {

    @Override
    public void onCreate() {
        // Each call names a class and one of its static fields. clear resets the field according
        // to its type: a reference goes to null, a long to 0 and a boolean to true.
        clear(SpManager.class, "instance");
        clear(UserCache.class, "instance");
        clear(AppManager.class, "instance");
        clear(MerchantEnvironment.class, "daoSession");
        clear(WoYouDevicePrinter.class, "instance");
        clear(A8PosPrinter.class, "instance");
        clear(BaiDuVoiceManager.class, "instance");
        clear(ServiceProxy.class, "instance");
        clear(OkHttpWebSocketConnection.class, "instance");
        clear(GPPrinterConnection.class, "instance");
        clear(BluetoothPrinterConnection.class, "instance");
        clear(BasePrinterConnection.class, "gpInstance");
        clear(BasePrinterConnection.class, "bluetoothInstance");
        clear(OrderDbManager.class, "instance");
        clear(CameraManager.class, "instance");
        clear(TouchUtil.class, "lastClickTime");
        clear(DebouncingOnClickListener.class, "enabled"); // a click whose re-enabling post never ran
        clear(RegisterInfo.class, "instance");
        clear(AppConfigModelCache.class, "tradeConfigCache");
        // Must come before super.onCreate, so any native loading during the app's start-up already
        // runs in test mode.
        SoLoader.setInTestMode();
        super.onCreate();
        // Images are held in BUFFER_MEMORY chunks and native code is turned off. Each encoded
        // image is decoded from its stream by the platform BitmapFactory into a new bitmap, and
        // its quality and rotation angle are carried over; length and options are not used.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageDecoder((image, length, quality, options) -> new CloseableStaticBitmap(
                        BitmapFactory.decodeStream(image.getInputStream()), SimpleBitmapReleaser.getInstance(),
                        quality, image.getRotationAngle()))
                .experiment().setNativeCodeDisabled(true)
                .build());
    }

    /**
     * Works on static fields only, passing null as the instance. A missing field or refused access
     * is rethrown as IllegalStateException, so the test stops at start-up with the cause attached.
     */
    private static void clear(Class<?> type, String field) {
        try {
            Field f = type.getDeclaredField(field);
            f.setAccessible(true);
            if (f.getType() == long.class) {
                f.setLong(null, 0);
            } else if (f.getType() == boolean.class) {
                f.setBoolean(null, true);
            } else {
                f.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
