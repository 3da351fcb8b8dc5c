/*
 * A Dagger Factory that hands out the Activity held by an ActivityModule. get goes through
 * provideActivity, which throws NullPointerException instead of returning null. A module built
 * with a null Activity therefore fails on the first get, not when the factory is created.
 */
package unnamed;

import android.app.Activity;

import dagger.internal.Factory;

public final class ActivityModuleProvideActivityFactory implements Factory<Activity> {
  private final ActivityModule module;

  @Override
  public Activity get() {
    return provideActivity();
  }

  public ActivityModuleProvideActivityFactory(ActivityModule module) {
    assert module != null;
    this.module = module;
  }

  public Activity provideActivity() {
    Activity activity = module.getActivity();
    if (activity == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return activity;
  }

  public static Factory<Activity> create(ActivityModule module) {
    return new ActivityModuleProvideActivityFactory(module);
  }
}
