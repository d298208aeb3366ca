/*
 * Builds PrinterBluetoothPresenter for Dagger. Each call to get() invokes the constructor with
 * values freshly taken from the four providers and then passes the new instance to the members
 * injector. Nothing is cached here, so each call returns a new presenter.
 */
package in.fenmevan.nearbymerchant.presenter;

import android.content.Context;

import com.cyrabex.essential.manager.SpManager;
import com.cyrabex.essential.reactive.ExecutorTransformer;

import dagger.MembersInjector;
import dagger.internal.Factory;

import in.fenmevan.nearbymerchant.data.repository.PrinterDataRepository;

import javax.inject.Provider;

public final class PrinterBluetoothPresenter_Factory implements Factory<PrinterBluetoothPresenter> {
  private final MembersInjector<PrinterBluetoothPresenter> membersInjector;

  private final Provider<PrinterDataRepository> repositoryProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SpManager> spManagerProvider;

  private final Provider<ExecutorTransformer> transformerProvider;

  public PrinterBluetoothPresenter_Factory(
      MembersInjector<PrinterBluetoothPresenter> membersInjector,
      Provider<PrinterDataRepository> repositoryProvider,
      Provider<Context> contextProvider,
      Provider<SpManager> spManagerProvider,
      Provider<ExecutorTransformer> transformerProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise null providers are
    // stored unchecked and fail later in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert spManagerProvider != null;
    this.spManagerProvider = spManagerProvider;
    assert transformerProvider != null;
    this.transformerProvider = transformerProvider;
  }

  @Override
  public PrinterBluetoothPresenter get() {
    // The argument order must match the constructor: repository, context, SpManager, transformer.
    PrinterBluetoothPresenter instance =
        new PrinterBluetoothPresenter(
            repositoryProvider.get(),
            contextProvider.get(),
            spManagerProvider.get(),
            transformerProvider.get());
    // Member injection runs after construction, so any injected members are still unset inside the
    // constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static Factory<PrinterBluetoothPresenter> create(
      MembersInjector<PrinterBluetoothPresenter> membersInjector,
      Provider<PrinterDataRepository> repositoryProvider,
      Provider<Context> contextProvider,
      Provider<SpManager> spManagerProvider,
      Provider<ExecutorTransformer> transformerProvider) {
    return new PrinterBluetoothPresenter_Factory(
        membersInjector,
        repositoryProvider,
        contextProvider,
        spManagerProvider,
        transformerProvider);
  }
}
