/*
 * Builds a TradeListPresenter for dagger. It holds one provider per constructor argument, not the
 * values themselves. Each get call pulls a fresh value from every provider, constructs the
 * presenter, then runs the members injector on it. create is a static shortcut to the constructor.
 */
package in.fenmevan.nearbymerchant.presenter.pay;

import android.content.Context;

import com.cyrabex.essential.manager.SpManager;
import com.cyrabex.essential.reactive.ExecutorTransformer;

import dagger.MembersInjector;
import dagger.internal.Factory;

import in.fenmevan.nearbymerchant.data.repository.EnvironmentDataRepo;
import in.fenmevan.nearbymerchant.data.repository.PayDataRepository;
import in.fenmevan.nearbymerchant.model.AppConfigModelCache;
import in.fenmevan.nearbymerchant.model.TradeModelMapper;

import javax.inject.Provider;

public final class TradeListPresenter_Factory implements Factory<TradeListPresenter> {
  private final MembersInjector<TradeListPresenter> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<PayDataRepository> payDataRepositoryProvider;

  private final Provider<EnvironmentDataRepo> environmentDataRepoProvider;

  private final Provider<TradeModelMapper> tradeModelMapperProvider;

  private final Provider<ExecutorTransformer> executorTransformerProvider;

  private final Provider<AppConfigModelCache> appConfigModelCacheProvider;

  private final Provider<SpManager> spManagerProvider;

  public TradeListPresenter_Factory(
      MembersInjector<TradeListPresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<PayDataRepository> payDataRepositoryProvider,
      Provider<EnvironmentDataRepo> environmentDataRepoProvider,
      Provider<TradeModelMapper> tradeModelMapperProvider,
      Provider<ExecutorTransformer> executorTransformerProvider,
      Provider<AppConfigModelCache> appConfigModelCacheProvider,
      Provider<SpManager> spManagerProvider) {
    // Each assert is checked only when assertions are enabled at runtime; otherwise a null
    // provider is stored as is.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert payDataRepositoryProvider != null;
    this.payDataRepositoryProvider = payDataRepositoryProvider;
    assert environmentDataRepoProvider != null;
    this.environmentDataRepoProvider = environmentDataRepoProvider;
    assert tradeModelMapperProvider != null;
    this.tradeModelMapperProvider = tradeModelMapperProvider;
    assert executorTransformerProvider != null;
    this.executorTransformerProvider = executorTransformerProvider;
    assert appConfigModelCacheProvider != null;
    this.appConfigModelCacheProvider = appConfigModelCacheProvider;
    assert spManagerProvider != null;
    this.spManagerProvider = spManagerProvider;
  }

  @Override
  public TradeListPresenter get() {
    // The arguments follow the constructor's order exactly; changing that order would pass values
    // to the wrong parameters.
    TradeListPresenter instance =
        new TradeListPresenter(
            contextProvider.get(),
            payDataRepositoryProvider.get(),
            environmentDataRepoProvider.get(),
            tradeModelMapperProvider.get(),
            executorTransformerProvider.get(),
            appConfigModelCacheProvider.get(),
            spManagerProvider.get());
    // Member injection runs after construction, so injected fields are not yet set while the
    // constructor runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Takes the same arguments as the constructor and returns the factory typed as a dagger Factory.
   */
  public static Factory<TradeListPresenter> create(
      MembersInjector<TradeListPresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<PayDataRepository> payDataRepositoryProvider,
      Provider<EnvironmentDataRepo> environmentDataRepoProvider,
      Provider<TradeModelMapper> tradeModelMapperProvider,
      Provider<ExecutorTransformer> executorTransformerProvider,
      Provider<AppConfigModelCache> appConfigModelCacheProvider,
      Provider<SpManager> spManagerProvider) {
    return new TradeListPresenter_Factory(
        membersInjector,
        contextProvider,
        payDataRepositoryProvider,
        environmentDataRepoProvider,
        tradeModelMapperProvider,
        executorTransformerProvider,
        appConfigModelCacheProvider,
        spManagerProvider);
  }
}
