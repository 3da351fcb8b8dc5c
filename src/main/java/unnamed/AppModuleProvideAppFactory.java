/*
 * A Dagger Factory for the App. get calls AppModule.getApp, which casts the application context,
 * and turns a null result into NullPointerException. AppComponent wraps it in DoubleCheck, so a
 * successful result is cached.
 */
package unnamed;

import com.zaldevex.agricultural.mobile.App;

import dagger.internal.Factory;

public final class AppModuleProvideAppFactory implements Factory<App> {
  private final AppModule module;

  @Override
  public App get() {
    return provideApp();
  }

  public AppModuleProvideAppFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  public App provideApp() {
    App app = module.getApp();
    if (app == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return app;
  }

  public static Factory<App> create(AppModule module) {
    return new AppModuleProvideAppFactory(module);
  }
}
