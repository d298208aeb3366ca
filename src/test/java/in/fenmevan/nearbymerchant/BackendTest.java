/*
 * Base for the app's Robolectric tests. Before each test it starts a MerchantBackend and saves its
 * base URL under every server key the app reads. After each test it removes services, the printer
 * socket, the back end and the JVM properties. Subclasses sign up and log in through the back
 * end's HTTP paths, plug in printers, and then drive screens with launch, press, tap and the wait
 * helpers. All of these run the main looper, because the app posts its work there. The waiting
 * helpers also sleep in real time so background threads can finish, and fail with AssertionError
 * when their limit passes.
 */
package in.fenmevan.nearbymerchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AlertDialog;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;

import com.cyrabex.essential.manager.SpManager;
import com.cyrabex.qfprinter.PrinterDriverService;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.BooleanSupplier;
import javax.imageio.ImageIO;

import in.fenmevan.nearbymerchant.app.MerchantEnvironment;
import in.fenmevan.nearbymerchant.data.cache.UserCache;
import in.fenmevan.nearbymerchant.data.common.SpKey;
import in.fenmevan.nearbymerchant.data.entity.UserLoginEntity;
import in.fenmevan.nearbymerchant.model.PoiSearchModel;
import in.fenmevan.nearbymerchant.pay.PaySdkActivity;
import in.fenmevan.nearbymerchant.ui.activity.register.AMapActivity;
import in.fenmevan.nearbymerchant.zxing.camera.CameraManager;

import merchantbackend.MerchantBackend;
import merchantbackend.UploadArea;
import woyou.aidlservice.jiuiv5.WoyouPrinter;

/**
 * What the app's tests share: the stand-in back end on loopback with the app's server addresses
 * pointed at it, a signed-up account, and screens launched and waited for as a user sees them.
 */
public abstract class BackendTest {

    /**
     * The username and password every signUp sends, so each test works with this one account.
     */
    protected static final String PHONE = "13900000001";
    protected static final String PASSWORD = "tea-house-1";

    /**
     * Started before each test and stopped after it, and its base URL is read only after start.
     */
    protected final MerchantBackend backend = new MerchantBackend();
    protected Application app;
    /**
     * Services made so far, keyed by class name. runServices reuses an entry so a second start
     * reaches the same instance, a stop removes and destroys it, and killServices destroys
     * whatever is left.
     */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    /**
     * Grows with every start command in the test, as the system's start ids do.
     */
    private int startId;
    /**
     * Numbers the gallery URIs pickPhoto makes, so each picked photo gets its own.
     */
    private int photos;
    /**
     * Listening socket of plugInNetworkPrinter. It stays null until a printer is plugged in, and
     * closing it after the test ends its accept loop.
     */
    private ServerSocket networkPrinter;

    @Before
    public void startBackend() throws Exception {
        app = RuntimeEnvironment.getApplication();
        backend.start();
        // Runs before every test, so screens launched later already reach the back end.
        pointServersAt(backend.getBaseUrl());
    }

    @After
    public void stopBackend() throws Exception {
        // Services are destroyed while the back end still answers. The printer socket is closed
        // next, which ends its accept thread, and only then does the back end stop.
        killServices();
        if (networkPrinter != null) {
            networkPrinter.close();
        }
        backend.stop();
        // Resets what PaySdkActivity.payWith was given, since that static call's setting would
        // otherwise reach the next test.
        PaySdkActivity.payWith(null);
        // Both upload addresses are JVM-wide properties set by pointServersAt, so they are removed
        // for the next test.
        System.clearProperty("upload.server.url");
        System.clearProperty("qiniu.up.host");
    }

    /** Saves the server addresses as the secret configuration does and applies them. */
    protected void pointServersAt(String url) {
        SpManager sp = SpManager.getInstance(app);
        // Every server address key gets the same URL, so all of the app's hosts reach the one back
        // end.
        for (String key : new String[]{SpKey.STRING_FENMEVAN_SERVER_URL, SpKey.STRING_FENMEVAN_SERVER_URL2,
                SpKey.STRING_QT_SERVER_URL, SpKey.STRING_PAY_SERVER_URL, SpKey.STRING_PAY_QUERY_SERVER_URL}) {
            sp.save(key, url);
        }
        MerchantEnvironment.initServerApiUrl();
        // The image uploads too, whose addresses the code names.
        System.setProperty("upload.server.url", url + "/util/v1/uploadfile");
        // UploadArea's upload path is appended to the base URL, so the back end must serve it
        // under the same host.
        System.setProperty("qiniu.up.host", url + UploadArea.QINIU_UPLOAD);
    }

    /**
     * Makes the account through the back end's sign-up, with the extra form fields (name, value,
     * name, value, ...), and returns its reply's data.
     */
    protected JsonObject signUp(String... extraFields) throws Exception {
        // The base fields are written unencoded, and the shop name already carries a + for its
        // space.
        StringBuilder form = new StringBuilder("username=" + PHONE + "&password=" + PASSWORD + "&shopname=Tea+House");
        // Extra fields come as name and value pairs, and only values are URL-encoded: ("a", "x y")
        // appends &a=x+y. An odd count throws ArrayIndexOutOfBoundsException when it reaches the
        // last name.
        for (int i = 0; i < extraFields.length; i += 2) {
            form.append('&').append(extraFields[i]).append('=').append(URLEncoder.encode(extraFields[i + 1], "UTF-8"));
        }
        // customer asserts the sign-up reply's respcd, so a refused sign-up fails the test here.
        return customer("/mchnt/user/signup", form.toString());
    }

    /** Signs up and stores the user as a login does, so the app starts logged in. */
    protected UserLoginEntity logIn(String... extraFields) throws Exception {
        // Gson maps the reply's data object onto UserLoginEntity by field name, and the result is
        // cached as a login would cache it.
        UserLoginEntity user = new Gson().fromJson(signUp(extraFields), UserLoginEntity.class);
        UserCache.getInstance(app).cacheUser(user);
        return user;
    }

    /** Makes this a Sunmi device: binding its printer service reaches the returned printer. */
    protected WoyouPrinter plugInSunmiPrinter() {
        // Manufacturer and serial are set through ShadowBuild, which the app reads as Build
        // fields.
        ShadowBuild.setManufacturer("SUNMI");
        ShadowBuild.setSerial("SN20170612");
        WoyouPrinter printer = new WoyouPrinter();
        // A bind with this action and package is answered with the given component, and the
        // printer object itself serves as the binder.
        Intent service = new Intent("woyou.aidlservice.jiuiv5.IWoyouService").setPackage("woyou.aidlservice.jiuiv5");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(service,
                new ComponentName("woyou.aidlservice.jiuiv5", "woyou.aidlservice.jiuiv5.IWoyouService"), printer);
        return printer;
    }

    /** Runs the app's kitchen-printer driver: binding the driver's service reaches it. */
    protected PrinterDriverService plugInPrinterDriver() {
        // Created but not started. Keeping it in services lets runServices send later start
        // commands to this instance and lets killServices destroy it.
        ServiceController<PrinterDriverService> running = Robolectric.buildService(PrinterDriverService.class).create();
        services.put(PrinterDriverService.class.getName(), running);
        PrinterDriverService driver = running.get();
        // Uses the app's own package, and the bind is answered with the binder the driver's onBind
        // returns.
        Intent service = new Intent("com.cyrabex.qfprinter.aidl.PrinterService").setPackage(app.getPackageName());
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(service,
                new ComponentName(app, PrinterDriverService.class), driver.onBind(service));
        return driver;
    }

    /** Puts a network printer on the printer port of a loopback address, which it returns. */
    protected String plugInNetworkPrinter() throws Exception {
        // nextInt's upper bound is exclusive, so the last part runs from 2 to 254 and is never 1.
        String ip = "127.0.0." + ThreadLocalRandom.current().nextInt(2, 255);
        plugInNetworkPrinter(ip);
        return ip;
    }

    protected void plugInNetworkPrinter(String ip) throws Exception {
        networkPrinter = new ServerSocket();
        // Binds port 9100 on the chosen address, and bind throws if that address and port are
        // already in use.
        networkPrinter.bind(new InetSocketAddress(InetAddress.getByName(ip), 9100));
        Thread printer = new Thread(() -> {
            try {
                while (true) {
                    // accept blocks until the app connects. Each job is read on its own thread, so
                    // the loop can take the next connection at once.
                    Socket job = networkPrinter.accept();
                    new Thread(() -> {
                        try (InputStream in = job.getInputStream()) {
                            // Reads and drops bytes until the app closes its side of the
                            // connection.
                            while (in.read() != -1) {
                                // paper goes out
                            }
                        } catch (Exception ignored) {
                        }
                    }).start();
                }
            } catch (Exception closed) {
                // unplugged
            }
        });
        // Daemon, so the accept loop never keeps the JVM alive. Closing networkPrinter in
        // stopBackend makes accept throw, which ends the loop.
        printer.setDaemon(true);
        printer.start();
    }

    /**
     * Runs the app's services it started or stopped, as the system does: each is created at its
     * first start, gets every start command, and is destroyed when stopped.
     */
    @SuppressWarnings("unchecked")
    protected void runServices() throws Exception {
        // Takes every start request recorded so far, one by one, until none is left.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            if (intent.getComponent() == null) {
                continue; // another app's service
            }
            String name = intent.getComponent().getClassName();
            ServiceController<? extends Service> service = services.get(name);
            if (service == null) {
                // First start of this class: the service is built with the start intent and
                // created once, before its first start command.
                service = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create();
                services.put(name, service);
            }
            // Each start command carries flags 0 and a fresh start id. A second start of the same
            // class reaches the same instance without a second onCreate.
            service.withIntent(intent).startCommand(0, ++startId);
        }
        // Stops are handled after all starts, so a service started and stopped since the last call
        // is created, started and then destroyed.
        for (Intent intent; (intent = shadowOf(app).getNextStoppedService()) != null; ) {
            if (intent.getComponent() == null) {
                continue;
            }
            ServiceController<? extends Service> service = services.remove(intent.getComponent().getClassName());
            // A stop for a service that was never created here is ignored.
            if (service != null) {
                service.destroy();
            }
        }
        // Lets work the services posted to the main looper run before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the text-to-speech engine was asked to say, once the engine is up. */
    protected List<String> spoken() {
        TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // With no engine made yet, the app has said nothing.
        if (engine == null) {
            return new ArrayList<>();
        }
        // Finishes the engine's start-up with SUCCESS, as the platform would. This runs again on
        // every call of spoken.
        shadowOf(engine).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return shadowOf(engine).getSpokenTextList();
    }

    /** The customer's side of the stand-in: form fields in, the reply's data out. */
    protected JsonObject customer(String url, String form) throws Exception {
        // Relative paths are joined to the back end's base URL, and absolute URLs are used as they
        // are.
        HttpURLConnection c = (HttpURLConnection) new URL(url.startsWith("http") ? url : backend.getBaseUrl() + url).openConnection();
        // Setting doOutput makes HttpURLConnection send the form as a POST.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws IOException on an error status, so such a reply fails before the
        // respcd check.
        JsonObject reply = new Gson().fromJson(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8), JsonObject.class);
        // The whole reply is the assertion message, so a failure shows what the back end answered.
        assertEquals(reply.toString(), "0000", reply.get("respcd").getAsString());
        return reply.getAsJsonObject("data");
    }

    /** Sends a call to the back end as the logged-in merchant and returns its reply's data. */
    protected JsonObject call(String method, String path, String type, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.getBaseUrl() + path).openConnection();
        c.setRequestMethod(method);
        // The session cookie comes from the user UserCache holds, so call needs logIn, or another
        // cached login, first.
        c.setRequestProperty("Cookie", "sessionid=" + UserCache.getInstance(app).getSessionId());
        // Without a body, neither Content-Type nor any output is set, so the request carries no
        // body.
        if (body != null) {
            c.setRequestProperty("Content-Type", type);
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        JsonObject reply = new Gson().fromJson(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8), JsonObject.class);
        assertEquals(reply.toString(), "0000", reply.get("respcd").getAsString());
        return reply.getAsJsonObject("data");
    }

    /** Buys the basic service for the account as its checkout would, through the back end's paths. */
    protected void buyService(UserLoginEntity user) throws Exception {
        // Orders the v1 goods with the 12month price code, passing the user's session id in the
        // form, and reads the order's syssn, which the payment path takes next.
        String syssn = customer("/mchnt/member/service/order", "goods_code=v1&price_code=12month&sessionid="
                + user.getSessionid()).get("syssn").getAsString();
        customer("/pay_sdk/pay", "syssn=" + syssn);
    }

    /** Ends the app's running services, as the death of its process does. */
    protected void killServices() {
        // Destroyed without stop requests and then forgotten, so the next runServices creates
        // fresh instances.
        for (ServiceController<? extends Service> service : services.values()) {
            service.destroy();
        }
        services.clear();
    }

    /** Starts the screen as the system does and lets it settle. */
    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup takes the activity through create, start, post-create, resume and visible.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        activity.onEnterAnimationComplete(); // the window system's call, which Robolectric does not make
        // Runs what the screen posted while starting.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Taps the view a moment after the last tap (the app drops double taps) and lets the main
     * looper run: ButterKnife takes no further tap, in this test or the next, until it has.
     */
    protected static void press(View view) {
        // Moves the looper's clock by 600 ms, not real time, so the app's double-tap guard sees a
        // new tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        tap(view);
    }

    protected static void press(Activity screen, int id) {
        press(screen.findViewById(id));
    }

    /**
     * Taps the view, or the row around it, as a finger does, which must reach it, and lets the
     * main looper run.
     */
    protected static void tap(View view) {
        // Climbs to the nearest clickable ancestor, so a label inside a clickable row taps the
        // row. If no ancestor is clickable, the loop stops at the topmost View and clicks that.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        reach(view);
        // performClick runs the click listener directly, once reach has shown the view could be
        // touched.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row of the list at the position, which a finger must reach. */
    protected static void tapItem(AdapterView<?> list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        // Only shown rows have children, indexed from the first visible one: position 7 with first
        // visible 5 is child 2. A row off-screen gives null, and the assertion names it.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        assertNotNull("row " + position + " is not in the list", row);
        reach(row);
        // Passes the adapter's row id, as the list itself would, so OnItemClickListener sees the
        // same id.
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Scrolls the view into sight where its screen scrolls, as a finger does, and checks that it
     * then shows, with a size, inside its window.
     */
    private static void reach(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        // immediate true makes scrolling parents jump rather than animate, so the check below sees
        // the final place.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        Rect seen = new Rect();
        // The resource name makes a failure readable, and views without an id fall back to
        // toString.
        String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceName(view.getId());
        // isShown needs the view and all its ancestors visible. A zero-size or fully clipped view
        // leaves the visible rect empty or false.
        assertTrue(name + " is out of a finger's reach", view.isShown() && view.getGlobalVisibleRect(seen) && !seen.isEmpty());
    }

    /** The screen the app asks for next, once it does. */
    protected Intent nextStarted() throws InterruptedException {
        // A one-slot array, since the lambda cannot assign a local. getNextStartedActivity removes
        // the intent it returns.
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Opens the screen of an app link as the app's own links do; it must be one of the given type. */
    protected static <T extends Activity> T openLink(String uri, Class<T> type) {
        Application app = RuntimeEnvironment.getApplication();
        // Only data and package are set, so the app's intent filters choose the screen, as they
        // would for a real link.
        Intent link = new Intent().setData(Uri.parse(uri)).setPackage(app.getPackageName());
        ResolveInfo target = app.getPackageManager().resolveActivity(link, PackageManager.MATCH_DEFAULT_ONLY);
        assertEquals(type.getName(), target.activityInfo.name);
        // The resolved class is set on the intent, so launch builds exactly that screen with the
        // link as its data.
        return launch(type, link.setClassName(app, target.activityInfo.name));
    }

    /** Launches the screen that the app started last, which must be one of the given type. */
    protected <T extends Activity> T launchNext(Class<T> type) {
        Intent next = shadowOf(app).getNextStartedActivity();
        // Resolving with flags 0 finds the screen the intent opens, even an implicit one, and the
        // type is checked before launching.
        assertEquals(type.getName(), app.getPackageManager().resolveActivity(next, 0).activityInfo.name);
        return launch(type, next);
    }

    /**
     * Holds the QR code of the text before the camera once its preview shows, which the scan
     * surface then decodes. The pay page opens the camera on another thread and starts the preview,
     * which asks for the frame, on the main thread when that is done.
     */
    protected void showToCamera(String code) throws Exception {
        // CameraManager's camera field is private, so it is read by reflection on every poll.
        Field field = CameraManager.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera[] opened = new Camera[1];
        waitUntil(() -> {
            try {
                opened[0] = (Camera) field.get(CameraManager.getInstance(app));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            // Waits for both an open camera and a running preview, since the frame goes through
            // the preview callback.
            return opened[0] != null && shadowOf(opened[0]).isPreviewing();
        });
        Camera camera = opened[0];
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The code's side is half the preview height. A 640×480 preview gives a 240×240 matrix,
        // centred at left 200 and top 120.
        BitMatrix qr = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, size.height / 2, size.height / 2);
        // YUV 4:2:0 size: a width×height luminance plane followed by half as many chroma bytes,
        // which is 460800 bytes for 640×480.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // Every byte starts at 0xFF, so the background luminance is white.
        java.util.Arrays.fill(frame, (byte) 0xFF);
        int left = (size.width - qr.getWidth()) / 2;
        int top = (size.height - qr.getHeight()) / 2;
        for (int y = 0; y < qr.getHeight(); y++) {
            for (int x = 0; x < qr.getWidth(); x++) {
                // Only luminance bytes are drawn. Each dark module becomes 0 at row top + y of the
                // width-wide plane.
                if (qr.get(x, y)) {
                    frame[(top + y) * size.width + left + x] = 0;
                }
            }
        }
        // Hands the frame to the preview callback the app registered, as a captured frame would
        // arrive.
        shadowOf(camera).invokePreviewCallback(frame);
    }

    /** Creates the surfaces of the surface views under the view, the window system's part. */
    protected static void createSurfaces(View view) {
        if (view instanceof SurfaceView) {
            // The shadow's holder keeps the callbacks the app added to the surface.
            ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) view).getFakeSurfaceHolder();
            // Iterates over a copy, since a callback may add or remove callbacks while it runs.
            for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
                callback.surfaceCreated(holder);
            }
        } else if (view instanceof ViewGroup) {
            // Recurses through children. Views that are neither a surface view nor a group are
            // left alone.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                createSurfaces(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** The dialog of the given type once it shows. */
    protected static <T extends Dialog> T shownDialog(Class<T> type) throws InterruptedException {
        // Only the latest dialog counts, so a matching dialog followed by any other one keeps the
        // wait going.
        waitUntil(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }

    /** The screen the host starts for a result next, once it does, started as the system does. */
    protected <T extends Activity> T startedForResult(Activity host, Class<T> type) throws InterruptedException {
        waitUntil(() -> {
            ShadowActivity.IntentForResult first = shadowOf(host).peekNextStartedActivityForResult();
            // Plain starts are recorded here too, with a negative request code. Dropping them
            // keeps them from ending the wait.
            if (first != null && first.requestCode < 0) {
                shadowOf(host).getNextStartedActivityForResult(); // a plain start
                return false;
            }
            return first != null;
        });
        // Takes the awaited entry, whose intent must resolve to the expected screen before it is
        // launched.
        ShadowActivity.IntentForResult next = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(type.getName(), app.getPackageManager().resolveActivity(next.intent, 0).activityInfo.name);
        return launch(type, next.intent);
    }

    /** Hands what the finished screen set as its result back to the host that started it. */
    protected static void returnResult(Activity host, Activity finished) throws InterruptedException {
        // Waits until the screen has called finish, so its result code and data are set.
        waitUntil(finished::isFinishing);
        // The finished screen's starting intent identifies the request, so the host's
        // onActivityResult gets the request code it used.
        shadowOf(host).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setText fires the field's text watchers as typing would, and the id must name an EditText.
     */
    protected static void fill(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Taps the image upload slot of the page and gives it a new photo: taken with the camera, which
     * writes it where the app asked, or picked from the gallery.
     */
    protected void pickPhoto(Activity page, View slot, boolean withCamera) throws Exception {
        // Uses press rather than tap, so the slot is not taken as a double tap of the previous
        // press.
        press(slot);
        // Row 0 of the chooser dialog is the camera, and row 1 is the gallery.
        tapItem(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), withCamera ? 0 : 1);
        // The picker is started for a result, and the assertion checks that its action matches the
        // chosen row.
        ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(withCamera ? MediaStore.ACTION_IMAGE_CAPTURE : Intent.ACTION_PICK, pick.intent.getAction());
        // A camera photo is served at the EXTRA_OUTPUT URI the app supplied. A gallery pick gets a
        // media URI numbered by photos.
        Uri photo = withCamera ? (Uri) pick.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)
                : Uri.parse("content://media/external/images/media/" + (++photos));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 500×300 all-black PNG, written in memory.
        ImageIO.write(new BufferedImage(500, 300, BufferedImage.TYPE_INT_RGB), "png", png);
        // Registered under the URI, so the app's content resolver reads these bytes when it opens
        // the photo.
        shadowOf(app.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        // The camera result carries no data intent, and the gallery result carries the picked URI
        // as its data.
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, withCamera ? null : new Intent().setData(photo));
    }

    /** A place as the map's place search lists it. */
    protected static Intent pickedPlace() {
        // Only the fields set here are filled, and the place travels under
        // AMapActivity.SELECT_RESULT.
        PoiSearchModel place = new PoiSearchModel();
        place.setShopName("Tea House");
        place.setShopAddress("8 Wangfujing Street");
        place.setProvince("Beijing");
        place.setProvinceId("110000");
        place.setCity("Beijing");
        place.setLongitude(116.411);
        place.setLatitude(39.914);
        return new Intent().putExtra(AMapActivity.SELECT_RESULT, place);
    }

    /** As waitUntil, with the app's clock going on too, so its delayed work (home's refresh) runs. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 400 rounds. Each moves the looper clock 50 ms and sleeps 20 ms, so about 20 s of
        // app time and 8 s of real waiting pass before it times out.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /**
     * Runs the main looper until the condition holds, while the app's background work goes on; up
     * to half a minute, for a busy machine.
     */
    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // idle runs only what is already due and never moves the clock. 1200 rounds of 25 ms sleep
        // give the half-minute limit.
        for (int i = 0; i < 1200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("timed out");
    }
}
