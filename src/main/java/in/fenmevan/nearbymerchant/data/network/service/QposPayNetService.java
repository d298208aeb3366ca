package in.fenmevan.nearbymerchant.data.network.service;

import in.fenmevan.nearbymerchant.data.entity.AuditInfoEntity;
import in.fenmevan.nearbymerchant.data.entity.PayCustomerInfoEntity;
import in.fenmevan.nearbymerchant.data.entity.SignInfoEntity;
import in.fenmevan.nearbymerchant.data.entity.TradeMoreEntity;
import in.fenmevan.nearbymerchant.data.entity.member.MemberServiceListEntity;
import in.fenmevan.nearbymerchant.data.entity.member.QueryMemberEntity;
import in.fenmevan.nearbymerchant.data.entity.pay.AlipayCancelEntity;
import in.fenmevan.nearbymerchant.data.entity.pay.AlipayOrderEntity;
import in.fenmevan.nearbymerchant.data.entity.pay.BaiduCancelEntity;
import in.fenmevan.nearbymerchant.data.entity.pay.BaiduOrderEntity;
import in.fenmevan.nearbymerchant.data.entity.pay.BaiduRefundEntity;
import in.fenmevan.nearbymerchant.data.entity.pay.OrderQueryEntity;
import in.fenmevan.nearbymerchant.data.entity.pay.RefundEntity;
import in.fenmevan.nearbymerchant.data.entity.pay.SwipeOrderEntity;
import in.fenmevan.nearbymerchant.data.entity.pay.TradeListEntity;
import in.fenmevan.nearbymerchant.data.entity.pay.WeChatCancelEntity;
import in.fenmevan.nearbymerchant.data.entity.pay.WeChatCloseOrderEntity;
import in.fenmevan.nearbymerchant.data.entity.pay.WeChatOrderEntity;
import in.fenmevan.nearbymerchant.data.entity.wrapper.ResponseDataWrapper;
import in.fenmevan.nearbymerchant.data.network.request.AliPayCreateSwipeOrderRequest;
import in.fenmevan.nearbymerchant.data.network.request.AlipayCreateOrderRequest;
import in.fenmevan.nearbymerchant.data.network.request.AlipayOrderCancelRequest;
import in.fenmevan.nearbymerchant.data.network.request.BaiduCancelOrderRequest;
import in.fenmevan.nearbymerchant.data.network.request.BaiduCreateOrderRequest;
import in.fenmevan.nearbymerchant.data.network.request.BaiduRefundRequest;
import in.fenmevan.nearbymerchant.data.network.request.RefundRequest;
import in.fenmevan.nearbymerchant.data.network.request.StoredValuePayCreateSwipeOrderRequest;
import in.fenmevan.nearbymerchant.data.network.request.WeChatReversalOrderRequest;
import in.fenmevan.nearbymerchant.data.network.request.WxPayCancelOrderRequest;
import in.fenmevan.nearbymerchant.data.network.request.WxPayCreateOrderRequest;
import in.fenmevan.nearbymerchant.data.network.request.WxPayCreateSwipeOrderRequest;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface QposPayNetService {

    /**
    * @api {POST} /v1/trade/payment 03.2 支付宝条码支付
    * @apiName createAlipayOrder
    * @apiGroup qpos_pay
    * @apiPermission merchant
    *
    * @apiSuccess {String} respcd 响应码
    * @apiSuccess {String} respmsg 错误信息
    * @apiSuccess {String} syssn syssn
    * @apiSuccess {Number} is_skip_verify 是否平台免密
    * @apiSuccess {Number} voucher_amt 金额
    * @apiSuccess {Number} status 状态
    *
    */
    @POST("/v1/trade/payment")
    AlipayOrderEntity createAlipayOrder(@Body AlipayCreateOrderRequest request);

    /**
     * Cancelling an Alipay order posts to the same /v1/trade/payment path as createAlipayOrder.
     * Only the body type AlipayOrderCancelRequest makes it a cancel, so the URL alone cannot tell
     * the two apart. Keep the request classes distinct, and read the reply as AlipayCancelEntity
     * rather than AlipayOrderEntity.
     */
    @POST("/v1/trade/payment")
    AlipayCancelEntity cancelAlipayOrder(@Body AlipayOrderCancelRequest request);

   /**
    * @api {GET} /trade/v1/tradelist 03.1 获取订单
    * @apiName getTradeList
    * @apiGroup Pay
    * @apiPermission merchant
    * 
     * @apiParam {string} busicd 交易类型
     * @apiParam {string} len 每次取几条交易 为0时则取所有
     * @apiParam {string} start 起始位置  为0时表示第一笔交易
     * @apiParam {string} respcd 0000表示成功 其他为失败
     * @apiParam {string} fix 补单标志：0表示查询正常单；1表示查询补单
     * @apiParam {string} stat 交易状态 1表示成功 0表示失败 为空则取所有
     * @apiParam {string} start_time 开始时间
     * @apiParam {string} end_time 结束时间
    * 
    * @apiSuccess  {number}		total		    总交易笔数
    * @apiSuccess  {string}		total_fee		总交易金额
    * @apiSuccess  {array}		data;           一组对象
    *
    * @apiSuccess  {string}     data.accesscd;
    * @apiSuccess  {string}     data.respcd;
    * @apiSuccess  {string}     data.syssn;
    * @apiSuccess  {number}     data.total_amt;
    * @apiSuccess  {string}     data.termid;
    * @apiSuccess  {string}     data.trace;
    * @apiSuccess  {string}     data.operid;
    * @apiSuccess  {number}     data.local_time;
    * @apiSuccess  {string}     data.batch;
    * @apiSuccess  {string}     data.busicd;
    * @apiSuccess  {string}     data.appsn;
    * @apiSuccess  {string}     data.termsn;
    * @apiSuccess  {string}     data.transtype;
    * @apiSuccess  {string}     data.operid;
    * @apiSuccess  {string}     data.transsn;
    * @apiSuccess  {string}     data.terminal_date;
    * @apiSuccess  {string}     data.terminal_time;
    * @apiSuccess  {string}     data.merchantid;
    * @apiSuccess  {string}     data.mpos_ver;
    * @apiSuccess  {string}     data.mpos_merid;
    * @apiSuccess  {string}     data.tc;
    * @apiSuccess  {string}     data.termcap;
    * @apiSuccess  {string}     data.localtime;
    * @apiSuccess  {string}     data.orderno;
    * @apiSuccess  {string}     data.accdiscountamt;
    * @apiSuccess  {string}     data.countdisamt;
    * @apiSuccess  {string}     data.ctpdiscountamt;
    * @apiSuccess  {string}     data.cupdiscountamt;
    * @apiSuccess  {string}     data.cashdiscountamt;
    * @apiSuccess  {string}     data.needsignflg;
    * @apiSuccess  {string}     data.origtrace;
    * @apiSuccess  {string}     data.origbatch;
    * @apiSuccess  {string}     data.keyindex;
    * @apiSuccess  {string}     data.syncstt;
    * @apiSuccess  {string}     data.merfee;
    * @apiSuccess  {string}     data.sidefee;
    * @apiSuccess  {string}     data.card_ver;
    * @apiSuccess  {string}     data.device_model;
    * @apiSuccess  {string}     data.isscoderate;
    * @apiSuccess  {string}     data.acccoderate;
    * @apiSuccess  {string}     data.source_scan_mode;
    */
    @GET("/trade/v1/tradelist")
    ResponseDataWrapper<TradeListEntity> getTradeList(@Query("busicd") String busicd, 
                                                      @Query("start") String start,
                                                      @Query("len") String len, 
                                                      @Query("respcd") String respcd, 
                                                      @Query("fix") String fix, 
                                                      @Query("stat") int stat);
    
    @GET("/trade/v1/tradelist")
    ResponseDataWrapper<TradeListEntity> getTradeList(@Query("busicd") String busicd,
                                                      @Query("start") String start,
                                                      @Query("len") String len,
                                                      @Query("respcd") String respcd,
                                                      @Query("start_time") String startTime,
                                                      @Query("end_time") String endTime,
                                                      @Query("fix") String fix,
                                                      @Query("stat") int stat);

    /**
     * Returns the raw retrofit.client.Response, so no converter runs. The caller gets the status,
     * headers and an unread body, and must parse the trade statistics itself. A non-2xx status
     * still throws RetrofitError before the caller sees a Response. This form sends no month
     * parameter at all.
     */
    @GET("/trade/v1/tradestat")
    Response getTradeListSum();

    /**
     * Month-scoped form of the call above, on the same tradestat path and with the same raw
     * Response return. A null month is left out of the query string, which makes this request
     * identical to getTradeListSum(). The month format is whatever the server accepts; nothing
     * here checks it.
     */
    @GET("/trade/v1/tradestat")
    Response getTradeListSum(@Query("month") String month);

    /**
    * @api {GET} /trade/v1/tradeinfo 03.3 查询单个订单
    * @apiName queryQposOrder
    * @apiGroup Pay
    * @apiPermission merchant
    *
    * @apiParam {string} needTerminalId 
    * @apiParam {string} syssn 交易流水
    *
    * @apiSuccess  {string} auth_code		授权码  
    * @apiSuccess  {string} device_no		块付钱包唯一标识  
    * @apiSuccess  {string} syssn		交易流水号  
    * @apiSuccess  {int} status		状态
    * @apiSuccess  {string} respcd		9999 为正常单
    * @apiSuccess  {string} appsn		应用序列号
    * @apiSuccess  {string} transamt		交易金额  
    * @apiSuccess  {string} operid		操作员  
    * @apiSuccess  {string} batch		批次号  
    * @apiSuccess  {string} trace		凭证号  
    * @apiSuccess  {string} cardsn		卡号  
    * @apiSuccess  {string} local_time		交易时间  
    * @apiSuccess  {string} merchantid		商户号  
    * @apiSuccess  {string} mpos_ver		版本号  
    * @apiSuccess  {string} acctid		卡号  
    *
    */
    @GET("/trade/v1/tradeinfo")
    ResponseDataWrapper<OrderQueryEntity> queryQposOrder(@Query("needTerminalId") String needTerminalId, @Query("syssn") String syssn);

    /**
    * @api {POST} /v1/trade/payment 03.4 微信刷卡
    * @apiName createWeChatSwipeOrder
    * @apiGroup Pay
    * @apiPermission merchant
    *
    * @apiParam {string} accsn 微信刷卡订单的条码
    * @apiParam {string} transamt 交易金额
    * @apiParam {string} jb_version 版本
    * @apiParam {string} is_use_voucher 是否使用代金券
    * @apiParam {string} tc  
    *
    * @apiSuccess {String} auth_code		授权码  
    * @apiSuccess {String} device_no		块付钱包唯一标识  
    * @apiSuccess {String} is_skip_verify		是否平台免密  
    * @apiSuccess {String} respcd		响应码  
    * @apiSuccess {String} respmsg		错误信息  
    *
    */
    @POST("/v1/trade/payment")
    SwipeOrderEntity createWeChatSwipeOrder(@Body WxPayCreateSwipeOrderRequest request);

    /**
     * Alipay swipe order, sent to the shared payment path with AliPayCreateSwipeOrderRequest. The
     * reply is read into the same SwipeOrderEntity as the WeChat swipe calls, so code that only
     * holds a SwipeOrderEntity cannot tell from its type which channel produced it.
     */
    @POST("/v1/trade/payment")
    SwipeOrderEntity createAliPaySwipeOrder(@Body AliPayCreateSwipeOrderRequest request);

    /**
     * Second createWeChatSwipeOrder, taking StoredValuePayCreateSwipeOrderRequest. Java chooses
     * between the two overloads by the declared type of the argument at the call site. Both hit
     * the same path and return SwipeOrderEntity, so that compile-time choice alone decides which
     * body is sent and therefore which operation the server performs.
     */
    @POST("/v1/trade/payment")
    SwipeOrderEntity createWeChatSwipeOrder(@Body StoredValuePayCreateSwipeOrderRequest request);

    /**
     * Creates a WeChat order on the shared payment path. Its reply is read as WeChatOrderEntity,
     * not the SwipeOrderEntity used by the swipe calls above, so the two reply shapes must not be
     * mixed up by callers.
     */
    @POST("/v1/trade/payment")
    WeChatOrderEntity createWeChatOrder(@Body WxPayCreateOrderRequest request);

    /**
     * @api {POST} /v1/trade/payment 03.6 微信撤销订单
     * @apiName cancelWechatOrder
     * @apiGroup Pay
     * @apiPermission merchant
     *
     * @apiParam {String} syssn 商户唯一订单号
     *
     * @apiSuccess {String} respcd 交易结果
     */
    @POST("/v1/trade/payment")
    WeChatCancelEntity cancelWechatOrder(@Body WxPayCancelOrderRequest request);

    /**
     * @api {POST} /v1/trade/payment 03.5 微信冲正
     * @apiName reversalWxPayOrder
     * @apiGroup Pay
     * @apiPermission merchant
     *
     * @apiParam {String} device_no 设备号
     * @apiParam {String} trace 系统参考号
     * @apiParam {String} syssn 产生了冲正的原商户流水号
     *
     * @apiSuccess {String} respcd 应答码
     */
    @POST("/v1/trade/payment")
    WeChatCloseOrderEntity reversalWxPayOrder(@Body WeChatReversalOrderRequest request);

    /**
     * @api {POST} /v1/trade/baifubao_precreate 03.7 百度钱包扫码创建订单
     * @apiName createBaiduOrder
     * @apiGroup Pay
     * @apiPermission merchant
     *
     * @apiParam {String} amount 金额
     * @apiParam {String} goods_tag 支付工具、消费者支付时使用
     * @apiParam {String} function 百度钱包下单，默认 "BAIFUBAO"
     * @apiParam {String} transamt 交易总金额
     * @apiParam {String} jb_version 版本
     * @apiParam {String} tc 合作方申请的tc 打了百度者的唯一标识
     *
     * @apiSuccess {String} auth_code 授权码
     * @apiSuccess {String} device_no 块付钱包唯一标识
     * @apiSuccess {String} jb_transid 块付钱包交易唯一流水号
     * @apiSuccess {String} jh_orderid 	付钱包订单唯一编号
     * @apiSuccess {String} transamt 	交易金额
     * @apiSuccess {String} qrcode 	二维码
     * @apiSuccess {String} pay_status 	用户支付状态, UNPAY 为未支付
     * @apiSuccess {String} respcd 	响应码
     * @apiSuccess {String} respmsg 	错误信息
     */
    @POST("/v1/trade/baifubao_precreate")
    BaiduOrderEntity createBaiduOrder(@Body BaiduCreateOrderRequest request);

    /**
     * @api {POST} /v1/trade/baifubao_close_order 03.8 百度钱包扫码关闭订单
     * @apiName cancelBaiduOrder
     * @apiGroup Pay
     * @apiPermission merchant
     *
     * @apiParam {String} jh_orderid 块付钱包订单号 创建百度订单时返回
     *
     * @apiSuccess {String} respcd 响应码
     */
    @POST("/v1/trade/baifubao_close_order")
    BaiduCancelEntity cancelBaiduOrder(@Body BaiduCancelOrderRequest request);

    /**
     * @api {POST} /v1/trade/baifubao_refund 03.9 百度钱包退款
     * @apiName refundBaiduOrder
     * @apiGroup Pay
     * @apiPermission merchant
     *
     * @apiParam {String} jh_orderid 块付钱包订单号 创建百度订单时返回
     *
     * @apiSuccess {String} respcd 响应码
     * @apiSuccess {String} syssn 商户系统流水号 退款交易的流水号
     */
    @POST("/v1/trade/baifubao_refund")
    BaiduRefundEntity refundBaiduOrder(@Body BaiduRefundRequest request);

    /**
     * @api {GET} /trade/v1/tradeinfo 03.10 百度钱包查询订单
     * @apiName queryBaiduOrder
     * @apiGroup Pay
     * @apiPermission merchant
     *
     * @apiParam {String} syssn 商户唯一订单号，
     *
     * @apiSuccess {String} syssn 交易流水号
     * @apiSuccess {String} auth_code 授权码
     * @apiSuccess {String} jb_transid 块付钱包流水号 退款交易的流水号
     * @apiSuccess {String} device_no 块付钱包唯一标识
     * @apiSuccess {String} is_skip_verify 是否平台免密
     * @apiSuccess {String} g_respcd 外部网关返回码
     * @apiSuccess {String} total_amt 金额
     * @apiSuccess {String} bank_orderid 银行订单号
     * @apiSuccess {String} rate_transamt 手续费
     * @apiSuccess {String} tid 终端号
     * @apiSuccess {String} goods_detail 商品列表
     * @apiSuccess {String} status 交易状态
     * @apiSuccess {String} order_type 是否退款
     * @apiSuccess {String} msg_extra 返回消息备注
     * @apiSuccess {String} pay_type 支付方式 ALIPAY WECHAT BAIFUBAO
     *
     */
    @GET("/trade/v1/tradeinfo")
    ResponseDataWrapper<OrderQueryEntity> queryBaiduOrder(@Query("syssn") String syssn);

    /**
     * @api {GET} /mchnt/member/info 04.1 根据用户识别码vcode获取普通卡用户与商户关系信息
     * @apiName getPayCustomerInfo
     * @apiGroup Pay
     * @apiPermission merchant
     *
     * @apiParam {String} busicd 交易类型
     * @apiParam {String} customer_id 用户识别码
     *
     * @apiSuccess {String} customer_id 用户识别码
     * @apiSuccess {String} customer_name 姓名
     * @apiSuccess {String} customer_sex sex
     * @apiSuccess {String} customer_avatar 用户头像
     * @apiSuccess {Number} amt 累计交易金额
     * @apiSuccess {String} status 用户状态：1=注册未认证; 2=注册已认证
     * @apiSuccess {String} data.discount_type 折扣type
     * @apiSuccess {byte} data.discount_rule_id 折扣规则值
     * @apiSuccess {byte} data.customer_status 用户状态
     * @apiSuccess {String} data.data 折扣内容
     * @apiSuccess {long} data.customer_ctime 用户注册时间
     * @apiSuccess {int} data.discount_value 折扣
     */
    @GET("/mchnt/member/info")
    ResponseDataWrapper<PayCustomerInfoEntity> getPayCustomerInfo(@Query("busicd") String busicd,
                                                                  @Query("customer_id") String identity);

    @GET("/mchnt/member/info")
    ResponseDataWrapper<PayCustomerInfoEntity> getPayCustomerInfoByOpenId(@Query("busicd") String busicd,
                                                                          @Query("openid") String identity);

    /**
     * @api {GET} /mchnt/member/txmore 04.2 根据用户识别码vcode获取刷向记录
     * @apiName getTxMore
     * @apiGroup Pay
     * @apiPermission merchant
     *
     * @apiParam {String} customer_id 用户识别码
     *
     * @apiSuccess {String} customer_id 用户识别码
     * @apiSuccess {int} count 最近交易笔数
     * @apiSuccess {String} amt 消费总额
     * @apiSuccess {String} data.appsn appsn
     * @apiSuccess {String} data.device_no 设备号
     * @apiSuccess {String} data.vcode 用户唯一标示
     * @apiSuccess {String} data.transsn 设备流水号
     * @apiSuccess {String} data.discount discount
     * @apiSuccess {String} data.trace 凭证号
     * @apiSuccess {long} data.amt amt
     * @apiSuccess {String} data.postvcode postvcode
     * @apiSuccess {String} data.type_id busicd
     * @apiSuccess {String} data.syssn 交易流水
     * @apiSuccess {long} data.tradetime 交易时间
     * @apiSuccess {long} data.customerid 用户ID
     * @apiSuccess {long} data.ctime ctime
     */
    @GET("/mchnt/member/txmore")
    ResponseDataWrapper<TradeMoreEntity> getTxMore(@Query("customer_id") String identity);

    /**
     * @api {GET} /mchnt/user/v1/ratio 05.1 获取签到信息
     * @apiName getSignInfo
     * @apiGroup Merchant
     * @apiPermission merchant
     *
     * @apiSuccess  {string}   wechat;
     * @apiSuccess  {string}   wechat_cut;
     * @apiSuccess  {string}   ali;
     * @apiSuccess  {string}   ali_cut;
     */
    @GET("/mchnt/user/v1/ratio")
    ResponseDataWrapper<SignInfoEntity> getSignInfo();

    /**
     * @api {GET} /mchnt/user/v1/audit 05.2 获取审核信息
     * @apiName getAuditInfo
     * @apiGroup Merchant
     * @apiPermission merchant
     *
     * @apiSuccess  {string}   msg 未通过原因
     * @apiSuccess  {string}   step 第几步  2微信支付宝开通 3APP开通
     * @apiSuccess  {number}   status 状态 0审核中 1审核通过 -1审核不通过
     */
    @GET("/mchnt/user/v1/audit")
    ResponseDataWrapper<AuditInfoEntity> getAuditInfo();

    /**
     * @api {GET} /mchnt/recharge/v1/goods_info 6.1 查询会员价目列表
     * @apiName getMemberServiceList
     * @apiGroup Merchant
     * @apiPermission merchant
     *
     * @apiSuccess  {object}     data  列表对象
     */
    @GET("/mchnt/recharge/v1/goods_info")
    ResponseDataWrapper<MemberServiceListEntity> getMemberServiceList();

    /**
     * @api {POST} /mchnt/recharge/v1/create_order   6.2 开通会员
     * @apiName openMemberService
     * @apiGroup Account
     * @apiPermission merchant
     *
     * @apiParam {string} goods_code 商品号
     * @apiParam {string} price_code 子商品号
     *
     * @apiSuccess  {string}		respcd  响应码
     * @apiSuccess  {string}		respmsg  错误信息
     * @apiSuccess  {object}		data  列表对象
     */
    @FormUrlEncoded
    @POST("/mchnt/recharge/v1/create_order")
    Response openMemberService(@Field("goods_code") String code, @Field("price_code") String price_code);

    /**
     * @api {GET} /mchnt/recharge/v1/query   6.3 查询会员开通结果
     * @apiName queryMemberService
     * @apiGroup Account
     * @apiPermission merchant
     *
     * @apiParam {string} syssn 交易流水号
     *
     * @apiSuccess  {string}		syssn  流水号
     * @apiSuccess  {string}		order_status  订单状态 1 完成转账 2 转账中 3 转让失败
     * @apiSuccess  {string}		order_status_msg  订单状态备注
     */
    @GET("/mchnt/recharge/v1/query")
    ResponseDataWrapper<QueryMemberEntity> queryMemberService(@Query("syssn") String syssn);

    /**
     *
     * @api {POST} /v1/trade/payment 刷卡退款
     * @apiName refundPay
     * @apiGroup qpos_pay
     * @apiPermission merchant
     *
     * @apiParam {Number} needTerminalId 是否需要终端号
     * @apiParam {String} old_syssn 原交易流水号 或原物品订单号
     *
     * @apiSuccess {int} status 交易状态: 1:订单创建; 2:已经付款; 3: 微信模式: 已经发出需要接入; 4: 确认接入成功; 5: 交换数据模式: 交换数据完成； 6: 如果status=6，则代表这过程结束； -1: 错误
     * @apiSuccess {String} respcd 交易状态响应码, 0000表示交易成功，其他为失败。
     * @apiSuccess {String} respmsg 交易错误描述。
     * @apiSuccess {String} syssn 商户系统流水号
     *
     */
    @POST("/v1/trade/payment")
    RefundEntity refundPay(@Body RefundRequest request);
}
