/*
 * Stand-in for okhttputils (com.zhy.http.okhttp; not served by Maven Central). Only the members the
 * app calls: get() and post() request builders over one shared okhttp3 client.
 */
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class OkHttpUtils {

    private static OkHttpClient client;

    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    /** A GET request to one URL. */
    public static class GetBuilder {
        private String url;

        public GetBuilder url(String url) {
            this.url = url;
            return this;
        }

        public RequestCall build() {
            return new RequestCall(getOkHttpClient(), new Request.Builder().url(url).get().build());
        }
    }

    /** A POST of form fields; with files added it goes as multipart/form-data. */
    public static class PostFormBuilder {
        private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

        private String url;
        private final Map<String, String> params = new LinkedHashMap<>();
        private final Map<String, File> files = new LinkedHashMap<>();
        private final Map<String, String> fileNames = new LinkedHashMap<>();

        public PostFormBuilder url(String url) {
            this.url = url;
            return this;
        }

        public PostFormBuilder params(Map<String, String> params) {
            if (params != null) {
                this.params.putAll(params);
            }
            return this;
        }

        /**
         * A second file under the same name replaces the first here; okhttputils keeps every added
         * file.
         */
        public PostFormBuilder addFile(String name, String fileName, File file) {
            files.put(name, file);
            fileNames.put(name, fileName);
            return this;
        }

        public RequestCall build() {
            RequestBody body;
            if (files.isEmpty()) {
                okhttp3.FormBody.Builder form = new okhttp3.FormBody.Builder();
                for (Map.Entry<String, String> e : params.entrySet()) {
                    form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
                }
                body = form.build();
            } else {
                MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (Map.Entry<String, String> e : params.entrySet()) {
                    multipart.addFormDataPart(e.getKey(), e.getValue() == null ? "" : e.getValue());
                }
                for (Map.Entry<String, File> e : files.entrySet()) {
                    multipart.addFormDataPart(e.getKey(), fileNames.get(e.getKey()),
                            RequestBody.create(OCTET_STREAM, e.getValue()));
                }
                body = multipart.build();
            }
            return new RequestCall(getOkHttpClient(), new Request.Builder().url(url).post(body).build());
        }
    }
}
