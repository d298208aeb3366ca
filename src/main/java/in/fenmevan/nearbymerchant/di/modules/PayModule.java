/*
 * Provides the pay and user repositories for PayComponent from the Context supplied through
 * ApplicationComponent.
 */
package in.fenmevan.nearbymerchant.di.modules;

import android.content.Context;

import dagger.Module;
import dagger.Provides;
import in.fenmevan.nearbymerchant.data.repository.PayDataRepository;
import in.fenmevan.nearbymerchant.data.repository.UserDataRepository;
import in.fenmevan.nearbymerchant.data.repository.iml.PayDataRepositoryIml;
import in.fenmevan.nearbymerchant.data.repository.iml.UserDataRepositoryIml;

@Module
public class PayModule {

    @Provides
    PayDataRepository providePayDataRepository(Context context) {
        // Built through the createInstance factory rather than a constructor, which is the same
        // call UserModule makes.
        return PayDataRepositoryIml.createInstance(context);
    }

    @Provides
    UserDataRepository provideUserDataRepository(Context context) {
        return new UserDataRepositoryIml(context);
    }
}
