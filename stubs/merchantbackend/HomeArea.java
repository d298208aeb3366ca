/*
 * Stand-in for the merchant back end's home-screen content (stub): the offline H5 pages it
 * publishes, served one by one and zipped as the package the app unpacks (with the version tag the
 * app config names), the coupon guide video, the banner, notice and share info of the app config,
 * the image a page offers for download, and the feedback that the offline page sends through the
 * app. Everything lives in memory.
 */
package merchantbackend;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static merchantbackend.MerchantBackend.DAY;
import static merchantbackend.MerchantBackend.map;

public class HomeArea implements MerchantBackend.Area {

    static final String PAGES = "/h5/";
    static final String FEEDBACK = "/mchnt/h5/v1/feedback";

    private final MerchantBackend backend;
    private final Map<String, String> pages = new LinkedHashMap<>();
    private int version = 1;
    /** The coupon guide video: an MP4 file type box, all that the app keeps of it. */
    private final byte[] video = {0, 0, 0, 16, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0};
    private final byte[] image = MerchantBackend.png(40, 10, 0xFF8100);
    private final List<Map<String, String>> feedback = new ArrayList<>();

    HomeArea(MerchantBackend backend) {
        this.backend = backend;
        pages.put("guide.html", page("Grow your shop", "<p>Members come back for coupons.</p>"
                + "<a href=\"near-merchant://food-manage\">Your goods</a> <a href=\"near-merchant://takeout-manage\">Take-out</a>"
                + " <a href=\"tel:4000000000\">Call us</a>"));
        pages.put("feedback.html", page("Feedback", "<textarea id=\"content\"></textarea><button onclick=\""
                + "WebViewJavascriptBridge.send({scheme:'near-merchant-offlineAPIJS://',url:location.origin+'"
                + FEEDBACK + "',params:{content:document.getElementById('content').value}},"
                + "function(r){document.body.innerHTML=r;})\">Send</button>"));
        pages.put("member_right_preview.html", page("Member rights", "<p>What your members get.</p>"));
        pages.put("notify_special_sale_preview.html", page("Special sale", "<p>How members see the sale.</p>"));
    }

    /** The pages map of the app config: each page under its name without ".html", the key the app asks for. */
    private Map<String, String> pageKeys() {
        Map<String, String> keys = new LinkedHashMap<>();
        for (String name : pages.keySet()) {
            keys.put(name.replace(".html", ""), name);
        }
        return keys;
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + body + "</body></html>";
    }

    /** Publishes a page, new or changed: the package gets a higher tag, so the app fetches it again. */
    public synchronized void publish(String name, String html) {
        pages.put(name, html);
        version++;
    }

    /** The tag of the package as it stands. */
    public synchronized String tag() {
        return "1.0." + version;
    }

    public synchronized byte[] video() {
        return video.clone();
    }

    /** The feedback that arrived, in the order it came. */
    public synchronized List<Map<String, String>> feedback() {
        return new ArrayList<>(feedback);
    }

    /** What the app config tells of the home screen: package, banner, notice, share info, video. */
    synchronized Map<String, Object> appConfig() {
        String base = backend.getBaseUrl();
        List<Object> banners = new ArrayList<>();
        banners.add(map("img", base + PAGES + "banner.png", "click_url", base + PAGES + "guide.html"));
        long now = backend.now();
        return map("zip_conf", map("need_update", "0", "tag", tag(), "zip_url", base + PAGES + "web-" + tag() + ".zip",
                        "pages", new Gson().toJson(pageKeys())),
                "home_banner", map("title", "Grow your shop", "color", "#FF8100", "time", "5", "imgs", banners),
                "important_notice", map("id", "notice-" + version, "content", "Tell us what you think of the app",
                        "start_time", MerchantBackend.time(now - DAY), "end_time", MerchantBackend.time(now + 30 * DAY),
                        "target", map("click_url", base + PAGES + "feedback.html")),
                "app_share_conf", map("title", "Near Merchant", "desc", "Take payments and keep your members",
                        "imgUrl", base + PAGES + "banner.png", "link", base + PAGES + "guide.html"),
                "coupon_notice_video_url", base + "/media/coupon.mp4");
    }

    @Override
    public synchronized Object route(String call, Map<String, String> p, MerchantBackend.Account session) {
        if (call.equals("GET /media/coupon.mp4")) {
            return video;
        }
        if (call.equals("GET " + PAGES + "banner.png")) {
            return image;
        }
        if (call.equals("GET " + PAGES + "web-" + tag() + ".zip")) {
            return zip();
        }
        if (call.startsWith("GET " + PAGES) && pages.containsKey(call.substring(4 + PAGES.length()))) {
            return pages.get(call.substring(4 + PAGES.length())).getBytes(StandardCharsets.UTF_8);
        }
        if (call.equals("POST " + FEEDBACK)) {
            if (MerchantBackend.empty(p.get("content"))) {
                return MerchantBackend.error(MerchantBackend.PARAM_ERROR, "content is required");
            }
            Map<String, String> one = new LinkedHashMap<>(p);
            feedback.add(one);
            return map("id", feedback.size(), "content", one.get("content"));
        }
        return null;
    }

    private byte[] zip() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Map.Entry<String, String> page : pages.entrySet()) {
                zip.putNextEntry(new ZipEntry(page.getKey()));
                zip.write(page.getValue().getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }
}
