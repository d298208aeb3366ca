/*
 * Holds the logged-in user as Base64-encoded JSON in shared preferences under the key "user", with
 * one process-wide instance created on first use. loadUser fills an in-memory copy on demand, and
 * every getter and update goes through it. Each update edits that copy and writes the whole user
 * back through cacheUser. logout removes both the stored value and the copy, so later reads find
 * no user.
 */
package in.fenmevan.nearbymerchant.data.cache;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.cyrabex.essential.manager.SpManager;
import com.cyrabex.essential.utils.SecurityUtil;

import in.fenmevan.nearbymerchant.data.common.SpKey;
import in.fenmevan.nearbymerchant.data.entity.UserLoginEntity;
import in.fenmevan.nearbymerchant.data.exception.NearFabric;

import java.util.List;

import timber.log.Timber;

public class UserCache {
    private SpManager spManager;
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile UserCache instance = null;
    private UserLoginEntity user = null;

    private UserCache(Context context, boolean commit) {
        spManager = new SpManager(context);
        spManager.setCommitMode(commit);
    }

    public static UserCache getInstance(Context context) {
        if (instance == null) {
            synchronized (UserCache.class) {
                if (instance == null) {
                    // The first caller's context builds the instance, and contexts passed later
                    // are ignored. Commit mode is set once here and governs every save and remove
                    // made by this cache.
                    instance = new UserCache(context, true);
                    Timber.v("INSTANCE---" + instance);
                }
            }
        }
        return instance;
    }

    public void cacheUser(UserLoginEntity entity) {
        // Only storage is written here. The in-memory user kept by loadUser is not replaced, so
        // getters keep returning the earlier copy until logout clears it, unless the entity passed
        // is that same object.
        String userJson = entity.toJson();
        String base64 = SecurityUtil.encodeBase64(userJson);

        spManager.save("user", base64);
        NearFabric.setUserId(String.valueOf(entity.getUserid()));
    }

    private UserLoginEntity loadUser() {
        // While user is null, every call reads preferences again. Once a user is loaded, that copy
        // is served without rereading until logout.
        if (user == null) {
            String userJsonBase64 = spManager.getString("user", "");
            String userJson = SecurityUtil.decodeBase64(userJsonBase64);
            Gson gson = new Gson();
            user = gson.fromJson(userJson, UserLoginEntity.class);
        }
        return user;
    }

    public void logout() {
        spManager.remove("user");
        user = null;
    }

    public boolean hasLogin() {
        // A stored user without a session id does not count as logged in.
        return loadUser() != null && !TextUtils.isEmpty(loadUser().getSessionid());
    }


    public void setUpdateShopName(String shopName) {
        user = loadUser();
        if (user != null) {
            // shopOf supplies an empty shop when none is stored, and setShop_info attaches it so a
            // new shop is saved with the user. The other single-field shop updates below follow
            // the same steps.
            UserLoginEntity.ShopInfoEntity shop = shopOf(user);
            shop.setShopname(shopName);
            user.setShop_info(shop);

            cacheUser(user);
        }
    }

    public void updateLocalShopTel(String tel) {
        user = loadUser();
        if (user != null) {
            UserLoginEntity.ShopInfoEntity shop = shopOf(user);
            shop.setTelephone(tel);
            user.setShop_info(shop);

            cacheUser(user);
        }
    }

    public void updateLocalShopAddress(String address) {
        user = loadUser();
        if (user != null) {
            UserLoginEntity.ShopInfoEntity shop = shopOf(user);
            shop.setAddress(address);
            user.setShop_info(shop);

            cacheUser(user);
        }

    }

    /** The user's shop info, or a new empty one when the stored user has none. */
    private static UserLoginEntity.ShopInfoEntity shopOf(UserLoginEntity user) {
        return user.getShop_info() != null ? user.getShop_info() : new UserLoginEntity.ShopInfoEntity();
    }

    public void updateLocalShopInfo(UserLoginEntity.ShopInfoEntity entity) {
        user = loadUser();
        if (user != null) {
            // Replaces the whole shop, so fields missing from entity are lost rather than merged,
            // and a null entity leaves the user with no shop.
            user.setShop_info(entity);
            cacheUser(user);
        }
    }

    public UserLoginEntity.ShopInfoEntity getShopInfo() {
        user = loadUser();
        if (user != null) {
            return user.getShop_info();
        }
        return null;
    }

    public String getUserName() {
        // Returns the mobile number, the same value as getMobile.
        return loadUser() != null ? loadUser().getMobile() : "";
    }

    public String getShopName() {
        // Gives an empty string when there is no user or no shop, but a stored shop with no name
        // gives null.
        return loadUser() != null && loadUser().getShop_info() != null ? loadUser().getShop_info().getShopname() : "";
    }

    public String getMobile() {
        return loadUser() != null ? loadUser().getMobile() : "";
    }

    public String getShopContact() {
        return loadUser() != null && loadUser().getShop_info() != null ? loadUser().getShop_info().getTelephone() : "";
    }

    public void setLogoUri(Uri uri) {
        user = loadUser();
        if (user != null) {
            UserLoginEntity.ShopInfoEntity shop = shopOf(user);
            shop.setLogo_url(uri.toString());
            user.setShop_info(shop);

            cacheUser(user);
        }
    }

    public void setHeadUri(Uri uri) {
        user = loadUser();
        if (user != null) {
            UserLoginEntity.ShopInfoEntity shop = shopOf(user);
            shop.setHead_img(uri.toString());
            user.setShop_info(shop);

            cacheUser(user);
        }
    }

    public void setNeedUpdateInfo(boolean needAddInformation) {
        user = loadUser();
        if (user != null) {
            user.setNeedAddInformation(needAddInformation);
            cacheUser(user);
        }
    }


    public Uri getHeadUri() {
        // loadUser also sets the user field, which the checks that follow read directly.
        if (loadUser() != null &&
            user.getShop_info() != null &&
            !TextUtils.isEmpty(user.getShop_info().getHead_img())) {
            String head_img = user.getShop_info().getHead_img();
            // the default head image is hidden for joint accounts
            if ("http://img.example/op_upload/21/144706478392.png".equals(head_img) &&
                spManager.getBoolean(SpKey.BOOLEAN_IS_JOINT, false)) {
                return null;
            }
            return Uri.parse(head_img);
        }
        return null;
    }

    public Uri getLogoUri() {
        // Null when there is no user, no shop, or an empty logo URL.
        return loadUser() != null && user.getShop_info() != null &&
               !TextUtils.isEmpty(user.getShop_info().getLogo_url()) ?
                Uri.parse(user.getShop_info().getLogo_url()) : null;

    }

    public String getShopAddress() {
        return loadUser() != null && user.getShop_info() != null ? loadUser().getShop_info().getAddress() : "";
    }

    public String getUserId() {
        UserLoginEntity userLoginEntity = loadUser();
        return userLoginEntity != null ? String.valueOf(
            userLoginEntity.getUserid()) : null;
    }

    public String getSessionId() {
        // String.valueOf turns a missing session id into the text "null", so a loaded user never
        // gives null here; only a missing user does.
        return loadUser() != null ? String.valueOf(loadUser().getSessionid()) : null;
    }

    public String getJoinTime() {

        // Empty when there is no user or no profile.
        return loadUser() != null && loadUser().getProfile() != null ?
               loadUser().getProfile().getJointime() : "";
    }

    public boolean needAddUserInformation() {
        return loadUser() != null && loadUser().isNeedAddInformation();
    }


    public boolean isSubMerchant() {
        if (loadUser() == null) {
            return false;
        }

        String cate = loadUser().getCate();
        if (!TextUtils.isEmpty(cate)) {
            // Exact, case-sensitive match.
            return cate.equals("submerchant");
        } else {
            //默认主商户
            return false;
        }
    }

    public List<String> getTerminalIds() {
        // Null, not an empty list, when no user is stored.
        return loadUser() != null ? loadUser().getTerminalids() : null;
    }


    public UserLoginEntity.ChannelInfoBean getChannelInfo() {
        return loadUser() != null ? loadUser().getChannel_info() : null;
    }

}
