/*
 * Builds the app-wide networking graph and hands out its DelegatingApi through ApiProvider.getApi.
 * The builder needs an AppModule and creates a default HttpModule if none was given. initialize
 * chains the providers client builder → OkHttpClient → Retrofit → ApiService → DelegatingApi, each
 * wrapped in DoubleCheck. Nothing is built until the first getApi, and every later call returns
 * the same instances.
 */
package unnamed;

import android.content.Context;

import com.zaldevex.agricultural.mobile.App;

import retrofit2.Retrofit;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class AppComponent implements ApiProvider{
  private Provider<App> appProvider;

  private Provider<Context> contextProvider;

  private Provider<Retrofit.Builder> retrofitBuilderProvider;

  private Provider<OkHttpClient.Builder> clientBuilderProvider;

  private Provider<OkHttpClient> clientProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<ApiService> apiServiceProvider;

  private Provider<DelegatingApi> appServiceProvider;

  private AppComponent(AppComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static AppComponentBuilder newBuilder() {
    return new AppComponentBuilder();
  }

  private void initialize(final AppComponentBuilder builder) {

    // Each create call below receives providers assigned earlier in this method, so the order
    // matters. Moving retrofitProvider above clientProvider, for example, would hand it a null
    // provider.
    this.appProvider =
        DoubleCheck.provider(AppModuleProvideAppFactory.create(builder.appModule));

    this.contextProvider =
        DoubleCheck.provider(AppModuleProvideContextFactory.create(builder.appModule));

    this.retrofitBuilderProvider =
        DoubleCheck.provider(HttpModuleProvideRetrofitBuilderFactory.create(builder.httpModule));

    this.clientBuilderProvider =
        DoubleCheck.provider(HttpModuleProvideClientBuilderFactory.create(builder.httpModule));

    // DoubleCheck also stops createClient from running twice, which would add its interceptors a
    // second time to the single shared builder.
    this.clientProvider =
        DoubleCheck.provider(
            HttpModuleProvideClientFactory.create(builder.httpModule, clientBuilderProvider));

    this.retrofitProvider =
        DoubleCheck.provider(
            HttpModuleProvideRetrofitFactory.create(builder.httpModule, retrofitBuilderProvider, clientProvider));

    this.apiServiceProvider =
        DoubleCheck.provider(
            HttpModuleProvideApiServiceFactory.create(builder.httpModule, retrofitProvider));

    this.appServiceProvider =
        DoubleCheck.provider(
            AppModuleProvideAppServiceFactory.create(builder.appModule, apiServiceProvider));
  }

  @Override
  public DelegatingApi getApi() {
    return appServiceProvider.get();
  }

  public static final class AppComponentBuilder {
    private AppModule appModule;

    private HttpModule httpModule;

    private AppComponentBuilder() {}

    /**
     * For example, newBuilder().appModule(m).build() works with the default HttpModule, while
     * leaving out appModule throws IllegalStateException.
     */
    public ApiProvider build() {
      if (appModule == null) {
        throw new IllegalStateException("appModule must be set");
      }
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      return new AppComponent(this);
    }

    public AppComponentBuilder appModule(AppModule appModule) {
      if (appModule == null) {
        throw new NullPointerException("appModule");
      }
      this.appModule = appModule;
      return this;
    }

    public AppComponentBuilder httpModule(HttpModule httpModule) {
      if (httpModule == null) {
        throw new NullPointerException("httpModule");
      }
      this.httpModule = httpModule;
      return this;
    }
  }
}
