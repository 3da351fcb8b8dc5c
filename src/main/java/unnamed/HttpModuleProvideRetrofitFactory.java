/*
 * Joins the HTTP setup chain: a builder and an OkHttpClient, each pulled from its own provider at
 * call time, go into HttpModule.createRetrofit, and the result is checked for null before it is
 * returned. The builder input has the type HttpModuleProvideRetrofitBuilderFactory supplies. The
 * Retrofit output is what HttpModuleProvideApiServiceFactory takes through its Provider<Retrofit>.
 * Sharing between calls is decided by the providers' scopes and the module, not by this class.
 */
package unnamed;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * Provides the Retrofit instance built by HttpModule from an injected builder and client.
 */
public final class HttpModuleProvideRetrofitFactory implements Factory<Retrofit> {
    private static final boolean assertionsDisabled;
    private final HttpModule module;
    /**
     * Queried on every provideRetrofit call, before the client provider, because Java evaluates
     * arguments left to right.
     */
    private final Provider<Retrofit.Builder> builderProvider;
    /**
     * Queried second. If it throws, the builder has already been obtained but createRetrofit never
     * runs.
     */
    private final Provider<OkHttpClient> clientProvider;
    
    public HttpModuleProvideRetrofitFactory(final HttpModule module, final Provider<Retrofit.Builder> builderProvider, final Provider<OkHttpClient> clientProvider) {
        // assertionsDisabled is set to true in the static block, so these checks never throw and
        // null arguments are stored as given.
        if (HttpModuleProvideRetrofitFactory.assertionsDisabled || module != null) {
            this.module = module;
            if (HttpModuleProvideRetrofitFactory.assertionsDisabled || builderProvider != null) {
                this.builderProvider = builderProvider;
                if (HttpModuleProvideRetrofitFactory.assertionsDisabled || clientProvider != null) {
                    this.clientProvider = clientProvider;
                    return;
                }
                throw new AssertionError();
            }
            else {
                throw new AssertionError();
            }
        }
        else {
            throw new AssertionError();
        }
    }
    
    @Override
    public Retrofit get() {
        // Delegates unchanged, so get() and provideRetrofit always agree.
        return this.provideRetrofit();
    }
    
    public Retrofit provideRetrofit() {
        // Each call has the module build a new Retrofit from both providers; this class keeps no
        // result.
        final Retrofit retrofit = this.module.createRetrofit(this.builderProvider.get(), this.clientProvider.get());
        // A null from the module is rejected here, so dependents never receive a null Retrofit.
        if (retrofit == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return retrofit;
    }
    
    /**
     * Static alias for the constructor. Null providers are not caught here either and fail at the
     * first get().
     */
    public static Factory<Retrofit> create(final HttpModule module, final Provider<Retrofit.Builder> builderProvider, final Provider<OkHttpClient> clientProvider) {
        return new HttpModuleProvideRetrofitFactory(module, builderProvider, clientProvider);
    }
    
    static {
        assertionsDisabled = true;
    }
}
