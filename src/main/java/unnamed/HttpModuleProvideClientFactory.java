/*
 * Builds the OkHttpClient by passing the provided builder to HttpModule.createClient, and throws
 * NullPointerException if the result is null. AppComponent supplies a builder provider wrapped in
 * DoubleCheck and wraps this factory in DoubleCheck as well.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class HttpModuleProvideClientFactory implements Factory<OkHttpClient> {
  private final HttpModule module;

  private final Provider<OkHttpClient.Builder> clientBuilderProvider;

  @Override
  public OkHttpClient get() {
    return provideClient();
  }

  public HttpModuleProvideClientFactory(
      HttpModule module, Provider<OkHttpClient.Builder> clientBuilderProvider) {
    assert module != null;
    this.module = module;
    assert clientBuilderProvider != null;
    this.clientBuilderProvider = clientBuilderProvider;
  }

  public OkHttpClient provideClient() {
    // createClient changes the builder it receives, so every extra provideClient call on a shared
    // builder adds its interceptors once more.
    OkHttpClient client = module.createClient(clientBuilderProvider.get());
    if (client == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return client;
  }

  public static Factory<OkHttpClient> create(
      HttpModule module, Provider<OkHttpClient.Builder> clientBuilderProvider) {
    return new HttpModuleProvideClientFactory(module, clientBuilderProvider);
  }
}
