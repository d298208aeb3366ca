/*
 * POSTs log data to SdkConfig.uploadURL with a gzip-compressed body, either the lines of a file or
 * a string, and returns the server's reply body decoded as a String. Both senders share three
 * helpers. openConnection picks plain or TLS transport by the URL's scheme, configureConnection
 * sets headers, timeouts and method, and readResponse reads only an HTTP 200 body and inflates it
 * when it is gzip-encoded. Every failure path, including an empty URL, an unsupported scheme, a
 * non-200 status or an exception, ends in a null return.
 */
package com.cyrabex.statsdk;

import android.text.TextUtils;

import com.cyrabex.statsdk.util.Logger;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;

/**
 * send log to server
 * 
 */
public final class LogUploader {

    /**
     * Maximum attempts per call. With 1 the loop runs once, and a null response after that attempt
     * ends the call with null.
     */
    private static final int RETRY_LIMIT = 1;

    /**
     * Returns null before any network work when the URL is empty or the file is null or missing.
     */
    public static String sendFile(File file) {
        if (TextUtils.isEmpty(SdkConfig.uploadURL)) {
            Logger.debug("url is empty");
            return null;
        }

        byte[] response = null;

        if (file != null && file.exists()) {
            Logger.debug("send to " + SdkConfig.uploadURL);
            // The loop stops early once response is non-null, which only happens after an HTTP 200
            // reply.
            for (int idx = 0; idx < RETRY_LIMIT && response == null; idx++) {

                HttpURLConnection urlConnection = null;
                try {

                    URL url = new URL(SdkConfig.uploadURL);
                    long startTime = System.currentTimeMillis();
                    urlConnection = openConnection(url);
                    // openConnection returns null for a URL that starts with neither http: nor
                    // https:, and the call then gives up without retrying.
                    if (urlConnection == null) {
                        return null;
                    }
                    urlConnection = configureConnection(urlConnection);

                    Logger.debug("getRequestMethod is   " + urlConnection.getRequestMethod());
                    urlConnection.connect();

                    OutputStream out = null;
                    FileInputStream fio = null;

                    try {

                        out = new GZIPOutputStream(urlConnection.getOutputStream());
                        fio = new FileInputStream(file);

                        // Reads with the platform default charset and re-terminates each line with
                        // \n. CRLF endings in the file therefore reach the server as LF, and the
                        // last line gets a newline even if the file lacked one.
                        BufferedReader in = new BufferedReader(
                                new InputStreamReader(fio));

                        String reval = in.readLine();
                        while(reval !=null)
                        {
                            String result = reval + "\n";
                            Logger.debug("send  "+result );
                            byte[] outb = result.getBytes();
                            out.write(outb);
                            reval = in.readLine();
                        }
                        out.flush();
                    } finally {
                        if (out != null) {
                            out.close();
                        }
                        if (fio != null) {
                            fio.close();
                        }
                    }

                    response = readResponse(urlConnection);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                }
            }
        } else {
            Logger.debug("file not exist");
            return null;
        }
        String s = null;
        if (response != null) {
            // Decoded with the platform default charset.
            s = new String(response);
        }
        Logger.debug("return content: " + s);
        return s;
    }
    /**
     * Same flow as sendFile, with the string's bytes as the body. A null or empty string returns
     * null without a request.
     */
    public static String sendContent(String content) {
        if (TextUtils.isEmpty(SdkConfig.uploadURL)) {
            Logger.debug("url is empty");
            return null;
        }
        byte[] response = null;

        if (!TextUtils.isEmpty(content)) {
            Logger.debug("send to " + SdkConfig.uploadURL);
            for (int idx = 0; idx < RETRY_LIMIT && response == null; idx++) {

                HttpURLConnection urlConnection = null;
                try {

                    URL url = new URL(SdkConfig.uploadURL);
                    long startTime = System.currentTimeMillis();
                    urlConnection = openConnection(url);
                    if (urlConnection == null) {
                        return null;
                    }
                    urlConnection = configureConnection(urlConnection);

                    Logger.debug("getRequestMethod is   " + urlConnection.getRequestMethod());
                    urlConnection.connect();

                    OutputStream out = null;

                    try {
                        out = new GZIPOutputStream(urlConnection.getOutputStream());

                        out.write(content.getBytes());
                        Logger.debug("send  " + content);
                        out.flush();

                        // Closed here so the gzip trailer is written before the response is read.
                        // The finally close covers a write that throws.
                        out.close();

                    } finally {
                        if (out != null) {
                            out.close();
                        }
                    }

                    response = readResponse(urlConnection);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                }
            }
        } else {
            return null;
        }
        String s = null;
        if (response != null) {
            s = new String(response);
        }
        Logger.debug("return content: " + s);
        return s;
    }

    /**
     * Content-Encoding gzip describes the request body the senders write, and Accept-Encoding gzip
     * is why readResponse may need to inflate the reply. Timeouts come from SdkConfig in
     * milliseconds, 20000 by default.
     */
    private static HttpURLConnection configureConnection(HttpURLConnection urlConnection) {
        urlConnection.addRequestProperty("Content-Encoding", "gzip");
        urlConnection.addRequestProperty("Accept-Encoding", "gzip");
        urlConnection.setConnectTimeout(SdkConfig.connectSocketTimeout);
        urlConnection.setReadTimeout(SdkConfig.readSocketTimeout);
        urlConnection.setDoOutput(true);
        urlConnection.setDoInput(true);
        try {
            urlConnection.setRequestMethod("POST");

        } catch (ProtocolException e) {

            e.printStackTrace();
        }
        // This system property is process-wide, so it affects every later HttpURLConnection in the
        // app, not just this one.
        System.setProperty("http.keepAlive", "false");
        return urlConnection;
    }

    private static HttpURLConnection openConnection(URL url) throws IOException,
            KeyManagementException, NoSuchAlgorithmException {
        HttpURLConnection urlConnection = null;

        String uploadUrl=SdkConfig.uploadURL;
        if (uploadUrl.toLowerCase().startsWith("http:")) {
            urlConnection = (HttpURLConnection) url.openConnection();

        } else if (uploadUrl.toLowerCase().startsWith("https:")) {
            HttpsURLConnection httpsUrlConnection = ((HttpsURLConnection) url.openConnection());
            urlConnection = httpsUrlConnection;
            if (urlConnection != null) {
                // Builds a TLS context with no client key material and a fresh SecureRandom. Its
                // socket factory replaces the default one for this connection only.
                SSLContext sc = SSLContext.getInstance("TLS");
                // null trust managers: use the platform's default certificate validation
                sc.init(new KeyManager[0], null, new java.security.SecureRandom());
                httpsUrlConnection.setSSLSocketFactory(sc.getSocketFactory());
            }

        }
        return urlConnection;
    }

    private static byte[] readResponse(HttpURLConnection urlConnection) throws IOException {

        InputStream responseStream = null;

        try {

            // Any status other than 200, including other 2xx codes, returns null, which the
            // senders treat as failure.
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                responseStream = urlConnection.getInputStream();

                if (urlConnection.getContentEncoding() != null
                        && urlConnection.getContentEncoding().contains("gzip")) {
                    responseStream = new GZIPInputStream(responseStream);
                }

                byte[] response;

                // For gzip the Content-Length header gives the compressed size, so the length is
                // treated as unknown. Example: a plain reply with Content-Length 42 is read into
                // exactly 42 bytes by readFully, while a gzip reply is read byte by byte until end
                // of stream.
                final int contentLength = responseStream instanceof GZIPInputStream
                        ? -1 : urlConnection.getContentLength();

                if (contentLength != -1) {

                    response = new byte[contentLength];
                    DataInputStream dis = new DataInputStream(responseStream);
                    dis.readFully(response);
                } else {

                    ByteArrayOutputStream baos = null;

                    try {

                        baos = new ByteArrayOutputStream();
                        int intRead;

                        while (-1 != (intRead = responseStream.read())) {
                            baos.write(intRead);
                        }
                        response = baos.toByteArray();

                    } finally {
                        if (baos != null) {
                            baos.close();
                        }
                    }
                }

                return response;
            }
            return null;
        } finally {
            // When gzip is in use, closing the outer stream also closes the wrapped connection
            // stream.
            if (responseStream != null) {
                responseStream.close();
            }
        }
    }

}
