/*
 * Provides the message, hybrid update and user repositories. Each is built from the Context that
 * the enclosing component supplies and is created anew on every injection.
 */
package in.fenmevan.nearbymerchant.di.modules;

import android.content.Context;

import dagger.Module;
import dagger.Provides;
import in.fenmevan.nearbymerchant.data.common.ConstValue;
import in.fenmevan.nearbymerchant.data.repository.HybridUpdateDataRepo;
import in.fenmevan.nearbymerchant.data.repository.MessageDataRepository;
import in.fenmevan.nearbymerchant.data.repository.UserDataRepository;
import in.fenmevan.nearbymerchant.data.repository.iml.HybridUpdateDataRepoIml;
import in.fenmevan.nearbymerchant.data.repository.iml.MessageDataRepositoryIml;
import in.fenmevan.nearbymerchant.data.repository.iml.UserDataRepositoryIml;
import in.fenmevan.nearbymerchant.data.repository.mock.UserDataRepositoryMock;

@Module
public class MainModule {

    @Provides
    MessageDataRepository provideMessageDataRepository(Context context) {
        return new MessageDataRepositoryIml(context);
    }

    @Provides
    HybridUpdateDataRepo provideHybridUpdateDataRepo(Context context) {
        return new HybridUpdateDataRepoIml(context);
    }

    @Provides
    UserDataRepository provideUserDataRepository(Context context) {
        // ConstValue.MOCK_MODE is read on each call. When it is true the result is
        // UserDataRepositoryMock, which takes no Context; otherwise it is UserDataRepositoryIml.
        return ConstValue.MOCK_MODE ? new UserDataRepositoryMock() : new UserDataRepositoryIml(context);
    }
}
