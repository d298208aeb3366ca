/*
 * Holds the key names under which the app stores values in SharedPreferences, as string constants
 * passed to the preference read and write calls. The prefix of most constant names (STRING_,
 * BOOLEAN_, LONG_, INT_) tells the type stored under that key. Callers must read each key with the
 * matching typed getter, because Android's typed getters throw ClassCastException when a key holds
 * a value of another type. The class holds no logic, and the stored string, not the constant's
 * name, identifies the saved entry.
 */
package in.fenmevan.nearbymerchant.data.common;

/**
 * Description: SharedPreference 存储key值
 */
public class SpKey {

    /**
     * 首页展示的service
     */
    public static String STRING_HOME_SERVICES = "string_home_services";

    /**
     * 最新系统消息时间
     */
    public static String LONG_TIMESTAMP_LATEST_SYSTEM_MSG = "long_timestamp_latest_system_msg";

    /**
     * 最新数据消息时间
     */
    public static String LONG_TIMESTAMP_LATEST_DATA_MSG = "long_timestamp_latest_data_msg";


    /**
     * Keys without a type prefix, such as this one, USERNAME and COOKIE, give no hint of the
     * stored type, so check their callers before reading them.
     */
    public static final String PASSWORD = "password";

    public static final String BOOLEAN_CONFIG_FILTER_POST_FORM = "config_filter_post_form";

    public static final String STRING_APP_VERSION = "app_version";

    public static final String STRING_APK_FILE_PATH = "apk_file_path";

    public static final String COOKIE = "cookie";

    /**
     * The stored key is the string on the right exactly as spelled. Correcting its spelling would
     * make values already saved under it unreachable, and the same holds for every key in this
     * class.
     */
    public static final String STRING_ENV_TYPE = "evn_type";

    public static final String STRING_FENMEVAN_SERVER_URL = "fenmevanServerUrl";

    /**
     * The stored key differs from the constant's name, so code that reads or writes this entry
     * must use the constant rather than a retyped string.
     */
    public static final String STRING_FENMEVAN_SERVER_URL2 = "haojinServerUrl2";

    public static final String STRING_QT_SERVER_URL = "qtServerUrl";

    public static final String STRING_PAY_SERVER_URL = "payServerUrl";

    public static final String STRING_PAY_QUERY_SERVER_URL = "payQueryServerUrl";

    public static final String STRING_SETTING_PUSH_CLIENT_ID = "settingPushClientId";

    public static final String BOOLEAN_IS_DEVICE_SUPPORT_PRINT = "isDeviceSupportPrint";

    public static final String BOOLEAN_IS_QF_GROUP = "is_qf_group";

    public static final String BOOLEAN_SETTING_BOOLEAN_PRINT_SWITCH = "settingPrintSwitch";

    public static final String BOOLEAN_SETTING__VOICE_SWITCH = "settingPushVoiceSwitch";

    public static final String REMENBER_PASS_CHECKED = "remenber_pass_checked";

    public static final String USERNAME = "username";

    public static final String STRING_SERVICE_TIP_ID = "string_service_tip_id";
    /**
     * 是否显示查询余额
     */
    public static final String BOOLEAN_SHOW_BALANCE = "show_balance";

    public static final String BOOLEAN_IS_PAY_SUCCESS= "isPaySuccess";

    public static final String USER_PAY_OVERDUE_HASSHOW = "user_pay_overdue_hasshow";

    public static final String STRING_USER_QRCODE_BG_URL = "user_qrcode_bg_url";

    public static String BOOLEAN_SHOWED_BUS_KING_NEW_TAG = "boolean_showed_bus_king_new_tag";
    /**
     * 录入信息界面是否首次进入
     */
    public static final String BOOLEAN_IS_FIRST_GOODENTRY = "is_first_goodentry";
    /**
     * 自定义优惠券模版状态
     */
    public static final String BOOLEAN_FIRST_COUPON_TEMPLATE = "boolean_first_coupon_template";

    public static final String BOOLEAN_INIT_UPLOAD_CLIENT_LOG = "upload_client_log";
    /**
     * 点击审核中心
     */
    public static final String BOOLEAN_CLICK_AUDIT_KNOW = "boolean_click_audit_know";
    //审核中心成功时候的标题
    public static final String STRING_AUDIT_TITLE = "string_audit_title";
    //审核状态
    public static final String INT_AUDIT_STATE = "int_audit_state";

    public static final String INT_ALIPAY_TYPE = "alipay_type";

    //微信支付支持的类型
    public static final String INT_WECHAT_PAY_TYPE = "wechat_pay_type";

    public static final String STRING_ENCRYPT = "encrpt";

    public static final String BOOLEAN_VERIFY_HTTPS_CERTIFICATE ="verify_https_certificate";

    /**
     * 投放app需要更新标识
     */
    public static final String BOOLEAN_NEED_UPDATE = "need_update";

    public static String BOOLEAN_IS_JOINT = "boolean_is_joint";
    /**
     * 是否显示预支付正在进行小条
     */
    public static final String BOOLEAN_SHOW_PREPAY_TRADE = "boolean_show_prepay_trade";

    public static final String BOOLEAN_HAS_SHOWED_APP_GUIDE = "hasShowedAppGuide";

    /**
     * The constant's name and its stored key disagree, and the entry actually used is the one
     * named by the string.
     */
    public static final String BOOLEAN_SHOW_SCAN_ALIPAY_GUIDE = "first_use_alipay_scan_pay";
    public static final String BOOLEAN_FIRST_USE_ALIPAY_QRCODE = "first_use_alipay_qrcode";
    /**
     * 首次开启扫微信小票支付
     */
    public static final String FIRST_USE_WX_CODE = "first_use_wx_code";
    /**
     * 首次开启扫微信渠道码付款
     */
    public static final String FIRST_USE_WX_QRCODE = "first_use_wx_qrcode";
    /**
     * 储值码
     */
    public static final String FIRST_USE_STORED_VALUE_CODE = "first_use_stored_value_code";
    /**
     * 是否使用的是离线设备
     */
    public static final String OFFLINE_DEV = "offline_dev";
    /**
     * 是否保持屏幕常亮
     */
    public static final String BOOLEAN_SCREEN_STAY_LIT = "boolean_screen_stay_lit";
    /**
     * 打印开关
     */
    public static final String BOOLEAN_SETTING_PRINTER_PUSH_SWITCH ="setting_printer_push_switch";

    public static final String BOOLEAN_SUNMI_PRINTER_PUSH_SWITCH = "sunmi_printer_push_switch";

    public static final String STRING_APP_SHARE_INFO = "app_share_info";

    public static final String STRING_INIT_SIGNUP_CONTROL = "signup_control";
    /**
     * 首页部分服务时间到期是否提示
     */

    public static final String BOOLEAN_SHOWED_COUPON_FREE_EXPIRE = "showed_coupon_free_expire";
    /**
     * Shares the homepage expiry-prompt comment above with the preceding key, and each of the two
     * keys records its own separate flag.
     */
    public static final String BOOLEAN_SHOWED_MEMBER_CARD_FREE_EXPIRE = "showed_member_card_free_expire";
    /**
     * 会员活动 基本服务到期是否提示
     */
    public static final String BOOLEAN_SHOWED_MEMBER_ACT_EXPIRE = "showed_member_act_expire";
    /**
     * 优惠券引导视频地址
     */
    public static final String STRING_COUPON_GUIDE_VIDEO_URL = "coupon_guide_video_url";
    /**
     * 优惠券引导视频下载地址
     */
    public static final String STRING_COUPON_GUIDE_VIDEO_URL_DOWNLOAD = "coupon_guide_video_url_download";
    /**
     * 优惠券引导视频本地路径
     */
    public static final String STRING_COUPON_GUIDE_VIDEO_PATH = "coupon_guide_video_path";

    /**
     * 表示结算周期的第一次交易记录Item的上方一直存在
     */
    public static final String STRING_INIT_TRADELIST_STATISTIC = "is_show_tradelist_statistic";

    public static final String BOOLEAN_IS_SHOW_COUPON_RECOMMEND = "is_show_coupon_recommend";

    public static final String BOOLEAN_IS_SHOW_MEMBER_GUIDE = "is_show_member_guide";

    /**
     * Lookups are by exact key, so changing this string starts a fresh cache entry and leaves any
     * value stored under the old string unread.
     */
    public static final String STRING_CACHE_APP_CONFIG = "cacheAppConfig_3_6";

    public static final String STRING_CACHE_APP_INIT = "cache_app_init_notify_change";

    /**
     * 会员模块创建活动成功后未浏览的活动ID，即该活动是否被查询过
     */
    public static final String STRING_UPDATED_MEMBER_CARD_ACT_ID = "updated_member_card_act_id";

    /**
     * 会员模块创建活动成功首次弹出tip标志
     */
    public static final String BOOLEAN_IS_SHOW_CREATE_COUPON_ACT_SUCCESS_TIP = "is_show_create_coupon_act_success_tip";

    /**
     * 会员挂件是否出现
     */
    public static final String BOOLEAN_IS_SHOW_MEMBER_POPUP_TIP = "is_show_member_popup_tip";

    /**
     * 订单记录红点
     */
    public static final String STRING_MY_ORDER_RECORD = "my_order_record";
    /**
     * 红点对应的通知id
     */
    public static final String STRING_TRADE_LIST_NOTIFY_ID ="trade_list_notify_id";

    /**
     * 启动页展示时间
     */
    public static final String LONG_START_PAGE_SHOW_TIME = "start_page_show_time";


    /**
     * 是否已展示特价说明弹窗
     */
    public static final String BOOLEAN_HAS_SHOWED_SPECIAL_SALE_EXPLAIN_DIALOG = "has_showed_special_sale_explain_dialog";

    /**
     * 只展示一次开启活动，到账变更弹窗
     */
    public static final String BOOLEAN_SHOWED_MEMBER_CREATE_ACT_SUC_GUIDE ="showed_member_create_act_suc_guide";

    /**
     * 外呼小条透传到后台的信息
     */
    public static final String STRING_OUTREACH_ACTIVITY_CACHE_MSG = "outreach_activity_cache_msg";

    public static final String STRING_HYBRID_UPDATE_MAP_JSONSTRING = "hybrid_update_map_jsonstr";

    /**
     * Every value in this class must stay distinct, because two constants with the same string
     * would read and write one shared entry.
     */
    public static final String STRING_HYBRID_UPDATE_ZIP_TAG = "hybrid_update_zip_tag";
}
