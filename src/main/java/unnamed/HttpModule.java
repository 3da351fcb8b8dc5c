/*
 * Provides the HTTP stack: an OkHttpClient with a header-adding interceptor, a logging network
 * interceptor and 30-second timeouts. On top of it sits a Retrofit with RxJava 2 and Gson support,
 * from which the ApiService is created. AppComponent's factories feed each result into the next: a
 * builder into createClient, the client and a Retrofit.Builder into createRetrofit, and the
 * Retrofit into createApiService.
 */
package unnamed;

import android.util.Log;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.SPUtils;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpModule {
    Retrofit.Builder newRetrofitBuilder(){
        return new Retrofit.Builder();
    }

    OkHttpClient.Builder newClientBuilder(){
        return new OkHttpClient.Builder();
    }

    ApiService createApiService(Retrofit retrofit){
        return retrofit.create(ApiService.class);
    }

    Retrofit createRetrofit(Retrofit.Builder builder, OkHttpClient client){
        // The base URL comes from the JVM system property api.baseUrl, falling back to the
        // built-in default. Retrofit rejects a base URL whose path does not end in a slash.
        return createRetrofit(builder, client, System.getProperty("api.baseUrl", "http://api.example/"));
    }

    OkHttpClient createClient(OkHttpClient.Builder builder) {

        builder.addInterceptor(new Interceptor() {
             @Override
            public Response intercept(Chain chain) throws IOException {
                // As an application interceptor this runs once per call, before the network
                // interceptor added below.
                Request original = chain.request();

                // Request customization: add request headers
                String authCache = SPUtils.getInstance().getString(
                        "Authorization", "NoAuthCache");
                // The copy leaves original unchanged, and header replaces any header of the same
                // name that the caller already set.
                Request.Builder requestBuilder = original.newBuilder();

                if("NoAuthCache" != authCache){
                    requestBuilder.header("Authorization", authCache);
                }

                String timestamp = "" + System.currentTimeMillis();
                // nextDouble returns a value in [0.0, 1.0), for example "0.5" for one half.
                String random = String.valueOf(new SecureRandom().nextDouble());
                // The parts are joined with no separator, so the digest depends on the exact
                // string form of each value.
                String str = timestamp + random + "YOUR_NONCE_SALT";
                // Request signature: MD5 of timestamp, random value and salt
                String nonstr = EncryptUtils.encryptMD5ToString(str);
                requestBuilder.header("nonstr", nonstr);
                requestBuilder.header("timestamp", timestamp);
                requestBuilder.header("random", random);

                return chain.proceed(requestBuilder.build());
            }
        });

        // As a network interceptor it sees the request after the headers above are added. It logs
        // each network attempt's request and response lines under the tag PSI.
        builder.addNetworkInterceptor(new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.i("PSI", message);
            }
        }).setLevel(HttpLoggingInterceptor.Level.BASIC));
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);

        return builder.build();
    }

    private Retrofit createRetrofit(Retrofit.Builder builder
            , OkHttpClient client, String url){
        // The RxJava 2 adapter lets ApiService methods return RxJava types, and the Gson converter
        // maps bodies to and from objects.
        return builder.baseUrl(url)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
