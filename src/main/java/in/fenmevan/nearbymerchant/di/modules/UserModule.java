/*
 * Provides the user, pay, member manager and member notification repositories for UserComponent
 * from the Context supplied through ApplicationComponent. The member repositories are new objects
 * on every injection. The pay repository comes from PayDataRepositoryIml.createInstance, the same
 * factory PayModule uses.
 */
package in.fenmevan.nearbymerchant.di.modules;

import android.content.Context;

import dagger.Module;
import dagger.Provides;
import in.fenmevan.nearbymerchant.data.common.ConstValue;
import in.fenmevan.nearbymerchant.data.repository.MemberManagerDataRepo;
import in.fenmevan.nearbymerchant.data.repository.PayDataRepository;
import in.fenmevan.nearbymerchant.data.repository.UserDataRepository;
import in.fenmevan.nearbymerchant.data.repository.iml.MemberManagerRepoIml;
import in.fenmevan.nearbymerchant.data.repository.iml.PayDataRepositoryIml;
import in.fenmevan.nearbymerchant.data.repository.iml.UserDataRepositoryIml;
import in.fenmevan.nearbymerchant.data.repository.MemberNotifyRepo;
import in.fenmevan.nearbymerchant.data.repository.iml.MemberNotifyRepoIml;
import in.fenmevan.nearbymerchant.data.repository.mock.UserDataRepositoryMock;

@Module
public class UserModule {

    /**
     * ConstValue.MOCK_MODE is read at every provision; when it is true, the Context argument goes
     * unused.
     */
    @Provides
    UserDataRepository provideUserDataRepository(Context context) {
        // The mock mode answers from the canned local data instead of the server.
        return ConstValue.MOCK_MODE ? new UserDataRepositoryMock() : new UserDataRepositoryIml(context);
    }

    /**
     * Because this module and PayModule bind the same two repository types, they can never be
     * installed in the same component.
     */
    @Provides
    PayDataRepository providePayDataRepository(Context context) {
        return PayDataRepositoryIml.createInstance(context);
    }

    @Provides
    MemberManagerDataRepo provideMemberManagerDataRepo(Context context) {
        return new MemberManagerRepoIml(context);
    }

    @Provides
    MemberNotifyRepo provideMemberNotifyRepo(Context context) {
        return new MemberNotifyRepoIml(context);
    }
}
