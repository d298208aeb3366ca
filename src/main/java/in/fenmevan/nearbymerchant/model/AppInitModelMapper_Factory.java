/*
 * Builds AppInitModelMapper instances for Dagger from two providers, asking each provider again on
 * every get call.
 */
package in.fenmevan.nearbymerchant.model;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppInitModelMapper_Factory implements Factory<AppInitModelMapper> {
  private final Provider<Context> contextProvider;
  private final Provider<AppConfigModelMapper> appConfigModelMapperProvider;

  public AppInitModelMapper_Factory(
      Provider<Context> contextProvider, 
      Provider<AppConfigModelMapper> appConfigModelMapperProvider) {
    // These assert checks run only when JVM assertions are enabled; otherwise null providers are
    // accepted here and fail later in get.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert appConfigModelMapperProvider != null;
    this.appConfigModelMapperProvider = appConfigModelMapperProvider;
  }

  @Override
  public AppInitModelMapper get() {
    return new AppInitModelMapper(contextProvider.get(), appConfigModelMapperProvider.get());
  }

  /**
   * Static entry point that does the same as calling the constructor.
   */
  public static Factory<AppInitModelMapper> create(
      Provider<Context> contextProvider, 
      Provider<AppConfigModelMapper> appConfigModelMapperProvider) {
    return new AppInitModelMapper_Factory(contextProvider, appConfigModelMapperProvider);
  }
}
