/*
 * Dagger factory that builds an ApiService by passing a Retrofit from its provider to
 * HttpModule.createApiService, and refuses a null result. Nothing is cached here, so each get()
 * yields whatever the module creates from the Retrofit the provider returns at that moment.
 * Whether that Retrofit is shared between calls depends only on the provider's scope.
 */
package unnamed;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class HttpModuleProvideApiServiceFactory implements Factory<ApiService> {
    /**
     * Fixed to true in the static block. Do not read it as the JVM's assertion setting.
     */
    private static final boolean assertionsDisabled;
    private final HttpModule module;
    private final Provider<Retrofit> retrofitProvider;
    
    public HttpModuleProvideApiServiceFactory(final HttpModule module, final Provider<Retrofit> retrofitProvider) {
        // With assertionsDisabled always true, neither check throws, so null arguments are stored
        // unchanged.
        if (HttpModuleProvideApiServiceFactory.assertionsDisabled || module != null) {
            this.module = module;
            if (HttpModuleProvideApiServiceFactory.assertionsDisabled || retrofitProvider != null) {
                this.retrofitProvider = retrofitProvider;
                return;
            }
            throw new AssertionError();
        }
        else {
            throw new AssertionError();
        }
    }
    
    @Override
    public ApiService get() {
        // Dependents call this Provider method. It adds nothing to provideApiService, so both give
        // the same result.
        return this.provideApiService();
    }
    
    public ApiService provideApiService() {
        // The Retrofit is fetched from its provider on every call, and the module builds a new
        // service from it.
        final ApiService apiService = this.module.createApiService(this.retrofitProvider.get());
        // A null service from the module becomes a NullPointerException instead of reaching
        // callers.
        if (apiService == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return apiService;
    }
    
    /**
     * Static entry point equivalent to the constructor. A null argument passes through and fails
     * with NullPointerException only at the first get().
     */
    public static Factory<ApiService> create(final HttpModule module, final Provider<Retrofit> retrofitProvider) {
        return new HttpModuleProvideApiServiceFactory(module, retrofitProvider);
    }
    
    static {
        assertionsDisabled = true;
    }
}
