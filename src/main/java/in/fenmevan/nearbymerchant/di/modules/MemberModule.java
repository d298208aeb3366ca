/*
 * Provides the member manager, member notification and user repositories. Each is a new instance,
 * built from the component's Context on every injection.
 */
package in.fenmevan.nearbymerchant.di.modules;

import android.content.Context;

import dagger.Module;
import dagger.Provides;
import in.fenmevan.nearbymerchant.data.repository.MemberManagerDataRepo;
import in.fenmevan.nearbymerchant.data.repository.UserDataRepository;
import in.fenmevan.nearbymerchant.data.repository.iml.MemberManagerRepoIml;
import in.fenmevan.nearbymerchant.data.repository.iml.UserDataRepositoryIml;
import in.fenmevan.nearbymerchant.data.repository.MemberNotifyRepo;
import in.fenmevan.nearbymerchant.data.repository.iml.MemberNotifyRepoIml;

@Module
public class MemberModule {

    @Provides
    MemberManagerDataRepo provideMemberManagerDataRepo(Context context) {
        return new MemberManagerRepoIml(context);
    }

    @Provides
    UserDataRepository provideUserDataRepository(Context context) {
        // Always returns the real UserDataRepositoryIml; ConstValue.MOCK_MODE is not consulted
        // here.
        return new UserDataRepositoryIml(context);
    }

    @Provides
    MemberNotifyRepo provideMemberNotifyRepo(Context context) {
        return new MemberNotifyRepoIml(context);
    }
}
