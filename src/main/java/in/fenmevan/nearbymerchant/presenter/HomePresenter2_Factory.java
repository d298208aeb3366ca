/*
 * Builds HomePresenter2 instances for Dagger. The constructor keeps one Provider for each
 * HomePresenter2 constructor argument plus a MembersInjector. get() pulls a value from every
 * provider, passes them to the HomePresenter2 constructor in a fixed order, then runs member
 * injection on the new object. The static create method is how the factory is normally assembled.
 * The factory holds no state beyond these final references, so every get() call repeats the same
 * two-step construction.
 */
package in.fenmevan.nearbymerchant.presenter;

import android.content.Context;

import com.cyrabex.essential.manager.SpManager;
import com.cyrabex.essential.reactive.ExecutorTransformer;

import dagger.MembersInjector;
import dagger.internal.Factory;

import in.fenmevan.nearbymerchant.data.cache.MchtServiceTipCache;
import in.fenmevan.nearbymerchant.data.repository.EnvironmentDataRepo;
import in.fenmevan.nearbymerchant.data.repository.MessageDataRepository;
import in.fenmevan.nearbymerchant.data.repository.PrinterDataRepository;
import in.fenmevan.nearbymerchant.data.repository.UserDataRepository;
import in.fenmevan.nearbymerchant.model.AppConfigModelMapper;
import in.fenmevan.nearbymerchant.model.home.HomeConfigModelMapper;
import in.fenmevan.nearbymerchant.model.home.HomeDataCardMapper;
import in.fenmevan.nearbymerchant.model.home.MchtAdviceModelMapper;
import in.fenmevan.nearbymerchant.model.home.ServiceGroupModelMapper;

import javax.inject.Provider;

public final class HomePresenter2_Factory implements Factory<HomePresenter2> {
  /**
   * Applies field and method injection to each instance after construction, so injected members of
   * HomePresenter2 are not yet set while its constructor runs.
   */
  private final MembersInjector<HomePresenter2> membersInjector;

  /**
   * Each Provider field below feeds exactly one constructor argument, and a value is fetched from
   * it on every get() call rather than once when the factory is created.
   */
  private final Provider<Context> contextProvider;

  private final Provider<UserDataRepository> userDataRepositoryProvider;

  private final Provider<EnvironmentDataRepo> environmentDataRepoProvider;

  private final Provider<MessageDataRepository> messageDataRepositoryProvider;

  private final Provider<PrinterDataRepository> printerDataRepositoryProvider;

  private final Provider<HomeConfigModelMapper> homeConfigModelMapperProvider;

  private final Provider<HomeDataCardMapper> homeDataCardMapperProvider;

  private final Provider<ServiceGroupModelMapper> serviceGroupModelMapperProvider;

  private final Provider<MchtAdviceModelMapper> mchtAdviceModelMapperProvider;

  private final Provider<MchtServiceTipCache> mchtServiceTipCacheProvider;

  private final Provider<ExecutorTransformer> executorTransformerProvider;

  private final Provider<SpManager> spManagerProvider;

  private final Provider<AppConfigModelMapper> appConfigModelMapperProvider;

  /**
   * The parameter order must match create(), which forwards its arguments to this constructor by
   * position.
   */
  public HomePresenter2_Factory(
      MembersInjector<HomePresenter2> membersInjector,
      Provider<Context> contextProvider,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<EnvironmentDataRepo> environmentDataRepoProvider,
      Provider<MessageDataRepository> messageDataRepositoryProvider,
      Provider<PrinterDataRepository> printerDataRepositoryProvider,
      Provider<HomeConfigModelMapper> homeConfigModelMapperProvider,
      Provider<HomeDataCardMapper> homeDataCardMapperProvider,
      Provider<ServiceGroupModelMapper> serviceGroupModelMapperProvider,
      Provider<MchtAdviceModelMapper> mchtAdviceModelMapperProvider,
      Provider<MchtServiceTipCache> mchtServiceTipCacheProvider,
      Provider<ExecutorTransformer> executorTransformerProvider,
      Provider<SpManager> spManagerProvider,
      Provider<AppConfigModelMapper> appConfigModelMapperProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise a null provider is
    // stored silently and fails later with a NullPointerException inside get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert userDataRepositoryProvider != null;
    this.userDataRepositoryProvider = userDataRepositoryProvider;
    assert environmentDataRepoProvider != null;
    this.environmentDataRepoProvider = environmentDataRepoProvider;
    assert messageDataRepositoryProvider != null;
    this.messageDataRepositoryProvider = messageDataRepositoryProvider;
    assert printerDataRepositoryProvider != null;
    this.printerDataRepositoryProvider = printerDataRepositoryProvider;
    assert homeConfigModelMapperProvider != null;
    this.homeConfigModelMapperProvider = homeConfigModelMapperProvider;
    assert homeDataCardMapperProvider != null;
    this.homeDataCardMapperProvider = homeDataCardMapperProvider;
    assert serviceGroupModelMapperProvider != null;
    this.serviceGroupModelMapperProvider = serviceGroupModelMapperProvider;
    assert mchtAdviceModelMapperProvider != null;
    this.mchtAdviceModelMapperProvider = mchtAdviceModelMapperProvider;
    assert mchtServiceTipCacheProvider != null;
    this.mchtServiceTipCacheProvider = mchtServiceTipCacheProvider;
    assert executorTransformerProvider != null;
    this.executorTransformerProvider = executorTransformerProvider;
    assert spManagerProvider != null;
    this.spManagerProvider = spManagerProvider;
    assert appConfigModelMapperProvider != null;
    this.appConfigModelMapperProvider = appConfigModelMapperProvider;
  }

  @Override
  public HomePresenter2 get() {
    // Arguments must follow the HomePresenter2 constructor's parameter order, from the context
    // first to the app config mapper last, because they are matched purely by position.
    HomePresenter2 instance =
        new HomePresenter2(
            contextProvider.get(),
            userDataRepositoryProvider.get(),
            environmentDataRepoProvider.get(),
            messageDataRepositoryProvider.get(),
            printerDataRepositoryProvider.get(),
            homeConfigModelMapperProvider.get(),
            homeDataCardMapperProvider.get(),
            serviceGroupModelMapperProvider.get(),
            mchtAdviceModelMapperProvider.get(),
            mchtServiceTipCacheProvider.get(),
            executorTransformerProvider.get(),
            spManagerProvider.get(),
            appConfigModelMapperProvider.get());
    // Member injection runs only after the constructor returns, so the returned instance is fully
    // injected while the constructor itself saw only its arguments.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Wraps the given injector and thirteen providers into a new factory without any caching, so
   * each get() on the result builds a fresh HomePresenter2.
   */
  public static Factory<HomePresenter2> create(
      MembersInjector<HomePresenter2> membersInjector,
      Provider<Context> contextProvider,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<EnvironmentDataRepo> environmentDataRepoProvider,
      Provider<MessageDataRepository> messageDataRepositoryProvider,
      Provider<PrinterDataRepository> printerDataRepositoryProvider,
      Provider<HomeConfigModelMapper> homeConfigModelMapperProvider,
      Provider<HomeDataCardMapper> homeDataCardMapperProvider,
      Provider<ServiceGroupModelMapper> serviceGroupModelMapperProvider,
      Provider<MchtAdviceModelMapper> mchtAdviceModelMapperProvider,
      Provider<MchtServiceTipCache> mchtServiceTipCacheProvider,
      Provider<ExecutorTransformer> executorTransformerProvider,
      Provider<SpManager> spManagerProvider,
      Provider<AppConfigModelMapper> appConfigModelMapperProvider) {
    return new HomePresenter2_Factory(
        membersInjector,
        contextProvider,
        userDataRepositoryProvider,
        environmentDataRepoProvider,
        messageDataRepositoryProvider,
        printerDataRepositoryProvider,
        homeConfigModelMapperProvider,
        homeDataCardMapperProvider,
        serviceGroupModelMapperProvider,
        mchtAdviceModelMapperProvider,
        mchtServiceTipCacheProvider,
        executorTransformerProvider,
        spManagerProvider,
        appConfigModelMapperProvider);
  }
}
