/*
 * Dagger factory that hands out the Retrofit.Builder made by HttpModule.newRetrofitBuilder and
 * rejects a null result. It takes no providers: every get() asks the module again, so whether
 * callers share one builder depends only on that module method.
 */
package unnamed;

import retrofit2.Retrofit;

import dagger.internal.Factory;

public final class HttpModuleProvideRetrofitBuilderFactory implements Factory<Retrofit.Builder> {
    private static final boolean assertionsDisabled;
    private final HttpModule module;
    
    public HttpModuleProvideRetrofitBuilderFactory(final HttpModule module) {
        // assertionsDisabled is always true, so a null module is accepted without error.
        if (HttpModuleProvideRetrofitBuilderFactory.assertionsDisabled || module != null) {
            this.module = module;
            return;
        }
        throw new AssertionError();
    }
    
    @Override
    public Retrofit.Builder get() {
        // Same result as provideRetrofitBuilder. Provider consumers reach it through get().
        return this.provideRetrofitBuilder();
    }
    
    public Retrofit.Builder provideRetrofitBuilder() {
        // A null builder from the module throws here rather than reaching Retrofit setup.
        final Retrofit.Builder newRetrofitBuilder = this.module.newRetrofitBuilder();
        if (newRetrofitBuilder == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return newRetrofitBuilder;
    }
    
    /**
     * Equivalent to the constructor. A null module is stored and fails with NullPointerException
     * only when get() first runs.
     */
    public static Factory<Retrofit.Builder> create(final HttpModule module) {
        return new HttpModuleProvideRetrofitBuilderFactory(module);
    }
    
    static {
        assertionsDisabled = true;
    }
}
