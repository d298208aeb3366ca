package in.fenmevan.nearbymerchant.data.network.service;

import android.support.annotation.Nullable;

import in.fenmevan.nearbymerchant.data.entity.AppConfigEntity;
import in.fenmevan.nearbymerchant.data.entity.BankCardInfo;
import in.fenmevan.nearbymerchant.data.entity.BankCardListEntity;
import in.fenmevan.nearbymerchant.data.entity.BranchBankInfo;
import in.fenmevan.nearbymerchant.data.entity.ChengduUser;
import in.fenmevan.nearbymerchant.data.entity.CityInfoEntity;
import in.fenmevan.nearbymerchant.data.entity.ContactUsEntity;
import in.fenmevan.nearbymerchant.data.entity.HeadBankInfo;
import in.fenmevan.nearbymerchant.data.entity.MeTabEntity;
import in.fenmevan.nearbymerchant.data.entity.MerchantServiceModuleListEntity;
import in.fenmevan.nearbymerchant.data.entity.NearProtocolListEntity;
import in.fenmevan.nearbymerchant.data.entity.RegionsEntity;
import in.fenmevan.nearbymerchant.data.entity.UserInfoEntity;
import in.fenmevan.nearbymerchant.data.entity.UserLoginEntity;
import in.fenmevan.nearbymerchant.data.entity.UserQrcodeEntity;
import in.fenmevan.nearbymerchant.data.entity.account.AccountPayStateEntity;
import in.fenmevan.nearbymerchant.data.entity.home.MerchantAdviceEntity;
import in.fenmevan.nearbymerchant.data.entity.home.UserMainServiceConfigAndStateEntity;
import in.fenmevan.nearbymerchant.data.entity.home.UserStatisticsDataListEntity;
import in.fenmevan.nearbymerchant.data.entity.register.CascadeShopTypeEntity;
import in.fenmevan.nearbymerchant.data.entity.register.CityEntity;
import in.fenmevan.nearbymerchant.data.entity.register.IsSignedEntity;
import in.fenmevan.nearbymerchant.data.entity.register.PreSignupEntity;
import in.fenmevan.nearbymerchant.data.entity.register.RegionInfoEntity;
import in.fenmevan.nearbymerchant.data.entity.register.ShopTypeEntity;
import in.fenmevan.nearbymerchant.data.entity.wrapper.ResponseDataWrapper;
import in.fenmevan.nearbymerchant.data.network.request.LoginChengduRequest;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface UserNetService {
    /**
     * @api {GET} /mchnt/user/v1/info 商户信息
     * @apiName getUserInfo
     * @apiGroup Auth
     * @apiPermission merchant
     *
     * @apiSuccess {number} mchnt_id 商户id
     * @apiSuccess {string} mchnt_name 商户名
     * @apiSuccess {string} head_img 商户头像地址
     * @apiSuccess {string} logo_url 商户招牌地址
     * @apiSuccess {string} mchnt_no 商户号
     * @apiSuccess {string} mchnt_area 商户区域
     * @apiSuccess {string} mchnt_tel 商户联系方式
     * @apiSuccess {string} mchnt_addr 商户地址
     * @apiSuccess {string} contact_name 联系人姓名
     */
    @GET("/mchnt/user/v1/info")
    ResponseDataWrapper<UserInfoEntity> getUserInfo();

    /**
     * @api {GET} /mchnt/user/v1/menu 我的选项卡
     * @apiName getTabList
     * @apiGroup Auth
     * @apiPermission merchant
     *
     * @apiSuccess  {number}    order   排序
     * @apiSuccess  {string}    pic 图片地址
     * @apiSuccess  {string}   city    城市名称
     * @apiSuccess  {string}   contact_name   联系人姓名
     * @apiSuccess  {String}    name 选项名
     * @apiSuccess  {string[]}    action  跳转参数
     * @apiSuccess  {string}    pic 图片地址
     *
     */
    @GET("/mchnt/user/v1/menu")
    ResponseDataWrapper<MeTabEntity> getTabList(@Query("mode") String mode);

    /**
     * @api {GET} /mchnt/user/v1/data 首页统计信息列表
     * @apiName homeStatisticsData
     * @apiGroup Auth
     * @apiPermission merchant
     *
     * @apiSuccess  {array}   data    数据列表
     * @apiSuccess  {string}   data.voucher    金额 人数
     * @apiSuccess  {string}   data.type   类型 SCAN: 扫码交易  USER: 新增会员 SCANPAY：扫码支付
     * @apiSuccess  {String}    data.action 跳转
     * @apiSuccess  {string}    title 标题
     */
    @GET("/mchnt/user/v1/data")
    ResponseDataWrapper<UserStatisticsDataListEntity> homeStatisticsData();

    /**
     * @api {GET} /mchnt/user/v1/stats
     * @apiName getUserStats
     * @apiGroup Auth
     * @apiPermission merchant
     *
     * @apiSuccess  {long}    stats.trade_amt    交易金额
     * @apiSuccess  {long}    stats.yestd_amt   昨日交易
     * @apiSuccess  {long}    stats.yestd_trade    昨日笔数
     * @apiSuccess  {string}    stats.orders   交易笔数
     * @apiSuccess  {string}    stats.id 跳转 1
     */
    @GET("/mchnt/user/v1/stats")
    Response getUserStats();

    /*
     * @api {GET} /mchnt/tool/shoptypes 01.0 经营类别
     * @apiName getShopTypes
     * @apiGroup Tool
     * @apiPermission merchant
     *
     * @apiSuccess  {array}		data        一组对象
     * @apiSuccess  {number}	data.type_id    经营类别编号
     * @apiSuccess  {string}	data.type_name  经营类别名称
     * @apiSuccess  {string}	data.type_bg    经营类别图片
     */
    @GET("/mchnt/tool/shoptypes")
    ResponseDataWrapper<ShopTypeEntity> getShopTypes();

    /**
     * @api {GET} /mchnt/tool/regions 02.1 获取区域列表
     * @apiName getRegionList
     * @apiGroup Tool
     * @apiPermission merchant
     *
     * @apiParam {number} cityid 城市编号
     *
     * @apiSuccess  {array}		data             	一组对象
     * @apiSuccess  {number}    data.area_id
     * @apiSuccess  {number}	data.cityid          城市ID
     * @apiSuccess  {string}	data.area_name       区域名称
     */
    @GET("/mchnt/tool/regions")
    ResponseDataWrapper<RegionsEntity> getRegionList(@Query("cityid") Integer cityId);

    /*
     * @api {GET} /mchnt/user/v1/service 商户服务列表列表
     * @apiName mchtServices
     * @apiGroup User
     * @apiPermission merchant
     *
     * @apiSuccess  {String}		data.name           	模块名称
     * @apiSuccess  {String}		data.page_code          channel
     * @apiSuccess  {Object[]}		data.list       		列表
     * @apiSuccess  {long}		data.list.status       		状态
     * @apiSuccess  {long}		data.list.mod_id	模块号
     * @apiSuccess  {String}		data.list.intro         说明
     * @apiSuccess  {String}		data.list.service_name         服务名称
     * @apiSuccess  {String}		data.list.sub_info.action        跳转
     */
    @GET("/mchnt/user/v1/service")
    ResponseDataWrapper<MerchantServiceModuleListEntity> mchtServices();

    /**
     * @api {GET} /mchnt/user/regions 获取商户区域
     * @apiName getRegionsByLocation
     * @apiGroup Tool
     * @apiPermission merchant
     *
     * @apiParam {Number} longitude 经度
     * @apiParam {Number} latitude 纬度
     *
     * @apiSuccess  {string}   limit_disaster_flag 是否限制该区域商户申请
     */
    @GET("/mchnt/user/regions")
    ResponseDataWrapper<RegionInfoEntity> getRegionsByLocation(@Query("longitude") Double longitude,
                                                               @Query("latitude") Double latitude);

    /**
     * @api {GET} /mchnt/user/v1/advice 广告图片
     * @apiName homeAdvice
     * @apiGroup Auth
     * @apiPermission merchant
     *
     * @apiSuccess  {string}   pic 广告图片` 尺寸:高度202,宽度640
     * @apiSuccess  {string}   advice_id   广告id
     * @apiSuccess  {string}    url    跳转地址
     * @apiSuccess  {string}    action 大类型 空表示不用处理  1表示打开网页  2表示跳转到商品订单
     * @apiSuccess  {string}    action_type 小类型 1表示用浏览器打开 0表示用自己的url打开
     */
    @GET("/mchnt/user/v1/advice")
    ResponseDataWrapper<MerchantAdviceEntity> homeAdvice(@Query("mode") String mode,
                                                         @Query("index") int index);

    /**
     * @api {GET} /mchnt/user/v1/home_page 首页服务
     * @apiName homePageService
     * @apiGroup Auth
     * @apiPermission merchant
     *
     * @apiSuccess  {object[]}   banners  顶部banners
     * @apiSuccess  {object[]}   data.tabs 入口Tab
     * @apiSuccess  {number}   data.tabs.id 入口id
     * @apiSuccess  {string}   data.tabs.name 名称
     * @apiSuccess  {string}   data.tabs.pic h加载失败时候的内置照片
     *
     */
    @GET("/mchnt/user/v1/home_page")
    ResponseDataWrapper<UserMainServiceConfigAndStateEntity> homePageService();

    /**
     * @api {post} /mchnt/user/check
     * @apiName checkIsSigned
     * @apiGroup merchant_register
     *
     * @apiParam {String} username Username
     * @apiParam {String} mode Mode
     *
     * @apiSuccess {string} email 营业执照
     * @apiSuccess {string} idcardfront 身份证正面
     * @apiSuccess {string} idcardback 身份证反面
     * @apiSuccess {string} idcardinhand 手持身份证
     * @apiSuccess {string} udid 随机字符串
     */
    @FormUrlEncoded
    @POST("/mchnt/user/check")
    ResponseDataWrapper<IsSignedEntity> checkIsSigned(@Field("username") String userName, @Field("mode") String mode);

    /**
     * @api {post} /mchnt/user/pre_signup 注册验证短信验证码
     * @apiName preSignUp
     * @apiGroup merchant_register
     *
     * @apiParam {String} username Username
     * @apiParam {String} password Password
     * @apiParam {String} code 短信验证码
     *
     * @apiSuccess {string} udid 随机字符串
     */
    @FormUrlEncoded
    @POST("/mchnt/user/pre_signup")
    ResponseDataWrapper<PreSignupEntity> preSignUp(@Field("username") String userName,
                                                   @Field("password") String password,
                                                   @Field("code") String code);

    /**
     * Form login for the merchant app. username and password travel as form fields in the POST
     * body, so they are not part of the URL. udid is sent with them; preSignUp and checkIsSigned
     * document a udid in their replies. A null udid is skipped by Retrofit 1, and the form then
     * carries only username and password. The reply uses the same UserLoginEntity wrapper that
     * regist and logoutQianTai return.
     */
    @FormUrlEncoded
    @POST("/mchnt/user/login")
    ResponseDataWrapper<UserLoginEntity> loginQianTai(@Field("username") String username,
                                                      @Field("password") String password,
                                                      @Field("udid") String udid);

    /**
     * Logout is a plain GET with no parameters, so nothing in this call names the session; the
     * server can only identify it from the request headers. The reply is read as the same
     * UserLoginEntity wrapper as login, even though a logout reply may carry fewer fields.
     */
    @GET("/mchnt/user/logout")
    ResponseDataWrapper<UserLoginEntity> logoutQianTai();

    /**
     * @api {post} /mchnt/smscode/check
     * @apiName checkSmsCode
     * @apiGroup short_message_code
     *
     * @apiParam {String} mobile Mobile
     * @apiParam {String} code Code
     */
    @FormUrlEncoded
    @POST("/mchnt/smscode/check")
    ResponseDataWrapper checkSmsCode(@Field("mobile") String mobile, @Field("code") String code);


    /**
     * @api {GET} /mchnt/smscode/send 短信验证码
     * @apiName sendSmsCode
     * @apiGroup User
     * @apiPermission merchant
     *
     * @apiParam {string}   mobile 手机
     * @apiParam {string}   group  注册用户组标记
     *
     */
    @GET("/mchnt/smscode/send")
    ResponseDataWrapper sendSmsCode(@Query("mobile") String mobile,
                                    @Query("group") String group);


    /*
    * @api {GET} /mchnt/user/protocol 审核协议
    * @apiName getProtocol
    * @apiGroup User
    * @apiPermission merchant
    *
    * @apiSuccess  {array}		data        一组对象
    * @apiSuccess  {string}		data.title	    标题
    * @apiSuccess  {string}		data.content	内容
    * @apiSuccess  {string}		data.version	版本
    */
    @GET("/mchnt/user/protocol")
    ResponseDataWrapper<NearProtocolListEntity> getProtocol();

    /**
     * @api {post} /mchnt/user/signup
     * @apiName regist
     * @apiGroup merchant_register
     *
     * @apiParam {String} username Username
     * @apiParam {String} password Password（不能有中文有符号有空格）
     *
     * @apiParam {String} bankuser Bankuser（银行卡户名）
     * @apiParam {String} banktype Banktype（0对私1对公）
     * @apiParam {String} bankcode Bankcode（银行卡号）
     * @apiParam {String} idnumber Idnumber
     * @apiParam {String} idcardfront Idcardfront（身份证正面照）
     * @apiParam {String} idcardback Idcardback（身份证反面照）
     * @apiParam {String} idcardinhand Idcardinhand（手持身份证照片）
     * @apiParam {String} bankprovince Bankprovince（开户行的省份）
     * @apiParam {String} bankcity Bankcity（开户行的城市）
     * @apiParam {String} bankname Bankname（支行名称）
     * @apiParam {String} headbankname Headbankname（总行名称）
     * @apiParam {String} bankmobile Bankmobile（银行开户预留手机号）
     * @apiParam {String} bankaccount Bankaccount（对公对私和银行卡户名相同为对私不相同为对公）
     *
     * @apiParam {String} shopname Shopname
     * @apiParam {String} shoptype_id Shoptype_id
     * @apiParam {String} province Province（部分接口省份是province_id）
     * @apiParam {String} city City（部分接口城市是city_id）
     * @apiParam {String} location Location（商圈）
     * @apiParam {String} address Address
     * @apiParam {String} longitude Longitude（经度）
     * @apiParam {String} latitude Latitude（纬度）
     * @apiParam {String} sign_lng st_lng（签约地经度）
     * @apiParam {String} sign_lat st_lat（签约地纬度）
     * @apiParam {String} udid Udid（反佣服务传这个字段）
     * @apiParam {String} saleman_mobile Saleman_mobile（推荐人号码）
     * @apiParam {String} shopphoto Shopphoto
     * @apiParam {String} landline Landline（固定电话）
     */
    @FormUrlEncoded
    @POST("/mchnt/user/signup")
    ResponseDataWrapper<UserLoginEntity> regist(@Field("username") String username,
                                                @Field("password") String password,
                                                @Field("saleman_mobile") @Nullable String salesman_mobile,
                                                @Field("bankuser") String bankuser,
                                                @Field("idnumber") String idnumber,
                                                @Field("idcardfront") String idcardfront,
                                                @Field("idcardback") String idcardback,
                                                @Field("idcardinhand") String idcardinhand,
                                                @Field("banktype") @Nullable String banktype,
                                                @Field("bankprovince") String bankprovince,
                                                @Field("bankcity") String bankcity,
                                                @Field("bankname") String bankname,
                                                @Field("headbankname") String headbankname,
                                                @Field("bankcode") String bankcode,
                                                @Field("bankmobile") String bankmobile,
                                                @Field("bankaccount") String bankaccount,
                                                @Field("shopname") String shopname,
                                                @Field("shoptype_id") String shoptype_id,
                                                @Field("province") String province,
                                                @Field("city") String city,
                                                @Field("location") String location,
                                                @Field("address") String address,
                                                @Field("landline") String landline,
                                                @Field("longitude") String longitude,
                                                @Field("latitude") String latitude,
                                                @Field("sign_lng") String signLng,
                                                @Field("sign_lat") String signLat,
                                                @Field("shopphoto") String shopphoto,
                                                @Field("goodsphoto") String goodPhoto,
                                                @Field("code") String code,
                                                @Field("udid") String udid,
                                                @Field("provinceid") String provinceId);

    /**
     * @apiName getCityList
     * @api {GET} /mchnt/tool/areacities 服务城市
     * @apiGroup User
     *
     * @apiParam {String} query_type 分组模式
     *
     * @apiSuccess {number} zz_city_count 开通郑州的城市
     * @apiSuccess {number} zz_visit_count 访问数
     * @apiSuccess {number} zz_vote_num 访问数
     * @apiSuccess {number} count 开通碎冰冰的城市
     * @apiSuccess {string} logo_url 城市logo的url
     * @apiSuccess {string} image_url 城市图片的url
     * @apiSuccess {string} city_no 城市编号
     * @apiSuccess {number} cn_status 城市状态
     * @apiSuccess {string} covered_regions 城市区域
     * @apiSuccess {string} city_name 城市名
     * @apiSuccess {string} city_pinyin 城市首字母
     * @apiSuccess {number} city_type 城市类型 0 普通城市 1 热门服务城市
     */
    @GET("/mchnt/tool/areacities")
    ResponseDataWrapper<CityInfoEntity> getCityList(@Query("query_type") String queryType);

    @POST("/v1/manage/login")
    ChengduUser loginChengduQianTai(@Body LoginChengduRequest loginRequest);

    /**
     * @api {GET} /mchnt/tool/cities 地区
     * @apiName getCities
     * @apiGroup merchant_service
     *
     * @apiParam {String} area_no 地区号
     *
     * @apiSuccess {number} total_data_count
     */
    @GET("/mchnt/tool/cities")
    ResponseDataWrapper<CityEntity> getCities(@Query("area_no") String areaNo);

    /**
     * @api {GET} /mchnt/tool/shoptypes 商户类型
     *
     * @apiName getCascadeShopTypes
     * @apiGroup Merchant
     * @apiPermission merchant
     *
     */
    @GET("/mchnt/tool/shoptypes")
    ResponseDataWrapper<CascadeShopTypeEntity> getCascadeShopTypes();

    /**
     * @api {get} /mchnt/user/csinfo 客户电话
     * @apiName getContactUs
     * @apiGroup Tool
     */
    @GET("/mchnt/user/csinfo")
    ResponseDataWrapper<ContactUsEntity> getContactUs();

    /**
     * @api {get} /mchnt/tool/get_regions
     * @apiName getRegionsWithCityId
     * @apiGroup Tool
     * @apiPermission merchant
     *
     * @apiParam {String} city_no 城市名
     * @apiParam {Number} longitude 经度
     * @apiParam {Number} latitude 纬度
     *
     * @apiSuccess  {string}   name 商圈名
     * @apiSuccess  {string}   area_code 商圈id
     * @apiSuccess  {string}   is_current 当前商圈
     */
    @GET("/mchnt/tool/get_regions")
    ResponseDataWrapper<RegionInfoEntity> getRegionsWithCityId(@Query("city_no") String cityId,
                                                               @Query("longitude") @Nullable Double longitude,
                                                               @Query("latitude") @Nullable Double latitude);
    /**
     * @api {post} /mchnt/user/shop_create 提交商户信息
     * @apiName createShop
     * @apiGroup Auth
     * @apiPermission merchant
     *
     * @apiParam {string} shopname 商户名
     * @apiParam {string} regionid 区域号
     * @apiParam {string} typeid 经营类别号
     * @apiParam {string} head_img 头像地址
     * @apiParam {string} address 地址
     * @apiParam {string} udid uuid
     * @apiParam {string} longitude 经度
     * @apiParam {string} latitude 纬度
     *
     * @apiSuccess  {string}		rs_msg  未通过原因
     * @apiSuccess  {string}		respcd  响应码
     */
    @FormUrlEncoded
    @POST("/mchnt/user/shop_create")
    ResponseDataWrapper createShop(@Field("regionid") String regionId,
                                   @Field("address") String address,
                                   @Field("typeid") String typeId,
                                   @Field("head_img") String headPicUrl,
                                   @Field("longitude") @Nullable Double longitude,
                                   @Field("latitude") @Nullable Double latitude,
                                   @Field("udid") String udid,
                                   @Field("shopname") String shopName);

    /**
     * @api {post} /mchnt/user/change  更换商户信息
     * @apiName changeShopInfo
     * @apiGroup Auth
     * @apiPermission merchant
     *
     * @apiParam {string} logo_url 招牌地址
     * @apiParam {string} head_img 头像地址
     * @apiParam {string} location 商圈
     * @apiParam {string} address 地址
     * @apiParam {string} telephone 电话
     * @apiParam {string} longitude 经度
     * @apiParam {string} latitude 纬度
     * @apiParam {string} province 省份
     * @apiParam {string} city 城市
     * @apiParam {string} provinceid 省份编号
     *
     * @apiSuccess  {string}		rs_msg  未通过原因
     * @apiSuccess  {string}		respcd  响应码
     */
    @FormUrlEncoded
    @POST("/mchnt/user/change")
    ResponseDataWrapper changeShopInfo(@Field("logo_url") String logo_url,
                                       @Field("head_img") String head_img,
                                       @Field("location") String location,
                                       @Field("address") String address,
                                       @Field("telephone") String telephone,
                                       @Field("longitude") String longitude,
                                       @Field("latitude") String latitude,
                                       @Field("province") String province,
                                       @Field("city") String city,
                                       @Field("provinceid") String provinceid);

    /**
     * @api {GET} /mchnt/init 初始化模块
     * @apiName initServeModule
     * @apiGroup Merchant
     * @apiPermission merchant
     *
     */
    @GET("/mchnt/init")
    ResponseDataWrapper<AppConfigEntity> initServeModule();

    /**
     * @api {GET} /mchnt/user/qrcode 个人信息二维码
     * @apiName getUserQrcode
     * @apiGroup Auth
     * @apiPermission merchant
     *
     * @apiDescription 0为首页二维码，1为个人信息二维码

     * @apiSuccess  {string}   type 二维码类型
     * @apiSuccess  {string}   pic  二维码地址
     */
    @GET("/mchnt/user/qrcode")
    ResponseDataWrapper<UserQrcodeEntity> getUserQrcode();

    /**
     * @api {GET} /mchnt/user/v1/pay_info 获取支付信息
     * @apiName userPayInfo
     * @apiGroup Account
     * @apiPermission merchant
     *
     * @apiDescription is_deposit 1表示可以申请押金 0表示可以转账等授信类型的开户 99表示都可以开户

     * @apiSuccess  {int}          boss_id 商户id
     * @apiSuccess  {string}       pay_wallet_created_status  支付钱包状态 1表示未开通 2表示已经开通 -1表示开通中
     * @apiSuccess  {string}       pay_wallet_created_status_msg 支付钱包状态中文
     * @apiSuccess  {int}          deposit_amt 提现金额
     * @apiSuccess  {long}         ctime 提现时间错
     * @apiSuccess  {string}       end_date 提现到期时间
     * @apiSuccess  {int}          is_deposit 用户类型 1 表示已经缴了押金是老商户
     * @apiSuccess  {int}          status 用户状态 null未开通商户 1 成功未审核 8已申请审核 -1表示审核失败
     * @apiSuccess  {string}       status_msg 状态描述
     * @apiSuccess  {int}          wallet_type 0未开通资金钱包 1已授信 2已转账模式
     * @apiSuccess  {int}          t_0_status T+0开通状态
     * @apiSuccess  {string}       t_0_status_msg T+0开通提示
     */
    @GET("/mchnt/user/v1/pay_info")
    ResponseDataWrapper<AccountPayStateEntity> userPayInfo(@Query("code") String code);

    /**
     * @api {GET} /mchnt/tool/headbanks 开户银行列表
     * @apiName getHeadBanks
     * @apiGroup Merchant
     * @apiPermission merchant
     *
     * @apiSuccess  {array}		data        一组对象
     * @apiSuccess  {String}	data.bank_no          银行编号
     * @apiSuccess  {String}	data.name       银行名称
     * @apiSuccess  {String}	data.bank_id       银行id
     */
    @GET("/mchnt/tool/headbanks")
    ResponseDataWrapper<HeadBankInfo> getHeadBanks();

    /**
     * Same branchbanks path as the documented overload below, but filtered only by areaid. id is a
     * boxed Integer, so passing null drops areaid and requests the path with no query at all. The
     * other overload takes primitive ints for cityid and headbankid, which are always sent; there
     * only keyword can be left out.
     */
    @GET("/mchnt/tool/branchbanks")
    ResponseDataWrapper<BranchBankInfo> getBranchBanks(@Query("areaid") Integer id);

    /**
     * @api {GET} /mchnt/tool/branchbanks 支行列表
     * @apiName getBranchBanks
     * @apiGroup Merchant
     * @apiPermission merchant
     *
     * @apiParam {String} cityid 城市id
     * @apiParam {String} headbankid 开户行id
     * @apiParam {String} keyword 关键字
     */
    @GET("/mchnt/tool/branchbanks")
    ResponseDataWrapper<BranchBankInfo> getBranchBanks(@Query("cityid") int cityid,
                                                       @Query("headbankid") int headBankId,
                                                       @Query("keyword") @Nullable String keyword);

    /**
     * @api {get} /mchnt/tool/cardsinfo 查询银行卡信息(商户)
     * @apiName getBankCardInfo
     * @apiGroup merchant
     * @apiParam {String} q 银行卡号
     *
     * @apiSuccess {String} rn 错误码 0表示正常
     * @apiSuccess {json[]} data 一组对象
     * @apiSuccess {String} data.keyword 开户行名称
     * @apiSuccess {String} data.headbankid 开户行跳行号
     */
    @GET("/mchnt/tool/cardsinfo")
    ResponseDataWrapper<BankCardInfo> getBankCardInfo(@Query("q") String bankCard);

    /**
     * @api {get} /mchnt/user/bankinfo 获取银行卡信息
     * @apiName getBankCardList
     * @apiGroup Account
     *
     */
    @GET("/mchnt/user/bankinfo")
    ResponseDataWrapper<BankCardListEntity> getBankCardList();

    /**
     * Same get_regions path as getRegionsWithCityId, but keyed by city_name instead of city_no.
     * Any of the three values may be null, and each null one is left out of the query string.
     * Example: longitude 116.4 with latitude and cityName null sends only longitude=116.4. With
     * all three null, the request is /mchnt/tool/get_regions with no query. The reply is read into
     * the same RegionInfoEntity as the other two region lookups.
     */
    @GET("/mchnt/tool/get_regions")
    ResponseDataWrapper<RegionInfoEntity> getRegionsWithLocation(@Query("longitude") @Nullable Double longitude,
                                                                 @Query("latitude") @Nullable Double latitude,
                                                                 @Query("city_name") @Nullable String cityName);

}
