/*
 * Creates a new MerchantQrcodeScanPresenter on each get() call, taking the context and repository
 * from their providers and then running member injection on the new instance.
 */
package in.fenmevan.nearbymerchant.presenter;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;

import in.fenmevan.nearbymerchant.data.repository.UserDataRepository;

import javax.inject.Provider;

public final class MerchantQrcodeScanPresenter_Factory implements Factory<MerchantQrcodeScanPresenter> {
  private final MembersInjector<MerchantQrcodeScanPresenter> membersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<UserDataRepository> repositoryProvider;

  public MerchantQrcodeScanPresenter_Factory(
      MembersInjector<MerchantQrcodeScanPresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<UserDataRepository> repositoryProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider first fails
    // inside get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MerchantQrcodeScanPresenter get() {
    MerchantQrcodeScanPresenter instance =
        new MerchantQrcodeScanPresenter(contextProvider.get(), repositoryProvider.get());
    // Members are injected after the constructor, so they are not yet set while the constructor
    // runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point that does the same as calling the constructor.
   */
  public static Factory<MerchantQrcodeScanPresenter> create(
      MembersInjector<MerchantQrcodeScanPresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<UserDataRepository> repositoryProvider) {
    return new MerchantQrcodeScanPresenter_Factory(membersInjector, contextProvider, repositoryProvider);
  }
}
