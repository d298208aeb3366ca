/*
 * Runs the app once against a local back end to show where a cold start lands. It points every
 * server address at that back end, launches the welcome screen and lets its delay pass. It then
 * follows the screen the welcome screen started and draws that screen into a PNG file. The back
 * end is stopped in finally, whatever fails.
 */
package in.fenmevan.nearbymerchant;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.cyrabex.essential.manager.SpManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import in.fenmevan.nearbymerchant.app.MerchantEnvironment;
import in.fenmevan.nearbymerchant.data.common.SpKey;
import in.fenmevan.nearbymerchant.ui.activity.WelcomeActivity;
import merchantbackend.MerchantBackend;

/**
 * The start command (README): starts the stand-in back end, launches the launcher under Robolectric,
 * lets the start page's delay pass, prints which screen then shows and saves a screenshot of it to
 * target/start-screen.png. Run it with `mvn -B test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        MerchantBackend backend = new MerchantBackend();
        backend.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            SpManager sp = SpManager.getInstance(app);
            // initServerApiUrl runs only after all five server-URL keys are saved, so the app's
            // server addresses are set from them.
            for (String key : new String[]{SpKey.STRING_FENMEVAN_SERVER_URL, SpKey.STRING_FENMEVAN_SERVER_URL2,
                    SpKey.STRING_QT_SERVER_URL, SpKey.STRING_PAY_SERVER_URL, SpKey.STRING_PAY_QUERY_SERVER_URL}) {
                sp.save(key, backend.getBaseUrl());
            }
            MerchantEnvironment.initServerApiUrl();
            System.out.println("Back end (stand-in) at " + backend.getBaseUrl());

            Robolectric.buildActivity(WelcomeActivity.class).setup();
            // Advances the main looper's clock by three seconds so the welcome screen's delayed
            // start of the next screen can run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Intent next = shadowOf(app).getNextStartedActivity();
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            Activity shown = Robolectric.buildActivity(type, next).setup().get();
            shown.onEnterAnimationComplete(); // the window system's call, which Robolectric does not make
            // Idles the main looper again so pending main-thread work runs before drawing.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("Showing: " + shown.getClass().getName());

            View screen = shown.getWindow().getDecorView();
            // Native graphics mode lets the decor view draw real pixels into an ARGB_8888 bitmap
            // of its laid-out size. The file path is relative to the working directory.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            File file = new File("target/start-screen.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + file.getAbsolutePath());
        } finally {
            backend.stop();
        }
    }
}
