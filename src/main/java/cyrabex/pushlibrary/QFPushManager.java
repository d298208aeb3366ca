/*
 * Static entry points for the host app. init and Config pass straight through to WSManager. bind
 * and startService start QFPushService with the user id and device id as intent extras, and
 * stopService stops it. unbind sends an unbind packet through PushControlerIml, but only while the
 * reconnect flag is set.
 */
package cyrabex.pushlibrary;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class QFPushManager {
    private static String mUser_id;
    private static String szImei;
    //初始化
    public static void init(Application context)
    {
        WSManager.getInstance().init(context);
    }

    //项目信息配置
    public static void Config(final Class MainCLsss,final int iconid)
    {
        WSManager.getInstance().config(MainCLsss,iconid);
    }



    //传入用户id启动服务
    public static void bind(Context context,String userid)
    {
        mUser_id = userid;
        startService(context,userid);
    }
    public static  void  startService(Context context,String userid)
    {
        LogUtils.showLogInfo("PSDK_LOG", "QFPushManager---->startService:"+userid);
        try {
            // Any exception while reading the device id or starting the service is caught and
            // broadcast as -1010 instead of being thrown to the caller.
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            szImei = tm.getDeviceId();
            Intent intent = new Intent();

            intent.setClass(context, QFPushService.class);
            intent.putExtra("user_id",userid);
            intent.putExtra("device_id",szImei);
            context.startService(intent);
        }catch (Exception e)
        {
            SendBroadCastUtil.sendOtherBroadCast(WSManager.mApplication, BuildSendDataUtils.getCommonInfo("-1010","service 启动异常"));
        }

    }

    /*
    * 停止服务
    * @param context
    * */
    public static void stopService(Context context)
    {
        if(context != null)
        {
            Intent intent = new Intent();
            intent.setClass(context, QFPushService.class);
            context.stopService(intent);
        }

    }

    /*
  * 解绑
  * @param context
  * */
    public static void unbind(Context context,String userid)
    {
        // When reconnection is disabled, for example after uninit, the call does nothing.
        if(PushControlerIml.getInstance().getUnbindState()){
            TelephonyManager telephonemanage = null;
            String deviceID = "";
            telephonemanage =(TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            deviceID = telephonemanage.getDeviceId();
            // Uses the same empty-id fallback and Util.getDeviceIDString conversion as
            // QFPushService.onStartCommand, so bind and unbind derive the device id the same way.
            deviceID = TextUtils.isEmpty(deviceID)? "000000000000000" : deviceID;
            deviceID = Util.getDeviceIDString(deviceID);
            PushControlerIml.getInstance().unbind(userid,deviceID);
        }
    }


}
