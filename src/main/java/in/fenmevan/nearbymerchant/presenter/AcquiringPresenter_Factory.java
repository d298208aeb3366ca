/*
 * Creates AcquiringPresenter instances for Dagger. Each call to get() reads every dependency from
 * its Provider at that moment, calls the package-private constructor, and then runs the
 * MembersInjector. Member injection therefore always happens after construction. Every call
 * returns a new presenter, so any sharing of instances depends on how the component scopes this
 * factory.
 */
package in.fenmevan.nearbymerchant.presenter;

import android.content.Context;

import com.cyrabex.essential.manager.SpManager;
import com.cyrabex.essential.reactive.ExecutorTransformer;

import dagger.MembersInjector;
import dagger.internal.Factory;

import in.fenmevan.nearbymerchant.model.AppConfigModelCache;

import javax.inject.Provider;

public final class AcquiringPresenter_Factory implements Factory<AcquiringPresenter> {
  private final MembersInjector<AcquiringPresenter> injector;

  private final Provider<Context> contextProvider;

  private final Provider<SpManager> spManagerProvider;

  private final Provider<ExecutorTransformer> executorTransformerProvider;

  private final Provider<AppConfigModelCache> appConfigModelCacheProvider;

  public AcquiringPresenter_Factory(
      MembersInjector<AcquiringPresenter> injector,
      Provider<Context> contextProvider,
      Provider<SpManager> spManagerProvider,
      Provider<ExecutorTransformer> executorTransformerProvider,
      Provider<AppConfigModelCache> appConfigModelCacheProvider) {
    // These null checks only run when JVM assertions are enabled. Without them, a null provider
    // fails later, inside get().
    assert injector != null;
    this.injector = injector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert spManagerProvider != null;
    this.spManagerProvider = spManagerProvider;
    assert executorTransformerProvider != null;
    this.executorTransformerProvider = executorTransformerProvider;
    assert appConfigModelCacheProvider != null;
    this.appConfigModelCacheProvider = appConfigModelCacheProvider;
  }

  @Override
  public AcquiringPresenter get() {
    AcquiringPresenter instance =
        new AcquiringPresenter(
            contextProvider.get(),
            spManagerProvider.get(),
            executorTransformerProvider.get(),
            appConfigModelCacheProvider.get());
    // Injects fields and methods marked with @Inject, including any declared on superclasses, once
    // the constructor has set the four dependencies.
    injector.injectMembers(instance);
    return instance;
  }

  /**
   * A static creation method with the same parameters as the constructor, so the calling component
   * does not need to use the constructor directly.
   */
  public static Factory<AcquiringPresenter> create(
      MembersInjector<AcquiringPresenter> injector,
      Provider<Context> contextProvider,
      Provider<SpManager> spManagerProvider,
      Provider<ExecutorTransformer> executorTransformerProvider,
      Provider<AppConfigModelCache> appConfigModelCacheProvider) {
    return new AcquiringPresenter_Factory(
        injector,
        contextProvider,
        spManagerProvider,
        executorTransformerProvider,
        appConfigModelCacheProvider);
  }
}
