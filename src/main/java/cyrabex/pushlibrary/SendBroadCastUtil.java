/*
 * Sends broadcasts to the host app. Push payloads go under the extra "qf_push_info" and status or
 * error text under "qf_other_info", while the other two methods send an action with no extras.
 * Every intent is limited to the app's own package.
 */
package cyrabex.pushlibrary;

import android.content.Context;
import android.content.Intent;

public class SendBroadCastUtil {
    //推送消息
    public static String ACTION_SDK_PUSH = "com.qf.sdk.action.push";
    //异常信息
    public static String ACTION_SDK_OTHER_INFO = "com.qf.sdk.action.otherinfo";
    //解绑监听
    public static String ACTION_SDK_UNBIND_SERVICE = "com.qf.sdk.action.unbind";


    /**
     * 发送推送消息
     *
     * @param context 上下文
     * @param qf_info 返回的消息数据
     */
    public static void sendPushBroadCast(Context context, String qf_info) {
        // Receivers register for ACTION_SDK_PUSH and read the JSON text from the "qf_push_info"
        // extra.
        Intent intent = new Intent();
        intent.setAction(ACTION_SDK_PUSH);
        // setPackage limits delivery to receivers inside the app's own package.
        intent.setPackage(context.getPackageName());
        intent.setFlags(0x00000020); // Intent.FLAG_INCLUDE_STOPPED_PACKAGES
        intent.putExtra("qf_push_info",qf_info);
        context.sendBroadcast(intent);
    }
    /**
     * 发送指定action的广播
     *
     * @param context 上下文
     */
    public static void sendCommonBroadCast(Context context, String action) {
        Intent intent = new Intent();
        intent.setFlags(0x00000020); // Intent.FLAG_INCLUDE_STOPPED_PACKAGES
        // The caller supplies the action, and no payload is attached.
        intent.setAction(action);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
    /**
     * 其他信息，包括异常信息等
     * @param context
     * @param otherInfo
     */
    public static void sendOtherBroadCast(Context context, String otherInfo) {
        Intent intent = new Intent();
        // PushControlerIml and QFPushManager send their status codes, such as -1003 or 0001, as
        // JSON text through this method.
        intent.setAction(ACTION_SDK_OTHER_INFO);
        intent.setPackage(context.getPackageName());
        intent.setFlags(0x00000020); // Intent.FLAG_INCLUDE_STOPPED_PACKAGES
        intent.putExtra("qf_other_info",otherInfo);
        context.sendBroadcast(intent);
    }


    /**
     * 发送解绑广播
     * @param context
     */
    public static void sendUnbindBroadCast(Context context, String action) {
        Intent intent = new Intent();
        intent.setFlags(0x00000020); // Intent.FLAG_INCLUDE_STOPPED_PACKAGES
        intent.setAction(ACTION_SDK_UNBIND_SERVICE);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
