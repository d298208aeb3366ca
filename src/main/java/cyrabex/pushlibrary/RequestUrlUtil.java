/*
 * Builds the GET query URL from identity, platform, network, version and timestamp values read
 * from WSManager, Util and NetTypeUtil. It also keeps two static strings that describe the last
 * recorded exception and the last close.
 */
package cyrabex.pushlibrary;

import android.text.TextUtils;

import java.net.URLEncoder;

public class RequestUrlUtil {

    /**
     * Written by setExceptionInfo; the same value stays in place until the next non-null
     * exception.
     */
    public static   String exception_info;
    public static   String close_info;
    private static final String CHARSET = "UTF-8";

    /**
     * Builds host?key=value&... with each value URL-encoded as UTF-8, e.g.
     * "host?userid=42&deviceid=...&timestamp=1700000000000". An empty value is sent as "key=",
     * except plarform_ver, which sends the literal "null".
     */
    public static String getSendGetMethodURL(String host)throws Exception{
        // Each parameter is appended with a trailing '&', so exactly one '&' is left at the end
        // and removed below.
        StringBuffer paramsurl = new StringBuffer();
        paramsurl.append(host);
        paramsurl.append('?');
        if(!TextUtils.isEmpty(WSManager.userid)){
            //userid
            paramsurl.append("userid").append("=").append(URLEncoder.encode(WSManager.userid, CHARSET)).append('&');
        }else{
            paramsurl.append("userid").append("=").append("").append('&');
        }
        //deviceid 字符串格式
        if(!TextUtils.isEmpty(WSManager.deviceid)){
            paramsurl.append("deviceid").append("=").append(URLEncoder.encode(WSManager.deviceid, CHARSET)).append('&');
        }else{
            paramsurl.append("deviceid").append("=").append("").append('&');
        }

        paramsurl.append("plarform").append("=").append(URLEncoder.encode("android", CHARSET)).append('&');
        if(!TextUtils.isEmpty(WSManager.plarform_ver)){
            paramsurl.append("plarform_ver").append("=").append(URLEncoder.encode(WSManager.plarform_ver, CHARSET)).append('&');
        }else{
            paramsurl.append("plarform_ver").append("=").append("null").append('&');
        }
        //sdk
        if(!TextUtils.isEmpty(WSManager.sdk)){
            paramsurl.append("sdk").append("=").append(URLEncoder.encode(WSManager.sdk, CHARSET)).append('&');
        }else{
            paramsurl.append("sdk").append("=").append("").append('&');
        }

        if(!TextUtils.isEmpty(WSManager.APP_TYPE)){
            paramsurl.append("apptype").append("=").append(URLEncoder.encode(WSManager.APP_TYPE, CHARSET)).append('&');
        }else{
            paramsurl.append("apptype").append("=").append("").append('&');
        }

        if(!TextUtils.isEmpty("v1.0.8")){
            paramsurl.append("sdkversion").append("=").append(URLEncoder.encode("v1.0.8", CHARSET)).append('&');
        }else{
            paramsurl.append("sdkversion").append("=").append("").append('&');
        }

        if(!TextUtils.isEmpty(Util.getAppMobileModel())){
            paramsurl.append("mobile_type").append("=").append(URLEncoder.encode(Util.getAppMobileModel(),CHARSET)).append('&');
        }else{
            paramsurl.append("mobile_type").append("=").append("").append('&');
        }
        if (!TextUtils.isEmpty(NetTypeUtil.getNetType(WSManager.mApplication))) {
            paramsurl.append("dev_network").append("=").append(URLEncoder.encode(NetTypeUtil.getNetType(WSManager.mApplication), CHARSET)).append('&');
        } else {
            paramsurl.append("dev_network").append("=").append("").append('&');
        }
        if(!TextUtils.isEmpty(Util.getVersion())){
            paramsurl.append("appversion").append("=").append(URLEncoder.encode(Util.getVersion(),CHARSET)).append('&');
        }else{
            paramsurl.append("appversion").append("=").append("").append('&');
        }

        // The timestamp always comes last, so the deleteCharAt that follows strips its trailing
        // '&' and never a character from a value.
        paramsurl.append("timestamp").append("=").append(URLEncoder.encode(String.valueOf(System.currentTimeMillis()), CHARSET)).append('&');
        paramsurl.deleteCharAt(paramsurl.length() - 1);
        LogUtils.showLogInfo("PSDK_LOG", paramsurl.toString());
        return paramsurl.toString();
    }

    //设置异常信息
    public static void setExceptionInfo(Exception e, String oncloce) {
        if (e != null) {
            // A null exception leaves the previous text in place. For example, message "timeout"
            // with oncloce "x" gives "timeout_reason:x".
            exception_info = e.getMessage()+"_reason:"+oncloce;
        }
    }

    //设置关闭信息
    public static void setCloseInfo(int code,String reason, boolean remote)
    {
        // For example, code 1000, reason "bye" and remote true give
        // "code_1000_resonbye_remotetrue".
        close_info = "code_"+code+"_reson"+reason+"_remote"+remote;
    }



}
