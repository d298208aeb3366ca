/*
 * Wraps blocking Retrofit service calls for user, registration, bank, region, shop and home-page
 * data in lazily created RxJava Observables, one per repository operation. Each Observable runs
 * its request only when subscribed. It then passes the response wrapper and the subscriber to the
 * shared NetMsgHandler, emits the wrapper's data (or a Boolean or string derived from it) and
 * completes. Every operation except push-token registration calls the UserNetService built from
 * the qt server instance; push-token registration uses MessageNetService from the push server
 * instance. The SpManager store links two operations: fetching the home service config writes the
 * services list as JSON, and the cache read parses that same key back.
 */
package in.fenmevan.nearbymerchant.data.repository.iml;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrabex.essential.exception.NearNetWorkException;
import com.cyrabex.essential.exception.RequestException;
import com.cyrabex.essential.manager.SpManager;
import com.cyrabex.essential.utils.ApkUtil;
import com.cyrabex.essential.utils.DeviceUtil;

import in.fenmevan.nearbymerchant.data.common.SpKey;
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
import in.fenmevan.nearbymerchant.data.entity.register.IsSignedEntity;
import in.fenmevan.nearbymerchant.data.entity.register.PreSignupEntity;
import in.fenmevan.nearbymerchant.data.entity.register.RegionInfoEntity;
import in.fenmevan.nearbymerchant.data.entity.register.ShopTypeEntity;
import in.fenmevan.nearbymerchant.data.entity.wrapper.ResponseDataWrapper;
import in.fenmevan.nearbymerchant.data.exception.LoginFailAlertException;
import in.fenmevan.nearbymerchant.data.exception.PasswordErrorException;
import in.fenmevan.nearbymerchant.data.network.RetrofitCreatorFactory;
import in.fenmevan.nearbymerchant.data.network.request.LoginChengduRequest;
import in.fenmevan.nearbymerchant.data.network.service.MessageNetService;
import in.fenmevan.nearbymerchant.data.network.service.UserNetService;
import in.fenmevan.nearbymerchant.data.repository.NetMsgHandler;
import in.fenmevan.nearbymerchant.data.repository.UserDataRepository;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

import rx.Observable;
import rx.Subscriber;

import timber.log.Timber;

/**
 * Keeps no per-request state in fields; each Observable works from the injected services and its
 * own captured arguments, so one instance can serve many subscriptions.
 */
public class UserDataRepositoryIml implements UserDataRepository {
    /**
     * Compared with IsSignedEntity.getIs_signup() in checkIsSigned: 1 maps to true, and every
     * other value maps to false.
     */
    public static final int USER_ALREADY_REGISTER = 1;
    /**
     * Compared with getIs_saleman() in checkIsCorrectSaleManPhone: only 1 gives true, and any
     * other value ends the stream with an error.
     */
    public static final int SALE_MAN_PHONE_CORRECT = 1;

    /**
     * Read later, inside the request bodies, for DeviceUtil and ApkUtil lookups, so it must stay
     * usable for as long as subscriptions run.
     */
    private Context context;

    private UserNetService userNetService;
    private MessageNetService messageNetService;
    private NetMsgHandler netMsgHandler;
    private SpManager spManager;

    /**
     * Adds nothing over the constructor; every call builds a new repository with its own Retrofit
     * service proxies.
     */
    public static UserDataRepositoryIml createUserDataRepository(Context context) {
        return new UserDataRepositoryIml(context);
    }

    /**
     * The two network services come from separate factory instances, so user calls and push calls
     * may go to different servers. The handler and preferences manager are obtained through
     * getHandler and getInstance keyed on the same context.
     */
    public UserDataRepositoryIml(Context context) {
        this.userNetService = RetrofitCreatorFactory.createQtServerInstance().getService(UserNetService.class);
        this.messageNetService = RetrofitCreatorFactory.createPushServerInstance().getService(MessageNetService.class);
        this.netMsgHandler = NetMsgHandler.getHandler(context);
        this.spManager = SpManager.getInstance(context);

        // Stored last; the services above are built from the factory, not from this field.
        this.context = context;
    }

    @Override
    public Observable<CascadeShopTypeEntity> getCascadeShopType() {
        // Observable.create defers the request until subscription, so nothing is sent here and
        // every new subscriber triggers a fresh blocking call on whatever thread the subscription
        // runs. The same pattern repeats in every method below.
        return Observable.create(new Observable.OnSubscribe<CascadeShopTypeEntity>() {
            @SuppressWarnings("unused")
            @Override
            public void call(Subscriber<? super CascadeShopTypeEntity> subscriber) {
                fetchCascadeShopTypes(subscriber);
            }

            private void fetchCascadeShopTypes(Subscriber<? super CascadeShopTypeEntity> subscriber) {
                ResponseDataWrapper<CascadeShopTypeEntity> wrapper = userNetService.getCascadeShopTypes();
                // In this and the following fetch helpers, the handler receives the subscriber
                // together with the wrapper, and its return value is not used.
                netMsgHandler.handleError(subscriber, wrapper);

                // wrapper.data is emitted as received, so a response with no data field reaches
                // onNext as null.
                subscriber.onNext(wrapper.data);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<ShopTypeEntity> getShopType() {
        return Observable.create(new Observable.OnSubscribe<ShopTypeEntity>() {
            @SuppressWarnings("unused")
            @Override
            public void call(Subscriber<? super ShopTypeEntity> subscriber) {
                fetchShopType(subscriber);
            }

            private void fetchShopType(Subscriber<? super ShopTypeEntity> subscriber) {
                ResponseDataWrapper<ShopTypeEntity> wrapper = userNetService.getShopTypes();
                netMsgHandler.handleError(subscriber, wrapper);

                subscriber.onNext(wrapper.data);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    @Deprecated
    public Observable<RegionsEntity> getRegionInfos(Integer id) {
        return Observable.create(new Observable.OnSubscribe<RegionsEntity>() {
            @SuppressWarnings("unused")
            @Override
            public void call(Subscriber<? super RegionsEntity> subscriber) {
                fetchRegionInfos(subscriber);
            }

            private void fetchRegionInfos(Subscriber<? super RegionsEntity> subscriber) {
                // The captured id may be null, which is how the no-argument overload below asks
                // for the list without a parent id.
                ResponseDataWrapper<RegionsEntity> wrapper = userNetService.getRegionList(id);
                netMsgHandler.handleError(subscriber, wrapper);

                subscriber.onNext(wrapper.data);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    @Deprecated
    public Observable<RegionsEntity> getRegionInfos() {
        // Delegates with a null id, so both overloads share one request path.
        return getRegionInfos(null);
    }

    @Override
    public Observable<RegionInfoEntity> getRegionInfosByLocation(final double latitude, final double longitude) {
        return Observable.create(new Observable.OnSubscribe<RegionInfoEntity>() {
            @SuppressWarnings("unused")
            @Override
            public void call(Subscriber<? super RegionInfoEntity> subscriber) {
                fetchRegionInfosByLocation(subscriber);
            }

            private void fetchRegionInfosByLocation(Subscriber<? super RegionInfoEntity> subscriber) {
                // Coordinates are primitives here, so a value is always sent; the register
                // variants below take boxed Doubles that may be null.
                ResponseDataWrapper<RegionInfoEntity> wrapper = userNetService.getRegionsByLocation(latitude, longitude);
                netMsgHandler.handleError(subscriber, wrapper);

                subscriber.onNext(wrapper.data);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<RegionInfoEntity> getRegisterRegionInfos(final Double latitude, final Double longitude, final String cityName) {
        return Observable.create(new Observable.OnSubscribe<RegionInfoEntity>() {
            @SuppressWarnings("unused")
            @Override
            public void call(Subscriber<? super RegionInfoEntity> subscriber) {
                fetchRegisterRegionInfos(subscriber);
            }

            private void fetchRegisterRegionInfos(Subscriber<? super RegionInfoEntity> subscriber) {
                ResponseDataWrapper<RegionInfoEntity> wrapper = userNetService.getRegionsWithLocation(latitude, longitude, cityName);
                netMsgHandler.handleError(subscriber, wrapper);

                subscriber.onNext(wrapper.data);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<RegionInfoEntity> getRegisterRegionInfoWithCity(final Double latitude, final Double longitude, final String cityId) {
        return Observable.create(new Observable.OnSubscribe<RegionInfoEntity>() {
            @SuppressWarnings("unused")
            @Override
            public void call(Subscriber<? super RegionInfoEntity> subscriber) {
                fetchRegisterRegionInfoWithCity(subscriber);
            }

            private void fetchRegisterRegionInfoWithCity(Subscriber<? super RegionInfoEntity> subscriber) {
                // The service method takes cityId first, then latitude and longitude, which is a
                // different order from this method's parameters.
                ResponseDataWrapper<RegionInfoEntity> wrapper = userNetService.getRegionsWithCityId(cityId, latitude, longitude);
                netMsgHandler.handleError(subscriber, wrapper);

                subscriber.onNext(wrapper.data);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<Boolean> logout() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @SuppressWarnings("unused")
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                fetchLogout(subscriber);
            }

            // Turns the outcome into a Boolean rather than an error. A null response gives false,
            // respcd "0000" gives true, and any other code gives false. For example, respcd "1001"
            // emits false and then completes.
            private void fetchLogout(Subscriber<? super Boolean> subscriber) {
                ResponseDataWrapper<UserLoginEntity> response = userNetService.logoutQianTai();
                if (response == null) {
                    subscriber.onNext(false);
                } else if (response.respcd.equals("0000")) {
                    subscriber.onNext(true);
                } else {
                    subscriber.onNext(false);
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<UserLoginEntity> login(final String username, final String password) {
        return Observable.create(new Observable.OnSubscribe<UserLoginEntity>() {
            @SuppressWarnings("unused")
            @Override
            public void call(Subscriber<? super UserLoginEntity> subscriber) {
                fetchLogin(subscriber);
            }

            private void fetchLogin(Subscriber<? super UserLoginEntity> subscriber) {
                // Sends the device id with the credentials, using the same DeviceUtil.getDeviceID
                // value that register and createShop send.
                String deviceID = DeviceUtil.getDeviceID(context);
                ResponseDataWrapper<UserLoginEntity> wrapper = userNetService.loginQianTai(username, password, deviceID);

                // Two response codes get their own exception types, each carrying respmsg: "2101"
                // becomes PasswordErrorException and "2102" becomes LoginFailAlertException. Every
                // other code goes to the shared handler. The literal is the receiver of equals, so
                // a null respcd simply falls through to the else branch.
                if ("2101".equals(wrapper.respcd)) {
                    subscriber.onError(new PasswordErrorException(wrapper.respmsg));
                } else if ("2102".equals(wrapper.respcd)) {
                    subscriber.onError(new LoginFailAlertException(wrapper.respmsg));
                } else {
                    netMsgHandler.handleError(subscriber, wrapper);
                }

                subscriber.onNext(wrapper.data);

                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<ChengduUser> loginChengdu(final String username, final String password) {
        return Observable.create(new Observable.OnSubscribe<ChengduUser>() {
            @SuppressWarnings("unused")
            @Override
            public void call(Subscriber<? super ChengduUser> subscriber) {
                fetchChengduLogin(subscriber);
            }

            private void fetchChengduLogin(Subscriber<? super ChengduUser> subscriber) {
                // The third constructor argument is a fixed string literal and is not read from
                // DeviceUtil.
                LoginChengduRequest requestEntity = new LoginChengduRequest(username, password, "864690023764379");
                // This service method returns the entity directly instead of a
                // ResponseDataWrapper, so no handler step runs and the result is emitted
                // unchanged.
                ChengduUser loginEntity = userNetService.loginChengduQianTai(requestEntity);

                subscriber.onNext(loginEntity);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<CityInfoEntity> getCityInfo(final String province) {
        return Observable.create(new Observable.OnSubscribe<CityInfoEntity>() {
            @SuppressWarnings("unused")
            @Override
            public void call(Subscriber<? super CityInfoEntity> subscriber) {
                fetchCityInfo(subscriber);
            }

            private void fetchCityInfo(Subscriber<? super CityInfoEntity> subscriber) {
                // The province string is passed as given; the result is the wrapped city list for
                // that province.
                ResponseDataWrapper<CityInfoEntity> wrapper = userNetService.getCityList(province);
                netMsgHandler.handleError(subscriber, wrapper);

                subscriber.onNext(wrapper.data);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<CityEntity> getCities(final String parentId) {
        return Observable.create(new Observable.OnSubscribe<CityEntity>() {
            @SuppressWarnings("unused")
            @Override
            public void call(Subscriber<? super CityEntity> subscriber) {
                fetchCities(subscriber);
            }

            private void fetchCities(Subscriber<? super CityEntity> subscriber) {
                // Looks up child cities by parent id; this is the register-flow counterpart of
                // getCityInfo.
                ResponseDataWrapper<CityEntity> wrapper = userNetService.getCities(parentId);
                netMsgHandler.handleError(subscriber, wrapper);

                subscriber.onNext(wrapper.data);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<HeadBankInfo> getHeadBanks() {
        return Observable.create(new Observable.OnSubscribe<HeadBankInfo>() {
            @SuppressWarnings("unused")
            @Override
            public void call(Subscriber<? super HeadBankInfo> subscriber) {
                fetchHeadBanks(subscriber);
            }

            private void fetchHeadBanks(Subscriber<? super HeadBankInfo> subscriber) {
                // Takes no arguments; the head-bank codes it returns are what getBranchBanks
                // expects as headBankCode.
                ResponseDataWrapper<HeadBankInfo> wrapper = userNetService.getHeadBanks();
                netMsgHandler.handleError(subscriber, wrapper);

                subscriber.onNext(wrapper.data);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<BranchBankInfo> getBranchBanks(final int provinceCode, final int cityCode, final String headBankCode) {
        return Observable.create(new Observable.OnSubscribe<BranchBankInfo>() {
            @SuppressWarnings("unused")
            @Override
            public void call(Subscriber<? super BranchBankInfo> subscriber) {
                fetchBranchBanks(subscriber);
            }

            private void fetchBranchBanks(Subscriber<? super BranchBankInfo> subscriber) {
                // Province and city are sent as int codes, while the head bank is sent as a string
                // code.
                ResponseDataWrapper<BranchBankInfo> wrapper = userNetService.getBranchBanks(provinceCode, cityCode, headBankCode);
                netMsgHandler.handleError(subscriber, wrapper);

                subscriber.onNext(wrapper.data);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<BankCardInfo> getBankInfoByAccount(final String bankAccount) {
        return Observable.create(new Observable.OnSubscribe<BankCardInfo>() {
            @SuppressWarnings("unused")
            @Override
            public void call(Subscriber<? super BankCardInfo> subscriber) {
                fetchBankInfoByAccount(subscriber);
            }

            private void fetchBankInfoByAccount(Subscriber<? super BankCardInfo> subscriber) {
                // Sends the account number as entered and emits the card details the server
                // resolves for it.
                ResponseDataWrapper<BankCardInfo> wrapper = userNetService.getBankCardInfo(bankAccount);
                netMsgHandler.handleError(subscriber, wrapper);

                subscriber.onNext(wrapper.data);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<UserLoginEntity> register(final RegisterInfo registerInfo) {
        return Observable.create(new Observable.OnSubscribe<UserLoginEntity>() {
            @Override
            public void call(Subscriber<? super UserLoginEntity> subscriber) {
                fetchRegister(subscriber);
            }

            private void fetchRegister(Subscriber<? super UserLoginEntity> subscriber) {
                // Coordinates are held as strings. The literal text "null" is replaced with an
                // empty string before sending, while a real null is left as it is because of the
                // != null guards.
                String longitudeStr = registerInfo.getLongitude();
                String latitudeStr = registerInfo.getLatitude();
                if (longitudeStr != null && longitudeStr.equals("null")) {
                    // This mutates the caller's RegisterInfo, so the caller will see the cleared
                    // value afterwards.
                    registerInfo.setLongitude("");
                }
                if (latitudeStr != null && latitudeStr.equals("null")) {
                    registerInfo.setLatitude("");
                }

                // Every RegisterInfo field plus the device id goes in as positional arguments. The
                // order must match UserNetService.regist exactly, because swapping two parameters
                // of the same type would still compile and would send wrong data.
                ResponseDataWrapper<UserLoginEntity> wrapper = userNetService.regist(
                        registerInfo.getPhoneNum(),
                        registerInfo.getPassword(),
                        registerInfo.getSaleManPhone(),
                        registerInfo.getBankuser(),
                        registerInfo.getIdCardNum(),
                        registerInfo.getImgIdCardFrontTag(),
                        registerInfo.getImgIdCardBackTag(),
                        registerInfo.getImgIdCardHandHoldTag(),
                        registerInfo.getBanktype(),
                        registerInfo.getBankprovince(),
                        registerInfo.getBankcity(),
                        registerInfo.getBankname(),
                        registerInfo.getHeadbankname(),
                        registerInfo.getBankcode(),
                        registerInfo.getBankOpenPhone(),
                        registerInfo.getBankaccount(),
                        registerInfo.getShopname(),
                        registerInfo.getShopTypeId(),
                        registerInfo.getProvince(),
                        registerInfo.getCity(),
                        registerInfo.getAddress(),
                        registerInfo.getDetailAddress(),
                        registerInfo.getLandline(),
                        registerInfo.getLongitude(),
                        registerInfo.getLatitude(),
                        registerInfo.getCurLongitude(),
                        registerInfo.getCurLatitude(),
                        registerInfo.getShopOutsideImgTag(),
                        registerInfo.getShopInsideImgTag(),
                        registerInfo.getSmsCheckCode(),
                        DeviceUtil.getDeviceID(context),
                        registerInfo.getProvinceId());
                // The handler runs only after the full request returns; the emitted value is the
                // login entity from the registration response.
                netMsgHandler.handleError(subscriber, wrapper);

                subscriber.onNext(wrapper.data);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<String> preSignUp(final String phone, final String password, final String salesman) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @SuppressWarnings("unused")
            @Override
            public void call(Subscriber<? super String> subscriber) {
                fetchPreSignUp(subscriber);
            }

            private void fetchPreSignUp(Subscriber<? super String> subscriber) {
                // Sends phone, password and salesman in one call, before the full register call.
                ResponseDataWrapper<PreSignupEntity> wrapper = userNetService.preSignUp(phone, password, salesman);
                netMsgHandler.handleError(subscriber, wrapper);

                // Reduces the PreSignupEntity to its user id string, which is all that the
                // Observable exposes.
                subscriber.onNext(wrapper.data.getUserid());
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<Boolean> checkIsSigned(final String phone) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @SuppressWarnings("unused")
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                fetchIsSigned(subscriber);
            }

            private void fetchIsSigned(Subscriber<? super Boolean> subscriber) {
                // Uses the same endpoint as checkIsCorrectSaleManPhone; the second argument "user"
                // or "saleman" tells the two checks apart.
                ResponseDataWrapper<IsSignedEntity> wrapper = userNetService.checkIsSigned(phone, "user");
                netMsgHandler.handleError(subscriber, wrapper);

                // For example, is_signup 1 emits true, and 0 or any other value emits false; a
                // false result is a normal value, not an error.
                if (wrapper.data.getIs_signup() == USER_ALREADY_REGISTER) {
                    subscriber.onNext(true);
                } else {
                    subscriber.onNext(false);
                }

                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<Boolean> checkIsCorrectSaleManPhone(final String salesmanPhone) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @SuppressWarnings("unused")
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                fetchIsCorrectSaleManPhone(subscriber);
            }

            private void fetchIsCorrectSaleManPhone(Subscriber<? super Boolean> subscriber) {
                ResponseDataWrapper<IsSignedEntity> wrapper = userNetService.checkIsSigned(salesmanPhone, "saleman");
                netMsgHandler.handleError(subscriber, wrapper);

                // Only is_saleman equal to 1 emits true. Otherwise the stream fails with
                // NearNetWorkException code "-1", using the server's respmsg when it is non-empty
                // and a fixed fallback message when respmsg is null or "".
                if (wrapper.data.getIs_saleman() == SALE_MAN_PHONE_CORRECT) {
                    subscriber.onNext(true);
                } else if (TextUtils.isEmpty(wrapper.respmsg)) {
                    subscriber.onError(new NearNetWorkException("推荐人手机号错误", "-1"));
                } else {
                    subscriber.onError(new NearNetWorkException(wrapper.respmsg, "-1"));
                }

                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<ResponseDataWrapper> pushTokenSet(final boolean isOn) {
        return Observable.create(new Observable.OnSubscribe<ResponseDataWrapper>() {
            @Override
            public void call(Subscriber<? super ResponseDataWrapper> subscriber) {
                // Delegates to a class-level helper so that isOn is passed explicitly rather than
                // captured.
                sendPushToken(isOn, subscriber);
            }
        });
    }

    private void sendPushToken(boolean isOn, Subscriber<? super ResponseDataWrapper> subscriber) {
        // Uses DeviceUtil.getUniqueId, not the getDeviceID used by login, register and createShop,
        // so the push server receives a different identifier call.
        String deviceId = DeviceUtil.getUniqueId(context);
        // The integer meta value is sent as its decimal string, and isOn is sent as 1 or 0. For
        // example, a value of 3 with isOn true sends ("3", 1).
        int pushAppType = ApkUtil.getMetaValueInt(context, "PUSH_APP_TYPE");
        ResponseDataWrapper<Object> wrapper = messageNetService.pushTokenSet(deviceId, String.valueOf(pushAppType), isOn ? 1 : 0);
        netMsgHandler.handleError(subscriber, wrapper);

        // Emits the whole wrapper rather than its data, so callers can read the response code
        // themselves.
        subscriber.onNext(wrapper);
        subscriber.onCompleted();
    }

    @Override
    public Observable<UserInfoEntity> getUserInfo() {
        return Observable.create(new Observable.OnSubscribe<UserInfoEntity>() {
            @Override
            public void call(Subscriber<? super UserInfoEntity> subscriber) {
                fetchUserInfo(subscriber);
            }
        });
    }

    /**
     * A class-level helper with the same steps as the inner helpers: one request, the handler,
     * then data and completion.
     */
    private void fetchUserInfo(Subscriber<? super UserInfoEntity> subscriber) {
        ResponseDataWrapper<UserInfoEntity> wrapper = userNetService.getUserInfo();
        netMsgHandler.handleError(subscriber, wrapper);

        subscriber.onNext(wrapper.data);
        subscriber.onCompleted();
    }

    @Override
    public Observable<JSONObject> getUserStats() {
        return Observable.create(new Observable.OnSubscribe<JSONObject>() {
            @Override
            public void call(Subscriber<? super JSONObject> subscriber) {
                fetchUserStats(subscriber);
            }

            private void fetchUserStats(Subscriber<? super JSONObject> subscriber) {
                // Asks for the raw Retrofit Response instead of a typed wrapper, so the data
                // object can be emitted as an untyped JSONObject without a fixed entity class.
                Response response = userNetService.getUserStats();
                // The body must be a TypedByteArray or the cast throws ClassCastException. The
                // bytes are decoded with the platform default charset, which is UTF-8 on Android.
                String string = new String(((TypedByteArray) response.getBody()).getBytes());
                // Parsed once with Gson into a raw wrapper only to feed the handler; the same
                // string is parsed again below with org.json to extract the data.
                ResponseDataWrapper wrapper = new Gson().fromJson(string, ResponseDataWrapper.class);
                netMsgHandler.handleError(subscriber, wrapper);

                try {
                    JSONObject json = new JSONObject(string);
                    // optJSONObject returns null when "data" is missing or is not an object, so
                    // null can be emitted here.
                    subscriber.onNext(json.optJSONObject("data"));
                    subscriber.onCompleted();
                } catch (JSONException e) {
                    // Malformed JSON becomes a NearNetWorkException with code "-1" and a fixed
                    // message; in that case onCompleted is not reached.
                    subscriber.onError(new NearNetWorkException("数据解析错误", "-1"));
                }
            }
        });
    }

    @Override
    public Observable<Boolean> addShopInfo(final String shopName, final String shopTypeId,
                                           final String province, final String city,
                                           final @Nullable Double longitude, final @Nullable Double latitude,
                                           final String address) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                fetchAddShopInfo(subscriber);
            }

            private void fetchAddShopInfo(Subscriber<? super Boolean> subscriber) {
                // Longitude and latitude are nullable and are passed through unchanged; the device
                // id is added from the stored context.
                ResponseDataWrapper<Object> wrapper = userNetService.createShop(shopName, shopTypeId, province,
                        city, longitude, latitude, DeviceUtil.getDeviceID(context), address);
                netMsgHandler.handleError(subscriber, wrapper);

                // A non-success wrapper that gets this far is emitted as false rather than as an
                // error, so callers must check the Boolean. The same mapping is used in
                // sendSmsCode, checkSmsCode and changeShopInfo.
                if (wrapper.isSuccess()) {
                    subscriber.onNext(true);
                } else {
                    subscriber.onNext(false);
                }

                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<Boolean> sendSmsCode(final String phone, final String checkType) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                fetchSendSmsCode(subscriber);
            }

            private void fetchSendSmsCode(Subscriber<? super Boolean> subscriber) {
                // checkType is passed through untouched and tells the server which flow the code
                // is for.
                ResponseDataWrapper<Object> wrapper = userNetService.sendSmsCode(phone, checkType);
                netMsgHandler.handleError(subscriber, wrapper);

                if (wrapper.isSuccess()) {
                    subscriber.onNext(true);
                } else {
                    subscriber.onNext(false);
                }

                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<Boolean> checkSmsCode(final String phone, final String smsCheckCode) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                fetchCheckSmsCode(subscriber);
            }

            private void fetchCheckSmsCode(Subscriber<? super Boolean> subscriber) {
                // Verifies the phone and code pair on the server; the result follows the
                // isSuccess-to-Boolean mapping described above.
                ResponseDataWrapper<Object> wrapper = userNetService.checkSmsCode(phone, smsCheckCode);
                netMsgHandler.handleError(subscriber, wrapper);

                if (wrapper.isSuccess()) {
                    subscriber.onNext(true);
                } else {
                    subscriber.onNext(false);
                }

                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<BankCardListEntity> getBankCardList() {
        return Observable.create(new Observable.OnSubscribe<BankCardListEntity>() {
            @Override
            public void call(Subscriber<? super BankCardListEntity> subscriber) {
                fetchBankCardList(subscriber);
            }

            private void fetchBankCardList(Subscriber<? super BankCardListEntity> subscriber) {
                // Takes no arguments, so the card list is for whatever session the service call
                // carries.
                ResponseDataWrapper<BankCardListEntity> wrapper = userNetService.getBankCardList();
                netMsgHandler.handleError(subscriber, wrapper);

                subscriber.onNext(wrapper.data);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<UserQrcodeEntity> getUserQrcode() {
        return Observable.create(new Observable.OnSubscribe<UserQrcodeEntity>() {
            @Override
            public void call(Subscriber<? super UserQrcodeEntity> subscriber) {
                fetchUserQrcode(subscriber);
            }

            private void fetchUserQrcode(Subscriber<? super UserQrcodeEntity> subscriber) {
                // Returns the wrapped QR code entity for the current user, with no parameters.
                ResponseDataWrapper<UserQrcodeEntity> wrapper = userNetService.getUserQrcode();
                netMsgHandler.handleError(subscriber, wrapper);

                subscriber.onNext(wrapper.data);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<Boolean> changeShopInfo(final String shopId, final String shopName, final String shopType,
                                              final String province, final String city, final String address, final String detailAddress,
                                              final String landline, final String longitude, final String latitude) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                fetchChangeShopInfo(subscriber);
            }

            private void fetchChangeShopInfo(Subscriber<? super Boolean> subscriber) {
                // Coordinates are strings here, unlike the Doubles in addShopInfo, and the shop is
                // identified by shopId rather than by the device id.
                ResponseDataWrapper<Object> wrapper = userNetService.changeShopInfo(shopId, shopName,
                        shopType, province, city, address, detailAddress,
                        landline, longitude, latitude);
                netMsgHandler.handleError(subscriber, wrapper);

                if (wrapper.isSuccess()) {
                    subscriber.onNext(true);
                } else {
                    subscriber.onNext(false);
                }

                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<AccountPayStateEntity> getAccountPayState(final String localId) {
        return Observable.create(new Observable.OnSubscribe<AccountPayStateEntity>() {
            @Override
            public void call(Subscriber<? super AccountPayStateEntity> subscriber) {
                fetchAccountPayState(subscriber);
            }

            private void fetchAccountPayState(Subscriber<? super AccountPayStateEntity> subscriber) {
                // localId is the only request parameter; the pay state entity is emitted
                // unchanged.
                ResponseDataWrapper<AccountPayStateEntity> wrapper = userNetService.userPayInfo(localId);
                netMsgHandler.handleError(subscriber, wrapper);

                subscriber.onNext(wrapper.data);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<UserMainServiceConfigAndStateEntity> getUserServiceConfigAndState() {
        return Observable.create(new Observable.OnSubscribe<UserMainServiceConfigAndStateEntity>() {
            @Override
            public void call(Subscriber<? super UserMainServiceConfigAndStateEntity> subscriber) {
                fetchUserServiceConfigAndState(subscriber);
            }

            private void fetchUserServiceConfigAndState(Subscriber<? super UserMainServiceConfigAndStateEntity> subscriber) {
                // Fetches the home-page service configuration and state that the home screen
                // shows.
                ResponseDataWrapper<UserMainServiceConfigAndStateEntity> wrapper = userNetService.homePageService();
                netMsgHandler.handleError(subscriber, wrapper);

                //缓存商户服务
                Gson gson = new Gson();
                // Gson turns a null services list into the text "null". That text is non-empty, so
                // the cache read below parses it back to null and then reports an error.
                String gsonService = gson.toJson(wrapper.data.getServices());
                Timber.d("cacheHomeService: gsonService = %s", gsonService);
                // Overwrites any earlier cache before emitting, so getHomeServiceFromCache returns
                // the list from the most recent call that got this far.
                spManager.save(SpKey.STRING_HOME_SERVICES, gsonService);

                subscriber.onNext(wrapper.data);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<MerchantServiceEntity>> getHomeServiceFromCache() {
        return Observable.create(new Observable.OnSubscribe<List<MerchantServiceEntity>>() {
            @Override
            public void call(Subscriber<? super List<MerchantServiceEntity>> subscriber) {
                fetchHomeServiceFromCache(subscriber);
            }

            private void fetchHomeServiceFromCache(Subscriber<? super List<MerchantServiceEntity>> subscriber) {
                Gson gson = new Gson();

                // Reads the key written by getUserServiceConfigAndState; "" is the default when
                // nothing has been saved yet.
                String cacheServiceStr = spManager.getString(SpKey.STRING_HOME_SERVICES, "");
                List<MerchantServiceEntity> cache = null;
                if (!TextUtils.isEmpty(cacheServiceStr)) {
                    // The TypeToken keeps the generic element type; a plain List.class would make
                    // Gson build maps instead of MerchantServiceEntity objects.
                    cache = gson.fromJson(cacheServiceStr, new TypeToken<List<MerchantServiceEntity>>() {
                    }.getType());
                }
                Timber.d("getHomeServiceFromCache: cacheServices = %s", cache);
                // Cases: nothing saved ("") skips parsing and fails with RequestException; a
                // stored "null" also parses to null and fails; a stored "[]" emits an empty list.
                if (cache == null) {
                    subscriber.onError(new RequestException("get home service cache error"));
                } else {
                    subscriber.onNext(cache);
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<MerchantServiceModuleListEntity> getMchtService() {
        return Observable.create(new Observable.OnSubscribe<MerchantServiceModuleListEntity>() {
            @Override
            public void call(Subscriber<? super MerchantServiceModuleListEntity> subscriber) {
                fetchMchtService(subscriber);
            }

            private void fetchMchtService(Subscriber<? super MerchantServiceModuleListEntity> subscriber) {
                // Fetches the module list for merchant services; unlike the home services, this
                // result is not cached.
                ResponseDataWrapper<MerchantServiceModuleListEntity> wrapper = userNetService.mchtServices();
                netMsgHandler.handleError(subscriber, wrapper);

                subscriber.onNext(wrapper.data);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<UserStatisticsDataListEntity> getUserStatisticsData() {
        return Observable.create(new Observable.OnSubscribe<UserStatisticsDataListEntity>() {
            @Override
            public void call(Subscriber<? super UserStatisticsDataListEntity> subscriber) {
                fetchUserStatisticsData(subscriber);
            }

            private void fetchUserStatisticsData(Subscriber<? super UserStatisticsDataListEntity> subscriber) {
                // Takes no parameters and emits the home statistics list entity.
                ResponseDataWrapper<UserStatisticsDataListEntity> wrapper = userNetService.homeStatisticsData();
                netMsgHandler.handleError(subscriber, wrapper);

                subscriber.onNext(wrapper.data);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<MerchantAdviceEntity> getMchtAdvice(final String spType, final int qryCnt) {
        return Observable.create(new Observable.OnSubscribe<MerchantAdviceEntity>() {
            @Override
            public void call(Subscriber<? super MerchantAdviceEntity> subscriber) {
                fetchMchtAdvice(subscriber);
            }

            private void fetchMchtAdvice(Subscriber<? super MerchantAdviceEntity> subscriber) {
                // spType and qryCnt are forwarded in that order, with qryCnt sent as an int.
                ResponseDataWrapper<MerchantAdviceEntity> wrapper = userNetService.homeAdvice(spType, qryCnt);
                netMsgHandler.handleError(subscriber, wrapper);

                subscriber.onNext(wrapper.data);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<NearProtocolListEntity> getProtocol() {
        return Observable.create(new Observable.OnSubscribe<NearProtocolListEntity>() {
            @Override
            public void call(Subscriber<? super NearProtocolListEntity> subscriber) {
                fetchProtocol(subscriber);
            }

            private void fetchProtocol(Subscriber<? super NearProtocolListEntity> subscriber) {
                // Emits the protocol list entity as returned, with no local caching.
                ResponseDataWrapper<NearProtocolListEntity> wrapper = userNetService.getProtocol();
                netMsgHandler.handleError(subscriber, wrapper);

                subscriber.onNext(wrapper.data);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<ContactUsEntity> getContactUsEntity() {
        return Observable.create(new Observable.OnSubscribe<ContactUsEntity>() {
            @Override
            public void call(Subscriber<? super ContactUsEntity> subscriber) {
                fetchContactUs(subscriber);
            }

            private void fetchContactUs(Subscriber<? super ContactUsEntity> subscriber) {
                // Takes no arguments and emits the contact details entity.
                ResponseDataWrapper<ContactUsEntity> wrapper = userNetService.getContactUs();
                netMsgHandler.handleError(subscriber, wrapper);

                subscriber.onNext(wrapper.data);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<MeTabEntity> getMeTabList(final String platForm) {
        return Observable.create(new Observable.OnSubscribe<MeTabEntity>() {
            @Override
            public void call(Subscriber<? super MeTabEntity> subscriber) {
                // Passes platForm explicitly to the helper, whose parameter shadows the captured
                // final of the same value.
                fetchMeTabList(platForm, subscriber);
            }

            private void fetchMeTabList(String platForm, Subscriber<? super MeTabEntity> subscriber) {
                // platForm is the only request argument; the tab list entity is emitted unchanged.
                ResponseDataWrapper<MeTabEntity> wrapper = userNetService.getTabList(platForm);
                netMsgHandler.handleError(subscriber, wrapper);

                subscriber.onNext(wrapper.data);
                subscriber.onCompleted();
            }
        });
    }
}
