/*
 * Fixed addresses of the web pages, short links and one video that the app opens, held as string
 * constants.
 */
package in.fenmevan.nearbymerchant.data.common;

public class ConstUrl {

    public static final String CONTACT_US_GUIDE
        = "http://mp.weixin.qq.com/s?__biz=MzIxMjAzODY0NQ==&mid=406962087&idx=1&sn=7c6dfb75a95de77941967bc36595ed46&scene=18#wechat_redirect";


    public static final String SPECIAL_SALE_GUIDE
        = "http://web.example/near-v2/wx-baipai-sale-introduction.html";
    /**
     * Built from SPECIAL_SALE_GUIDE with a query flag appended, so changing the base address
     * changes both.
     */
    public static final String SPECIAL_SALE_GUIDE_WITH_SCROLL
        = SPECIAL_SALE_GUIDE + "?autoscroll";

    public static final String FORGET_PASSWORD = "http://web.example/near-v2/pwd-reset.html";
    public static final String REGISTER_AGREEMENT
        = "https://web.example/near-v2/partner-merchant-signup-agreement.html";

    /**
     * COUPON_CONSUME_DEMO and COUPON_SHARE_DEMO point at one page and differ only in the fragment
     * that selects the section.
     */
    public static final String COUPON_CONSUME_DEMO
        = "http://web.example/near/coupon-introduction-plus.html#co-spend";

    public static final String COUPON_SHARE_DEMO
        = "http://web.example/near/coupon-introduction-plus.html#co-share";

    public static final String URL_ARRIVAL_RECORD
        = "http://web.example/near/arrival-record.html";

    public static final String URL_BALANCE =
        "https://app.example/wallet/v1/page/index.html";

    public static final String WEB_ENV_SWITCH =
        "http://web.example/near/near-env.html";

    /**
     * Short links whose final target cannot be seen in this code.
     */
    public static final String MEMBER_RIGHT_EXAMPLE = "http://short.example/4950uY";

    public static final String NOTIFY_OTHER_CASE = "http://short.example/VN6Xi5";

    public static final String MEMBERCARD_COMMON_QUESTION = "http://short.example/YMGJTj";

    /**
     * Uses the same section fragment as COUPON_CONSUME_DEMO, but on a different page.
     */
    public static final String MEMBERCARD_OTHER_CASE
        = "http://web.example/near/jidian-introduction-plus.html#co-spend";

    public static final String QRCODE_INTRODUCTION_URL
        = "http://web.example/near/qrcode-introduction.html";

    public static final String SPECIAL_SALE_CREATE_EXAMPLE = "http://short.example/jno5Cl";

    public static final String PRINTER_MODIFY_IP = "http://web.example/near/print-modify-ip.html";

    /**
     * Holds the same address as COUPON_SHARE_DEMO.
     */
    public static final String COUPON_INTRODUCE =
        "http://web.example/near/coupon-introduction-plus.html#co-share";

    public static final String TAKE_OUT_ORDER_URL =
        "http://web.example/near-v2/takeout-order-list-v2.html";

    public static final String TAKE_OUT_SET_URL =
        "http://web.example/near-v2/takeout-settings-v2.html";

    public static final String GOODS_ORDER_LIST =
        "http://web.example/near-v2/restaurant-order-list.html";

    /**
     * A video file rather than a page.
     */
    public static final String COUPON_VIDEO_DEMO = "http://img.example/coupon.mp4";

    public static final String COUPON_RECOMMEND = "http://web.example/near-v2/coupon-recommend.html";

    public static final String PREPAID_INDEX ="https://app.example/prepaid/v1/page/b/index.html";
}
