/*
 * Stands in for UserDataRepository with canned in-memory data rather than remote calls. The
 * methods that return data either build entities by hand (the shop-type tree) or parse embedded
 * JSON text, with Gson for typed entities and org.json for the raw stats object. Each result is
 * wrapped in Observable.just, so a subscriber gets that single value followed by completion. Every
 * call builds new objects, no state is kept between calls, and the data-returning methods that
 * take arguments ignore them, so identical output comes back for any input.
 */
package in.fenmevan.nearbymerchant.data.repository.mock;

import android.support.annotation.Nullable;

import com.google.gson.Gson;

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
import in.fenmevan.nearbymerchant.data.repository.UserDataRepository;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

/**
 * Holds no fields, so separate instances behave identically and no call changes what a later call
 * returns.
 */
public class UserDataRepositoryMock implements UserDataRepository {
    @Override
    public Observable<CascadeShopTypeEntity> getCascadeShopType() {
        return null;
    }

    /**
     * Builds a three-level category tree by nesting lists bottom-up: third-level leaves first,
     * then second-level nodes that hold them, then first-level nodes that hold those.
     */
    @Override
    public Observable<ShopTypeEntity> getShopType() {
        ShopTypeEntity temp = new ShopTypeEntity();
        // Each list is sized for exactly the five entries the matching loop adds below, so none of
        // them has to grow.
        List<ShopTypeEntity.ShopTypesEntity> entityList1 = new ArrayList<>(5);
        List<ShopTypeEntity.ShopTypesEntity> entityList2 = new ArrayList<>(5);
        List<ShopTypeEntity.ShopTypesEntity> entityList3 = new ArrayList<>(5);
        // One leaf instance is shared by all five third-level slots. Editing any slot's entity
        // changes the other four, because they are the same object.
        ShopTypeEntity.ShopTypesEntity entity = new ShopTypeEntity.ShopTypesEntity();
        // Every node at every level gets id 1 and parent_id 0. Looking up by id therefore cannot
        // tell nodes or levels apart, and the hierarchy exists only through the nested shoptypes
        // lists.
        entity.setId(1);
        entity.setName("测试分类三级");
        entity.setParent_id(0);
        entity.setWeight(1);
        for (int i = 0; i < 5; i++) {
            entityList3.add(entity);
        }
        // A single second-level instance is likewise reused five times. Its shoptypes points at
        // entityList3, so all five second-level entries share one child list.
        ShopTypeEntity.ShopTypesEntity entity2 = new ShopTypeEntity.ShopTypesEntity();
        entity2.setId(1);
        entity2.setName("测试分类二级");
        entity2.setParent_id(0);
        entity2.setWeight(1);
        // Attaching entityList3 after it was filled is not required, since the list is passed by
        // reference, but it must happen before the tree is emitted.
        entity2.setShoptypes(entityList3);
        for (int i = 0; i < 5; i++) {
            entityList2.add(entity2);
        }
        // The top-level node is built last so it can hold the finished second level. Walking the
        // tree gives 5 first-level × 5 second-level × 5 third-level = 125 leaf positions, yet only
        // three distinct ShopTypesEntity objects exist.
        ShopTypeEntity.ShopTypesEntity entity3 = new ShopTypeEntity.ShopTypesEntity();
        entity3.setId(1);
        entity3.setName("测试分类一级");
        entity3.setParent_id(0);
        entity3.setWeight(1);
        entity3.setShoptypes(entityList2);
        for (int i = 0; i < 5; i++) {
            entityList1.add(entity3);
        }
        // entityList1 becomes the root list. It holds five references to entity3, each of which
        // reaches the same entityList2 and, through it, the same entityList3.
        temp.setShop_types(entityList1);

        // The tree is fully built before just is called, so subscribers see the whole structure at
        // once and never a partly filled list.
        return Observable.just(temp);
    }

    @Override
    public Observable<RegionsEntity> getRegionInfos(Integer fid) {
        return null;
    }

    @Override
    public Observable<RegionsEntity> getRegionInfos() {
        return null;
    }

    @Override
    public Observable<RegionInfoEntity> getRegionInfosByLocation(double latitude, double longitude) {
        return null;
    }

    @Override
    public Observable<RegionInfoEntity> getRegisterRegionInfos(Double latitude, Double longitude, String address) {
        return null;
    }

    @Override
    public Observable<RegionInfoEntity> getRegisterRegionInfoWithCity(Double latitude, Double longitude, String address) {
        return null;
    }

    @Override
    public Observable<Boolean> logout() {
        return null;
    }

    @Override
    public Observable<UserLoginEntity> login(String phone, String password) {
        UserLoginEntity temp = new UserLoginEntity();
        return null;
    }

    @Override
    public Observable<ChengduUser> loginChengdu(String phone, String password) {
        return null;
    }

    @Override
    public Observable<CityInfoEntity> getCityInfo(String location) {
        return null;
    }

    @Override
    public Observable<CityEntity> getCities(String province) {
        return null;
    }

    @Override
    public Observable<HeadBankInfo> getHeadBanks() {
        return null;
    }

    @Override
    public Observable<BranchBankInfo> getBranchBanks(int provinceId, int cityId, String headBankId) {
        return null;
    }

    @Override
    public Observable<BankCardInfo> getBankInfoByAccount(String account) {
        return null;
    }

    @Override
    public Observable<UserLoginEntity> register(RegisterInfo register) {
        return null;
    }

    @Override
    public Observable<String> preSignUp(String shopName, String phone, String salesPhone) {
        return null;
    }

    @Override
    public Observable<Boolean> checkIsSigned(String phone) {
        return null;
    }

    @Override
    public Observable<Boolean> checkIsCorrectSaleManPhone(String sales_phone) {
        return null;
    }

    @Override
    public Observable<ResponseDataWrapper> pushTokenSet(boolean isEnabled) {
        return null;
    }

    /**
     * Ignores any real session and always returns the same user profile, parsed from the literal
     * on each call.
     */
    @Override
    public Observable<UserInfoEntity> getUserInfo() {
        // Gson maps the literal onto UserInfoEntity: JSON keys with no matching field are skipped,
        // and fields with no matching key keep their defaults. Nested quotes take two escape
        // levels. For example, the source text \\\" becomes \" in the JSON, which the parser reads
        // as a plain " inside the stats_note value. The {num} and {amt} placeholders stay as
        // literal text. Two service modules are listed, each ordered by descending weight (103
        // down to 84, then 102 down to 85), and is_display is only 0 or 1.
        UserInfoEntity entity = new Gson().fromJson("{\"profile\":{\"mobile\":\"13900000000\",\"jointime\":\"2016-06-01 11:20:07\",\"uid\":21009426},\"mobile\":\"13900000000\",\"userid\":21009426,\"modules\":[{\"services\":[{\"code\":\"HJ0009\",\"name\":\"红包营销\",\"weight\":103,\"stats_note\":\"今日<font color=\\\"#FF3B49\\\">{num}</font>人领取\",\"is_display\":0,\"note\":\"拉新留久必备神器\",\"link\":\"nearmcht://view-coupon-activity\",\"icon\":\"http://img.example/op_upload/70/145707292202.png\"},{\"code\":\"HJ0011\",\"name\":\"会员管理\",\"weight\":89,\"stats_note\":\"新增<font color=\\\"#7696FB\\\">{num}</font>会员\",\"is_display\":0,\"note\":\"实时关注消费者信息\",\"link\":\"nearmcht://view-member-activity\",\"icon\":\"http://img.example/op_upload/12/146132210088.png\"},{\"code\":\"HJ0014\",\"name\":\"数据魔方\",\"weight\":86,\"stats_note\":\"今日收入<font color=\\\"#00EBB7\\\">{amt}</font>元\",\"is_display\":0,\"note\":\"交易额又创新高\",\"link\":\"https://data.example/qf/mobile_data?page=1&module=1,2&style=1\",\"icon\":\"http://img.example/op_upload/12/146425083779.png\"},{\"code\":\"HJ0016\",\"name\":\"会员集点\",\"weight\":84,\"stats_note\":\"今日<font color=\\\"#9100E6\\\">{num}</font>人集点\",\"is_display\":0,\"note\":\"促使消费者二次消费\",\"link\":\"nearmcht://view-member-card\",\"icon\":\"http://img.example/op_upload/12/146425083779.png\"}],\"name\":\"会员功能\",\"module\":\"member\"},{\"services\":[{\"code\":\"HJ0008\",\"name\":\"到账记录\",\"weight\":102,\"is_display\":0,\"link\":\"http://web.example/near/arrival-record.html\",\"icon\":\"http://img.example/op_upload/70/145724494803.png\"},{\"code\":\"HJ0001\",\"name\":\"商品管理\",\"weight\":100,\"is_display\":1,\"link\":\"\",\"icon\":\"http://img.example/op_upload/70/145724476608.png\"},{\"code\":\"HJ0003\",\"name\":\"外卖订单\",\"weight\":99,\"is_display\":0,\"link\":\"http://web.example/near/takeout.html\",\"icon\":\"http://img.example/op_upload/62/145744268838.png\"},{\"code\":\"HJ0002\",\"name\":\"外卖管理\",\"weight\":98,\"is_display\":0,\"link\":\"\",\"icon\":\"http://img.example/op_upload/62/145744271435.png\"},{\"code\":\"HJ0004\",\"name\":\"折扣买单\",\"weight\":97,\"is_display\":1,\"link\":\"http://web.example/near/consuming.html\",\"icon\":\"http://img.example/op_upload/62/145744279122.png\"},{\"code\":\"HJ0005\",\"name\":\"特卖验证\",\"weight\":96,\"is_display\":1,\"link\":\"http://web.example/near/redeem.html\",\"icon\":\"http://img.example/op_upload/70/145724489414.png\"},{\"code\":\"HJ0006\",\"name\":\"联系客服\",\"weight\":95,\"is_display\":0,\"link\":\"\",\"icon\":\"http://img.example/op_upload/70/145724492026.png\"},{\"code\":\"HJ0007\",\"name\":\"设计服务\",\"weight\":93,\"is_display\":0,\"link\":\"\",\"icon\":\"http://img.example/op_upload/70/145724498064.png\"},{\"code\":\"HJ0010\",\"name\":\"物料商城\",\"weight\":90,\"is_display\":0,\"link\":\"http://mmwd.me/shop/204758\",\"icon\":\"http://img.example/op_upload/12/14613221182.png\"},{\"code\":\"HJ0012\",\"name\":\"官方活动\",\"weight\":88,\"is_display\":0,\"link\":\"/templates/activity.html\",\"icon\":\"http://img.example/op_upload/12/146132207764.png\"},{\"code\":\"HJ0013\",\"name\":\"商户贷款\",\"weight\":87,\"is_display\":0,\"link\":\"http://web.example/near-v2/merchant-loan.html\",\"icon\":\"http://img.example/op_upload/12/146397289614.png\"},{\"code\":\"HJ0015\",\"name\":\"活动营销\",\"weight\":85,\"is_display\":0,\"link\":\"http://web.example/near-v2/hot-marketing.html\",\"icon\":\"http://img.example/op_upload/8/146468697134.png\"}],\"name\":\"其他功能\",\"module\":\"default\"}],\"shop_info\":{\"head_img\":\"http://img.example/op_upload/21/144706478392.png\",\"logo_url\":\"\",\"shopname\":\"张三的店\",\"address\":\"17层\"},\"is_creat_shop\":0}", UserInfoEntity.class);
        // A fresh entity is parsed on every call, so a caller that changes the returned object
        // does not affect later calls.
        return Observable.just(entity);
    }

    /**
     * Returns untyped stats as a JSONObject. Its services map uses the same four service codes as
     * the member module in getUserInfo, which lets code match the two by code.
     */
    @Override
    public Observable<JSONObject> getUserStats() {
        // Declared outside the try so it can be set in both the success branch and the catch
        // branch, and then emitted once.
        JSONObject json;
        try {
            // Inner attribute values use single quotes, such as color='red', so they need no
            // escaping inside the JSON strings. The \n sequences are only whitespace between
            // tokens and do not change the parsed object.
            json = new JSONObject("{\n" +
                    "        \"services\":{\n" +
                    "            \"HJ0011\":\"实时关注消费者信息\",\n" +
                    "            \"HJ0014\":\"交易额又创新高高高高高高高高高高\",\n" +
                    "            \"HJ0016\":\"带来<font color='#38c4dd'>332</font>回头客\",\n" +
                    "            \"HJ0009\":\"新增使用红包<font color='red'>22</font>人\"\n" +
                    "        },\n" +
                    "        \"modules\":{\n" +
                    "            \"member\":{\n" +
                    "                \"link\":\"https://www.baidu.com\",\n" +
                    "                \"title\":\"0会员等待服务,去续费\"\n" +
                    "            }\n" +
                    "        },\n" +
                    "        \"mchnt_info\":{\n" +
                    "            \"status\":1,\n" +
                    "            \"note\":\"很抱歉，店铺讲无法再新增会员，会员的红包以及集点活动也即将停止，这将影响店铺会员的体验。 为了保证会员体验， 请尽快续费哦\",\n" +
                    "            \"num\":0,\n" +
                    "            \"expire_time\":\"2016-06-20 23:59:59\",\n" +
                    "            \"overdue\":1\n" +
                    "        }\n" +
                    "}");
        } catch (JSONException e) {
            // JSONException is a checked exception, so the compiler requires this catch even for
            // fixed text. A parse failure is printed, not rethrown.
            e.printStackTrace();
            // After a parse failure, the null is passed to Observable.just below, so subscribers
            // get a null item instead of an onError signal.
            json = null;
        }
        // The single emission is either the parsed object or null, followed by completion.
        return Observable.just(json);
    }

    @Override
    public Observable<Boolean> addShopInfo(String phone, String shopName, String detailAddress, String debug, @Nullable Double longitude, @Nullable Double latitude, String extra) {
        return null;
    }

    @Override
    public Observable<Boolean> sendSmsCode(String phone, String type) {
        return null;
    }

    @Override
    public Observable<Boolean> checkSmsCode(String phone, String code) {
        return null;
    }

    @Override
    public Observable<BankCardListEntity> getBankCardList() {
        return null;
    }

    @Override
    public Observable<UserQrcodeEntity> getUserQrcode() {
        return null;
    }

    @Override
    public Observable<Boolean> changeShopInfo(String shopName, String address, String mobile, String headImg, String logoUrl, String provinceName, String cityName, String regionName, String longitude, String latitude) {
        return null;
    }

    @Override
    public Observable<AccountPayStateEntity> getAccountPayState(String phone) {
        return null;
    }

    /**
     * Returns the main-screen service list and merchant state, parsed from a literal whose content
     * sits under a top-level data key.
     */
    @Override
    public Observable<UserMainServiceConfigAndStateEntity> getUserServiceConfigAndState() {
        UserMainServiceConfigAndStateEntity entity = new Gson().fromJson("{\"data\":{\n" +
                "            \"audit_state\":11, \"mchnt_info\":{\n" +
                "                \"status\":2, \"note\":\n" +
                "                \"\\u5f88\\u62b1\\u6b49\\uff0c\\u5e97\\u94fa\\u5c06\\u65e0\\u6cd5\\u518d\\u65b0\\u589e\\u4f1a\\u5458\\uff0c\\u4f1a\\u5458\\u7684\\u7ea2\\u5305\\u4ee5\\u53ca\\u96c6\\u70b9\\u6d3b\\u52a8\\u4e5f\\u5373\\u5c06\\u505c\\u6b62\\uff0c\\u8fd9\\u5c06\\u5f71\\u54cd\\u5e97\\u94fa100\\u4e2a\\u4f1a\\u5458\\u7684\\u4f53\\u9a8c\\u3002\\n\\u4e3a\\u4e86\\u4fdd\\u8bc1\\u4f1a\\u5458\\u4f53\\u9a8c\\uff0c\\u8bf7\\u5c3d\\u5feb\\u7eed\\u8d39\\u54e6\\u3002\", \"goods_name\":\n" +
                "                \"\\u597d\\u8fd1\\u4f1a\\u5458\\u670d\\u52a1\", \"goods_code\":\"card\", \"free\":3, \"left_day\":0, \"num\":100, \"left_warn\":1, \"expire_time\":\n" +
                "                \"2016-10-31 23:59:59\", \"overdue\":1\n" +
                "            },\"balance_enable\":1, \"audit_update\":0, \"services\":[{\n" +
                "                \"code\":\"HJ0021\", \"link\":\"nearmcht://view-special-sale\", \"name\":\"\\u7279\\u5356\", \"icon\":\n" +
                "                \"http://img.example/op_upload/137/147686360592.png\"\n" +
                "            },{\n" +
                "                \"code\":\"HJ0022\", \"link\":\"http://web.example/near-v2/diancan-intro.html\", \"name\":\"\\u70b9\\u9910\", \"icon\":\n" +
                "                \"http://img.example/op_upload/137/147686349458.png\"\n" +
                "            },{\n" +
                "                \"code\":\"HJ0011\", \"link\":\"nearmcht://view-member-activity\", \"name\":\"\\u4f1a\\u5458\\u7ba1\\u7406\", \"icon\":\n" +
                "                \"http://img.example/op_upload/137/147686352185.png\"\n" +
                "            },{\n" +
                "                \"code\":\"HJ0020\", \"link\":\"nearmcht://view-member-notify\", \"name\":\"\\u4f1a\\u5458\\u901a\\u77e5\", \"icon\":\n" +
                "                \"http://img.example/op_upload/137/147686363148.png\"\n" +
                "            },{\n" +
                "                \"code\":\"HJ0009\", \"link\":\"nearmcht://view-coupon-activity\", \"name\":\"\\u4f1a\\u5458\\u7ea2\\u5305\", \"icon\":\n" +
                "                \"http://img.example/op_upload/137/147686355218.png\"\n" +
                "            },{\n" +
                "                \"code\":\"HJ0016\", \"link\":\"nearmcht://view-member-card\", \"name\":\"\\u4f1a\\u5458\\u96c6\\u70b9\", \"icon\":\n" +
                "                \"http://img.example/op_upload/137/147686357859.png\"\n" +
                "            }],\"audit_title\":\"\\u5ba1\\u6838\\u901a\\u8fc7\"\n" +
                "        }}\n" +
                "        ", UserMainServiceConfigAndStateEntity.class);
        // Like the other Gson-backed methods, it emits the new entity in a single item.
        return Observable.just(entity);
    }

    @Override
    public Observable<List<MerchantServiceEntity>> getHomeServiceFromCache() {
        List<MerchantServiceEntity> temp = new ArrayList<>();
        return null;
    }

    @Override
    public Observable<MerchantServiceModuleListEntity> getMchtService() {
        return null;
    }

    /**
     * Returns dashboard panels: three with dismode "actv", each holding an actv_info block and
     * three datas rows, and a final one with dismode "census" holding four rows.
     */
    @Override
    public Observable<UserStatisticsDataListEntity> getUserStatisticsData() {
        // Every count value is a JSON string rather than a number, so a value like "0.00" keeps
        // its two decimal places exactly as written. create_time is written as a decimal number in
        // some panels, an integer in another and a string in the last, so it parses only if the
        // entity's field type accepts each of those forms.
        UserStatisticsDataListEntity entity = new Gson().fromJson("{\n" +
                "           \"data\":{\n" +
                "            \"panels\":[{\n" +
                "                \"actv_info\":{\n" +
                "                    \"title\":\"120yyk测试小商品\", \"icon\":\"http://img.example/function/HJ0001.png\", \"desc\":\n" +
                "                    \"\\u6d3b\\u52a8\\u5df2\\u8fdb\\u884c21\\u5929\"\n" +
                "                },\"title\":\"\\u8fdb\\u884c\\u4e2d\\u7684\\u6d3b\\u52a8\\uff1a\\u7279\\u5356\", \"color\":\"#000000\", \"create_time\":1455851761.0, \"link\":\n" +
                "                \"http://www.baidu.com\", \"dismode\":\"actv\", \"datas\":[{\n" +
                "                    \"count\":\"21\", \"unit\":\"\\u6b21\", \"desc\":\"\\u66dd\\u5149\\u6570\"\n" +
                "                },{\n" +
                "                    \"count\":\"0\", \"unit\":\"\\u6b21\", \"desc\":\"\\u8d2d\\u4e70\\u6570\"\n" +
                "                },{\n" +
                "                    \"count\":\"0\", \"unit\":\"\\u6b21\", \"desc\":\"\\u5151\\u6362\\u6570\"\n" +
                "                }]},{\n" +
                "                \"actv_info\":{\n" +
                "                    \"title\":\"满4可换老坛酸菜牛肉面\", \"icon\":\n" +
                "                    \"http://img.example/function/HJ0001.png\", \"desc\":\"\\u6d3b\\u52a8\\u5df2\\u8fdb\\u884c108\\u5929\"\n" +
                "                },\"title\":\"\\u8fdb\\u884c\\u4e2d\\u7684\\u6d3b\\u52a8\\uff1a\\u96c6\\u70b9\", \"color\":\"#000000\", \"create_time\":1471331968, \"link\":\n" +
                "                \"http://www.baidu.com\", \"dismode\":\"actv\", \"datas\":[{\n" +
                "                    \"count\":\"4\", \"unix\":\"\\u6b21\", \"desc\":\"\\u53c2\\u4e0e\\u4eba\\u6570\"\n" +
                "                },{\n" +
                "                    \"count\":\"0\", \"unix\":\"\\u6b21\", \"desc\":\"\\u4f1a\\u5458\\u590d\\u8d2d\\u6570\"\n" +
                "                },{\n" +
                "                    \"count\":\"1\", \"unix\":\"\\u6b21\", \"desc\":\"\\u5151\\u6362\\u6570\"\n" +
                "                }]},{\n" +
                "                \"actv_info\":{\n" +
                "                    \"title\":\"店铺会员红包\", \"icon\":\"http://img.example/function/HJ0001.png\", \"desc\":\n" +
                "                    \"\\u6d3b\\u52a8\\u5df2\\u8fdb\\u884c25\\u5929\"\n" +
                "                },\"title\":\"\\u8fdb\\u884c\\u4e2d\\u7684\\u6d3b\\u52a8\\uff1a\\u7ea2\\u5305\\u6d3b\\u52a8\", \"color\":\"#000000\", \"create_time\":1478073624.0, \"link\":\n" +
                "                \"http://www.baidu.com\", \"dismode\":\"actv\", \"datas\":[{\n" +
                "                    \"count\":\"0\", \"unix\":\"\\u4e2a\", \"desc\":\"\\u9886\\u53d6\\u6570\"\n" +
                "                },{\n" +
                "                    \"count\":\"0\", \"unix\":\"\\u4e2a\", \"desc\":\"\\u4f7f\\u7528\\u6570\"\n" +
                "                },{\n" +
                "                    \"count\":\"0.00\", \"unix\":\"\\u5143\", \"desc\":\"\\u523a\\u6fc0\\u6d88\\u8d39\\u6570\"\n" +
                "                }]},{\n" +
                "                \"color\":\"#000000\", \"dismode\":\"census\", \"create_time\":\"2016-02-19 11:16:01\", \"datas\":[{\n" +
                "                    \"count\":\"21\", \"more\":\"\\u66f4\\u591a\\u4fe1\\u606f\", \"unit\":\"\\u5143\", \"desc\":\"\\u4eca\\u65e5\\u6536\\u6b3e\"\n" +
                "                },{\n" +
                "                    \"count\":\"10\", \"unit\":\"\\u7b14\", \"desc\":\"\\u4ea4\\u6613\\u7b14\\u6570\"\n" +
                "                },{\n" +
                "                    \"count\":\"10\", \"unit\":\"\\u4eba\", \"desc\":\"\\u65b0\\u589e\\u4f1a\\u5458\"\n" +
                "                },{\n" +
                "                    \"count\":\"0\", \"unit\":\"\\u4eba\", \"desc\":\"\\u56de\\u5934\\u5ba2\"\n" +
                "                }],\"title\":\"\\u4eca\\u65e5\\u6570\\u636e\"\n" +
                "            }]}\n" +
                "        }", UserStatisticsDataListEntity.class);
        // The parsed panel list reaches the subscriber in the order it appears in the literal.
        return Observable.just(entity);
    }

    /**
     * Both merchantId and sceneId are ignored, so every merchant and scene gets the same advice
     * text and link.
     */
    @Override
    public Observable<MerchantAdviceEntity> getMchtAdvice(String merchantId, int sceneId) {
        // The advice text embeds a font tag with single-quoted attributes. Its content sits under
        // a data key, matching the wrapper shape of the other Gson literals.
        MerchantAdviceEntity entity = new Gson().fromJson(" {\n" +
                "             \"data\":{\n" +
                "            \"color\":\"#000000\", \"button_desc\":\"\\u597d\\u8fd1\\u5efa\\u8bae\", \"desc\":\n" +
                "            \"\\u5f53\\u524d\\u4f1a\\u5458\\u6570<font color='#7696FB'>10</font>\\u4eba\", \"link\":\"nearmcht://view-coupon-activity\", \"title\":\n" +
                "            \"\\u597d\\u8fd1\\u5efa\\u8bae\"\n" +
                "        }\n" +
                "        }", MerchantAdviceEntity.class);
        // A fresh MerchantAdviceEntity is emitted per call.
        return Observable.just(entity);
    }

    @Override
    public Observable<NearProtocolListEntity> getProtocol() {
        return null;
    }

    @Override
    public Observable<ContactUsEntity> getContactUsEntity() {
        return null;
    }

    /**
     * merchantId is not read. The result is the same for every merchant.
     */
    @Override
    public Observable<MeTabEntity> getMeTabList(String merchantId) {
        // Emits a newly constructed MeTabEntity that holds only the defaults its no-argument
        // constructor sets, with no list entries added here.
        return Observable.just(new MeTabEntity());
    }
}
