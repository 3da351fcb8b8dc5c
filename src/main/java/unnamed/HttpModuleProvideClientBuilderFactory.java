/*
 * A Dagger Factory that returns module.newClientBuilder and throws NullPointerException on null.
 * Each get yields a fresh OkHttpClient.Builder. AppComponent wraps the factory in DoubleCheck, so
 * the builder handed to createClient is the one object that createClient fills with interceptors.
 */
package unnamed;

import dagger.internal.Factory;
import okhttp3.OkHttpClient;

public final class HttpModuleProvideClientBuilderFactory
    implements Factory<OkHttpClient.Builder> {
  private final HttpModule module;

  @Override
  public OkHttpClient.Builder get() {
    return provideClientBuilder();
  }

  public HttpModuleProvideClientBuilderFactory(HttpModule module) {
    assert module != null;
    this.module = module;
  }

  public OkHttpClient.Builder provideClientBuilder() {
    OkHttpClient.Builder builder = module.newClientBuilder();
    if (builder == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return builder;
  }

  public static Factory<OkHttpClient.Builder> create(HttpModule module) {
    return new HttpModuleProvideClientBuilderFactory(module);
  }
}
