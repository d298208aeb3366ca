/*
 * Dagger component built from ApplicationModule; its provision methods are the only bindings the
 * dependent Main, Manage and Member components can draw from it.
 */
package in.fenmevan.nearbymerchant.di.components;

import android.content.Context;

import com.cyrabex.essential.manager.SpManager;
import com.cyrabex.essential.reactive.ExecutorTransformer;

import dagger.Component;
import in.fenmevan.nearbymerchant.data.repository.EnvironmentDataRepo;
import in.fenmevan.nearbymerchant.data.repository.PrinterDataRepository;
import in.fenmevan.nearbymerchant.di.modules.ApplicationModule;
import in.fenmevan.nearbymerchant.ui.BaseActivity;
import in.fenmevan.nearbymerchant.presenter.StateChangeListenerManager;

/**
 * The application's graph: what every screen's component takes from it.
 */
@Component(modules = ApplicationModule.class)
public interface ApplicationComponent {

    void inject(BaseActivity baseActivity);

    Context context();

    SpManager spManager();

    ExecutorTransformer executorTransformer();

    EnvironmentDataRepo environmentDataRepo();

    PrinterDataRepository printerDataRepository();

    StateChangeListenerManager stateChangeListenerManager();
}
