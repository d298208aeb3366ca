/*
 * Sends log data through a new LogUploader on each call and turns the server's JSON reply into a
 * Response2. Both public entry points return null whenever nothing was sent, the reply is empty or
 * the reply cannot be parsed. Callers therefore treat null as a failed send.
 */
package com.cyrabex.statsdk;

import android.content.Context;
import android.text.TextUtils;

import com.cyrabex.statsdk.response.Response2;
import com.cyrabex.statsdk.util.DeviceUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 后台返回的响应解析类
 * 
 */
public final class ResponseParser {

    /**
     * 发送文件
     * 
     * @param file
     *            需要发送的log文件
     * @param needSendAll
     *            是否需要发送文件中的所有log
     * @return the response
     */
    public static Response2 loadFileResponse(Context context, File file,
        boolean needSendAll) {
        String result = null;
        Response2 response = null;
        // Without canSendFile nothing is sent. With needSendAll, the send also depends on
        // canSendNow; if that fails, result stays null and parseJson returns null.
        if (DeviceUtils.canSendFile(context)) {
            if (needSendAll && DeviceUtils.canSendNow(context)) {
                result = (new LogUploader()).sendFile(file);
            } else if (!needSendAll) {
                result = (new LogUploader()).sendFile(file);
            }
            // A malformed reply is printed and swallowed, which leaves response null.
            try {
                response = parseJson(result);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return response;
    }

    /**
     * 直接发送
     * 
     * @param json
     *            需要发送的字符串
     * @return 后台返回的结果
     */
    public static Response2 parseResponse(Context context, String json) {
        String result = null;
        Response2 response = null;
        // When sending is not allowed now, result stays null and the method returns null, which
        // LogUploadTask treats as a failed send.
        if (DeviceUtils.canSendNow(context)) {
            result = (new LogUploader()).sendContent(json);
        }
        try {
            response = parseJson(result);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return response;
    }

    /**
     * Parses the json.
     * 
     * @param jsonStr
     *            the json str
     * @return the response
     * @throws JSONException
     *             the jSON exception
     */
    private static Response2 parseJson(String jsonStr) throws JSONException {
        Response2 response = null;
        if (TextUtils.isEmpty(jsonStr)) {
            return response;
        }

        // Text that is not a JSON object throws JSONException here, before any Response2 is
        // created.
        JSONObject json = new JSONObject(jsonStr);
        response = new Response2();
        // Each field is copied only if it is present, in its string form, so a numeric respcd of 0
        // becomes "0". Absent keys keep whatever Response2 holds by default.
        if (json.has("respcd")) {
            response.setRespcd(json.get("respcd").toString());
        }
        if (json.has("fail")) {
            response.setFail(json.get("fail").toString());
        }
        if (json.has("resperr")) {
            response.setResperr(json.get("resperr").toString());
        }
        if (json.has("respmsg")) {
            response.setRespmsg(json.get("respmsg").toString());
        }
        if (json.has("succ")) {
            response.setSucc(json.get("succ").toString());
        }

        return response;
    }
}
