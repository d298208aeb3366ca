/*
 * Supplies the app-wide bindings: the application Context, the preferences manager, the async
 * executor transformer, the environment and printer repositories, and the shared state listener
 * manager. None of the methods is scoped, so each one runs again on every injection, and the ones
 * that call new hand out a fresh object every time.
 */
package in.fenmevan.nearbymerchant.di.modules;

import android.content.Context;

import com.cyrabex.essential.manager.SpManager;
import com.cyrabex.essential.reactive.AsyncExecutorTransformer;
import com.cyrabex.essential.reactive.ExecutorTransformer;

import dagger.Module;
import dagger.Provides;
import in.fenmevan.nearbymerchant.data.repository.EnvironmentDataRepo;
import in.fenmevan.nearbymerchant.data.repository.PrinterDataRepository;
import in.fenmevan.nearbymerchant.data.repository.iml.EnvironmentDataRepoIml;
import in.fenmevan.nearbymerchant.data.repository.iml.PrinterDataRepositoryIml;
import in.fenmevan.nearbymerchant.presenter.StateChangeListenerManager;

@Module
public class ApplicationModule {

    private final Context context;

    /**
     * The sharing holds only while the app builds a single ApplicationModule; a second module
     * would carry its own manager.
     */
    private final StateChangeListenerManager stateChangeListenerManager = new StateChangeListenerManager();

    public ApplicationModule(Context context) {
        // Only the application Context is kept, so repositories built from this module never hold
        // on to the Activity or Service passed in.
        this.context = context.getApplicationContext();
    }

    @Provides
    Context provideContext() {
        return context;
    }

    @Provides
    SpManager provideSpManager() {
        return SpManager.getInstance(context);
    }

    @Provides
    ExecutorTransformer provideExecutorTransformer() {
        return new AsyncExecutorTransformer();
    }

    @Provides
    EnvironmentDataRepo provideEnvironmentDataRepo() {
        return new EnvironmentDataRepoIml(context);
    }

    @Provides
    PrinterDataRepository providePrinterDataRepository() {
        return new PrinterDataRepositoryIml(context);
    }

    /**
     * One instance for the whole app, so every screen hears the changes the others make.
     */
    @Provides
    StateChangeListenerManager provideStateChangeListenerManager() {
        return stateChangeListenerManager;
    }
}
