/*
 * Creates PrinterSunmiPresenter instances for dependency injection. Each get call asks every
 * provider for a value and passes them in constructor order to a new presenter. It then lets the
 * members injector fill any injected members before returning the presenter, so every call returns
 * a new instance.
 */
package in.fenmevan.nearbymerchant.presenter;

import android.content.Context;

import com.cyrabex.essential.reactive.ExecutorTransformer;

import dagger.MembersInjector;
import dagger.internal.Factory;

import in.fenmevan.nearbymerchant.data.repository.PrinterDataRepository;
import in.fenmevan.nearbymerchant.model.PrinterIdModelMapper;

import javax.inject.Provider;

public final class PrinterSunmiPresenter_Factory implements Factory<PrinterSunmiPresenter> {
  /**
   * Runs after construction in get, so any member injection works on a fully built presenter.
   */
  private final MembersInjector<PrinterSunmiPresenter> membersInjector;

  private final Provider<PrinterDataRepository> repositoryProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ExecutorTransformer> executorTransformerProvider;

  private final Provider<PrinterIdModelMapper> mapperProvider;

  public PrinterSunmiPresenter_Factory(
      MembersInjector<PrinterSunmiPresenter> membersInjector,
      Provider<PrinterDataRepository> repositoryProvider,
      Provider<Context> contextProvider,
      Provider<ExecutorTransformer> executorTransformerProvider,
      Provider<PrinterIdModelMapper> mapperProvider) {
    // These asserts reject null dependencies only when Java assertions are enabled; otherwise a
    // null provider is stored, and calling get on it in get throws a NullPointerException.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert executorTransformerProvider != null;
    this.executorTransformerProvider = executorTransformerProvider;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public PrinterSunmiPresenter get() {
    PrinterSunmiPresenter instance =
        new PrinterSunmiPresenter(
            repositoryProvider.get(),
            contextProvider.get(),
            executorTransformerProvider.get(),
            mapperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point that does the same as the constructor and takes the same providers in the
   * same order.
   */
  public static Factory<PrinterSunmiPresenter> create(
      MembersInjector<PrinterSunmiPresenter> membersInjector,
      Provider<PrinterDataRepository> repositoryProvider,
      Provider<Context> contextProvider,
      Provider<ExecutorTransformer> executorTransformerProvider,
      Provider<PrinterIdModelMapper> mapperProvider) {
    return new PrinterSunmiPresenter_Factory(
        membersInjector,
        repositoryProvider,
        contextProvider,
        executorTransformerProvider,
        mapperProvider);
  }
}
