/*
 * Builds one multipart POST per file against the qt base URL as it is at call time, and maps the
 * JSON reply to Response with Gson. The request runs synchronously on the caller's thread, so
 * callers such as UploadLogTask run it in the background.
 */
package in.fenmevan.nearbymerchant.common.log;

import com.google.gson.Gson;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import in.fenmevan.nearbymerchant.common.log.entity.Response;
import in.fenmevan.nearbymerchant.data.common.ConstValue;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import timber.log.Timber;

/**
 * Uploads log files to the qt server.
 */
public class LogUploadManager {

    private static final String UPLOAD_PATH = "/util/v1/uploadlog";

    /**
     * Blocking: sends the file as the multipart field "file" with the library's extra parameters.
     * Returns the server's reply, or null when the upload could not be made.
     */
    public static Response uploadLogFile(File file) {
        MultipartBuilder builder = new MultipartBuilder().type(MultipartBuilder.FORM)
                .addFormDataPart("file", file.getName(),
                        RequestBody.create(MediaType.parse("text/plain"), file));
        // The extras come from the shared library's copy, so the user id and any other keys set by
        // then are sent. Null values are sent as empty strings.
        for (Map.Entry<String, String> param : CyrabexLogLibrary.getInstance().getExtraParams().entrySet()) {
            builder.addFormDataPart(param.getKey(), param.getValue() == null ? "" : param.getValue());
        }
        String baseUrl = ConstValue.SERVER_BY_QT_URL;
        // Drops one trailing slash so that the path's leading slash is not doubled. The default qt
        // URL ends in "/", so this case is the usual one.
        if (baseUrl.endsWith("/")) {
            baseUrl = baseUrl.substring(0, baseUrl.length() - 1);
        }
        Request request = new Request.Builder().url(baseUrl + UPLOAD_PATH).post(builder.build()).build();
        try {
            com.squareup.okhttp.Response response = new OkHttpClient().newCall(request).execute();
            return new Gson().fromJson(response.body().charStream(), Response.class);
        } catch (IOException | RuntimeException e) {
            Timber.e(e, "uploadLogFile %s", file.getName());
            return null;
        }
    }
}
