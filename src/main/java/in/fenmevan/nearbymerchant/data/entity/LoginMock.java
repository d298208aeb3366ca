/*
 * Logs in with fixed test accounts and stores the result in the user cache. Each loginWithCache
 * variant calls the login endpoint of a service built once when the class loads. It then passes
 * the returned data to UserCache and prints whether a session id came back.
 */
package in.fenmevan.nearbymerchant.data.entity;

import android.content.Context;

import in.fenmevan.nearbymerchant.data.cache.UserCache;
import in.fenmevan.nearbymerchant.data.network.RetrofitCreatorFactory;
import in.fenmevan.nearbymerchant.data.network.service.UserNetService;

public class LoginMock {

    public final static String chengdu_user = "10000000001";
    public final static String chengdu_pass = "PASSWORD_PLACEHOLDER";

    public final static String QA_NAME = "10000000002";
    public final static String QA_PASS = "PASSWORD_PLACEHOLDER";
    public final static String QMM_USER = "10000000003";
    public final static String QMM_PASS = "PASSWORD_PLACEHOLDER";
    public final static String YYK_NAME = "10000000004";
    public final static String YYK_PASS = "PASSWORD_PLACEHOLDER";
    public final static String YYK_NAME2 = "10000000005";
    public final static String YYK_PASS2 = "PASSWORD_PLACEHOLDER";
    public final static String YYK_NAME3 = "10000000006";
    public final static String YYK_PASS3 = "PASSWORD_PLACEHOLDER";


    public final static String wangYan_user = "10000000007";
    public final static String wangYan_pass = "PASSWORD_PLACEHOLDER";

    public final static String nianqiang_user = "10000000008";

    public final static String chenfeiyue_user = "10000000009";
    public final static String chenfeiyue_pass = "PASSWORD_PLACEHOLDER";


    public final static String yanChun_user = "";



    /**
     * Created in the static initializer, so a failure while building the service makes class
     * loading fail, along with every later use of LoginMock.
     */
    static UserNetService userNetService =RetrofitCreatorFactory.createQtServerInstance().getService(UserNetService.class);


    public static void loginWithCache(Context context) {
        // Uses one fixed account pair declared above and delegates to the three-argument variant.
        loginWithCache(wangYan_user, wangYan_pass, context);
    }

    public static void loginWithCache(String username, String password, Context context) {
        // The call returns directly and its data field is used as is, with a single space sent as
        // the client id. If data is null, the getSessionid call in the print throws
        // NullPointerException after cacheUser has already run.
        UserLoginEntity data = userNetService.loginQianTai(username,password," ").data;
        UserCache.getInstance(context).cacheUser(data);
        // Prints sessionid--cached when a session id is present and sessionid--null otherwise,
        // because concatenating a null reference yields the text null.
        System.out.println("sessionid--" + (data.getSessionid() != null ? "cached" : null));
    }

    public static void loginWithCache(String username, String password,String clientid, Context context) {
        UserLoginEntity data = userNetService.loginQianTai(username,password,clientid).data;
        UserCache.getInstance(context).cacheUser(data);
        System.out.println("sessionid--" + (data.getSessionid() != null ? "cached" : null));

    }




}
