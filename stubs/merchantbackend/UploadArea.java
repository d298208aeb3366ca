/*
 * Stand-in for the image upload servers (stub): the upload form (a file with its category,
 * source, user id and tag), the Qiniu cloud's upload tokens and its upload host, and the files
 * served back at the URL the upload replied with. Everything lives in memory.
 */
package merchantbackend;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class UploadArea implements MerchantBackend.Area {

    private static final String FILES = "/files/";
    /** The path of the Qiniu upload host, which the qiniu.up.host setting names. */
    public static final String QINIU_UPLOAD = "/qiniu/upload";

    private final MerchantBackend backend;
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    /** The key each Qiniu token may store one file under. */
    private final Map<String, String> tokens = new HashMap<>();

    UploadArea(MerchantBackend backend) {
        this.backend = backend;
    }

    /** How many files were uploaded. */
    public synchronized int fileCount() {
        return files.size();
    }

    /** The file stored under the name the upload replied with, or null. */
    public synchronized byte[] file(String name) {
        return files.get(name);
    }

    @Override
    public synchronized Object route(String call, Map<String, String> p, MerchantBackend.Account session) {
        if (call.startsWith("GET " + FILES)) {
            return files.get(call.substring(("GET " + FILES).length()));
        }
        switch (call) {
            case "POST /util/v1/uploadfile":
                return uploadForm(p);
            case "GET /util/v1/qiniu_token":
                return qiniuToken(p);
            case "POST " + QINIU_UPLOAD:
                return qiniuUpload(p);
            default:
                return null;
        }
    }

    /** A file of the upload form, named after its tag (idcardfront, shopphoto, ...). */
    private Object uploadForm(Map<String, String> p) {
        if (!p.containsKey("file.bytes")) {
            return MerchantBackend.error(MerchantBackend.PARAM_ERROR, "file is required");
        }
        String tag = MerchantBackend.empty(p.get("tag")) ? "image" : p.get("tag");
        String name = p.get("userid") + "_" + tag + "_" + (files.size() + 1) + extension(p.get("file.filename"));
        files.put(name, p.get("file.bytes").getBytes(StandardCharsets.ISO_8859_1));
        return MerchantBackend.map("name", name, "url", url(name));
    }

    private Object qiniuToken(Map<String, String> p) {
        if (MerchantBackend.empty(p.get("bucket"))) {
            return MerchantBackend.error(MerchantBackend.PARAM_ERROR, "bucket is required");
        }
        String key = p.get("bucket") + "_" + p.get("userid") + "_" + (files.size() + tokens.size() + 1) + ".jpg";
        // A random id serves as the token here, whereas a Qiniu upload token is a signed string
        // carrying the access key and an encoded upload policy.
        String token = UUID.randomUUID().toString();
        tokens.put(token, key);
        return MerchantBackend.map("key", key, "upload_token", token, "img_url", url(key));
    }

    /** Stores the file under the key its token was given for; a token serves once. */
    private Object qiniuUpload(Map<String, String> p) {
        String key = tokens.get(p.get("token"));
        if (key == null || !key.equals(p.get("key")) || !p.containsKey("file.bytes")) {
            return MerchantBackend.error(MerchantBackend.PARAM_ERROR, "bad token, key or file");
        }
        // Removing the token means it can be used only once, whereas a Qiniu token can be used for
        // any number of uploads until its deadline.
        tokens.remove(p.get("token"));
        files.put(key, p.get("file.bytes").getBytes(StandardCharsets.ISO_8859_1));
        // Only the key is returned, whereas Qiniu's default reply also carries the stored file's
        // hash.
        return MerchantBackend.map("key", key);
    }

    private String url(String name) {
        return backend.getBaseUrl() + FILES + name;
    }

    private static String extension(String fileName) {
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        return dot < 0 ? "" : fileName.substring(dot);
    }
}
