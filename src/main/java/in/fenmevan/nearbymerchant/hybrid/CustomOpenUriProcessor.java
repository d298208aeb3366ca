package in.fenmevan.nearbymerchant.hybrid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cyrabex.essential.hybrid.JsCallData;
import com.cyrabex.essential.hybrid.NativeComponentProvider;
import com.cyrabex.essential.hybrid.WVJBWebViewClient;
import com.cyrabex.essential.hybrid.jscall.OpenUriProcessor;

import in.fenmevan.nearbymerchant.utils.HybridUtil;
import in.fenmevan.nearbymerchant.utils.IntentHelper;
import in.fenmevan.nearbymerchant.view.WebInteraction;
import in.fenmevan.nearbymerchant.view.WebLogicView;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomOpenUriProcessor extends OpenUriProcessor {

    public static final String METHOD_HJSH_PPAY_GUIDE = "hjsh://ppay/guide";
    public static final String METHOD_HJSH_MEMBER_PAY = "hjsh://member/pay";


    public static final String ARG_MEMBER_PAY_STATUS = "arg_member_pay_status";


    /**
     * Set by onResponse and dereferenced without a null check when request code 2 or 3 returns
     * RESULT_OK.
     */
    private WVJBWebViewClient.WVJBResponseCallback mCallback;

    public CustomOpenUriProcessor(NativeComponentProvider provider) {
        super(provider);
    }


    /**
     * Handles only what customHandle accepts; any other call, or an openUri whose params fail to
     * parse, goes to the superclass.
     */
    @Override
    public boolean onHandleJsQuest(JsCallData data) {
        if (customHandle(data)) {
            return true;
        }
        return super.onHandleJsQuest(data);
    }

    private boolean customHandle(JsCallData data) {
        final String FUNC_NAME = "openUri";

        final boolean isOpenUri = FUNC_NAME.equals(data.getFunc());

        try {
            if (isOpenUri) {

                JSONObject jsonObject = new JSONObject(data.getParams());
                // get throws JSONException when the uri key is absent; the catch below then makes
                // customHandle return false.
                String url = (String) jsonObject.get("uri");

                WebInteraction interaction = (WebInteraction) componentProvider.provideWebInteraction();
                Context context = componentProvider.provideApplicationContext();

                WebLogicView view = (WebLogicView) componentProvider.provideWebLogicView();

                if (url.startsWith("hjsh://")) {
                    if ("hjsh://ppay/guide".equals(url)) {

                        view.showPpayGuide();
                    } else if ("hjsh://member/pay".equals(url)) {
                        // Request code 2 is matched in onActivityResult to report the payment
                        // status back to the page.
                        interaction.startNearActivityForResult(IntentHelper.getInstance().getMemberPayIntent((Context) interaction, false), 2);
                    }
                } else {


                    Intent intent = HybridUtil.getIntent(context, url, "", false);

                    // Only this uri, compared case-insensitively, is started for a result under
                    // code 3; others are opened without awaiting a result.
                    if (url.equalsIgnoreCase("nearmcht://view-edit-shop-info")) {
                        interaction.startNearActivityForResult(intent, 3);
                    } else {
                        interaction.openUriActivity(intent);
                    }
                }

                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return false;
    }


    @Override
    public boolean onResponse(WVJBWebViewClient.WVJBResponseCallback callback) {
        mCallback = callback;
        return true;
    }

    /**
     * Returns the superclass result for unknown codes and for codes 2 and 3 when not RESULT_OK;
     * otherwise answers the stored callback and returns true.
     */
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean result = true;
        switch (requestCode) {
            case 3:
                ShopInfoEditResponse response = new ShopInfoEditResponse();
                response.ret = "ok";
                ShopInfoEditResponse.Data data1 = new ShopInfoEditResponse.Data();
                if (resultCode == Activity.RESULT_OK) {
                    data1.status = "1";
                    // When the returned intent is null the response is still sent with ret ok but
                    // a null data field.
                    if (data != null) {
                        data1.longitude = data.getStringExtra("longitude");
                        data1.latitude = data.getStringExtra("latitude");
                        data1.province = data.getStringExtra("province");
                        data1.city = data.getStringExtra("city");
                        data1.address = data.getStringExtra("shopAddress");
                        data1.phone = data.getStringExtra("mobile");

                        response.data = data1;
                    }

                    mCallback.callback(response);

                } else {
                    data1.status = "0";

                    result = super.onActivityResult(requestCode, resultCode, data);
                }
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    MemberPayResponse response1 = new MemberPayResponse();
                    response1.ret = "ok";

                    if (data != null) {

                        MemberPayResponse.Data responseData = new MemberPayResponse.Data();
                        responseData.status = data.getStringExtra(ARG_MEMBER_PAY_STATUS);
                        response1.data = responseData;
                    }

                    mCallback.callback(response1);
                } else {
                    result = super.onActivityResult(requestCode, resultCode, data);
                }
                break;
            default:
                result = super.onActivityResult(requestCode, resultCode, data);
                break;
        }
        return result;

    }


    /**
     * Shape of the reply passed to the bridge callback after member payment, e.g. ret ok with data
     * status taken from the ARG_MEMBER_PAY_STATUS extra.
     */
    static class MemberPayResponse {
        /**
         * ret : ok
         */
        public String ret;
        /**
         * data : {"status":"0"}
         */

        public Data data;

        public static class Data {
            /**
             * status : 0
             */

            public String status;
        }
    }


    /**
     * Reply for a shop-info edit: status 1 plus location and contact fields copied from the result
     * intent extras.
     */
    static class ShopInfoEditResponse {
        /**
         * data : {"status":"0"}
         * ret : ok
         */

        public String ret;
        public Data data;

        public static class Data {
            public String longitude;
            public String latitude;
            public String province;
            public String city;
            public String address;
            public String phone;
            /**
             * status : 0
             */
            public String status;
        }
    }
}
