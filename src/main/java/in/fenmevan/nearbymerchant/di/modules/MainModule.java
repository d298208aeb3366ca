package in.fenmevan.nearbymerchant.di.modules;

import android.content.Context;

import dagger.Module;
import dagger.Provides;
import in.fenmevan.nearbymerchant.data.repository.HybridUpdateDataRepo;
import in.fenmevan.nearbymerchant.data.repository.MessageDataRepository;
import in.fenmevan.nearbymerchant.data.repository.UserDataRepository;
import in.fenmevan.nearbymerchant.data.repository.iml.HybridUpdateDataRepoIml;
import in.fenmevan.nearbymerchant.data.repository.iml.MessageDataRepositoryIml;
import in.fenmevan.nearbymerchant.data.repository.iml.UserDataRepositoryIml;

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
        return new UserDataRepositoryIml(context);
    }
}
