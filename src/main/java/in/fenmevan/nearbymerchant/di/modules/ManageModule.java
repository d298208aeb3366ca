/*
 * Provides the repositories of the management screens: goods, shop management, member
 * notifications, coupons, members, hybrid update and user data. Every method builds a new
 * implementation from the enclosing component's Context, so no instance is shared between two
 * injected screens or fields. The module binds the same HybridUpdateDataRepo type as MainModule
 * and the same member and user types as MemberModule, so it cannot sit beside either of them in
 * one component.
 */
package in.fenmevan.nearbymerchant.di.modules;

import android.content.Context;

import dagger.Module;
import dagger.Provides;
import in.fenmevan.nearbymerchant.data.repository.CouponDataRepo;
import in.fenmevan.nearbymerchant.data.repository.GoodsManageDataRepo;
import in.fenmevan.nearbymerchant.data.repository.HybridUpdateDataRepo;
import in.fenmevan.nearbymerchant.data.repository.ManageRepository;
import in.fenmevan.nearbymerchant.data.repository.iml.CouponRepoIml;
import in.fenmevan.nearbymerchant.data.repository.MemberManagerDataRepo;
import in.fenmevan.nearbymerchant.data.repository.iml.GoodsManageRepoIml;
import in.fenmevan.nearbymerchant.data.repository.iml.HybridUpdateDataRepoIml;
import in.fenmevan.nearbymerchant.data.repository.MemberNotifyRepo;
import in.fenmevan.nearbymerchant.data.repository.UserDataRepository;
import in.fenmevan.nearbymerchant.data.repository.iml.MemberNotifyRepoIml;
import in.fenmevan.nearbymerchant.data.repository.iml.UserDataRepositoryIml;
import in.fenmevan.nearbymerchant.data.repository.iml.ManageRepositoryIml;
import in.fenmevan.nearbymerchant.data.repository.iml.MemberManagerRepoIml;

@Module
public class ManageModule {

    @Provides
    HybridUpdateDataRepo provideHybridUpdateDataRepo(Context context) {
        return new HybridUpdateDataRepoIml(context);
    }

    @Provides
    GoodsManageDataRepo provideGoodsManageDataRepo(Context context) {
        return new GoodsManageRepoIml(context);
    }

    @Provides
    ManageRepository provideManageRepository(Context context) {
        return new ManageRepositoryIml(context);
    }

    @Provides
    MemberNotifyRepo provideMemberNotifyRepo(Context context) {
        return new MemberNotifyRepoIml(context);
    }

    @Provides
    CouponDataRepo provideCouponDataRepo(Context context) {
        return new CouponRepoIml(context);
    }

    @Provides
    UserDataRepository provideUserDataRepository(Context context) {
        // Unlike MainModule and UserModule, this method ignores ConstValue.MOCK_MODE, so screens
        // injected through ManageModule always get UserDataRepositoryIml.
        return new UserDataRepositoryIml(context);
    }

    @Provides
    MemberManagerDataRepo provideMemberManagerDataRepo(Context context) {
        return new MemberManagerRepoIml(context);
    }
}
