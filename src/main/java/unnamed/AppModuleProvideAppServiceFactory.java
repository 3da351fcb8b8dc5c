/*
 * A Dagger Factory that wraps the ApiService from its provider in a DelegatingApi, through
 * AppModule.provideAppService. A null result throws NullPointerException.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AppModuleProvideAppServiceFactory implements Factory<DelegatingApi> {
  private final AppModule module;

  private final Provider<ApiService> apiServiceProvider;

  @Override
  public DelegatingApi get() {
    return provideAppService();
  }

  public AppModuleProvideAppServiceFactory(
      AppModule module, Provider<ApiService> apiServiceProvider) {
    assert module != null;
    this.module = module;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  public DelegatingApi provideAppService() {
    // apiServiceProvider.get runs first; under AppComponent, that first call builds the whole
    // client, Retrofit and ApiService chain. AppModule returns a new DelegatingApi on every call,
    // so caching is left to the DoubleCheck around this factory.
    DelegatingApi api = module.provideAppService(apiServiceProvider.get());
    if (api == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return api;
  }

  public static Factory<DelegatingApi> create(
      AppModule module, Provider<ApiService> apiServiceProvider) {
    return new AppModuleProvideAppServiceFactory(module, apiServiceProvider);
  }
}
