/*
 * Dagger factory for PrinterSettingPresenter: get calls the constructor with a value from each of
 * the four providers, then runs the members injector on the new instance before returning it.
 */
package in.fenmevan.nearbymerchant.presenter;

import android.content.Context;

import com.cyrabex.essential.reactive.ExecutorTransformer;

import dagger.MembersInjector;
import dagger.internal.Factory;

import in.fenmevan.nearbymerchant.data.repository.PrinterDataRepository;
import in.fenmevan.nearbymerchant.model.PrinterIdModelMapper;

import javax.inject.Provider;

public final class PrinterSettingPresenter_Factory implements Factory<PrinterSettingPresenter> {
  /**
   * Applied after construction, so member injection runs on a fully constructed presenter.
   */
  private final MembersInjector<PrinterSettingPresenter> membersInjector;

  private final Provider<PrinterDataRepository> repositoryProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ExecutorTransformer> executorProvider;

  private final Provider<PrinterIdModelMapper> mapperProvider;

  public PrinterSettingPresenter_Factory(
      MembersInjector<PrinterSettingPresenter> membersInjector,
      Provider<PrinterDataRepository> repositoryProvider,
      Provider<Context> contextProvider,
      Provider<ExecutorTransformer> executorProvider,
      Provider<PrinterIdModelMapper> mapperProvider) {
    // These asserts only run when Java assertions are enabled; otherwise a null argument is stored
    // as is.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public PrinterSettingPresenter get() {
    // Each call builds a new presenter, and each one registers a broadcast receiver in its
    // constructor that only its destroy unregisters.
    PrinterSettingPresenter instance =
        new PrinterSettingPresenter(
            repositoryProvider.get(),
            contextProvider.get(),
            executorProvider.get(),
            mapperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static Factory<PrinterSettingPresenter> create(
      MembersInjector<PrinterSettingPresenter> membersInjector,
      Provider<PrinterDataRepository> repositoryProvider,
      Provider<Context> contextProvider,
      Provider<ExecutorTransformer> executorProvider,
      Provider<PrinterIdModelMapper> mapperProvider) {
    return new PrinterSettingPresenter_Factory(
        membersInjector, repositoryProvider, contextProvider, executorProvider, mapperProvider);
  }
}
