/*
 * A Dagger Factory that returns the Context given to the AppModule constructor and throws
 * NullPointerException if that Context is null. AppComponent memoizes it with DoubleCheck, so a
 * successful lookup is kept.
 */
package unnamed;

import android.content.Context;

import dagger.internal.Factory;

public final class AppModuleProvideContextFactory implements Factory<Context> {
  private final AppModule module;

  @Override
  public Context get() {
    return provideContext();
  }

  public AppModuleProvideContextFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  public Context provideContext() {
    Context context = module.getContext();
    if (context == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return context;
  }

  public static Factory<Context> create(AppModule module) {
    return new AppModuleProvideContextFactory(module);
  }
}
