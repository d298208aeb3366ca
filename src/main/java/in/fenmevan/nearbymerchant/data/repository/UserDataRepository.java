/*
 * Declares the user and shop account operations as RxJava Observables. They cover SMS
 * verification, registration and login, bank lookups, shop types, regions and cities, shop info
 * edits, statistics and home services, logout and push token settings. Most calls return typed
 * entities, but some return Boolean flags, Strings, raw org.json JSONObject or
 * ResponseDataWrapper, so callers must handle each result shape. The two string constants are
 * shared by every implementation and caller through the interface.
 */
package in.fenmevan.nearbymerchant.data.repository;

import android.support.annotation.Nullable;

import in.fenmevan.nearbymerchant.data.entity.BankCardInfo;
import in.fenmevan.nearbymerchant.data.entity.BankCardListEntity;
import in.fenmevan.nearbymerchant.data.entity.BranchBankInfo;
import in.fenmevan.nearbymerchant.data.entity.ChengduUser;
import in.fenmevan.nearbymerchant.data.entity.CityInfoEntity;
import in.fenmevan.nearbymerchant.data.entity.ContactUsEntity;
import in.fenmevan.nearbymerchant.data.entity.HeadBankInfo;
import in.fenmevan.nearbymerchant.data.entity.MeTabEntity;
import in.fenmevan.nearbymerchant.data.entity.MerchantServiceEntity;
import in.fenmevan.nearbymerchant.data.entity.MerchantServiceModuleListEntity;
import in.fenmevan.nearbymerchant.data.entity.NearProtocolListEntity;
import in.fenmevan.nearbymerchant.data.entity.RegionsEntity;
import in.fenmevan.nearbymerchant.data.entity.RegisterInfo;
import in.fenmevan.nearbymerchant.data.entity.UserInfoEntity;
import in.fenmevan.nearbymerchant.data.entity.UserLoginEntity;
import in.fenmevan.nearbymerchant.data.entity.UserQrcodeEntity;
import in.fenmevan.nearbymerchant.data.entity.account.AccountPayStateEntity;
import in.fenmevan.nearbymerchant.data.entity.home.MerchantAdviceEntity;
import in.fenmevan.nearbymerchant.data.entity.home.UserMainServiceConfigAndStateEntity;
import in.fenmevan.nearbymerchant.data.entity.home.UserStatisticsDataListEntity;
import in.fenmevan.nearbymerchant.data.entity.register.CascadeShopTypeEntity;
import in.fenmevan.nearbymerchant.data.entity.register.CityEntity;
import in.fenmevan.nearbymerchant.data.entity.register.RegionInfoEntity;
import in.fenmevan.nearbymerchant.data.entity.register.ShopTypeEntity;
import in.fenmevan.nearbymerchant.data.entity.wrapper.ResponseDataWrapper;

import java.util.List;

import org.json.JSONObject;

import rx.Observable;

public interface UserDataRepository {

    /**
     * Interface fields are implicitly public static final, so these keys are compile-time
     * constants that can also serve as switch case labels.
     */
    String MEMBER_MANAGE = "member_manage";

    String CODE_COUPON = "coupon";

    /**
     * Returns a Boolean instead of an entity, so only success or failure reaches the caller.
     */
    Observable<Boolean> sendSmsCode(String phone_num, String sms_type);

    Observable<Boolean> checkSmsCode(String phone_num, String code);

    Observable<UserLoginEntity> register(RegisterInfo registerInfo);

    Observable<String> preSignUp(String phone,String couponCode,String bdsp);

    Observable<UserLoginEntity> login(String phone, String password);

    /**
     * Takes the same arguments as login but yields a ChengduUser instead of a UserLoginEntity.
     */
    Observable<ChengduUser> loginChengdu(String phone, String password);

    Observable<Boolean> checkIsSigned(String shop_id);

    Observable<HeadBankInfo> getHeadBanks();

    /**
     * This is the only paged bank lookup: it takes page and pagesize, unlike getHeadBanks and
     * getBankInfoByAccount.
     */
    Observable<BranchBankInfo> getBranchBanks(int page, int pagesize, String bank_no);

    Observable<BankCardInfo> getBankInfoByAccount(String account);

    Observable<ContactUsEntity> getContactUsEntity();

    Observable<ShopTypeEntity> getShopType();

    Observable<CascadeShopTypeEntity> getCascadeShopType();


    Observable<NearProtocolListEntity> getProtocol();

    //select regions
    @Deprecated
    Observable<RegionsEntity> getRegionInfos();

    /**
     * The boxed Integer lets a caller pass null here. Both getRegionInfos overloads are marked
     * deprecated, while getCities and getRegisterRegionInfos are not.
     */
    @Deprecated
    Observable<RegionsEntity> getRegionInfos(Integer parent_id);

    Observable<CityEntity> getCities(String regionCode);

    Observable<CityInfoEntity> getCityInfo(String city_code);

    /**
     * Coordinates are boxed Double here, so null is allowed, unlike getRegionInfosByLocation,
     * which takes primitive doubles. The WithCity variant takes the same arguments and returns the
     * same type.
     */
    Observable<RegionInfoEntity> getRegisterRegionInfos(Double lat, Double lon, String bdsp);

    Observable<RegionInfoEntity> getRegisterRegionInfoWithCity(Double lat, Double lon, String bdsp);

    Observable<BankCardListEntity> getBankCardList();

    Observable<MeTabEntity> getMeTabList(String shopId);

    /**
     * 获取定位信息
     * @param lat
     * @param lon
     * @return
     */
    Observable<RegionInfoEntity> getRegionInfosByLocation(double lat, double lon);

    /**
     *
     * @param shopName
     * @param nickname
     * @param phoneNum
     * @param contactNum
     * @param shopType
     * @param latitude
     * @param longitude
     * @param bdsp
     * @return
     */
    Observable<Boolean> addShopInfo(String shopName,
                                    String nickname,
                                    String phoneNum,
                                    String contactNum,
                                    @Nullable Double latitude,
                                    @Nullable Double longitude,
                                    String bdsp);


    /**
     * 根据shop_id获取用户个人信息
     *
     * @return
     */
    Observable<UserInfoEntity> getUserInfo();


    Observable<UserQrcodeEntity> getUserQrcode();


    /**
     * Every field here is a String, lat and lon included, unlike addShopInfo, which takes nullable
     * Double coordinates.
     */
    Observable<Boolean> changeShopInfo(String shopId,
                                       String shop_name,
                                       String customer_name,
                                       String tel_contact,
                                       String mcht_type,
                                       String adr_over,
                                       String lat,
                                       String lon,
                                       String sub_mcht_type,
                                       String sale
    );

    Observable<UserStatisticsDataListEntity> getUserStatisticsData();

    /**
     * Returns an untyped JSONObject, unlike getUserStatisticsData, which yields a typed entity.
     */
    Observable<JSONObject> getUserStats();

    Observable<UserMainServiceConfigAndStateEntity> getUserServiceConfigAndState();


    /**
     * 登出函数
     *
     * @return
     */
    Observable<Boolean> logout();

    /**
     * 获取支付开通状态
     *
     * @param shop_id
     * @return
     */
    Observable<AccountPayStateEntity> getAccountPayState(String shop_id);

    /**
     * 从缓存读取首页服务列表
     *
     * @return
     */
    Observable<List<MerchantServiceEntity>> getHomeServiceFromCache();

    /**
     * Yields a module list entity, while getHomeServiceFromCache yields a plain List of
     * MerchantServiceEntity read from the cache.
     */
    Observable<MerchantServiceModuleListEntity> getMchtService();

    /**
     * Paged by a single page index together with a string key; no page size is passed.
     */
    Observable<MerchantAdviceEntity> getMchtAdvice(String key, int page);

    Observable<Boolean> checkIsCorrectSaleManPhone(String tel);

    /**
     * The boolean flag selects the token action. The raw ResponseDataWrapper goes back to the
     * caller to check, for example through NetMsgHandler.handleError.
     */
    Observable<ResponseDataWrapper> pushTokenSet(boolean isCandel);
}
